/*
 * Picks the ItemsAdder bridge at startup. loadAdapter returns the no-op bridge unless the plugin
 * named by pluginName() is enabled and two probed classes load; in that case it logs a message and
 * builds the integration bridge. The plugin name, class names and log texts each come from an
 * accessor. Each accessor links a constant call site through the bootstrap method a, which
 * XOR-decodes an encoded string, and caches the site, or the linkage failure, in one LinkageCell
 * slot. Slot 1 holds the bootstrap handle that the string slots 0 and 2–5 depend on.
 */
package loader2;

import items.ItemsAdderBridge;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Bukkit;

public final class ItemsAdderLoader {

    private ItemsAdderLoader() {
    }

    /**
     * Never returns null: either ItemsAdderBridge.noOp() or a new integration bridge. pluginName()
     * is evaluated before the try, so a link failure there propagates out of this method rather
     * than being logged.
     */
    public static ItemsAdderBridge loadAdapter(AxoProtectionBlock plugin) {
        if (!Bukkit.getPluginManager().isPluginEnabled(pluginName())) {
            return ItemsAdderBridge.noOp();
        }

        try {
            // Both classes must resolve before the bridge is created
            Class.forName(firstProbedClassName());
            Class.forName(secondProbedClassName());
            plugin.getLogger().info(loadedMessage());
            // The fully qualified name selects the integration class, not the imported interface
            // with the same simple name. Because it is built inside the try, a LinkageError thrown
            // during construction also falls back to the no-op bridge.
            return new integration.itemsadder.ItemsAdderBridge(plugin);
        } catch (ReflectiveOperationException | LinkageError e) {
            // ClassNotFoundException from forName is a ReflectiveOperationException, and errors
            // such as NoClassDefFoundError are LinkageErrors. Both log the failure text followed
            // by the exception message.
            plugin.getLogger().warning(failureMessage() + e.getMessage());
            return ItemsAdderBridge.noOp();
        }
    }

    private static final String PLUGIN_NAME = "ItemsAdder";
    private static final String CUSTOM_STACK_CLASS = "dev.lone.itemsadder.api.CustomStack";
    private static final String CUSTOM_BLOCK_CLASS = "dev.lone.itemsadder.api.CustomBlock";

    /**
     * Java binds + tighter than ^, so this is (14171 + 31443) ^ 0x445d9c2a ^ the class-name hash.
     * Renaming or moving the class changes KEY and therefore every decoded string.
     */
    private static int KEY = 14171 + 31443 ^ 0x445d9c2a ^ ItemsAdderLoader.class.getName().hashCode();

    // Bootstrap method, looked up by name; decodes an encoded string into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded,
            int indexFactor, int shift, int lengthFactor) {
        // The decode runs on a copy from toCharArray, so the encoded argument is left unchanged.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int lengthMix = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // * and >> bind tighter than ^, and the compound assignment narrows the int mask to
            // its low 16 bits. With pluginName's factors (4, 6, 3) and 10 chars, lengthMix is 30,
            // and index 2 is XORed with KEY ^ 8 ^ 0 ^ 30. XOR undoes itself, so encoding uses the
            // same mask.
            chars[index] ^= KEY ^ index * indexFactor ^ index >> shift ^ lengthMix;
        }
        String decoded = new String(chars);
        // MethodHandles.constant yields a handle of type ()String, which is what createSite
        // requires to match stringSupplierType().
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    // ── Call-site accessors ─────────────────────────────────────────────────
    // Each accessor links its call site through the bootstrap method once;
    // LinkageCell holds one slot per ordinal so the site is initialized
    // at most once, even under concurrent access.
    private static String pluginName() {
        // Threads that race here may each build a site, but keep installs only the first cell, so
        // every caller ends up using the same one.
        LinkageCell cell = LinkageCell.cells.get(0);
        if (cell == null) {
            try {
                // Each accessor passes its own indexFactor, shift and lengthFactor after the
                // encoded text, so changing a string means re-encoding it with those same three
                // values.
                cell = LinkageCell.keep(0, LinkageCell.createSite(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u72f4\u72cd\u72d0\u72dc\u72de\u72e8\u72c1\u72c5\u72f8\u72eb", 4, 6, 3), null);
            } catch (LinkageError err) {
                // The failure is cached as an error cell, so later calls rethrow the same error
                // and never retry linking.
                cell = LinkageCell.keep(0, null, err);
            }
        }
        try {
            // invokeExact needs the call type to be exactly ()String. The (String) cast supplies
            // that return type, matching the target type checked in createSite.
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and the
            // original throwable propagates unchanged even if it is checked.
            throw LinkageCell.rethrow(t);
        }
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        LinkageCell cell = LinkageCell.cells.get(1);
        if (cell == null) {
            try {
                // The lookup is by the name "a" and the exact bootstrapType(), so renaming a or
                // changing its parameters breaks every string accessor.
                cell = LinkageCell.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(ItemsAdderLoader.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // Converting the exception keeps every cached failure a LinkageError, which is the
                // only error type a cell stores.
                cell = LinkageCell.keep(1, null, LinkageCell.toLinkageError(e));
            } catch (LinkageError e) {
                cell = LinkageCell.keep(1, null, e);
            }
        }
        return (java.lang.invoke.MethodHandle) cell.get();
    }

    private static java.lang.invoke.MethodType bootstrapType() {
        // The parameters mirror a in order: Lookup, name, MethodType, encoded text, then the three
        // int factors.
        return java.lang.invoke.MethodType
                .methodType(java.lang.invoke.CallSite.class,
                        new Class[] { java.lang.invoke.MethodHandles.Lookup.class, String.class,
                                java.lang.invoke.MethodType.class, String.class, int.class, int.class, int.class });
    }

    private static java.lang.invoke.MethodType stringSupplierType() {
        // Every string call site must have this no-argument, String-returning target type.
        return java.lang.invoke.MethodType.methodType(String.class, new Class[0]);
    }

    private static String firstProbedClassName() {
        LinkageCell cell = LinkageCell.cells.get(2);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(2, LinkageCell.createSite(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u7363\u7361\u7377\u7320\u7366\u7366\u737a\u7376\u7333\u7377\u736f\u7341\u734d\u7350\u734f\u734d\u7357\u7355\u7347\u7314\u735f\u734d\u7329\u7369\u730a\u733f\u733c\u7324\u733b\u733a\u7309\u7329\u730e\u730f\u7302", 3, 2, 12), null);
            } catch (LinkageError err) {
                cell = LinkageCell.keep(2, null, err);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String secondProbedClassName() {
        LinkageCell cell = LinkageCell.cells.get(3);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(3, LinkageCell.createSite(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u7130\u713a\u7134\u715b\u7114\u710c\u7178\u717c\u7122\u715e\u714e\u7148\u71bd\u71a8\u71af\u7195\u7180\u718a\u71e0\u71ab\u71e9\u71c3\u71cf\u7187\u701f\u7032\u7039\u7009\u700f\u7006\u705c\u706d\u705a\u705d\u7048", 11, 5, 29), null);
            } catch (LinkageError err) {
                cell = LinkageCell.keep(3, null, err);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String loadedMessage() {
        LinkageCell cell = LinkageCell.cells.get(4);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(4, LinkageCell.createSite(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u762c\u761a\u7616\u7629\u763a\u7613\u7643\u764c\u7658\u7674\u762b\u7678\u7684\u769e\u769a\u76a3\u76a0\u76be\u76c6\u76da\u7696\u76a3\u76de\u76f6\u7703\u771c\u775a\u7722\u7720\u7738\u7747\u775e\u7769\u776d\u777d\u77c6\u7783\u7791\u77a7\u77a3\u77b3\u77cd\u77dd\u77df\u77e7\u77e7\u77b3", 11, 4, 26), null);
            } catch (LinkageError err) {
                cell = LinkageCell.keep(4, null, err);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String failureMessage() {
        LinkageCell cell = LinkageCell.cells.get(5);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(5, LinkageCell.createSite(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u7072\u7042\u7045\u7070\u707e\u7039\u7012\u7007\u7032\u7038\u709c\u70d4\u70d2\u70e0\u706b\u70df\u708a\u7080\u70ab\u70b1\u7154\u714c\u714f\u717f\u7160\u715e\u7144\u7119\u713c\u713e\u71dd\u7187\u71f8\u71f3\u71b0\u71ac\u71ad\u7181\u71e6\u71bd\u7248\u721a\u7269\u7272\u7265\u7285\u725a\u722b\u723a\u722d\u72d8\u72da\u72eb\u72f9\u72fc\u7287\u729a\u72e2\u72a4\u72b8\u735b\u735d\u7322\u7356\u7323\u7339\u7310\u730f\u7302\u73ec\u73f3\u73e0\u73c3\u73c3\u73b3\u73bf\u7383\u7398\u7385\u747c\u7468\u7434\u7418", 13, 1, 8), null);
            } catch (LinkageError err) {
                cell = LinkageCell.keep(5, null, err);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    // ── LinkageCell — encapsulates lazy site init with caching ─────
    // Static cells array indexed by ordinal. Each slot starts null and
    // is filled atomically on first access, then read from the cache.
    private static final class LinkageCell {
        static final java.util.concurrent.atomic.AtomicReferenceArray<LinkageCell> cells;

        static {
            // Six slots cover indices 0–5, so a new accessor needs an unused index and a larger
            // array.
            cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(6);
        }

        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCell keep(int i, Object value, LinkageError error) {
            // The cell is installed only if the slot is still null; the slot is then reread so a
            // losing thread adopts the winner's cell.
            cells.compareAndSet(i, null, new LinkageCell(value, error));
            return cells.get(i);
        }

        Object get() {
            // A cell holds either a value or an error; an error cell throws on every read.
            if (this.error != null) throw this.error;
            return this.value;
        }

        static Object createSite(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                // args is lookup, "_", the target MethodType, then the bootstrap's remaining
                // arguments, so args[2] is the type the site must expose.
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof java.lang.invoke.CallSite)) throw new ClassCastException();
                if (!((java.lang.invoke.CallSite) site).getTarget().type().equals(args[2]))
                    throw new java.lang.invoke.WrongMethodTypeException();
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new java.lang.BootstrapMethodError(t);
            }
        }

        static Object createConstant(java.lang.invoke.MethodHandle constant, Object... args) {
            try {
                if (constant.type().parameterCount() < 2 || constant.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class)
                    throw new java.lang.BootstrapMethodError();
                return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(constant.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new java.lang.BootstrapMethodError(t);
            }
        }

        /**
         * A LinkageError cause is reused directly; otherwise the exception is mapped by type, for
         * example a NoSuchMethodException with no cause becomes a NoSuchMethodError.
         */
        static LinkageError toLinkageError(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError err = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) err = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) err = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) err = new NoSuchFieldError(e.getMessage());
            // The cause is the original cause if present, else the exception itself, so the stack
            // trace points back to the reflective failure.
            err.initCause((Throwable) (e.getCause() == null ? e : e.getCause()));
            return err;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
