/*
 * Represents a chunk by its chunk-grid x and z, built from block or location coordinates by
 * flooring division by 16, and gives its block span, a packed long key, edge adjacency, an
 * ordering and a text form. The separator used by asString and the split pattern used by parse are
 * not literals: each is decoded on first use by calling the private method a through a
 * MethodHandle, wrapping the text in a constant call site and caching it in a LinkCell slot. A
 * link failure is cached in the same slot, so every later call rethrows that same error.
 */
package chunk;

import location.BlockKeys;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.block.Block;

public record ChunkPos(int x, int z) implements Comparable<ChunkPos> {
    /**
     * Java applies + before ^, so this is (12190 + 6626) ^ 0x54822aef ^ the class-name hash.
     * Because it depends on the fully qualified class name, renaming or moving the class changes
     * every decoded string.
     */
    private static int cipherKey = 12190 + 6626 ^ 0x54822aef ^ ChunkPos.class.getName().hashCode();

    public static ChunkPos fromBlock(Block block) {
        // floorDiv rounds toward negative infinity, so block x -1 maps to chunk -1, where plain
        // division would give 0.
        return new ChunkPos(Math.floorDiv(block.getX(), 16), Math.floorDiv(block.getZ(), 16));
    }

    public static ChunkPos fromLocation(Location location) {
        return new ChunkPos(Math.floorDiv(location.getBlockX(), 16), Math.floorDiv(location.getBlockZ(), 16));
    }

    public long key() {
        // The packing is done entirely by BlockKeys.packChunk, so this key only matches keys that
        // are built through that same method.
        return BlockKeys.packChunk(this.x, this.z);
    }

    public int minBlockX() {
        // Shifting left by 4 multiplies by 16, so chunk -1 spans blocks -16 through -1.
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

    public boolean isAdjacent(ChunkPos other) {
        if (other == null) {
            return false;
        }
        // The Manhattan distance must be exactly 1, so diagonal neighbours and the chunk itself
        // both return false.
        return Math.abs(this.x - other.x) + Math.abs(this.z - other.z) == 1;
    }

    public String asString() {
        return String.valueOf(this.x) + separatorText() + this.z;
    }

    public static Optional<ChunkPos> parse(String value) {
        if (value == null || value.isBlank()) {
            return Optional.empty();
        }
        // The decoded pattern is treated as a regex by split, and the input needs exactly two
        // parts to be accepted.
        String[] parts = value.trim().split(splitPattern());
        if (parts.length != 2) {
            return Optional.empty();
        }
        try {
            // Each part is trimmed so spaces around the numbers are allowed. A value outside the
            // int range throws NumberFormatException, which also yields empty.
            return Optional.of(new ChunkPos(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())));
        }
        catch (NumberFormatException ex) {
            return Optional.empty();
        }
    }

    @Override
    public int compareTo(ChunkPos other) {
        // Sorts by x first and then by z. A null argument throws NullPointerException when its
        // field is read.
        int compareX = Integer.compare(this.x, other.x);
        return compareX != 0 ? compareX : Integer.compare(this.z, other.z);
    }

    // Decodes the encoded characters and binds the result as a constant string call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int indexFactor,
            int shift, int lengthFactor) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int seed = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // Char compound assignment keeps only the low 16 bits. The mask is cipherKey ^ (index
            // * indexFactor) ^ (index >> shift) ^ seed. For the split-pattern arguments (length 5,
            // factors 9, 5, 8), seed is 40, and at index 3 the mask is cipherKey ^ 27 ^ 0 ^ 40.
            chars[index] ^= cipherKey ^ index * indexFactor ^ index >> shift ^ seed;
        }
        String decoded = new String(chars);
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    private static String separatorText() {
        LinkCell linked = LinkCell.cells.get(0);
        if (linked == null) {
            try {
                // Slot 0 holds the separator call site, decoded through the shared handle from
                // slot 1.
                linked = LinkCell.keep(0,
                        LinkCell.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\uef51", 2, 5, 2), null);
            } catch (LinkageError error) {
                linked = LinkCell.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the target type to be exactly ()String. site has already checked
            // that it equals textType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkCell.pass(thrown);
        }
    }

    private static MethodHandle decoderHandle() {
        LinkCell linked = LinkCell.cells.get(1);
        if (linked == null) {
            try {
                // This looks up a by name and by the exact seven-parameter signature from
                // decoderType, so changing that signature breaks this lookup.
                linked = LinkCell.keep(1, MethodHandles.lookup().findStatic(ChunkPos.class, "a", decoderType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup failures are turned into the matching LinkageError so they can
                // be cached and rethrown like any other link failure.
                linked = LinkCell.keep(1, null, LinkCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkCell.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType decoderType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType textType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String splitPattern() {
        LinkCell linked = LinkCell.cells.get(2);
        if (linked == null) {
            try {
                // Slot 2 caches the pattern handed to String.split in parse.
                linked = LinkCell.keep(2,
                        LinkCell.site(decoderHandle(), MethodHandles.lookup(), "_", textType(),
                        "\uef0c\uef72\uef7e\uef76\uef2e", 9, 5, 8), null);
            } catch (LinkageError error) {
                linked = LinkCell.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkCell.pass(thrown);
        }
    }

    // Caches a linked value or the linkage error per slot, set once.
    private static final class LinkCell {
        /**
         * There are three slots: 0 for the separator, 1 for the decoder handle and 2 for the split
         * pattern.
         */
        static final AtomicReferenceArray<LinkCell> cells = new AtomicReferenceArray<>(3);
        final Object value;
        final LinkageError error;

        LinkCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkCell keep(int cell, Object value, LinkageError error) {
            // compareAndSet lets only the first writer fill a slot. Returning the slot's current
            // content means that racing threads all end up sharing one cell.
            cells.compareAndSet(cell, null, new LinkCell(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // A stored link failure is thrown again on every access instead of retrying the
                // link.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // The arguments follow the bootstrap order: lookup, name, MethodType, encoded
                // text, then the three ints. That is why arguments[2] is the expected type.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                // Errors pass through unchanged, and any other throwable is wrapped so that
                // callers only need to handle LinkageError.
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // The bootstrap must take a Lookup first and at least two parameters.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // The bootstrap result is passed through an identity handle for the class in
                // arguments[2], which casts it to that type.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is set to the reflective exception's own cause when it has one, and
            // otherwise to the exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without wrapping it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The unchecked cast lets checked exceptions escape undeclared. The RuntimeException
            // return type lets callers write throw pass(t) so the compiler sees that the method
            // ends.
            throw (T) thrown;
        }
    }

}
