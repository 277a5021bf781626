/*
 * Chunk coordinates for 16-block chunks: converts from blocks, locations and the internal chunk
 * type, gives the inclusive block bounds of a chunk, and orders chunks by x then z. asString joins
 * the coordinates with a separator that separator() builds on first use. It decodes a string into
 * a constant call site through the static method a, reached by a handle from bootstrapHandle().
 * Both results, or the LinkageError from building them, are cached in the two slots of
 * BootstrapLinkage.cells.
 */
package app.chunk;


import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.block.Block;

/**
 * Equality and hashing come from the record components; compareTo orders by x first, then z.
 */
public record ChunkPos(int x, int z) implements Comparable<ChunkPos> {
    // Key used when decoding the encoded string constants.
    private static final int KEY = 5258 + 6071 ^ 0x943a42fa ^ 103068323;

    /**
     * Copies x and z from the internal position one to one, with no conversion.
     */
    public static ChunkPos fromInternal(chunk.ChunkPos pos) {
        return new ChunkPos(pos.x(), pos.z());
    }

    public static ChunkPos fromBlock(Block block) {
        // floorDiv rounds toward negative infinity, so block x -1 lands in chunk -1 and x 17 in
        // chunk 1. Plain division would put -1 into chunk 0.
        return new ChunkPos(Math.floorDiv(block.getX(), 16), Math.floorDiv(block.getZ(), 16));
    }

    /**
     * Uses the block coordinates of the location, so the fractional part is dropped before the
     * chunk is found.
     */
    public static ChunkPos fromLocation(Location location) {
        return new ChunkPos(
                Math.floorDiv(location.getBlockX(), 16),
                Math.floorDiv(location.getBlockZ(), 16)
        );
    }

    public chunk.ChunkPos toInternal() {
        return new chunk.ChunkPos(this.x, this.z);
    }

    /**
     * A shift by 4 multiplies by 16, so chunk -1 spans blocks -16 to -1 inclusive.
     */
    public int minBlockX() {
        return this.x << 4;
    }

    public int maxBlockX() {
        return (this.x << 4) + 15;
    }

    public int minBlockZ() {
        return this.z << 4;
    }

    public int maxBlockZ() {
        return (this.z << 4) + 15;
    }

    /**
     * Calling separator() here may trigger its one-time linking on first use.
     */
    public String asString() {
        return this.x + separator() + this.z;
    }

    /**
     * Integer.compare avoids the overflow that subtracting extreme coordinates could cause; (0, 5)
     * sorts before (1, 0).
     */
    public int compareTo(ChunkPos other) {
        int compare = Integer.compare(this.x, other.x);
        if (compare != 0) {
            return compare;
        }
        return Integer.compare(this.z, other.z);
    }

    // Bootstrap for the encoded string constants; looked up by name in bootstrapHandle().
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String encoded, int multiplier, int shift, int factor) {
        char[] array = encoded.toCharArray();
        int length = array.length;
        int mask = length * factor;
        for (int i = 0; i < length; i++) {
            array[i] ^= KEY ^ i * multiplier ^ i >> shift ^ mask;
        }
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(array)));
    }

    /**
     * Holds either a linked value or the error from linking it. Slot 0 of cells caches the
     * separator call site and slot 1 the handle to a.
     */
    private static final class BootstrapLinkage {
        static final AtomicReferenceArray<BootstrapLinkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        BootstrapLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Rethrowing the stored error makes a failed link fail the same way on every call instead
         * of retrying.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
    }

    /**
     * compareAndSet installs only into an empty slot and the slot is then re-read, so racing
     * threads all get the first stored entry.
     */
    private static BootstrapLinkage linkage(int slot, Object value, LinkageError error) {
        BootstrapLinkage calculated = new BootstrapLinkage(value, error);
        BootstrapLinkage.cells.compareAndSet(slot, null, calculated);
        return BootstrapLinkage.cells.get(slot);
    }

    /**
     * A cause that is already a LinkageError is returned as is. Otherwise the exception is mapped
     * to the matching error, with IncompatibleClassChangeError as the default, and its cause set.
     */
    private static LinkageError failure(ReflectiveOperationException failure) {
        if (failure.getCause() instanceof LinkageError linkage) {
            return linkage;
        }
        LinkageError error = new IncompatibleClassChangeError(failure.getMessage());
        if (failure instanceof IllegalAccessException) error = new IllegalAccessError(failure.getMessage());
        if (failure instanceof NoSuchMethodException) error = new NoSuchMethodError(failure.getMessage());
        if (failure instanceof NoSuchFieldException) error = new NoSuchFieldError(failure.getMessage());
        error.initCause(failure.getCause() == null ? failure : failure.getCause());
        return error;
    }

    /**
     * args[2] is the requested MethodType; the linked site's target must match it exactly. Errors
     * pass through unchanged, and other throwables are wrapped in BootstrapMethodError.
     */
    private static CallSite site(MethodHandle bootstrap, Object... args) {
        try {
            Object linked = bootstrap.invokeWithArguments(args);
            if (!(linked instanceof CallSite site)) throw new ClassCastException();
            if (!site.getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
            return site;
        } catch (Error failure) {
            throw failure;
        } catch (Throwable failure) {
            throw new BootstrapMethodError(failure);
        }
    }

    /**
     * Requires a bootstrap whose first parameter is a Lookup, and casts its result to the class in
     * args[2] through an identity handle.
     */
    private static Object constant(MethodHandle bootstrap, Object... args) {
        try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
        } catch (Error failure) {
            throw failure;
        } catch (Throwable failure) {
            throw new BootstrapMethodError(failure);
        }
    }

    /**
     * Looks up a on first use with the signature from bootstrapType() and caches the handle or the
     * mapped error in slot 1.
     */
    private static MethodHandle bootstrapHandle() {
        BootstrapLinkage current = BootstrapLinkage.cells.get(1);
        if (current == null) {
            try {
                current = linkage(1, MethodHandles.lookup().findStatic(ChunkPos.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException failure) {
                current = linkage(1, null, failure(failure));
            } catch (LinkageError failure) {
                current = linkage(1, null, failure);
            }
        }
        return (MethodHandle) current.get();
    }

    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class);
    }

    private static MethodType stringType() {
        return MethodType.methodType(String.class);
    }

    /**
     * site() has checked the target type against stringType(), so invokeExact with the (String)
     * cast matches ()String exactly.
     */
    private static String separator() {
        BootstrapLinkage current = BootstrapLinkage.cells.get(0);
        if (current == null) {
            try {
                current = linkage(0,
                        site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\ucc60", 1, 5, 7), null);
            } catch (LinkageError failure) {
                current = linkage(0, null, failure);
            }
        }
        try {
            return (String) ((CallSite) current.get()).getTarget().invokeExact();
        } catch (Throwable failure) {
            throw pass(failure);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable be rethrown without declaring it. The method
     * never returns; its return type only lets callers write throw pass(x).
     */
    private static <T extends Throwable> RuntimeException pass(Throwable failure) throws T {
        @SuppressWarnings("unchecked")
        T cast = (T) failure;
        throw cast;
    }
}
