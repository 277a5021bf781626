/*
 * Keeps, per player UUID, a pending request to pick an item from the player's inventory, and hands
 * the chosen item to a callback. startSelection registers the callback, closes the open inventory
 * and sends a prompt. select checks a clicked item: only a non-air stack that is a block or has a
 * non-blank ItemsAdder id is accepted. An accepted item ends the request, a clone goes to the
 * callback, and the player gets a confirmation. stopSelection drops a request without calling
 * back, and the three message texts come from lazily linked constant call sites.
 */
package app.selection;

import messaging.Messenger;

import items.ItemsAdderBridge;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class SelectionManager {

    private final Messenger messenger;
    private final ItemsAdderBridge itemNames;
    /**
     * Keyed by UUID so no Player object is retained; ConcurrentHashMap permits concurrent access.
     */
    private final Map<UUID, PendingSelection> pending = new ConcurrentHashMap<>();

    public SelectionManager(Messenger messenger, ItemsAdderBridge itemsAdder) {
        this.messenger = messenger;
        // A null bridge is replaced by ItemsAdderBridge.noOp(), so select can call getItemId
        // without a null check.
        this.itemNames = itemsAdder == null ? ItemsAdderBridge.noOp() : itemsAdder;
    }

    public void startSelection(Player player, Consumer<ItemStack> callback) {
        // This replaces any earlier pending request for the same player, so only the newest
        // callback is kept.
        pending.put(player.getUniqueId(), new PendingSelection(callback));
        player.closeInventory();
        messenger.sendMessage(player, selectionPrompt());
    }

    public boolean isSelecting(Player player) {
        return player != null && pending.containsKey(player.getUniqueId());
    }

    /**
     * Returns true only when an item was accepted and passed to the callback. A player with no
     * pending request gets false and no message.
     */
    public boolean select(Player player, ItemStack item) {
        PendingSelection sel = pending.get(player.getUniqueId());
        if (sel == null) return false;

        // The id lookup runs only for a non-null item, because the item is used inside the call.
        boolean hasItemsAdderId = item != null && !itemNames.getItemId(item).isBlank();
        // A rejected click leaves the request pending, so the player can try another item.
        if (item == null || !isSelectable(item.getType().isAir(), item.getType().isBlock(), hasItemsAdderId)) {
            messenger.sendMessage(player, selectionRejected());
            return false;
        }

        // Removing the request before the callback runs means a callback that starts a new
        // selection isn't undone, and the player already counts as no longer selecting.
        pending.remove(player.getUniqueId());
        // The clone keeps later changes to the inventory stack out of the callback's copy.
        sel.onSelected().accept(item.clone());
        messenger.sendMessage(player, selectionDone());
        return true;
    }

    public void stopSelection(Player player) {
        // Null players are ignored, and removing a player with no request does nothing.
        if (player != null) pending.remove(player.getUniqueId());
    }

    /**
     * Examples: (true, true, true) gives false because air always fails. (false, false, true)
     * gives true because the ItemsAdder id is enough, and (false, true, false) gives true for a
     * plain block.
     */
    public static boolean isSelectable(boolean air, boolean block, boolean itemsAdder) {
        return !air && (block || itemsAdder);
    }

    private record PendingSelection(Consumer<ItemStack> onSelected) {
        private static int startTime = (int) System.nanoTime();
    }

    // Lazily links and caches the call sites behind the string accessors below.
    private static final class CallSiteLinker {

        /**
         * Slots 0, 2 and 3 hold the prompt, done and rejected texts, and slot 1 holds the
         * bootstrap handle.
         */
        private static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinker> cells =
                new java.util.concurrent.atomic.AtomicReferenceArray<>(4);

        private final Object value;
        private final LinkageError error;

        private CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        private static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            // Only the first entry stored in a slot survives. A losing thread gets the winner's
            // entry back, so every caller sees the same result.
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        /**
         * A stored failure is thrown on each access instead of retrying the link.
         */
        private Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The result must be a CallSite whose target type equals args[2], the expected MethodType.
         * Errors pass through; other throwables become BootstrapMethodError.
         */
        private static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object linked = bootstrap.invokeWithArguments(args);
                if (!(linked instanceof CallSite callSite)) {
                    throw new ClassCastException();
                }
                if (!callSite.getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return linked;
            } catch (Error error) {
                throw error;
            } catch (Throwable failure) {
                throw new BootstrapMethodError(failure);
            }
        }

        /**
         * This needs a bootstrap of at least two parameters led by a Lookup. Its result is cast
         * through an identity handle for the class in args[2].
         */
        private static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable failure) {
                throw new BootstrapMethodError(failure);
            }
        }

        /**
         * An existing LinkageError cause is returned directly. Otherwise each reflective exception
         * maps to its LinkageError counterpart, with IncompatibleClassChangeError as the default.
         */
        private static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError linkageError) {
                return linkageError;
            }
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                error = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(exception.getMessage());
            }
            // The underlying cause, or the exception itself when there is none, is kept for
            // diagnosis.
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        /**
         * The unchecked cast to T lets any throwable escape unchecked. The RuntimeException return
         * type lets callers write throw pass(t).
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    private static int startTime = (int)System.nanoTime();

    /**
     * + binds tighter than ^, so 23569 + 20737 gives 44306 before the XORs with the constant and
     * the hash of this class's binary name.
     */
    private static int decodeKey =
        23569 + 20737 ^ 0x2b0235c9
        ^ SelectionManager.class.getName().hashCode();

    // Decodes an encoded string into a constant call site.
    private static java.lang.invoke.CallSite bootstrap(
        java.lang.invoke.MethodHandles.Lookup caller,
        String name,
        java.lang.invoke.MethodType type,
        String encoded,
        int step0,
        int step1,
        int step2
    ) {
        // Each char is XORed with the key and three position terms: index times step0, index
        // shifted right by step1, and length times step2. The last term is the same for every
        // char. Applying the same steps again restores the input, since XOR is its own inverse.
        char[] chars = encoded.toCharArray();
        int n = chars.length;
        for (int i = 0; i < n; i++) {
            chars[i] ^= decodeKey
                ^ (i * step0)
                ^ (i >> step1)
                ^ (n * step2);
        }
        String s = new String(chars);
        // The constant handle returns the same String on every call, and a ConstantCallSite can
        // never be relinked.
        return new java.lang.invoke.ConstantCallSite(
            java.lang.invoke.MethodHandles.constant(String.class, s)
        );
    }
    /**
     * Slot 0 caches the prompt's call site. A LinkageError raised while linking is cached instead
     * and thrown on every later call.
     */
    private static String selectionPrompt() {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(linkHandle(), MethodHandles.lookup(), "", noArgsStringType(), "", 3, 5, 17), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // The String cast and empty argument list give the exact ()String type that
            // invokeExact requires.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }
    /**
     * Slot 1 holds the bootstrap handle shared by all three message accessors, and reflective
     * failures are stored as LinkageErrors.
     */
    private static java.lang.invoke.MethodHandle linkHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(SelectionManager.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle) linked.get();
    }
    /**
     * This must match bootstrap's parameter list exactly for findStatic to resolve it.
     */
    private static java.lang.invoke.MethodType bootstrapType() {
        Class<?>[] params = {
            java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class, String.class, int.class, int.class, int.class
        };
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, params);
    }
    private static java.lang.invoke.MethodType noArgsStringType() {
        Class<?>[] params = {};
        return java.lang.invoke.MethodType.methodType(String.class, params);
    }
    /**
     * Same scheme as selectionPrompt, with slot 2 and its own step values.
     */
    private static String selectionDone() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(linkHandle(), MethodHandles.lookup(), "", noArgsStringType(), "", 3, 2, 27), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }
    /**
     * Same scheme, with slot 3.
     */
    private static String selectionRejected() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, CallSiteLinker.site(linkHandle(), MethodHandles.lookup(), "", noArgsStringType(), "", 1, 6, 9), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

}
