/*
 * Maps each MenuLayout.Action constant to a fixed case number from 1 to 8, indexed by the
 * constant's ordinal, so that a switch over actions can use stable int labels. The class also
 * holds a lazily linked string source: bootstrapHandle finds bootstrapString by reflection,
 * failureMessage runs it through BootstrapLinkage.site with fixed arguments, and each result is
 * cached once in a BootstrapLinkage cell. A linkage failure is cached too and rethrown on every
 * later call.
 */
package gui;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

import layout.MenuLayout;

public class SwitchMapHolder {

    /**
     * Slots for constants that are never assigned stay 0, which matches no case label.
     */
    public static final int[] $SwitchMap$layout$MenuLayout$Action;
    /**
     * The key mixes fixed numbers with the hash of the fully qualified class name, so renaming or
     * moving the class changes the XOR applied to every character in bootstrapString.
     */
    private static int salt = 18758 + 31557 ^ 0xd870ce98 ^ SwitchMapHolder.class.getName().hashCode();

    // Constants missing from the enum at runtime are skipped.
    static {
        // Sized from the enum as loaded at runtime, so every current ordinal is a valid index.
        $SwitchMap$layout$MenuLayout$Action = new int[MenuLayout.Action.values().length];
        try {
            // The ordinal is the index and 1 is the case label a switch compares against. The
            // labels stay fixed even if the enum's order changes.
            $SwitchMap$layout$MenuLayout$Action[MenuLayout.Action.PREVIOUS_PAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$layout$MenuLayout$Action[MenuLayout.Action.NEXT_PAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$layout$MenuLayout$Action[MenuLayout.Action.CLOSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$layout$MenuLayout$Action[MenuLayout.Action.REFUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$layout$MenuLayout$Action[MenuLayout.Action.RELOAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$layout$MenuLayout$Action[MenuLayout.Action.INFO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$layout$MenuLayout$Action[MenuLayout.Action.VIP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            if (Objects.hashCode(null) != 0) {
                throw new RuntimeException(failureMessage());
            }
            $SwitchMap$layout$MenuLayout$Action[MenuLayout.Action.CUSTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }

    public SwitchMapHolder() {
    }

    /**
     * Has the parameter shape of an invokedynamic bootstrap method. Each character is XORed with
     * salt, i * salt$magic, i >> salt$store and magic. Example: for a 4-character input with
     * salt$index 8, magic is 32, and character 2 with salt$store 1 is XORed with salt ^
     * 2*salt$magic ^ 1 ^ 32. The result is wrapped in a ConstantCallSite, so its target returns
     * the same String on every call.
     */
    private static CallSite bootstrapString(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int salt$magic, int salt$store, int salt$index) {
        char[] chars = encoded.toCharArray();
        int magic = chars.length * salt$index;

        for(int i = 0; i < chars.length; ++i) {
            chars[i] ^= salt ^ i * salt$magic ^ i >> salt$store ^ magic;
        }

        String decoded = new String(chars);
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Cell 0 is filled on the first call. Later calls reuse either the linked site or the stored
     * error. invokeExact needs the target type to be exactly ()String, and site checks this
     * against stringType() before the site is kept.
     */
    private static String failureMessage() {
        SwitchMapHolder.BootstrapLinkage linked = SwitchMapHolder.BootstrapLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = SwitchMapHolder.BootstrapLinkage.keep(0, SwitchMapHolder.BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 1, 8), (LinkageError)null);
            } catch (LinkageError error) {
                linked = SwitchMapHolder.BootstrapLinkage.keep(0, (Object)null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // pass rethrows any Throwable unchanged, including checked ones. The throw keyword
            // only satisfies the compiler.
            throw SwitchMapHolder.BootstrapLinkage.pass(t);
        }
    }

    /**
     * Cell 1 caches the handle to bootstrapString. A ReflectiveOperationException is turned into a
     * LinkageError so it can be stored and rethrown by get.
     */
    private static MethodHandle bootstrapHandle() {
        SwitchMapHolder.BootstrapLinkage linked = SwitchMapHolder.BootstrapLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = SwitchMapHolder.BootstrapLinkage.keep(1, MethodHandles.lookup().findStatic(SwitchMapHolder.class, "bootstrapString", bootstrapType()), (LinkageError)null);
            } catch (ReflectiveOperationException e) {
                linked = SwitchMapHolder.BootstrapLinkage.keep(1, (Object)null, SwitchMapHolder.BootstrapLinkage.failure(e));
            } catch (LinkageError error) {
                linked = SwitchMapHolder.BootstrapLinkage.keep(1, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * This must match bootstrapString's parameter list exactly (Lookup, String, MethodType, String
     * and three ints). Otherwise findStatic fails with NoSuchMethodException.
     */
    private static MethodType bootstrapType() {
        Class<?>[] types = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(CallSite.class, types);
    }

    private static MethodType stringType() {
        Class<?>[] types = new Class[0];
        return MethodType.methodType(String.class, types);
    }


    /**
     * Each instance holds either a value or the LinkageError raised while producing it. The first
     * instance stored in a cell stays there for good.
     */
    private static final class BootstrapLinkage {
        /**
         * Cell 0 holds the string call site and cell 1 holds the bootstrap method handle.
         */
        static final AtomicReferenceArray<SwitchMapHolder.BootstrapLinkage> cells = new AtomicReferenceArray(2);
        final Object value;
        final LinkageError error;

        BootstrapLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty cell. When two threads race, both get back whichever
         * entry landed first.
         */
        static SwitchMapHolder.BootstrapLinkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new SwitchMapHolder.BootstrapLinkage(value, error));
            SwitchMapHolder.BootstrapLinkage kept = (SwitchMapHolder.BootstrapLinkage)cells.get(index);
            return kept;
        }

        /**
         * A stored error is thrown again on every call, so a failed link is never retried.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * Applies the same checks the JVM applies to a bootstrap result. The result must be a
         * CallSite whose target type equals staticArguments[2], the requested MethodType. Errors
         * pass through, and any other Throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bsm, Object... staticArguments) {
            try {
                Object result = bsm.invokeWithArguments(staticArguments);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite)result).getTarget().type().equals(staticArguments[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return result;
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Requires a bootstrap handle with at least two parameters whose first is Lookup. The
         * result is passed through an identity handle of the class at staticArguments[2], which
         * converts it to that type.
         */
        static Object constant(MethodHandle bsm, Object... staticArguments) {
            try {
                if (bsm.type().parameterCount() < 2 || bsm.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    return MethodHandles.identity((Class)staticArguments[2]).invoke(bsm.invokeWithArguments(staticArguments));
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * A cause that is already a LinkageError is returned as is. Otherwise each later ternary
         * overrides the generic IncompatibleClassChangeError with a more specific error. For
         * example, a NoSuchMethodException becomes a NoSuchMethodError with the same message and
         * the exception as its cause.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError)error.getCause();
            }
            LinkageError failure = new IncompatibleClassChangeError(error.getMessage());
            failure = (error instanceof IllegalAccessException) ? new IllegalAccessError(error.getMessage()) : failure;
            failure = (error instanceof NoSuchMethodException) ? new NoSuchMethodError(error.getMessage()) : failure;
            failure = (error instanceof NoSuchFieldException) ? new NoSuchFieldError(error.getMessage()) : failure;
            failure.initCause((Throwable)(error.getCause() != null ? error.getCause() : error));
            return failure;
        }

        /**
         * The cast to T is erased, so t leaves unchecked. The RuntimeException return type lets
         * callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T)t;
        }
    }
}
