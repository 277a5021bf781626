/*
 * Answers an exemption question for a player by asking another Bukkit plugin's manager object,
 * reached only through reflection. evaluate first calls resolveTarget, which looks the plugin up
 * by name, gets its manager through a no-argument getter and caches the plugin, the manager and a
 * method that takes a Player. Later calls reuse that cache while the same enabled plugin instance
 * is present. Any failure clears the cache and gives an empty Optional, so the caller gets no
 * answer rather than an exception. Names and log texts come from static accessors that each link
 * one string slot on first use.
 */
package app.permissions;

import app.api.ExemptionRule;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class PlayerPermissionBridge implements ExemptionRule {
    private static final String EMPTY = "";

    private final Logger logger;
    /**
     * plugin, target and permissionMethod form one cache: resolveTarget sets all three together,
     * clearTarget nulls them together, and a cache hit needs all three non-null.
     */
    private Plugin plugin;
    private Object target;
    private Method permissionMethod;
    /**
     * infoLogged stays true for the life of the instance, so the info line appears once;
     * warningLogged is reset on each successful resolve, so one warning is logged per run of
     * failures.
     */
    private boolean infoLogged;
    private boolean warningLogged;

    public PlayerPermissionBridge(Logger logger) {
        this.logger = logger;
    }

    @Override
    public String getLabel() {

        // The label is linked on the first call in the process and shared by every instance.
        return labelText();
    }

    @Override
    public Optional<Boolean> evaluate(Player player) {
        // A null player returns before any plugin lookup happens.
        if (player == null || !this.resolveTarget()) {
            return Optional.empty();
        }
        try {
            Object result = this.permissionMethod.invoke(this.target, player);
            // Only a Boolean result counts; null or any other type gives empty, the same as no
            // answer.
            return result instanceof Boolean value ? Optional.of(value) : Optional.empty();
        } catch (IllegalAccessException | InvocationTargetException | RuntimeException exception) {
            this.warn(errorPrefix() + this.describeError(exception));
            // Clearing after a failed call makes the next evaluate look the plugin and method up
            // again instead of reusing a handle that just threw.
            this.clearTarget();
            return Optional.empty();
        }
    }

    private boolean resolveTarget() {
        // The plugin is looked up on every call, so a disable or reload is noticed at once.
        Plugin currentPlugin = Bukkit.getPluginManager().getPlugin(pluginName());
        if (currentPlugin == null || !currentPlugin.isEnabled()) {
            this.clearTarget();
            return false;
        }
        // This is an identity comparison, so a reloaded plugin is a new instance and triggers a
        // fresh reflective lookup even under the same name.
        if (currentPlugin == this.plugin && this.target != null && this.permissionMethod != null) {
            return true;
        }
        try {
            Method getManager = currentPlugin.getClass().getMethod(getterName());
            Object manager = getManager.invoke(currentPlugin);
            if (manager == null) {
                this.warn(nullTargetMessage());
                this.clearTarget();
                return false;
            }
            // The method is looked up on the manager's runtime class and must take exactly one
            // Player parameter.
            Method checkPermission = manager.getClass().getMethod(evaluateName(), Player.class);
            // getMethod finds only public methods, but invoking one declared in a non-public class
            // still throws IllegalAccessException unless access is forced.
            checkPermission.setAccessible(true);
            this.plugin = currentPlugin;
            this.target = manager;
            this.permissionMethod = checkPermission;
            // A successful bind re-arms warn so that the next failure is reported.
            this.warningLogged = false;
            if (!this.infoLogged) {
                this.logger.info(infoMessage());
                this.infoLogged = true;
            }
            return true;
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | RuntimeException exception) {
            this.warn(failurePrefix() + this.describeError(exception));
            this.clearTarget();
            return false;
        }
    }

    private void clearTarget() {
        this.plugin = null;
        this.target = null;
        this.permissionMethod = null;
    }

    private void warn(String message) {
        // Every message after the first is dropped until resolveTarget succeeds again, so a
        // manager that keeps failing does not flood the log.
        if (this.warningLogged) {
            return;
        }
        this.logger.warning(message);
        this.warningLogged = true;
    }

    private String describeError(Exception exception) {
        // An InvocationTargetException wraps what the reflected method threw, so that cause is
        // reported when present.
        Throwable source = exception instanceof InvocationTargetException invocation
                && invocation.getCause() != null
                ? invocation.getCause()
                : exception;
        String message = source.getMessage();
        // For example, a NullPointerException with no message is reported as NullPointerException.
        if (message == null || message.isBlank()) {
            return source.getClass().getSimpleName();
        }
        return message;
    }

    // Unmasks an XOR-encoded string and binds it as a constant call site.
    private static CallSite bootstrapConstant(MethodHandles.Lookup l, String n, MethodType t, String d, int key, int rot, int salt) {
        char[] a = d.toCharArray();
        int k = a.length;
        // f depends only on length and salt, so it is the same for every character; the mask for
        // index i also mixes i times key and i shifted right by rot, so at i = 0 it reduces to
        // xorKey ^ f.
        int f = (k * salt);
        for (int i = 0; i < k; i++) { a[i] ^= (xorKey ^ (i * key) ^ (i >> rot) ^ f); }
        String dec = new String(a);
        // The call site always returns the same String and never relinks.
        return new ConstantCallSite(MethodHandles.constant(String.class, dec));
    }
    /**
     * xorKey is computed once at class initialization and includes the hash of the class's fully
     * qualified name, so renaming or moving the class changes every result of bootstrapConstant.
     */
    private static int xorKey = (15618 + 9216) ^ 0x72d28bf5 ^ PlayerPermissionBridge.class.getName().hashCode();
    // Links each call site or handle once per slot and caches the result or the linkage error.
    private static final class Linkage {
        final Object value; final LinkageError error;
        /**
         * Nine slots, indexes 0 to 8, one per accessor below: slot 1 holds the bootstrap handle
         * and the others hold call sites.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(9);
        Linkage(Object value, LinkageError error) { this.value = value; this.error = error; }
        /**
         * compareAndSet lets only the first stored result win; a thread that loses the race
         * returns the winner's entry, so all callers see the same value or error.
         */
        static Linkage keep(int cell, Object value, LinkageError error) { cells.compareAndSet(cell, null, new Linkage(value, error)); return cells.get(cell); }
        /**
         * A cached error is rethrown on every call, so a failed link is never retried.
         */
        Object get() { if (error != null) throw error; return value; }
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object raw = bootstrap.invokeWithArguments(args);
                if (!(raw instanceof CallSite)) { throw new ClassCastException(); }
                CallSite site = (CallSite) raw;
                // args[2] is the requested MethodType; a call site whose target has another type
                // is refused before it can be cached.
                if (!site.getTarget().type().equals(args[2])) { throw new WrongMethodTypeException(); }
                return site;
            } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); }
        }
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) { throw new BootstrapMethodError(); }
                MethodHandle id = MethodHandles.identity((Class<?>) args[2]);
                return id.invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); }
        }
        static LinkageError failure(ReflectiveOperationException ex) {
            // A LinkageError cause is returned as it is; otherwise the exception is mapped to the
            // matching error, such as NoSuchMethodException to NoSuchMethodError, with
            // IncompatibleClassChangeError for any other kind.
            if (ex.getCause() instanceof LinkageError cause) { return cause; }
            LinkageError result = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) result = new IllegalAccessError(ex.getMessage());
            if (ex instanceof NoSuchMethodException) result = new NoSuchMethodError(ex.getMessage());
            if (ex instanceof NoSuchFieldException) result = new NoSuchFieldError(ex.getMessage());
            // The original exception, or its cause, is attached so the stack trace survives.
            result.initCause(ex.getCause() == null ? ex : ex.getCause());
            return result;
        }
        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked") static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }
    }
    private static String labelText() {
        // Each accessor follows this pattern: read its slot, link and store it on first use, then
        // invoke the cached site's target, whose type () String matches the invokeExact call
        // shape.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try { linked = Linkage.keep(0,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 6, 1, 29),
                null); } catch (LinkageError e) { linked = Linkage.keep(0, null, e); }
        }
        // pass rethrows the caught throwable unchanged; because it is declared to return
        // RuntimeException, callers can write throw and the method compiles without a return
        // value.
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw Linkage.pass(t); }
    }
    /**
     * The bootstrap handle is resolved once into slot 1 and reused by all eight string accessors;
     * a lookup failure is cached as a LinkageError.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try { linked = Linkage.keep(1,
                MethodHandles.lookup().findStatic(PlayerPermissionBridge.class, "bootstrapConstant", bootstrapType()),
                null); } catch (ReflectiveOperationException e) { linked = Linkage.keep(1, null, Linkage.failure(e)); } catch (LinkageError e) { linked = Linkage.keep(1, null, e); }
        }
        return (MethodHandle) linked.get();
    }
    /**
     * This must match bootstrapConstant's signature exactly, or findStatic fails.
     */
    private static MethodType bootstrapType() {
        Class<?>[] params = { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class };
        return MethodType.methodType(CallSite.class, params);
    }
    private static MethodType noArgStringType() {
        Class<?>[] params = {};
        return MethodType.methodType(String.class, params);
    }
    /**
     * Prefix for the warning logged when the reflected permission call throws in evaluate.
     */
    private static String errorPrefix() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try { linked = Linkage.keep(2,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(),
                    "", 4, 3, 28),
                null); } catch (LinkageError e) { linked = Linkage.keep(2, null, e); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw Linkage.pass(t); }
    }
    /**
     * Name passed to the plugin manager lookup in resolveTarget.
     */
    private static String pluginName() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try { linked = Linkage.keep(3,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(),
                    "", 11, 6, 12),
                null); } catch (LinkageError e) { linked = Linkage.keep(3, null, e); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw Linkage.pass(t); }
    }
    /**
     * Name of the public no-argument method called on the plugin to obtain the manager.
     */
    private static String getterName() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try { linked = Linkage.keep(4,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(),
                    "", 3, 5, 30),
                null); } catch (LinkageError e) { linked = Linkage.keep(4, null, e); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw Linkage.pass(t); }
    }
    /**
     * Warning text used when that getter returns null.
     */
    private static String nullTargetMessage() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try { linked = Linkage.keep(5,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(),
                    "", 9, 6, 7),
                null); } catch (LinkageError e) { linked = Linkage.keep(5, null, e); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw Linkage.pass(t); }
    }
    /**
     * Name of the manager method that takes a Player and whose Boolean result evaluate returns.
     */
    private static String evaluateName() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try { linked = Linkage.keep(6,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(),
                    "", 7, 1, 20),
                null); } catch (LinkageError e) { linked = Linkage.keep(6, null, e); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw Linkage.pass(t); }
    }
    /**
     * Text logged once per instance on the first successful bind.
     */
    private static String infoMessage() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try { linked = Linkage.keep(7,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(),
                    "", 12, 3, 10),
                null); } catch (LinkageError e) { linked = Linkage.keep(7, null, e); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw Linkage.pass(t); }
    }
    /**
     * Prefix for the warning logged when binding in resolveTarget fails.
     */
    private static String failurePrefix() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try { linked = Linkage.keep(8,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(),
                    "", 6, 1, 22),
                null); } catch (LinkageError e) { linked = Linkage.keep(8, null, e); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw Linkage.pass(t); }
    }
}
