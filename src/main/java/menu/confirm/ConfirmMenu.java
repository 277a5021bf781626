/*
 * Builds and opens a two-button confirmation inventory for a player. open creates a holder and
 * inventory, decorates it, and places a confirm item and a cancel item at configured slots when
 * each is enabled, with click handlers that run the stored callbacks. Config keys and default
 * texts come from private helpers that resolve string constants at run time through a bootstrap
 * method, caching each result in a fixed table of link cells. Each cell is written once by
 * compare-and-set, so threads racing on first use all get the same result, and a stored linkage
 * failure is rethrown on every later access.
 */
package menu.confirm;

import gui.MenuHolder;

import core.MenuContext;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class ConfirmMenu {

    /**
     * Message key for the title; when null or blank, the menu config supplies the title instead.
     */
    private final String titleKey;
    /**
     * Neither callback is null-checked here, so a null one fails only when its button is clicked.
     */
    private final Runnable onConfirm;
    private final Runnable onCancel;

    public ConfirmMenu(String titleKey, Runnable onConfirm, Runnable onCancel) {
        this.titleKey = titleKey;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    public void open(MenuContext ctx, Player viewer) {

        MenuHolder holder = new MenuHolder(text0());
        // A given key goes through the language manager for this viewer; otherwise the config
        // title is looked up from two text constants.
        Inventory inv = ctx.createInventory(holder, titleKey != null && !titleKey.isBlank() ? ctx.messenger().languageManager().resolveMessage(viewer, titleKey, Map.of()) : ctx.menuConfig().title(viewer, text1(), text2(), Map.of()));
        ctx.decorate(inv);

        // confirm
        if (ctx.menuConfig().isEnabled(text3(), text4())) {
            // 12 is passed as the default slot; a negative result skips the button, so config can
            // hide it by slot as well as by the enabled flag.
            int slot = ctx.menuConfig().slot(text5(), text6(), 12);
            if (slot >= 0) {
                inv.setItem(slot, ctx.menuConfig().item(viewer, text7(), text8(), Material.LIME_CONCRETE, text9(), List.of(text10()), Map.of()));
                // The handler ignores the player and event it receives and only runs onConfirm.
                holder.onClick(slot, (p, e) -> onConfirm.run());
            }
        }

        // cancel
        if (ctx.menuConfig().isEnabled(text11(), text12())) {
            // Default 14 pairs with the confirm default of 12, leaving slot 13 between them.
            int slot = ctx.menuConfig().slot(text13(), text14(), 14);
            if (slot >= 0) {
                // Unlike the confirm item, the cancel item gets an empty lore list.
                inv.setItem(slot, ctx.menuConfig().item(viewer, text15(), text16(), Material.RED_CONCRETE, text17(), List.of(), Map.of()));
                holder.onClick(slot, (p, e) -> onCancel.run());
            }
        }

        // Opened only after every item and click handler is registered on the holder.
        ctx.open(viewer, inv);
    }
    private static int nanoSeed;
    /**
     * Addition binds tighter than XOR, so the sum is XORed with the constant and the class name
     * hash; renaming the class changes every resolved constant.
     */
    private static int xorKey = 19249 + 26288 ^ 0x5dff72f8 ^ ConfirmMenu.class.getName().hashCode();

    static {
		long nano = System.nanoTime();
		nanoSeed = (int) nano;
	}

    /**
     * Bootstrap method: XORs each char with the key, index times mul, index shifted right by
     * shift, and seed times length, then returns a constant call site whose target always yields
     * the result.
     */
    private static java.lang.invoke.CallSite a(java.lang.invoke.MethodHandles.Lookup l, String n, java.lang.invoke.MethodType mt, String e, int mul, int shift, int seed) {
        char[] chars = e.toCharArray();
        int len = chars.length;
        int salt = seed * len;
        for (int i = 0; i < len; i++) {
            chars[i] ^= (xorKey ^ (i * mul) ^ (i >> shift) ^ salt);
        }
        String decoded = new String(chars);
        return new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.constant(String.class, decoded));
    }

	// Resolves the string constant kept in the given cell, linking it on first use
	private static String constant(int index, String encoded, int mul, int shift, int seed) {
		LinkCell cell = LinkCell.cells.get(index);
		if (cell == null) {
			try {
				// Links through the bootstrap with name "_" and type ()String; that type is
				// args[2] in callSite, where the target type is checked against it.
				cell = LinkCell.keep(index, LinkCell.callSite(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), encoded, mul, shift, seed), null);
			} catch (LinkageError probe) {
				// Storing the error makes every later call throw it instead of linking again.
				cell = LinkCell.keep(index, null, probe);
			}
		}
		try {
			// invokeExact needs the String cast so the call type matches ()String exactly.
			return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable t) {
			// pass rethrows any Throwable, checked ones included, without wrapping.
			throw LinkCell.pass(t);
		}
	}

    /**
     * Cell 1 belongs to the bootstrap handle, so string constants use cells 0 and 2 to 18.
     */
    private static String text0() { return constant(0, "\u3c18\u3c17\u3c13\u3c14\u3c1e\u3c06\u3c04", 3, 6, 20); }
	private static java.lang.invoke.MethodHandle bootstrapHandle() {
		LinkCell cell = LinkCell.cells.get(1);
		if (cell == null) {
			try {
				cell = LinkCell.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(ConfirmMenu.class, "a", bootstrapType()), null);
			} catch (ReflectiveOperationException probe) {
				// Reflective lookup failures are turned into linkage errors so they can be cached
				// like the other failures.
				cell = LinkCell.keep(1, null, LinkCell.failure(probe));
			} catch (LinkageError probe) {
				cell = LinkCell.keep(1, null, probe);
			}
		}
		return (java.lang.invoke.MethodHandle) cell.get();
	}
	private static java.lang.invoke.MethodType bootstrapType() {
		// Must match the parameters of a exactly, or findStatic throws NoSuchMethodException.
		Class<?>[] parameters = {java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class, String.class, int.class, int.class, int.class};
		return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, parameters);
	}
	private static java.lang.invoke.MethodType stringType() {
		Class<?>[] parameters = {};
		return java.lang.invoke.MethodType.methodType(String.class, parameters);
	}
	private static String text1() { return constant(2, "\u3c93\u3c98\u3c90\u3c83\u3c85\u3ca1\u3cb7", 7, 6, 1); }
	private static String text2() { return constant(3, "\u3d1c\u3d1b\u3d0a\u3d09\u3d63\u3d2e\u3d28\u3d59\u3d57\u3d06\u3d75\u3d73\u3d65\u3d97\u3d96\u3d97\u3db9\u3df0\u3db4\u3da3\u3dc9\u3dcb\u3dcc", 10, 2, 17); }
	private static String text3() { return constant(4, "\u3c88\u3c81\u3c8e\u3c83\u3c94\u3c82\u3c9b", 5, 1, 4); }
	private static String text4() { return constant(5, "\u3cea\u3cec\u3cf3\u3cf1\u3cc8\u3cc9\u3cd8", 10, 4, 18); }
	private static String text5() { return constant(6, "\u3c3b\u3c36\u3c34\u3c3d\u3c35\u3c2f\u3c33", 1, 5, 25); }
	private static String text6() { return constant(7, "\u3c3c\u3c32\u3c35\u3c3f\u3c3e\u3c27\u3c3e", 2, 6, 24); }
	private static String text7() { return constant(8, "\u3c29\u3c29\u3c3c\u3c08\u3c13\u3c04\u3c6f", 12, 3, 27); }
	private static String text8() { return constant(9, "\u3cea\u3ce5\u3ce1\u3ce6\u3cec\u3cf4\u3cf6", 3, 5, 18); }
	private static String text9() { return constant(10, "\u388f\u388f\u3897\u38a3\u38ed\u38cf\u38c8\u38d6\u38fe\u38b8\u3802\u3803\u3811\u382c\u383c\u3852\u385f\u3811\u3861\u3861\u3983\u399e\u398f\u39e7\u39b9\u39c8\u39de\u39db\u39e7\u39e9\u3909\u395f\u392f\u392d\u3936\u3943", 13, 4, 29); }
	private static String text10() { return constant(11, "\u38a3\u38a3\u38bb\u388f\u38c1\u38e3\u38e4\u38fa\u38d2\u3894\u382e\u382f\u383d\u3800\u3810\u387e\u3872\u383c\u384c\u384c\u39ae\u39b3\u39a2\u39ca\u3994\u39e5\u39f3\u39f6\u39ca\u39c4\u3924\u3972\u3903\u390d\u3907\u396d", 13, 6, 30); }
	private static String text11() { return constant(12, "\u3c93\u3c93\u3c86\u3cb2\u3ca8\u3cbf\u3cd4", 12, 2, 1); }
	private static String text12() { return constant(13, "\u3c36\u3c36\u3c3f\u3c30\u3c38\u3c33", 2, 6, 27); }
	private static String text13() { return constant(14, "\u3ccf\u3cc4\u3ccd\u3cde\u3cdb\u3cff\u3ce8", 7, 1, 13); }
	private static String text14() { return constant(15, "\u3c02\u3c07\u3c00\u3c16\u3c1a\u3c2c", 7, 1, 25); }
	private static String text15() { return constant(16, "\u3c18\u3c1d\u3c06\u3c07\u3c34\u3c26\u3c23", 9, 1, 20); }
	private static String text16() { return constant(17, "\u3cea\u3ce1\u3cf5\u3cf1\u3cc8\u3cc8", 9, 5, 21); }
	private static String text17() { return constant(18, "\u3fbe\u3fb9\u3fa8\u3fab\u3fc1\u3f8c\u3f8a\u3ffb\u3ff5\u3fa4\u3fd7\u3fd1\u3fc7\u3f35\u3f34\u3f35\u3f1b\u3f52\u3f0b\u3f1c\u3f7a\u3f68\u3f78\u3f1f\u3f47\u3f4f\u3ebe\u3eb9\u3ea8\u3e9b\u3ed7\u3e8d\u3efb\u3efd\u3eeb", 10, 2, 23); }
	private static final class LinkCell {
		/**
		 * 19 slots: one for the bootstrap handle and 18 for text0 through text17.
		 */
		static final java.util.concurrent.atomic.AtomicReferenceArray<LinkCell> cells = new java.util.concurrent.atomic.AtomicReferenceArray<LinkCell>(19);
		final Object value;
		final LinkageError error;
		LinkCell(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}
		static LinkCell keep(int cell, Object value, LinkageError error) {
			// The first writer wins; reading the slot back gives a losing thread the winner's
			// cell.
			cells.compareAndSet(cell, null, new LinkCell(value, error));
			return cells.get(cell);
		}
		Object get() {
			// A failed cell rethrows the same error object on each access.
			if (error != null) throw error;
			return value;
		}
		static Object callSite(java.lang.invoke.MethodHandle method, Object... args) {
			try {
				Object callSite = method.invokeWithArguments(args);
				if (!(callSite instanceof java.lang.invoke.CallSite)) throw new ClassCastException();
				// The target must have the requested type, or later invokeExact calls would fail.
				if (!((java.lang.invoke.CallSite) callSite).getTarget().type().equals(args[2])) throw new java.lang.invoke.WrongMethodTypeException();
				return callSite;
			} catch (Error t) {
				throw t;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}
		static Object constantValue(java.lang.invoke.MethodHandle method, Object... args) {
			try {
				java.lang.invoke.MethodType type = method.type();
				if (type.parameterCount() >= 2 && type.parameterType(0) == java.lang.invoke.MethodHandles.Lookup.class) return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(method.invokeWithArguments(args));
				throw new BootstrapMethodError();
			} catch (Error t) {
				throw t;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}
		/**
		 * A cause that is already a LinkageError is returned as is; otherwise the error subclass
		 * is chosen by exception type, defaulting to IncompatibleClassChangeError, with the cause
		 * set to the original cause or the exception itself.
		 */
		static LinkageError failure(ReflectiveOperationException probe) {
			Throwable cause = probe.getCause();
			if (cause instanceof LinkageError) return (LinkageError) cause;
			LinkageError error = new IncompatibleClassChangeError(probe.getMessage());
			if (probe instanceof IllegalAccessException) error = new IllegalAccessError(probe.getMessage());
			if (probe instanceof NoSuchMethodException) error = new NoSuchMethodError(probe.getMessage());
			if (probe instanceof NoSuchFieldException) error = new NoSuchFieldError(probe.getMessage());
			error.initCause(probe.getCause() == null ? probe : probe.getCause());
			return error;
		}
		/**
		 * The cast to T is erased at run time, so t is thrown unchanged without being declared;
		 * the RuntimeException return type lets callers write throw pass(t).
		 */
		static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
			throw (T) t;
		}
	}
}
