/*
 * Resolves whether an action is allowed by layering flag states: a global flag default, then a
 * claim state that can lock the result, then a group state, then an individual state, each passed
 * through FlagState.apply on the previous boolean. Every decision carries a source label, and lock
 * and override derive new decisions from an existing one but return a locked decision unchanged.
 * The labels come from private helpers that build each string once through the bootstrap method a
 * and keep the result in a shared eight-slot cell array in CallSiteLinkage. Slot 1 holds the
 * bootstrap handle, and slots 0 and 2 to 7 hold one label each.
 */
package permissions;

import state.FlagState;

import flag.RegionFlag;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public record PermissionDecision(boolean allowed, FlagState state, String source, boolean locked) {

    /**
     * Normalizes the components: a null state becomes INHERIT, and a null or blank source becomes
     * the defaultSource() label, so the stored source is never null or blank.
     */
    public PermissionDecision {
        FlagState resolvedState = state == null ? FlagState.INHERIT : state;
        String resolvedSource = source == null || source.isBlank() ? defaultSource() : source;
        state = resolvedState;
        source = resolvedSource;
    }

    /**
     * Null states at any layer count as INHERIT. The returned state is the individual layer's own
     * state, not the effective one. For example, with claim ALLOW, group INHERIT and individual
     * null, the result has state INHERIT and the explicitSource() label, with the allowed value
     * from the claim layer.
     */
    public static PermissionDecision resolve(
            RegionFlag globalRegionFlag,
            FlagState claimState,
            boolean claimLocked,
            FlagState groupState,
            FlagState individualState
    ) {
        // A missing global flag counts as false.
        boolean globalAllows = globalRegionFlag != null && globalRegionFlag.defaultValue();
        FlagState resolvedClaimState = claimState == null ? FlagState.INHERIT : claimState;
        boolean claimAllows = resolvedClaimState.apply(globalAllows);
        String claimSource = resolvedClaimState == FlagState.INHERIT ? inheritSource() : explicitSource();
        // A locked claim short-circuits, so the group and individual states are ignored and the
        // claim state and lockedSource() label are returned.
        if (claimLocked) {
            return new PermissionDecision(claimAllows, resolvedClaimState, lockedSource(), true);
        }
        FlagState resolvedGroupState = groupState == null ? FlagState.INHERIT : groupState;
        boolean groupAllows = resolvedGroupState.apply(claimAllows);
        // An INHERIT layer keeps the previous layer's label; any other state replaces it.
        String groupSource = resolvedGroupState == FlagState.INHERIT ? claimSource : overrideSource();
        FlagState resolvedIndividualState = individualState == null ? FlagState.INHERIT : individualState;
        boolean individualAllows = resolvedIndividualState.apply(groupAllows);
        String individualSource = resolvedIndividualState == FlagState.INHERIT ? groupSource : finalSource();
        return new PermissionDecision(individualAllows, resolvedIndividualState, individualSource, false);
    }

    /**
     * An already locked decision is returned as is, so the first lock wins. Otherwise the state
     * comes from FlagState.fromBoolean(permitted) and the label from lockSource().
     */
    public PermissionDecision lock(boolean permitted) {
        if (this.locked) {
            return this;
        }
        return new PermissionDecision(permitted, FlagState.fromBoolean(permitted), lockSource(), true);
    }

    /**
     * The result is never locked. A DENY state always applies with the given source. An ALLOW
     * state applies only if this decision already allows or the global flag allows overrides;
     * otherwise this decision comes back unchanged. A null or blank source falls back to the
     * default label through the constructor.
     */
    public PermissionDecision override(RegionFlag globalRegionFlag, FlagState state, String source) {
        FlagState resolvedState = state == null ? FlagState.INHERIT : state;
        if (this.locked || resolvedState == FlagState.INHERIT) {
            return this;
        }
        if (resolvedState == FlagState.DENY) {
            return new PermissionDecision(false, FlagState.DENY, source, false);
        }
        if (this.allowed || (globalRegionFlag != null && globalRegionFlag.allowsOverride())) {
            return new PermissionDecision(true, FlagState.ALLOW, source, false);
        }
        return this;
    }

    public boolean allowed() {
        return this.allowed;
    }

    public FlagState state() {
        return this.state;
    }

    public String source() {
        return this.source;
    }

    public boolean locked() {
        return this.locked;
    }

    /** Lazily linked call sites, cached per index; a linkage failure is cached and rethrown. */
    private static final class CallSiteLinkage {
        /**
         * Set when linking succeeded; error is null then.
         */
        final Object value;

        /**
         * Set when linking failed; value is null then.
         */
        final LinkageError error;

        /**
         * Eight slots, one per index 0 to 7 used by the helpers below.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(8);

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs only into an empty slot, and reading the slot back means every
         * racing caller uses whichever result was stored first. Later results are dropped.
         */
        static CallSiteLinkage store(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteLinkage(value, error));
            return cells.get(index);
        }

        /**
         * A cached failure is thrown again on every call, so a slot that failed once never retries
         * linking.
         */
        Object get() {
            if (this.error != null)
                throw this.error;
            return this.value;
        }

        /**
         * The arguments are laid out as lookup, name, type and extra values, so arguments[2] is
         * the expected MethodType. The bootstrap must return a CallSite whose target has exactly
         * that type. Errors pass through; other throwables are wrapped in BootstrapMethodError.
         */
        static Object createCallSite(MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof CallSite site)) {
                    throw new ClassCastException();
                }
                if (!site.getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object createConstant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                MethodHandle identity = MethodHandles.identity((Class<?>) arguments[2]);
                return identity.invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * A LinkageError cause is returned directly. Otherwise the exception type picks the error,
         * and each later check replaces the IncompatibleClassChangeError default. The original
         * cause, or the exception itself when there is none, becomes the error's cause.
         */
        static LinkageError toLinkageError(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError cause) {
                return cause;
            }
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException)
                error = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException)
                error = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException)
                error = new NoSuchFieldError(e.getMessage());
            error.initCause((e.getCause() == null) ? e : e.getCause());
            return error;
        }

        /**
         * The unchecked cast lets any Throwable, including checked ones, escape without a throws
         * clause. The RuntimeException return type only lets callers write throw rethrow(t); the
         * method itself never returns.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
            throw (T) x;
        }
    }

    /**
     * Mixes the class's fully qualified name hash into the key, so renaming or moving the class
     * changes every label that a produces.
     */
    private static final int hashKey = (11383 + 23975) ^ 0x9D55F8C7 ^ PermissionDecision.class.getName().hashCode();

    /** Bootstrap method (looked up by name) that decodes an encoded string constant into a constant call site. */
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType methodType, String string, int step,
            int shift, int scale) {
        // Java precedence computes len * scale before the XOR. For an 8-character string with
        // scale 12, the key is hashKey ^ 96.
        char[] chars = string.toCharArray();
        int i = 0, len = chars.length;
        int key = hashKey ^ len * scale;
        while (i < len) {
            int c = chars[i];
            // Each character gets a different mask. With step 12 and shift 3 at i = 3, the
            // position adds 36 and 0 to the key.
            c ^= (key ^ (i * step) ^ (i >> shift));
            chars[i] = (char) c;
            i++;
        }
        String decoded = new String(chars);
        // The constant handle takes no arguments and returns String, which matches noArgsType()
        // and passes createCallSite's type check.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Uses slot 0. Its local key is passed as the bootstrap's scale argument, after step and
     * shift.
     */
    private static String defaultSource() {
        int index = 0, step = 12, shift = 3, key = 12;
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(index)) == null) {
            try {
                linked = CallSiteLinkage.store(index,
                        CallSiteLinkage.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                                "\u9ac7\u9adc\u9ad4\u9aed\u9ae1\u9ab4\u9a84\u9a9f",
                                step, shift, key),
                        null);
            } catch (LinkageError e) {
                // Caches the failure so later calls rethrow it instead of linking again.
                linked = CallSiteLinkage.store(index, null, e);
            }
        }
        try {
            // The String cast makes the call's symbolic type ()String, which invokeExact requires
            // to match the target exactly.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.rethrow(t);
        }
    }

    /**
     * Slot 1 caches the MethodHandle for a itself rather than a call site. Reflective lookup
     * failures are converted into linkage errors so they can be cached like any other failure.
     */
    private static MethodHandle bootstrapHandle() {
        int index = 1;
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(index)) == null) {
            try {
                linked = CallSiteLinkage.store(index, MethodHandles.lookup().findStatic(
                        PermissionDecision.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.store(index, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                linked = CallSiteLinkage.store(index, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // Must stay in step with a's parameter list; otherwise findStatic fails and slot 1 caches
        // that error.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType noArgsType() {
        Class<?>[] emptyClasses = {};
        return MethodType.methodType(String.class, emptyClasses);
    }

    /**
     * Same pattern as defaultSource, using slot 2.
     */
    private static String inheritSource() {
        int index = 2, step = 10, shift = 2, key = 9;
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(index)) == null) {
            try {
                linked = CallSiteLinkage.store(index,
                        CallSiteLinkage.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                                "\u9aef\u9af2\u9af0\u9aff\u9ad0\u9a93\u9ad9\u9aa4",
                                step, shift, key),
                        null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.store(index, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.rethrow(t);
        }
    }

    /**
     * Same pattern, using slot 3.
     */
    private static String explicitSource() {
        int index = 3, step = 6, shift = 6, key = 21;
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(index)) == null) {
            try {
                linked = CallSiteLinkage.store(index,
                        CallSiteLinkage.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                                "\u9a45\u9a48\u9a41\u9a52\u9a5b\u9a50\u9a2b\u9a6e\u9a7e\u9a75\u9a79",
                                step, shift, key),
                        null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.store(index, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.rethrow(t);
        }
    }

    /**
     * Same pattern, using slot 4.
     */
    private static String lockedSource() {
        int index = 4, step = 7, shift = 4, key = 12;
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(index)) == null) {
            try {
                linked = CallSiteLinkage.store(index,
                        CallSiteLinkage.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                                "\u9a3e\u9a32\u9a38\u9a2e\u9a24\u9a16\u9a5e\u9a04\u9a0e\u9a05\u9a74\u9a71\u9a69",
                                step, shift, key),
                        null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.store(index, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.rethrow(t);
        }
    }

    /**
     * Same pattern, using slot 5.
     */
    private static String overrideSource() {
        int index = 5, step = 2, shift = 4, key = 30;
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(index)) == null) {
            try {
                linked = CallSiteLinkage.store(index,
                        CallSiteLinkage.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                                "\u9b65\u9b69\u9b6c\u9b62\u9b64\u9b20\u9b7f\u9b70\u9b67\u9b70\u9b3e\u9b77\u9b73\u9b7c\u9b7c",
                                step, shift, key),
                        null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.store(index, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.rethrow(t);
        }
    }

    /**
     * Same pattern, using slot 6.
     */
    private static String finalSource() {
        int index = 6, step = 1, shift = 4, key = 29;
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(index)) == null) {
            try {
                linked = CallSiteLinkage.store(index,
                        CallSiteLinkage.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                                "\u9b88\u9b9e\u9b9f\u9b90\u9b91\u9b91\u9bd1\u9b9b\u9b9e\u9b92\u9b97",
                                step, shift, key),
                        null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.store(index, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.rethrow(t);
        }
    }

    /**
     * Same pattern, using slot 7, the last slot in the array.
     */
    private static String lockSource() {
        int index = 7, step = 9, shift = 3, key = 24;
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(index)) == null) {
            try {
                linked = CallSiteLinkage.store(index,
                        CallSiteLinkage.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                                "\u9be0\u9bec\u9be0\u9bfc\u9bd0\u9bdc\u9bc6\u9b87\u9bb0\u9baa\u9bad\u9b9c\u9b9d\u9b85",
                                step, shift, key),
                        null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.store(index, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.rethrow(t);
        }
    }
}
