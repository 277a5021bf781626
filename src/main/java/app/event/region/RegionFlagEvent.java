/*
 * Cancellable Bukkit event carrying a player, a region, a RegionChange rule and two untyped
 * values, valueA and valueB. All but the cancelled flag are fixed at construction. The static
 * initializer creates the shared HandlerList. decodeString() builds a string on first use:
 * bootstrapHandle() finds the static method a, site() links it into a constant call site, and the
 * result or its LinkageError is cached in BootstrapLinkage.cells and reused.
 */
package app.event.region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import claims3.Claim;

import rule.RegionChange;

public final class RegionFlagEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS;
    private final Player player;
    private final Claim region;
    private final RegionChange rule;
    /**
     * Stored as Object with no type check; listeners must cast them to whatever the rule implies.
     */
    private final Object valueA;
    private final Object valueB;
    private boolean cancelled;

    // Key used when decoding the encoded string constants.
    private static final int KEY = 18255 + 13295 ^ 0xc78bc58b ^ 98443991;

    static {
        // getHandlers() and getHandlerList() both return this list, so it must be assigned before
        // any listener registers.
        HANDLERS = new HandlerList();

        if (Objects.hashCode(null) != 0) {
            throw new IllegalArgumentException(decodeString());
        }
    }

    /**
     * Stores every argument as given; there are no null checks, so getters may return null.
     */
    public RegionFlagEvent(Player player, Claim region, RegionChange rule, Object valueA, Object valueB) {
        this.player = player;
        this.region = region;
        this.rule = rule;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    public Player getPlayer() {
        return this.player;
    }

    public Claim getRegion() {
        return this.region;
    }

    public RegionChange getRule() {
        return this.rule;
    }

    public Object getValueA() {
        return this.valueA;
    }

    public Object getValueB() {
        return this.valueB;
    }

    /**
     * Starts false and changes only through setCancelled.
     */
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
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
     * Slot 0 caches the linked call site or the LinkageError from linking it. The last three
     * arguments, 5, 1 and 3, become multiplier, shift and factor in a. invokeExact works because
     * site() confirmed the target type equals stringType().
     */
    private static String decodeString() {
        BootstrapLinkage current = BootstrapLinkage.cells.get(0);
        if (current == null) {
            try {
                current = BootstrapLinkage.keep(0,
                        site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u2ece\u2ecc\u2eda\u2ec8\u2ec3\u2ed5\u2edb\u2ee9\u2eff\u2eae\u2ee6\u2efc\u2ef2\u2e8c\u2e87\u2e9f\u2e9a\u2e9e",
                        5, 1, 3), null);
            } catch (LinkageError error) {
                current = BootstrapLinkage.keep(0, null, error);
            }
        }
        try {
            return (String) ((CallSite) current.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw pass(throwable);
        }
    }

    /**
     * Finds a on first use, checks it against bootstrapType(), and caches the handle, or the error
     * from the lookup, in slot 1. Every later call reuses it.
     */
    private static MethodHandle bootstrapHandle() {
        BootstrapLinkage current = BootstrapLinkage.cells.get(1);
        if (current == null) {
            try {
                current = BootstrapLinkage.keep(1,
                        MethodHandles.lookup().findStatic(RegionFlagEvent.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException failure) {
                current = BootstrapLinkage.keep(1, null, failure(failure));
            } catch (LinkageError failure) {
                current = BootstrapLinkage.keep(1, null, failure);
            }
        }
        return (MethodHandle) current.get();
    }

    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class,
                String.class, int.class, int.class, int.class);
    }

    private static MethodType stringType() {
        return MethodType.methodType(String.class);
    }

    /**
     * The bootstrap is called with lookup, name, MethodType and the extra arguments. The result
     * must be a CallSite whose target type equals args[2]. Errors propagate unchanged; any other
     * throwable is wrapped in BootstrapMethodError.
     */
    private static CallSite site(MethodHandle bootstrap, Object... args) {
        try {
            Object linked = bootstrap.invokeWithArguments(args);
            if (!(linked instanceof CallSite site)) {
                throw new ClassCastException();
            }
            if (!site.getTarget().type().equals(args[2])) {
                throw new WrongMethodTypeException();
            }
            return site;
        } catch (Error failure) {
            throw failure;
        } catch (Throwable failure) {
            throw new BootstrapMethodError(failure);
        }
    }

    /**
     * Rejects a bootstrap with fewer than two parameters or without a leading Lookup. It then
     * passes the result through an identity handle typed by args[2], which casts it to that class.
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
     * Prefers an existing LinkageError cause. Otherwise it picks IllegalAccessError,
     * NoSuchMethodError or NoSuchFieldError by exception type, defaulting to
     * IncompatibleClassChangeError, and keeps the original cause or the exception itself as the
     * cause.
     */
    private static LinkageError failure(ReflectiveOperationException failure) {
        if (failure.getCause() instanceof LinkageError error) {
            return error;
        }
        LinkageError error = new IncompatibleClassChangeError(failure.getMessage());

        if (failure instanceof IllegalAccessException) {
            error = new IllegalAccessError(failure.getMessage());
        }
        if (failure instanceof NoSuchMethodException) {
            error = new NoSuchMethodError(failure.getMessage());
        }
        if (failure instanceof NoSuchFieldException) {
            error = new NoSuchFieldError(failure.getMessage());
        }
        error.initCause(failure.getCause() == null ? failure : failure.getCause());
        return error;
    }

    /**
     * Rethrows a checked or unchecked Throwable through an unchecked generic cast; the declared
     * return type only lets callers write throw pass(x).
     */
    private static <T extends Throwable> RuntimeException pass(Throwable failure) throws T {
        @SuppressWarnings("unchecked")
        T cast = (T) failure;
        throw cast;
    }

    /**
     * Holds either a linked value or the error from linking it. There are two slots: 0 for the
     * decoded string's call site and 1 for the bootstrap handle.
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
         * The first entry stored in a slot wins; a racing thread's entry is dropped, and it
         * receives the stored one.
         */
        static BootstrapLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new BootstrapLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached error is rethrown on every call, so a failed link is never retried.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
    }
}
