/*
 * Routes a command's argument array to handlers that check the sender's type and permissions,
 * check argument counts and then call the messaging, target and menu collaborators. Every keyword,
 * permission node and reply text comes from a private static accessor. On first use, the accessor
 * runs the decoding bootstrap through a method handle and keeps the resulting constant call site,
 * or the linkage error it raised, in its own slot of a shared 26-slot atomic array. Later calls
 * read that slot instead of decoding again, and a slot holding a failure rethrows the same error
 * on every call. The decoding key mixes in the hash code of this class's fully qualified name, so
 * every accessor's value depends on that name.
 */
package app.command;

import messaging.Messenger;

import menu9.MarketMenu;

import target.TargetActions;

import java.lang.invoke.MethodType;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class CommandRouter {
    /**
     * Set once by the constructor and used only to send the fixed denial, usage and unknown-input
     * replies.
     */
    private final Messenger messages;
    /**
     * Receives the info, set and admin lookup, assign and update requests once all checks pass.
     */
    private final TargetActions targetActions;
    /**
     * Typed as MarketMenu; only its openOwnedList and openAllMenu methods are used, each called
     * with 0 as the second argument.
     */
    private final MarketMenu modeControl;

    /**
     * Stores the collaborators without null checks, so a null one only fails, with a
     * NullPointerException, when a route first uses it.
     */
    public CommandRouter(Messenger messages, TargetActions targetActions, MarketMenu modeControl) {
        this.messages = messages;
        this.targetActions = targetActions;
        this.modeControl = modeControl;
    }

    public void dispatch(CommandSender sender, String[] args) {
        // With fewer than two arguments, args[1] is never read and the call is treated as an info
        // request. handleInfo then also sees fewer than three arguments and passes an empty player
        // name.
        if (args.length < 2) {
            handleInfo(sender, args);
            return;
        }

        // Index 1 holds the subcommand. It is lowercased before being compared with each
        // accessor's value, so matching ignores the input's case. The first equal branch wins, in
        // the order clear, info, set, admin.
        String sub = args[1].toLowerCase();
        if (sub.equals(clearSubcommand())) {
            clearPlayer(sender);
        } else if (sub.equals(infoSubcommand())) {
            handleInfo(sender, args);
        } else if (sub.equals(setSubcommand())) {
            handleSet(sender, args);
        } else if (sub.equals(adminSubcommand())) {
            // Admin handling gets only the tokens after the subcommand. For example, {"x",
            // "admin", "lookup", "p1"} becomes {"lookup", "p1"}. With exactly two arguments the
            // copy is empty, which leads to the admin usage reply.
            handleAdmin(sender, Arrays.copyOfRange(args, 2, args.length));
        } else {
            // Any other subcommand gets a single reply, and no collaborator besides the messenger
            // is called.
            messages.sendMessage(sender, unknownSubcommandMessage());
        }
    }

    private void clearPlayer(CommandSender sender) {
        // The player check runs before the permission check, so a console sender gets the
        // player-only reply even if it also lacks the permission.
        Player player = requirePlayer(sender);
        if (player == null) {
            return;
        }
        // Either the clear permission or the bypass permission lets the sender through.
        if (!hasAnyPermission(sender, clearPermission())) {
            messages.sendMessage(sender, clearDeniedMessage());
            return;
        }
        // Opens the owned list for the sending player with 0 as the second argument. This branch
        // changes no target state itself.
        modeControl.openOwnedList(player, 0);
    }

    /**
     * Reached both from the short path in dispatch and from the info subcommand. Unlike set, it
     * does not require a player, so console senders can use it.
     */
    private void handleInfo(CommandSender sender, String[] args) {
        if (!hasAnyPermission(sender, infoPermission())) {
            messages.sendMessage(sender, infoDeniedMessage());
            return;
        }
        // Index 2 is the optional player name. When it is absent, showInfo receives an empty
        // string, not null.
        String player = args.length >= 3 ? args[2] : "";
        targetActions.showInfo(sender, player);
    }

    private void handleSet(CommandSender sender, String[] args) {
        // As in clearPlayer, sender type is checked first, then permission, then argument count.
        // Each failure sends exactly one reply and stops.
        Player player = requirePlayer(sender);
        if (player == null) {
            return;
        }
        if (!hasAnyPermission(sender, setPermission())) {
            messages.sendMessage(sender, setDeniedMessage());
            return;
        }
        // Index 2 must exist and becomes the value passed to setTarget. Any further arguments are
        // ignored.
        if (args.length < 3) {
            messages.sendMessage(sender, setUsageMessage());
            return;
        }
        targetActions.setTarget(player, args[2]);
    }

    private void handleAdmin(CommandSender sender, String[] adminArgs) {
        // Permission is checked before anything else. Only the menu action requires a player, so
        // lookup, assign and update also work from the console.
        if (!hasAnyPermission(sender, adminPermission())) {
            messages.sendMessage(sender, adminDeniedMessage());
            return;
        }
        // An empty array means nothing followed the admin subcommand.
        if (adminArgs.length == 0) {
            messages.sendMessage(sender, adminUsageMessage());
            return;
        }
        // The action word is lowercased before being compared with each action accessor, in the
        // order menu, lookup, assign, update.
        String action = adminArgs[0].toLowerCase();
        if (action.equals(menuAction())) {
            // Because requirePlayer has already sent the player-only reply for non-players, a null
            // result here just ends the call.
            Player player = requirePlayer(sender);
            if (player != null) {
                modeControl.openAllMenu(player, 0);
            }
        } else if (action.equals(lookupAction())) {
            // Lookup needs the action plus one operand. For example, {"lookup", "p1"} has length 2
            // and passes "p1".
            if (adminArgs.length < 2) {
                messages.sendMessage(sender, lookupUsageMessage());
                return;
            }
            targetActions.adminLookup(sender, adminArgs[1]);
        } else if (action.equals(assignAction())) {
            // Assign needs two operands after the action, adminArgs[1] and adminArgs[2], in that
            // order. Extra tokens are ignored.
            if (adminArgs.length < 3) {
                messages.sendMessage(sender, assignUsageMessage());
                return;
            }
            targetActions.adminAssign(sender, adminArgs[1], adminArgs[2]);
        } else if (action.equals(updateAction())) {
            // Update has the same arity rule as assign: at least three elements, with indices 1
            // and 2 forwarded.
            if (adminArgs.length < 3) {
                messages.sendMessage(sender, updateUsageMessage());
                return;
            }
            targetActions.adminUpdate(sender, adminArgs[1], adminArgs[2]);
        } else {
            messages.sendMessage(sender, unknownActionMessage());
        }
    }

    /**
     * Returns the sender cast to Player, or sends the player-only reply and returns null. Every
     * caller must stop on null, because the reply has already been sent.
     */
    private Player requirePlayer(CommandSender sender) {
        if (sender instanceof Player player) {
            return player;
        }
        messages.sendMessage(sender, playerOnlyMessage());
        return null;
    }

    /**
     * Succeeds if the sender holds either the named permission or the bypass permission. Each call
     * re-reads the bypass value through its cached slot instead of decoding it again.
     */
    private boolean hasAnyPermission(CommandSender sender, String permission) {
        return sender.hasPermission(permission) || sender.hasPermission(bypassPermission());
    }

    /**
     * Evaluated once at class initialisation. Because + binds tighter than ^, the two literals are
     * added first and the sum is XORed with the hex constant and then with the class name's hash
     * code.
     */
    private static int cipherKey = 8923 + 13261 ^ 0xC7626D45 ^ CommandRouter.class.getName().hashCode();

    // Decodes an encoded string and binds it as a constant call site; looked up reflectively by name.
    private static java.lang.invoke.CallSite a(java.lang.invoke.MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int mul, int shift, int factor) {
        // Works on a copy of the encoded characters, so the argument string itself is untouched.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each character is XORed with a mask built from the key, the index times mul, the
            // index shifted right by shift, and the length times factor. For example, with mul 7,
            // shift 2, factor 7 and a four-character input, index 3 contributes 21, 0 and 28. The
            // cast keeps only the low 16 bits of the mask.
            chars[i] ^= (char) (cipherKey ^ (i * mul) ^ (i >> shift) ^ (chars.length * factor));
        }
        String value = new String(chars);
        // The constant handle has type ()String, which is the type BootstrapCell.site checks and
        // the type the accessors invoke exactly. Binding it in a ConstantCallSite means the target
        // never changes after linking.
        return new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.constant(String.class, value));
    }

    // Holds lazily linked call sites (or their linkage failure) per slot.
    private static final class BootstrapCell {
        /**
         * Holds 26 slots: slot 1 holds the bootstrap handle, and slots 0 and 2 through 25 hold one
         * string accessor each. A slot stays null until its first use.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<BootstrapCell> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(26);
        /**
         * Exactly one of value and error is meaningful: the keep calls pass either a result with a
         * null error or a null value with an error.
         */
        final Object value;
        final LinkageError error;

        BootstrapCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores only into an empty slot, so when threads race on first use, the
         * first stored cell wins and every caller gets that cell back from the following get. A
         * loser's freshly built value is discarded.
         */
        static BootstrapCell keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new BootstrapCell(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is rethrown as the same error instance each time, so a slot whose
         * linking failed keeps failing without retrying.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                // The arguments are passed in bootstrap parameter order: lookup, name, method
                // type, encoded text and the three int parameters.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof java.lang.invoke.CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the MethodType the caller requested. A call site whose target
                // has any other type is rejected here, before it can reach an invokeExact.
                if (!((java.lang.invoke.CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                // Requires a bootstrap whose first parameter is a Lookup and which takes at least
                // two parameters. Any other shape fails with a BootstrapMethodError.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Invoking the identity handle for the class in arguments[2] on the bootstrap
                // result converts it to that class. A value of the wrong type raises
                // ClassCastException, which becomes a BootstrapMethodError below.
                return java.lang.invoke.MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Turns a reflective lookup failure into the matching LinkageError so it can be cached and
         * rethrown like the other errors. If the cause is already a LinkageError, that cause is
         * returned as is.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // The default is IncompatibleClassChangeError, replaced when the exception is a more
            // specific type. For example, a NoSuchMethodException with no cause becomes a
            // NoSuchMethodError whose cause is that exception.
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
            // The new error's cause is the original cause when there is one, otherwise the
            // reflective exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * T is inferred as RuntimeException at each call site, so the compiler does not require
         * the checked Throwable to be declared. Erasure makes the cast a no-op at run time, so the
         * original throwable propagates unchanged. The declared return type only lets callers
         * write throw pass(...); the method never returns.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        // Slot 1 is shared by every string accessor, so the static method a is looked up at most
        // once per winning store.
        BootstrapCell linked = BootstrapCell.cells.get(1);
        if (linked == null) {
            try {
                // findStatic needs a method named "a" on this class whose type exactly equals
                // bootstrapType(). Changing that signature makes this lookup fail, and the failure
                // is cached.
                linked = BootstrapCell.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(CommandRouter.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are converted to a LinkageError before being cached, and
                // LinkageErrors are cached directly. Either way, the get below rethrows them.
                linked = BootstrapCell.keep(1, null, BootstrapCell.failure(error));
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(1, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // Matches the static method a parameter for parameter: Lookup, name, type, encoded string
        // and three ints, returning CallSite.
        Class<?>[] parameters = {java.lang.invoke.MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(java.lang.invoke.CallSite.class, parameters);
    }

    private static MethodType stringType() {
        // A zero-parameter type returning String. Both site's type check and the invokeExact casts
        // depend on it matching exactly.
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String infoSubcommand() {
        // Slot 2. This value is compared against the lowercased subcommand to route to handleInfo.
        BootstrapCell linked = BootstrapCell.cells.get(2);
        if (linked == null) {
            try {
                // Links on first use: it resolves the bootstrap handle, passes the encoded text
                // with its three parameters, and stores the checked call site. A LinkageError from
                // either step, including a failure cached in slot 1, is stored in this slot
                // instead.
                linked = BootstrapCell.keep(2, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u23b4\u23b4\u23b5\u23a7", 7, 2, 7), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(2, null, error);
            }
        }
        try {
            // The (String) cast makes the call's symbolic type ()String, which invokeExact
            // requires to match the target exactly. Any throwable, including a cached error, is
            // rethrown unchanged by pass.
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String setSubcommand() {
        // Slot 0. Routes the set subcommand, which needs a player sender and a third argument.
        BootstrapCell linked = BootstrapCell.cells.get(0);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(0, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u23e6\u23fc\u23f9", 11, 2, 29), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(0, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String clearSubcommand() {
        // Slot 3. Routes to clearPlayer, the only subcommand that opens the owned list.
        BootstrapCell linked = BootstrapCell.cells.get(3);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(3, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u23cc\u23ca\u23d3\u23fe", 14, 4, 24), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(3, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String adminSubcommand() {
        // Slot 4. Routes to handleAdmin with the remaining tokens.
        BootstrapCell linked = BootstrapCell.cells.get(4);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(4, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u23b4\u23b4\u23b2\u23b3\u23ae", 5, 2, 4), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(4, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String unknownSubcommandMessage() {
        // Slot 5. The reply for a second argument that matches none of the four subcommands.
        BootstrapCell linked = BootstrapCell.cells.get(5);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(5, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u2284\u2282\u2298\u228e\u2287\u2283\u228c\u22c4\u2282\u228f\u228f\u228e\u2286\u2288\u2280", 1, 1, 20), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(5, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String clearPermission() {
        // Slot 6. The node checked for the clear subcommand, alongside the bypass node.
        BootstrapCell linked = BootstrapCell.cells.get(6);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(6, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u211e\u2101\u211c\u211d\u2114\u210f\u212e\u2131\u212e\u213f\u2128\u2150\u215a\u2150\u2144\u2149\u2178\u2176\u2139\u217d\u2163\u217c\u21d0\u219d\u218c\u2181\u2190", 6, 2, 26), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(6, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String clearDeniedMessage() {
        // Slot 7. The reply sent to a player who lacks both the clear node and the bypass node.
        BootstrapCell linked = BootstrapCell.cells.get(7);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(7, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u22c3\u22c5\u228f\u22c9\u22d6\u22fe\u22e9\u22f6\u22e2\u22e5\u2287\u228a\u2291", 7, 1, 28), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(7, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String infoPermission() {
        // Slot 8. The node checked for info requests, including those with fewer than two
        // arguments.
        BootstrapCell linked = BootstrapCell.cells.get(8);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(8, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u2154\u2141\u2142\u2161\u2176\u2167\u2108\u2105\u2134\u212f\u2126\u21dc\u21c8\u21c8\u21f2\u21ed\u2192\u2196\u21c7\u21a1\u21a1\u21b4\u2016\u204d\u207d\u2079\u2064", 12, 2, 28), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(8, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String infoDeniedMessage() {
        // Slot 9. The reply sent when the info check fails.
        BootstrapCell linked = BootstrapCell.cells.get(9);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(9, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u2333\u233e\u2368\u2309\u2308\u2313\u2378\u2360\u234f\u2343\u234d\u23b7\u23a2", 12, 3, 12), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(9, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String setPermission() {
        // Slot 10. The node checked for the set subcommand after the sender is confirmed to be a
        // player.
        BootstrapCell linked = BootstrapCell.cells.get(10);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(10, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u233c\u2323\u233e\u233f\u2337\u232c\u230d\u2312\u230e\u231f\u2308\u2370\u237b\u2371\u2365\u2368\u235e\u2350\u231f\u235b\u2344\u235b\u23f7\u23a7\u23ac\u23b2", 6, 6, 6), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(10, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String setDeniedMessage() {
        // Slot 11. The reply sent when the set check fails.
        BootstrapCell linked = BootstrapCell.cells.get(11);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(11, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u2284\u2287\u22c3\u229c\u2287\u2292\u228b\u228d\u2289\u228b\u2297\u2293\u229c", 2, 6, 23), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(11, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String setUsageMessage() {
        // Slot 12. The reply sent when set has no third argument.
        BootstrapCell linked = BootstrapCell.cells.get(12);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(12, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u2349\u234a\u235f\u234c\u235e\u235f\u235f\u2312\u2367\u236f\u2360\u2364\u2377\u237c\u237b", 4, 1, 15), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(12, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String adminPermission() {
        // Slot 13. Guards every admin action, checked before the action word is read.
        BootstrapCell linked = BootstrapCell.cells.get(13);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(13, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u2228\u2238\u2234\u2222\u221f\u220b\u220b\u2213\u2262\u226c\u227a\u2245\u224b\u225e\u225b\u22a1\u22bb\u22ba\u22c4\u2297\u229d\u228d\u22a0\u22e6\u22f4\u22c4\u22cb\u22d5", 9, 4, 14), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(13, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String adminDeniedMessage() {
        // Slot 14. The reply sent when the admin check fails.
        BootstrapCell linked = BootstrapCell.cells.get(14);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(14, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u22f0\u22f4\u22b9\u22e1\u22ee\u22f4\u22ec\u22d5\u22c7\u22c2\u22c7\u22c4\u22cf", 5, 2, 27), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(14, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String adminUsageMessage() {
        // Slot 15. The reply sent when nothing follows the admin subcommand.
        BootstrapCell linked = BootstrapCell.cells.get(15);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(15, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u22c0\u22c6\u22dc\u22ca\u22c3\u22c7\u22c8\u2280\u22c6\u22cb\u22cb\u22ca\u22c2\u22cc\u22c4", 1, 1, 24), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(15, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String assignAction() {
        // Slot 16. The action word that leads to adminAssign with two operands.
        BootstrapCell linked = BootstrapCell.cells.get(16);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(16, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u23a9\u23a9\u23af\u23b3\u2382\u2394\u239c", 9, 4, 2), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(16, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String menuAction() {
        // Slot 17. The action word that opens the all-entries menu for a player sender.
        BootstrapCell linked = BootstrapCell.cells.get(17);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(17, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u23c4\u23c4\u23d7\u23c4", 8, 6, 26), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(17, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String lookupAction() {
        // Slot 18. The action word that leads to adminLookup with one operand.
        BootstrapCell linked = BootstrapCell.cells.get(18);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(18, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u2390\u2393\u2386\u2388\u23b9", 8, 2, 10), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(18, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String updateAction() {
        // Slot 19. The action word that leads to adminUpdate with two operands.
        BootstrapCell linked = BootstrapCell.cells.get(19);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(19, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u238f\u238e\u238b\u2392\u23ac", 8, 6, 8), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(19, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String lookupUsageMessage() {
        // Slot 20. The reply sent when lookup lacks its operand.
        BootstrapCell linked = BootstrapCell.cells.get(20);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(20, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u222e\u2224\u222b\u2201\u221e\u226e\u226c\u2230\u224e\u225f\u22aa\u22a7\u22b9\u2283\u2296", 13, 2, 26), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(20, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String assignUsageMessage() {
        // Slot 21. The reply sent when assign has fewer than two operands.
        BootstrapCell linked = BootstrapCell.cells.get(21);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(21, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u226a\u2261\u226d\u2246\u225f\u2256\u222f\u227a\u2200\u2200\u2216\u22ea\u22f2\u22f1\u22cf", 12, 4, 30), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(21, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String updateUsageMessage() {
        // Slot 22. The reply sent when update has fewer than two operands.
        BootstrapCell linked = BootstrapCell.cells.get(22);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(22, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u22f1\u22f1\u22e0\u22ec\u22e8\u22d2\u22d6\u2284\u22c3\u22c8\u22b3\u22b8\u22ad\u22ad\u229e", 7, 5, 23), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(22, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String unknownActionMessage() {
        // Slot 23. The reply sent for an admin action word that matches none of the four actions.
        BootstrapCell linked = BootstrapCell.cells.get(23);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(23, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u2284\u2286\u2291\u2283\u2295\u229d\u2297\u22e3\u22a6\u22af\u22b2\u22b7\u22b0\u22c2\u22cf", 5, 6, 20), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(23, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String playerOnlyMessage() {
        // Slot 24. Sent by requirePlayer whenever the sender is not a Player.
        BootstrapCell linked = BootstrapCell.cells.get(24);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(24, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u2382\u2388\u2397\u23b5\u23ec\u23aa\u23c3\u23c1\u23cc\u23eb\u23f1", 11, 6, 4), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(24, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

    private static String bypassPermission() {
        // Slot 25, the last slot in the array. Checked by hasAnyPermission as an alternative to
        // every specific node, so holding it passes every permission check in this class.
        BootstrapCell linked = BootstrapCell.cells.get(25);
        if (linked == null) {
            try {
                linked = BootstrapCell.keep(25, BootstrapCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u23c0\u23d4\u23d4\u23f6\u23e7\u238f\u239b\u239f\u23aa\u23a0\u234a\u2341\u2353\u236a\u237b\u230d\u2312\u2317\u2365\u2337\u22c1\u22dd\u22d6\u22e4", 13, 5, 4), null);
            } catch (LinkageError error) {
                linked = BootstrapCell.keep(25, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw BootstrapCell.pass(thrown);
        }
    }

}
