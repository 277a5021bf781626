/*
 * Builds a help listing for a command sender, one message line per command entry the sender may
 * use, and sends the lines through a Messenger. listCommands tests permission nodes and adds lines
 * in a fixed order; most entries also require the sender to be a Player. Every permission node,
 * message line and the placeholder key comes from a textN method. The first call to a textN method
 * links a ConstantCallSite through the bootstrap method a and caches it in one slot of
 * CallSiteLinker.cells, and later calls reuse that site. A failed link is cached as well, so each
 * later call to that textN throws the same LinkageError again.
 */
package app.permission;

import config.PluginConfig;

import messaging.Messenger;

import permissions2.PermissionChecks;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds only static members and has a private constructor, so callers use listCommands directly;
 * all shared state is the keySeed value and the CallSiteLinker.cells slots.
 */
public final class HelpListBuilder {
    // Key for the encoded string constants; it is derived from the binary name "fu.ka" the strings were encoded against.
    private static int keySeed = 5558 + 19876 ^ 0x24be63b0 ^ "fu.ka".hashCode();

    /**
     * Private and empty so the class cannot be instantiated.
     */
    private HelpListBuilder() {
    }

    /**
     * Collects the permitted lines into a list before sending any, so the sender receives them in
     * the order of the checks below; only the line from text1 is added without a check.
     */
    public static void listCommands(CommandSender sender, PluginConfig config, Messenger messenger) {
        // Map.of rejects null keys and values with a NullPointerException, so a null from
        // config.placeholderValue() ends the call before any line is sent; the same single-entry
        // map is passed with every line.
        Map<String, String> placeholders = Map.of(text0(), config.placeholderValue());
        List<String> lines = new ArrayList<>();
        // Computed once and placed first in most conditions, so for a non-player sender &&
        // short-circuits and neither the permission check nor the textN call for that node runs.
        boolean player = sender instanceof Player;
        // The only unconditional line, so even a sender with no permissions receives one message.
        lines.add(text1());
        // Checks this node with sender.hasPermission directly, so the shared fallback node that
        // hasAnyPermission also accepts does not apply to this entry.
        if (sender.hasPermission(text2())) {
            lines.add(text3());
        }
        // Has no player test, so a console sender that holds either this node or the fallback node
        // also gets this entry.
        if (hasAnyPermission(sender, text4())) {
            lines.add(text5());
        }
        if (player && hasAnyPermission(sender, text6())) {
            lines.add(text7());
        }
        if (player && hasAnyPermission(sender, text8())) {
            lines.add(text9());
        }
        if (player && hasAnyPermission(sender, text10())) {
            lines.add(text11());
        }
        // Needs three things: a Player sender, the config feature flag, and the node; if the flag
        // is off the entry is hidden even from senders who hold the fallback node.
        if (player && config.isFeatureEnabled() && hasAnyPermission(sender, text12())) {
            lines.add(text13());
        }
        // One grant here adds three lines together, and they stay next to each other in the
        // output.
        if (player && hasAnyPermission(sender, text14())) {
            lines.add(text15());
            lines.add(text16());
            lines.add(text17());
        }
        if (player && hasAnyPermission(sender, text18())) {
            lines.add(text19());
        }
        if (player && hasAnyPermission(sender, text20())) {
            lines.add(text21());
        }
        if (player && hasAnyPermission(sender, text22())) {
            lines.add(text23());
        }
        if (player && hasAnyPermission(sender, text24())) {
            lines.add(text25());
        }
        if (player && hasAnyPermission(sender, text26())) {
            lines.add(text27());
        }
        if (player && hasAnyPermission(sender, text28())) {
            lines.add(text29());
        }
        if (player && hasAnyPermission(sender, text30())) {
            lines.add(text31());
            lines.add(text32());
        }
        if (player && hasAnyPermission(sender, text33())) {
            lines.add(text34());
        }
        if (player && hasAnyPermission(sender, text35())) {
            lines.add(text36());
        }
        if (player && hasAnyPermission(sender, text37())) {
            lines.add(text38());
        }
        // Either of two base nodes, or the shared fallback checked inside each hasAnyPermission
        // call, is enough; when the first call is true the second one is never evaluated.
        if (player && (hasAnyPermission(sender, text39()) || hasAnyPermission(sender, text40()))) {
            lines.add(text41());
        }
        if (player && (hasAnyPermission(sender, text42()) || hasAnyPermission(sender, text43()))) {
            lines.add(text44());
        }
        if (player && (hasAnyPermission(sender, text45()) || hasAnyPermission(sender, text46()))) {
            lines.add(text47());
        }
        // Has no player test and adds four consecutive lines, so console senders with the node see
        // this whole group.
        if (hasAnyPermission(sender, text48())) {
            lines.add(text49());
            lines.add(text50());
            lines.add(text51());
            lines.add(text52());
        }
        if (player && hasAnyPermission(sender, text53())) {
            lines.add(text54());
        }
        if (player && hasAnyPermission(sender, text55())) {
            lines.add(text56());
            lines.add(text57());
        }
        if (player && hasAnyPermission(sender, text58())) {
            lines.add(text59());
        }
        if (player && hasAnyPermission(sender, text60())) {
            lines.add(text61());
        }
        if (player && hasAnyPermission(sender, text62())) {
            lines.add(text63());
        }
        if (player && hasAnyPermission(sender, text64())) {
            lines.add(text65());
            lines.add(text66());
        }
        if (player && hasAnyPermission(sender, text67())) {
            lines.add(text68());
        }
        if (player && hasAnyPermission(sender, text69())) {
            lines.add(text70());
        }
        if (player && hasAnyPermission(sender, text71())) {
            lines.add(text72());
        }
        // Uses a dedicated helper that checks two fixed nodes rather than a base node plus the
        // fallback, so holding only the fallback node does not reveal this entry.
        if (player && hasLegacyPermission(sender)) {
            lines.add(text73());
        }
        // This check and the three after it have no player test, so console senders can see these
        // entries.
        if (hasAnyPermission(sender, text74())) {
            lines.add(text75());
        }
        if (hasAnyPermission(sender, text76())) {
            lines.add(text77());
        }
        if (hasAnyPermission(sender, text78())) {
            lines.add(text79());
        }
        if (hasAnyPermission(sender, text80())) {
            lines.add(text81());
        }
        // Passes when any one of five fixed nodes is held; the shared fallback node is not one of
        // the nodes this helper checks.
        if (player && hasModPermission(sender)) {
            lines.add(text82());
        }
        if (hasAnyPermission(sender, text83())) {
            lines.add(text84());
        }
        // Passes through either of two base nodes or the fallback, and then adds two lines.
        if (player && (hasAnyPermission(sender, text85()) || hasAnyPermission(sender, text86()))) {
            lines.add(text87());
            lines.add(text88());
        }
        if (player && hasAnyPermission(sender, text89())) {
            lines.add(text90());
        }
        // Passes when any one of six fixed nodes is held; like the other fixed-node helpers, it
        // ignores the shared fallback node.
        if (player && hasAdminPermission(sender)) {
            lines.add(text91());
        }
        if (hasAnyPermission(sender, text92())) {
            lines.add(text93());
        }
        // Leaves this decision and the next two to PermissionChecks, with no player test and no
        // fallback node from this class.
        if (PermissionChecks.hasFirstPermissionPair(sender)) {
            lines.add(text94());
        }
        if (PermissionChecks.hasSecondPermissionPair(sender)) {
            lines.add(text95());
        }
        if (PermissionChecks.hasThirdPermissionPair(sender)) {
            lines.add(text96());
        }
        // Has no player test and adds three lines for console and player senders alike.
        if (hasAnyPermission(sender, text97())) {
            lines.add(text98());
            lines.add(text99());
            lines.add(text100());
        }
        // Both this check and the next one use fixed two-node helpers and require a Player.
        if (player && hasStaffPermission(sender)) {
            lines.add(text101());
        }
        if (player && hasTeamPermission(sender)) {
            lines.add(text102());
        }
        if (hasAnyPermission(sender, text103())) {
            lines.add(text104());
        }
        if (hasAnyPermission(sender, text105())) {
            lines.add(text106());
        }
        // Sends one message per collected line, in the same order, each with the same placeholders
        // map.
        for (String line : lines) {
            messenger.sendMessage(sender, line, placeholders);
        }
    }

    /**
     * True when the sender holds the given base node or the shared node from text107, so a sender
     * holding that shared node passes every check that goes through this method; for example, a
     * console sender with it receives every entry that has no player test and uses
     * hasAnyPermission.
     */
    private static boolean hasAnyPermission(CommandSender sender, String base) {
        return sender.hasPermission(base) || sender.hasPermission(text107());
    }

    /**
     * Checks exactly two fixed nodes, text108 and text109, with short-circuit OR.
     */
    private static boolean hasLegacyPermission(CommandSender sender) {
        return sender.hasPermission(text108()) || sender.hasPermission(text109());
    }

    /**
     * Checks five fixed nodes in order and stops at the first one held.
     */
    private static boolean hasModPermission(CommandSender sender) {
        return sender.hasPermission(text110())
                || sender.hasPermission(text111())
                || sender.hasPermission(text112())
                || sender.hasPermission(text113())
                || sender.hasPermission(text114());
    }

    /**
     * Checks six fixed nodes, text115 through text120, and stops at the first one held.
     */
    private static boolean hasAdminPermission(CommandSender sender) {
        return sender.hasPermission(text115())
                || sender.hasPermission(text116())
                || sender.hasPermission(text117())
                || sender.hasPermission(text118())
                || sender.hasPermission(text119())
                || sender.hasPermission(text120());
    }

    /**
     * Checks the two fixed nodes from text121 and text122.
     */
    private static boolean hasStaffPermission(CommandSender sender) {
        return sender.hasPermission(text121()) || sender.hasPermission(text122());
    }

    /**
     * Checks the two fixed nodes from text123 and text124.
     */
    private static boolean hasTeamPermission(CommandSender sender) {
        return sender.hasPermission(text123()) || sender.hasPermission(text124());
    }

    // Bootstrap that decodes an encoded string into a constant call site; looked up by the name "a".
    private static CallSite a(MethodHandles.Lookup lookup, String methodName, MethodType type, String encoded, int multiplier, int shift, int factor) {
        // toCharArray returns a fresh array, so rewriting it in place leaves the encoded argument
        // string unchanged.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // The length times the factor argument is mixed into every position; for text0, 15
        // characters with factor 26 give 390.
        int total = length * factor;
        for (int i = 0; i < length; i++) {
            // Each char is XORed with keySeed ^ ((i * multiplier) ^ (i >> shift)) ^ total, and the
            // (char) cast keeps the low 16 bits of that int. At i = 0 the middle term is 0, so the
            // mask is keySeed ^ total. For text0 at i = 5, with multiplier 14 and shift 5, the
            // middle term is 70 ^ 0 = 70. The lookup, method name and type parameters do not
            // affect the result.
            chars[i] = (char) (chars[i] ^ (keySeed ^ ((i * multiplier) ^ (i >> shift)) ^ total));
        }
        String decoded = new String(chars);
        // MethodHandles.constant returns a handle of type ()String, which equals stringType(), so
        // the type check in CallSiteLinker.site passes; a ConstantCallSite's target cannot be
        // rebound, so every later call returns the same String.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Supplies the placeholder key used in listCommands; slot 0 caches its site. The constant has
     * 15 characters and factor 26, so total is 390. With shift 5, i >> 5 is 0 for every index
     * below 32, so the middle mask term is simply i * 14. The rest of this method is the pattern
     * that every textN method repeats with its own slot and arguments.
     */
    private static String text0() {
        // A null slot means no site has been linked yet, or a link attempt is still running in
        // another thread.
        CallSiteLinker linker = CallSiteLinker.cells.get(0);
        if (linker == null) {
            try {
                // Arguments go in bootstrap parameter order: lookup, the name "_", the expected
                // type ()String, the encoded text, and then multiplier, shift and factor. site
                // compares the returned target type with the third of these.
                linker = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47ca\u47df\u47ca\u47e3\u47de\u478c\u4798\u47b9\u47aa\u47a8\u4758\u474e\u4770\u4761\u4719", 14, 5, 26), null);
            } catch (LinkageError ex) {
                // Caches the failure in the slot, so each later call rethrows this same error
                // instead of trying to link again; a thread that loses the race instead gets
                // whatever the winner stored.
                linker = CallSiteLinker.keep(0, null, ex);
            }
        }
        try {
            // linker.get() throws the cached LinkageError if there is one; otherwise invokeExact
            // runs the constant target, and the (String) cast makes the call type ()String, which
            // matches the target exactly.
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // pass rethrows the original throwable unchanged, checked or not, without wrapping it;
            // the throw keyword only tells the compiler the method cannot fall through.
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Resolves a handle to the static bootstrap a and caches it in slot 1, which is shared by
     * every textN link attempt; after the first success, later links reuse the stored handle.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linker = CallSiteLinker.cells.get(1);
        if (linker == null) {
            try {
                // findStatic needs the name "a" and the exact seven-parameter type from
                // bootstrapType; a mismatch throws NoSuchMethodException, which is turned into a
                // NoSuchMethodError and cached.
                linker = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(HelpListBuilder.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                // failure converts the checked reflective exception into a LinkageError, so the
                // slot records failures with the same error type that the textN catch blocks
                // handle.
                linker = CallSiteLinker.keep(1, null, CallSiteLinker.failure(ex));
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(1, null, ex);
            }
        }
        // Throws the cached error if the lookup failed, so every textN that is still unlinked
        // fails with it as well.
        return (MethodHandle) linker.get();
    }

    /**
     * Builds the type (Lookup, String, MethodType, String, int, int, int)CallSite, which matches
     * the declaration of a parameter for parameter; it must stay in step with that signature, or
     * the lookup fails.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameterTypes = new Class<?>[] {
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                int.class,
                int.class,
                int.class
        };
        return MethodType.methodType(CallSite.class, parameterTypes);
    }

    /**
     * Builds the type ()String; it is passed as the third bootstrap argument and is the target
     * type that site requires.
     */
    private static MethodType stringType() {
        Class<?>[] parameterTypes = new Class<?>[] {
        };
        return MethodType.methodType(String.class, parameterTypes);
    }

    /**
     * Slot 2 caches the first line of every listing. The 17-character constant with factor 9 gives
     * total 153; with multiplier 2 and shift 1, at i = 3 the middle term is 6 ^ 1 = 7.
     */
    private static String text1() {
        CallSiteLinker linker = CallSiteLinker.cells.get(2);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46ce\u46c1\u46cf\u46d1\u4681\u46c2\u46c0\u46c5\u46d7\u46c3\u4699\u46dd\u46dd\u46db\u46d9\u46da\u46fc", 2, 1, 9), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(2, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 3 holds the node that listCommands tests with hasPermission directly, without the
     * fallback. 24 characters and factor 29 give 696; at i = 8, 104 ^ (8 >> 3) = 104 ^ 1 = 105.
     */
    private static String text2() {
        CallSiteLinker linker = CallSiteLinker.cells.get(3);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44e6\u44f2\u44f2\u44d0\u44c1\u44a9\u44bd\u44b9\u448d\u4487\u446d\u4466\u4474\u444d\u445c\u442a\u4436\u4433\u4441\u4413\u45e5\u45f9\u45f2\u45c0", 13, 3, 29), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(3, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 3 + 1 = 4 holds the line added when that direct check passes. 15 characters and factor
     * 21 give total 315; at i = 2, 26 ^ 1 = 27.
     */
    private static String text3() {
        CallSiteLinker linker = CallSiteLinker.cells.get(4);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u476c\u476c\u4773\u4752\u471f\u472b\u4720\u4732\u470d\u4706\u47ad\u47e9\u47f7\u47dd\u47d0", 13, 1, 21), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(4, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 5 holds a base node checked with the fallback and with no player test. 23 characters
     * and factor 14 give 322; at i = 4, 16 ^ (4 >> 2) = 17.
     */
    private static String text4() {
        CallSiteLinker linker = CallSiteLinker.cells.get(5);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u471c\u4701\u471a\u4701\u471e\u4707\u4710\u4705\u473c\u472f\u473e\u473c\u4720\u4728\u472a\u472d\u475a\u4756\u471f\u475c\u4746\u474a\u474f", 4, 2, 14), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(5, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 6 holds the line for the preceding node. 17 characters and factor 15 give 255; shift 6
     * keeps i >> 6 at 0 for all 17 indexes, so the middle term equals i.
     */
    private static String text5() {
        CallSiteLinker linker = CallSiteLinker.cells.get(6);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46a8\u46a4\u46ae\u46b3\u46e9\u46a9\u46af\u46a9\u46ad\u46ba\u46e4\u46a9\u46a0\u46a2\u46ad\u46a4\u46a3", 1, 6, 15), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(6, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 7 holds a base node that is checked only for Player senders. 31 characters and factor
     * 21 give 651; at i = 16, 80 ^ (16 >> 4) = 81.
     */
    private static String text6() {
        CallSiteLinker linker = CallSiteLinker.cells.get(7);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(7, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44d5\u44c9\u44d1\u44cb\u44d2\u44c2\u44de\u44f2\u44ff\u44ed\u44ef\u44ec\u44e6\u4497\u449e\u4490\u4486\u448b\u44c1\u448b\u44b5\u44b1\u44b2\u44a8\u44e3\u44ab\u4445\u4457\u4458\u4450\u4446", 5, 4, 21), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(7, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 8 holds the line for the preceding node. 17 characters and factor 20 give 340; at i =
     * 16, 16 ^ 1 = 17, while every lower index gives i itself.
     */
    private static String text7() {
        CallSiteLinker linker = CallSiteLinker.cells.get(8);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(8, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4703\u470f\u4705\u4718\u4742\u4702\u4704\u4702\u4706\u4711\u474f\u4703\u4715\u4703\u4704\u4710\u471f", 1, 4, 20), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(8, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 9 holds a player-only base node. 23 characters and factor 7 give 161; at i = 16, 192 ^
     * 1 = 193.
     */
    private static String text8() {
        CallSiteLinker linker = CallSiteLinker.cells.get(9);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(9, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46ff\u46ea\u46e9\u46ca\u46dc\u46cd\u46a2\u46af\u469d\u4686\u468f\u4675\u4660\u4660\u465a\u4645\u463c\u4638\u4669\u4612\u4601\u4605\u47f8", 12, 4, 7), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(9, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 10 holds the matching line. 15 characters and factor 17 give 255; at i = 3, 15 ^ (3 >>
     * 1) = 15 ^ 1 = 14.
     */
    private static String text9() {
        CallSiteLinker linker = CallSiteLinker.cells.get(10);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(10, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46a8\u46a0\u46a7\u46be\u46fb\u46b7\u46b4\u468e\u4689\u469a\u46d9\u469b\u4694\u46e1\u46ee", 5, 1, 17), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(10, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 11 holds a player-only base node. 25 characters and factor 24 give 600; at i = 16, 96 ^
     * 1 = 97.
     */
    private static String text10() {
        CallSiteLinker linker = CallSiteLinker.cells.get(11);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(11, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4406\u4419\u4404\u4405\u440d\u4416\u4437\u4428\u4434\u4425\u4432\u444a\u4441\u444b\u445f\u4452\u4465\u446b\u4424\u4466\u447b\u4475\u448d\u449a\u4493", 6, 4, 24), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(11, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 12 holds the matching line. 17 characters and factor 19 give 323; at i = 4, 20 ^ 1 =
     * 21.
     */
    private static String text11() {
        CallSiteLinker linker = CallSiteLinker.cells.get(12);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(12, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4714\u471c\u471a\u4703\u4744\u4708\u470a\u4730\u4733\u4720\u4762\u473b\u4726\u4753\u4756\u4742\u474d", 5, 2, 19), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(12, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 13 holds the node for the entry that also needs config.isFeatureEnabled(). 29
     * characters and factor 17 give 493; at i = 20, 100 ^ (20 >> 4) = 101.
     */
    private static String text12() {
        CallSiteLinker linker = CallSiteLinker.cells.get(13);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(13, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47b3\u47af\u47b7\u47ad\u47b4\u47a4\u47b8\u4794\u4799\u478b\u4789\u478a\u4780\u47f1\u47f8\u47f6\u47e0\u47ed\u47a7\u47ef\u47df\u47cf\u47d3\u47cb\u47d8\u4780\u4724\u4727\u473a", 5, 4, 17), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(13, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 14 holds the line for the feature-gated entry. 16 characters and factor 28 give 448;
     * shift 4 gives i >> 4 = 0 up to i = 15, so the last index yields 150.
     */
    private static String text13() {
        CallSiteLinker linker = CallSiteLinker.cells.get(14);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(14, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4797\u4790\u4787\u4791\u47fa\u47a1\u47aa\u47d7\u47ca\u47d6\u47b5\u47f2\u47ef\u4708\u471d\u4702", 10, 4, 28), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(14, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 15 holds the node that controls a group of three lines. 23 characters and factor 9 give
     * 207; at i = 8, 32 ^ (8 >> 3) = 33.
     */
    private static String text14() {
        CallSiteLinker linker = CallSiteLinker.cells.get(15);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(15, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4691\u468c\u4697\u468c\u4692\u468b\u469c\u4689\u46b2\u46a1\u46b0\u46b2\u46af\u46a7\u46a5\u46a2\u46d1\u46dd\u4694\u46db\u46c6\u46cf\u46de", 4, 3, 9), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(15, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 16 holds the first of those three lines. 20 characters and factor 20 give 400; at i =
     * 9, 63 ^ 1 = 62.
     */
    private static String text15() {
        CallSiteLinker linker = CallSiteLinker.cells.get(16);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(16, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47c7\u47cd\u47cd\u47ca\u479e\u47e0\u47ec\u47f0\u47f3\u47e2\u47c6\u4786\u479e\u479c\u47b8\u47ea\u47ae\u47b3\u47a9\u474d", 7, 3, 20), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(16, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 17 holds the second of the three lines. 23 characters and factor 8 give 184; shift 6
     * leaves i >> 6 at 0, so the middle term is 11 * i, which is 242 at the last index.
     */
    private static String text16() {
        CallSiteLinker linker = CallSiteLinker.cells.get(17);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(17, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46ef\u46e9\u46fd\u46d6\u4686\u46dc\u46ac\u46a4\u46ba\u4697\u46c7\u469b\u4667\u4661\u4669\u460f\u465a\u4659\u4632\u4625\u463a\u4607\u4610", 11, 6, 8), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(17, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 18 holds the third of the three lines. 21 characters and factor 25 give 525; at i = 20,
     * 20 ^ (20 >> 4) = 21.
     */
    private static String text17() {
        CallSiteLinker linker = CallSiteLinker.cells.get(18);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(18, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u445a\u4456\u445c\u4441\u441b\u445b\u445d\u445b\u445f\u4448\u4416\u445c\u445a\u4456\u4448\u4410\u4441\u444e\u444e\u4443\u444c", 1, 4, 25), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(18, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 19 holds a player-only base node. 29 characters and factor 23 give 667; at i = 5, 55 ^
     * (5 >> 2) = 54.
     */
    private static String text18() {
        CallSiteLinker linker = CallSiteLinker.cells.get(19);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(19, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44c5\u44d7\u44dd\u44f5\u44fb\u44fd\u4493\u448d\u449d\u44b1\u44a1\u44b0\u444d\u444a\u4451\u446d\u4473\u4470\u4448\u441c\u4418\u442b\u4431\u4439\u45d8\u459f\u45dd\u45ef\u45f3", 11, 2, 23), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(19, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 20 holds its line. 20 characters and factor 21 give 420; with shift 5 the middle term
     * is 12 * i, which is 228 at i = 19.
     */
    private static String text19() {
        CallSiteLinker linker = CallSiteLinker.cells.get(20);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(20, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47f3\u47f2\u47ef\u47cf\u4786\u47cb\u47ba\u47a1\u479e\u4784\u47cd\u477e\u476f\u4763\u475e\u474a\u4736\u4735\u4726\u470d", 12, 5, 21), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(20, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 21 holds a player-only base node. 32 characters and factor 2 give only 64; shift 1
     * makes i >> 1 large, for example 24 ^ 1 = 25 at i = 3.
     */
    private static String text20() {
        CallSiteLinker linker = CallSiteLinker.cells.get(21);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(21, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u461e\u460f\u4601\u4616\u462f\u463a\u4638\u4621\u4658\u4647\u4643\u464d\u4677\u4673\u4664\u466f\u4694\u4694\u46c8\u4683\u46b0\u46b0\u46a6\u46a9\u46c1\u4695\u46d0\u46cf\u46fc\u46f6\u46f6\u46ed", 8, 1, 2), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(21, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 22 holds its line. 23 characters and factor 16 give 368; with multiplier 1 and shift 5,
     * the middle term equals i for every index.
     */
    private static String text21() {
        CallSiteLinker linker = CallSiteLinker.cells.get(22);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(22, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4727\u472b\u4721\u473c\u4766\u4726\u4720\u4726\u4722\u4735\u476b\u4736\u4726\u472f\u472e\u4736\u473a\u4733\u4738\u4731\u4739\u473f\u472b", 1, 5, 16), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(22, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 23 holds a player-only base node. 29 characters and factor 20 give 580; at i = 8, 96 ^
     * 1 = 97.
     */
    private static String text22() {
        CallSiteLinker linker = CallSiteLinker.cells.get(23);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(23, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u441a\u440f\u440c\u442f\u4439\u4428\u4447\u444a\u4479\u4462\u446b\u4491\u4484\u4484\u44be\u44a1\u44da\u44de\u448f\u44fa\u44fc\u44e0\u4502\u4519\u4576\u4532\u452c\u455d\u454f", 12, 3, 20), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(23, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 24 holds its line. 21 characters and factor 26 give 546; at i = 4, 36 ^ 1 = 37.
     */
    private static String text23() {
        CallSiteLinker linker = CallSiteLinker.cells.get(24);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(24, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4475\u4471\u4463\u4476\u4415\u445d\u4443\u444d\u4432\u443d\u446b\u441b\u4407\u440e\u4413\u44ed\u44a4\u44e6\u44d7\u44d3\u44cb", 9, 2, 26), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(24, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 25 holds a player-only base node. 28 characters and factor 25 give 700; at i = 8, 72 ^
     * 1 = 73.
     */
    private static String text24() {
        CallSiteLinker linker = CallSiteLinker.cells.get(25);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(25, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44e2\u44f2\u44fe\u44e8\u44d5\u44c1\u44c1\u44d9\u44a9\u44a7\u44b1\u448e\u4480\u4495\u4490\u446a\u4472\u4473\u440d\u4445\u4442\u4452\u4422\u443c\u4476\u4400\u440e\u4417", 9, 3, 25), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(25, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 26 holds its line. 19 characters and factor 4 give 76; at i = 8, 80 ^ 1 = 81.
     */
    private static String text25() {
        CallSiteLinker linker = CallSiteLinker.cells.get(26);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(26, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u461b\u461c\u460b\u461d\u4676\u462d\u4626\u465b\u4647\u465b\u4638\u467d\u466e\u4694\u4691\u4693\u46bf\u46be\u46b7", 10, 3, 4), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(26, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 27 holds a player-only base node. 31 characters and factor 12 give 372; at i = 16, 208
     * ^ 1 = 209.
     */
    private static String text26() {
        CallSiteLinker linker = CallSiteLinker.cells.get(27);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(27, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u472a\u473e\u473e\u471c\u470d\u4765\u4771\u4775\u4740\u474a\u47a0\u47ab\u47b9\u4780\u4791\u47e7\u47f9\u47fc\u478e\u47d2\u4639\u4635\u4631\u4613\u465c\u467d\u467d\u4678\u4649\u4645\u46a9", 13, 4, 12), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(27, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 28 holds its line. 22 characters and factor 8 give 176; at i = 2, 20 ^ (2 >> 1) = 21.
     */
    private static String text27() {
        CallSiteLinker linker = CallSiteLinker.cells.get(28);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(28, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46e7\u46e0\u46f6\u46e0\u4688\u46d3\u46d9\u46a4\u46be\u46a2\u46c0\u4696\u4694\u4666\u466b\u4668\u4642\u4642\u4645\u4656\u4628\u4625", 10, 1, 8), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(28, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 29 holds a player-only base node. 23 characters and factor 13 give 299; shift 5 leaves
     * only 8 * i, which is 176 at the last index, i = 22.
     */
    private static String text28() {
        CallSiteLinker linker = CallSiteLinker.cells.get(29);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(29, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4775\u4764\u476b\u477c\u4746\u4753\u4750\u4749\u4737\u4728\u472d\u4723\u471a\u471e\u4708\u4703\u47f7\u47f7\u47aa\u47e7\u47dd\u47df\u47cf", 8, 5, 13), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(29, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 30 holds its line. 15 characters and factor 22 give 330; with multiplier 1 and shift 5,
     * the middle term equals i.
     */
    private static String text29() {
        CallSiteLinker linker = CallSiteLinker.cells.get(30);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(30, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u471d\u4711\u471b\u4706\u475c\u471c\u471a\u471c\u4718\u470f\u4751\u4715\u4710\u471b\u4710", 1, 5, 22), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(30, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 31 holds the node behind a two-line entry. 22 characters and factor 9 give 198; shift 6
     * leaves 7 * i, for example 147 at i = 21.
     */
    private static String text30() {
        CallSiteLinker linker = CallSiteLinker.cells.get(31);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(31, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4698\u4686\u4698\u469c\u4697\u46b5\u46a7\u46ad\u46a2\u46b2\u46d6\u46db\u46c3\u46c0\u46f7\u46ff\u46ea\u46e5\u46a9\u461e\u4614\u4604", 7, 6, 9), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(31, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 32 holds the first of those two lines. 14 characters and factor 29 give 406; every
     * index is below 16, so i >> 4 is 0 and the term is 12 * i.
     */
    private static String text31() {
        CallSiteLinker linker = CallSiteLinker.cells.get(32);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(32, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47c1\u47c0\u47dd\u47fd\u47b4\u47f9\u4788\u4793\u47ac\u47b6\u47ff\u474f\u4758\u475b", 12, 4, 29), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(32, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 33 holds the second of the two lines. 16 characters and factor 8 give 128; at i = 2, 26
     * ^ 1 = 27.
     */
    private static String text32() {
        CallSiteLinker linker = CallSiteLinker.cells.get(33);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(33, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46d7\u46d7\u46c8\u46e9\u46a4\u4690\u469b\u4689\u46b6\u46bd\u4616\u4640\u464b\u4672\u466f\u4615", 13, 1, 8), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(33, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 34 holds a player-only base node. 23 characters and factor 30 give 690; with multiplier
     * 1 and shift 5, the middle term is i itself.
     */
    private static String text33() {
        CallSiteLinker linker = CallSiteLinker.cells.get(34);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(34, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44ec\u44f4\u44e0\u44fe\u44fb\u44e7\u44ff\u44ef\u44e6\u44f0\u44ee\u44e9\u44ef\u44e2\u44ef\u44ed\u44fe\u44f7\u44b1\u44f6\u44f0\u44fc\u44fe", 1, 5, 30), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(34, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 35 holds its line. 15 characters and factor 20 give 300; at i = 2, 4 ^ 1 = 5.
     */
    private static String text34() {
        CallSiteLinker linker = CallSiteLinker.cells.get(35);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(35, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u477b\u4774\u477a\u4764\u4734\u4777\u4775\u4770\u4762\u4776\u472c\u4768\u4764\u476b\u476d", 2, 1, 20), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(35, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 36 holds a player-only base node. 25 characters and factor 2 give 50; at i = 16, 80 ^ 1
     * = 81.
     */
    private static String text35() {
        CallSiteLinker linker = CallSiteLinker.cells.get(36);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(36, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u466c\u4670\u4668\u4672\u466b\u467b\u4667\u464b\u4646\u4654\u4656\u4655\u465f\u462e\u4627\u4629\u463f\u4632\u4678\u4635\u4604\u460c\u4605\u4617\u4600", 5, 4, 2), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(36, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 37 holds its line. 17 characters and factor 3 give 51; at i = 2, 10 ^ 1 = 11.
     */
    private static String text36() {
        CallSiteLinker linker = CallSiteLinker.cells.get(37);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(37, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4664\u466c\u466b\u4672\u4637\u467b\u4678\u4642\u4645\u4656\u4615\u4658\u465a\u4622\u462a\u4628\u4620", 5, 1, 3), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(37, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 38 holds a player-only base node. 24 characters and factor 12 give 288; at i = 2, 12 ^
     * 1 = 13.
     */
    private static String text37() {
        CallSiteLinker linker = CallSiteLinker.cells.get(38);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(38, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u477e\u4761\u477d\u477c\u4777\u476c\u474c\u4753\u4748\u4759\u474f\u4737\u473f\u4735\u4720\u472d\u4714\u471a\u4754\u4708\u4708\u470a\u47e6\u47fb", 6, 1, 12), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(38, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 39 holds its line. 16 characters and factor 22 give 352; at i = 4, 24 ^ (4 >> 1) = 24 ^
     * 2 = 26.
     */
    private static String text38() {
        CallSiteLinker linker = CallSiteLinker.cells.get(39);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(39, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4737\u473c\u473e\u473c\u4768\u472f\u4711\u4718\u470e\u471e\u4748\u4774\u4774\u4776\u477a\u4767", 6, 1, 22), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(39, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 40 holds the first of two alternative nodes for one entry. 27 characters and factor 25
     * give 675; shift 6 leaves 7 * i.
     */
    private static String text39() {
        CallSiteLinker linker = CallSiteLinker.cells.get(40);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(40, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44fd\u44e3\u44fd\u44f9\u44f2\u44d0\u44c2\u44c8\u44c7\u44d7\u44b3\u44be\u44a6\u44a5\u4492\u449a\u448f\u4480\u44cc\u446d\u4462\u446e\u4468\u444e\u4452\u4456\u4458", 7, 6, 25), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(40, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 41 holds the second alternative node, which is checked only when the first check fails.
     * It has 33 characters and factor 30, giving 990; it is long enough that at i = 32, 128 ^ (32
     * >> 5) = 129.
     */
    private static String text40() {
        CallSiteLinker linker = CallSiteLinker.cells.get(41);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(41, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4580\u459d\u4586\u459d\u4583\u459a\u458d\u4598\u45a2\u45b1\u45a0\u45a2\u45bf\u45b7\u45b5\u45b2\u45c2\u45ce\u4587\u45cc\u45d5\u45d8\u45d0\u45d3\u45af\u45f1\u45fb\u45ec\u45ff\u45e6\u45ff\u45f8\u4512", 4, 5, 30), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(41, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 42 holds the line shown when either alternative passes. 19 characters and factor 16
     * give 304; shift 5 leaves 3 * i.
     */
    private static String text41() {
        CallSiteLinker linker = CallSiteLinker.cells.get(42);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(42, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4767\u4769\u4765\u4776\u472e\u476c\u4774\u4774\u4772\u4767\u473f\u475a\u4759\u4749\u474b\u4751\u4759\u4759\u474b", 3, 5, 16), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(42, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 43 holds the first alternative node of the next pair. 23 characters and factor 27 give
     * 621; at i = 4, 56 ^ 1 = 57.
     */
    private static String text42() {
        CallSiteLinker linker = CallSiteLinker.cells.get(43);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(43, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4433\u4424\u4421\u4408\u4419\u447a\u4473\u4454\u4443\u445a\u44b5\u44a5\u4497\u4485\u44f9\u44ec\u44d5\u44d3\u4484\u4530\u4520\u4516\u4510", 14, 2, 27), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(43, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 44 holds the second alternative node. 29 characters and factor 24 give 696; at i = 2, 2
     * ^ (2 >> 1) = 3.
     */
    private static String text43() {
        CallSiteLinker linker = CallSiteLinker.cells.get(44);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(44, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44e6\u44fe\u44eb\u44f5\u44f3\u44ef\u44f6\u44e6\u44e8\u44fe\u44e1\u44e6\u44e3\u44ee\u44e2\u44e0\u44fc\u44f5\u44b2\u44fc\u44fd\u44f5\u44f3\u44f5\u44bd\u44fe\u44ff\u44f6\u44e6", 1, 1, 24), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(44, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 45 holds the line for that pair. 15 characters and factor 7 give 105; with multiplier 1
     * and shift 5, the middle term equals i.
     */
    private static String text44() {
        CallSiteLinker linker = CallSiteLinker.cells.get(45);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(45, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u463e\u4632\u4638\u4625\u467f\u463f\u4639\u463f\u463b\u462c\u4672\u4631\u4635\u463c\u462b", 1, 5, 7), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(45, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 46 holds the first node of the third pair. 30 characters and factor 10 give 300; shift
     * 5 leaves 4 * i at every index.
     */
    private static String text45() {
        CallSiteLinker linker = CallSiteLinker.cells.get(46);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(46, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4772\u476f\u4774\u476f\u4771\u4768\u477f\u476a\u4750\u4743\u4752\u4750\u474d\u4745\u4747\u4740\u4730\u473c\u4775\u4733\u472c\u4720\u4738\u4761\u4715\u471e\u4717\u470b\u4706\u4715", 4, 5, 10), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(46, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 47 holds the second node of the third pair. 36 characters and factor 1 give 36; at i =
     * 4, 28 ^ 1 = 29.
     */
    private static String text46() {
        CallSiteLinker linker = CallSiteLinker.cells.get(47);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(47, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u467a\u4664\u467a\u467e\u4674\u4656\u4644\u464e\u4642\u4652\u4636\u463b\u4622\u4621\u4616\u461e\u460c\u4603\u464f\u46fb\u46f6\u46e0\u46ed\u46d1\u469b\u46de\u46c4\u46c7\u46ab\u46f9\u46a8\u46ac\u469f\u4680\u4698\u4694", 7, 2, 1), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(47, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 48 holds the line for the third pair. 22 characters and factor 12 give 264; at i = 4,
     * 24 ^ 1 = 25.
     */
    private static String text47() {
        CallSiteLinker linker = CallSiteLinker.cells.get(48);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(48, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u475f\u4754\u4757\u4755\u4703\u4744\u477b\u4772\u4760\u4770\u4727\u471b\u4713\u471d\u4713\u4743\u4735\u473c\u4733\u4735\u472f\u473e", 6, 2, 12), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(48, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 49 holds the node behind the four-line group that console senders can also see. 31
     * characters and factor 29 give 899; at i = 4, 4 ^ 1 = 5.
     */
    private static String text48() {
        CallSiteLinker linker = CallSiteLinker.cells.get(49);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(49, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u45dd\u45c5\u45d1\u45cf\u45cb\u45d7\u45cf\u45df\u45d5\u45c3\u45dd\u45da\u45dd\u45d0\u45dd\u45df\u45cb\u45c2\u4584\u45ca\u45c9\u45c1\u45c6\u45c0\u458c\u45c1\u45c1\u45c2\u45cc\u45d3\u45d5", 1, 2, 29), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(49, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 50 holds the first line of that group. 17 characters and factor 19 give 323; shift 6
     * leaves 7 * i.
     */
    private static String text49() {
        CallSiteLinker linker = CallSiteLinker.cells.get(50);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(50, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4714\u471e\u471e\u4719\u474d\u4733\u473f\u4723\u4721\u4730\u4714\u4753\u4749\u4744\u4775\u4760\u477c", 7, 6, 19), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(50, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 51 holds the second line. 18 characters and factor 23 give 414; at i = 8, 48 ^ 1 = 49.
     */
    private static String text50() {
        CallSiteLinker linker = CallSiteLinker.cells.get(51);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(51, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47c9\u47c2\u47c1\u47c3\u4794\u47d3\u47ec\u47e5\u47f5\u47e5\u47b2\u4780\u4789\u478d\u479f\u478f\u47b3\u47b6", 6, 3, 23), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(51, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 52 holds the third line. 18 characters and factor 9 give 162; at i = 4, 48 ^ 1 = 49.
     */
    private static String text51() {
        CallSiteLinker linker = CallSiteLinker.cells.get(52);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(52, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46f5\u46f4\u46e9\u46c9\u4681\u46cc\u46bd\u46a6\u469a\u4680\u46c9\u4669\u466b\u4671\u4642\u4645\u462b\u4630", 12, 2, 9), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(52, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 53 holds the fourth line. 18 characters and factor 15 give 270; at i = 8, 32 ^ 1 = 33.
     */
    private static String text52() {
        CallSiteLinker linker = CallSiteLinker.cells.get(53);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(53, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4759\u4750\u4755\u474d\u470c\u4749\u4740\u4743\u4775\u4767\u4736\u477f\u476f\u476a\u476e\u4765\u4701\u471a", 4, 3, 15), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(53, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 54 holds a player-only base node. 31 characters and factor 5 give 155; at i = 2, 16 ^ 1
     * = 17.
     */
    private static String text53() {
        CallSiteLinker linker = CallSiteLinker.cells.get(54);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(54, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46c5\u46d4\u46da\u46cd\u46f4\u46e1\u46e3\u46fa\u4683\u469c\u4698\u4696\u46ac\u46a8\u46bf\u46b4\u464f\u464f\u4613\u4658\u466b\u4668\u466a\u4639\u4605\u4605\u4614\u4613\u462f\u4630\u4628", 8, 1, 5), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(54, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 55 holds its line. 18 characters and factor 15 give 270; at i = 4, 24 ^ 1 = 25.
     */
    private static String text54() {
        CallSiteLinker linker = CallSiteLinker.cells.get(55);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(55, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4759\u4752\u4751\u4753\u4705\u4742\u477d\u4774\u4766\u4776\u4721\u471c\u471f\u4711\u4704\u470d\u4727\u4720", 6, 2, 15), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(55, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 56 holds the node for a two-line entry. 23 characters and factor 17 give 391; shift 5
     * leaves 8 * i.
     */
    private static String text55() {
        CallSiteLinker linker = CallSiteLinker.cells.get(56);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(56, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47d9\u47c8\u47c7\u47d0\u47ea\u47ff\u47fc\u47e5\u479b\u4784\u4781\u478f\u47b6\u47b2\u47a4\u47af\u475b\u475b\u4706\u4746\u4774\u4771\u476f", 8, 5, 17), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(56, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 57 holds the first of those lines. 15 characters and factor 20 give 300; at i = 8, 112
     * ^ 1 = 113.
     */
    private static String text56() {
        CallSiteLinker linker = CallSiteLinker.cells.get(57);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(57, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u477b\u4778\u4763\u4749\u4706\u4739\u472e\u471f\u4707\u471f\u47b0\u47ee\u47d6\u47c5\u47b1", 14, 3, 20), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(57, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 58 holds the second of those lines. 20 characters and factor 17 give 340; at i = 3, 18
     * ^ 1 = 19.
     */
    private static String text57() {
        CallSiteLinker linker = CallSiteLinker.cells.get(58);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(58, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4703\u4708\u470a\u4708\u475c\u471b\u4725\u472c\u473a\u472a\u477c\u474a\u4749\u4742\u475f\u4745\u472e\u4762\u477b\u4779", 6, 1, 17), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(58, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 59 holds a player-only base node. 23 characters and factor 8 give 184; at i = 8, 16 ^ 1
     * = 17.
     */
    private static String text58() {
        CallSiteLinker linker = CallSiteLinker.cells.get(59);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(59, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46e6\u46fd\u46ec\u46f1\u46fd\u46e2\u46ff\u46ec\u46f5\u46e0\u46fb\u46ff\u46f0\u46fe\u46f6\u46f7\u46c6\u46cc\u468f\u46ca\u46c3\u46c9\u46c6", 2, 3, 8), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(59, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 60 holds its line. 15 characters and factor 23 give 345; shift 5 leaves 5 * i.
     */
    private static String text59() {
        CallSiteLinker linker = CallSiteLinker.cells.get(60);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(60, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u470e\u4706\u4700\u4719\u475f\u4713\u4711\u472b\u472b\u4738\u477a\u473d\u4733\u4754\u4754", 5, 5, 23), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(60, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 61 holds a player-only base node. 23 characters and factor 22 give 506; at i = 2, 6 ^ 1
     * = 7.
     */
    private static String text60() {
        CallSiteLinker linker = CallSiteLinker.cells.get(61);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(61, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47a4\u47be\u47ad\u47bd\u47b9\u47a7\u47a0\u47b6\u47ba\u47ae\u47b7\u478e\u4789\u4786\u4784\u4780\u479e\u4795\u47d4\u4783\u479a\u4795\u47fb", 3, 1, 22), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(61, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 62 holds its line. 15 characters and factor 18 give 270; at i = 8, 56 ^ 1 = 57.
     */
    private static String text61() {
        CallSiteLinker linker = CallSiteLinker.cells.get(62);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(62, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4759\u4753\u4753\u4754\u4700\u477e\u4772\u476e\u476d\u477c\u4758\u470b\u470d\u470e\u4725", 7, 3, 18), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(62, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 63 holds a player-only base node. 27 characters and factor 7 give 189; at i = 16, 208 ^
     * 1 = 209.
     */
    private static String text62() {
        CallSiteLinker linker = CallSiteLinker.cells.get(63);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(63, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46e3\u46f7\u46f7\u46d5\u46c4\u46ac\u46b8\u46bc\u4689\u4683\u4669\u4662\u4670\u4649\u4658\u462e\u4630\u4635\u4647\u4610\u47ee\u47e1\u47e9\u47c9\u47d5\u47a5\u47b4", 13, 4, 7), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(63, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 64 holds its line. 19 characters and factor 24 give 456; shift 5 leaves 6 * i.
     */
    private static String text63() {
        CallSiteLinker linker = CallSiteLinker.cells.get(64);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(64, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u479f\u4794\u4797\u4795\u47c2\u4785\u47ba\u47b3\u47a2\u47b2\u47e5\u47d1\u47d6\u47ca\u47d7\u47cc\u47f9\u47f2\u47fe", 6, 5, 24), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(64, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 65 holds the node for another two-line entry. 23 characters and factor 13 give 299; at
     * i = 4, 48 ^ 1 = 49.
     */
    private static String text64() {
        CallSiteLinker linker = CallSiteLinker.cells.get(65);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(65, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4775\u4760\u4763\u4740\u4757\u4746\u4729\u4724\u4715\u470e\u4707\u47fd\u47e9\u47e9\u47d3\u47cc\u47b3\u47b7\u47e6\u4799\u4784\u4783\u466c", 12, 2, 13), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(65, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 66 holds the first of those lines. 15 characters and factor 13 give 195; at i = 4, 32 ^
     * 1 = 33.
     */
    private static String text65() {
        CallSiteLinker linker = CallSiteLinker.cells.get(66);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(66, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4694\u4691\u4680\u4694\u46f0\u46b9\u46a4\u46ab\u46db\u46c5\u4680\u46cb\u46fa\u46f9\u46fa", 8, 2, 13), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(66, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 67 holds the second of those lines. 16 characters and factor 12 give 192; shift 5
     * leaves 9 * i.
     */
    private static String text66() {
        CallSiteLinker linker = CallSiteLinker.cells.get(67);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(67, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4697\u4693\u4681\u4694\u46f6\u46be\u46a0\u46ae\u46d2\u46dd\u468b\u46f4\u46fc\u46e7\u46e4\u460b", 9, 5, 12), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(67, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 68 holds a player-only base node. 28 characters and factor 20 give 560; at i = 8, 24 ^
     * 1 = 25.
     */
    private static String text67() {
        CallSiteLinker linker = CallSiteLinker.cells.get(68);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(68, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u446e\u4474\u4466\u4476\u4471\u446f\u4469\u447f\u4475\u4461\u4479\u4440\u4444\u444b\u4448\u444c\u445e\u4455\u4415\u4447\u4459\u445d\u443f\u4466\u442b\u4437\u4427\u4433", 3, 3, 20), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(68, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 69 holds its line. 15 characters and factor 19 give 285; with multiplier 1 and shift 5,
     * the middle term equals i.
     */
    private static String text68() {
        CallSiteLinker linker = CallSiteLinker.cells.get(69);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(69, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u474a\u4746\u474c\u4751\u470b\u474b\u474d\u474b\u474f\u4758\u4706\u475a\u4746\u4740\u475c", 1, 5, 19), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(69, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 70 holds a player-only base node. 26 characters and factor 26 give 676; at i = 4, 4 ^ 1
     * = 5.
     */
    private static String text69() {
        CallSiteLinker linker = CallSiteLinker.cells.get(70);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(70, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44fa\u44e2\u44f6\u44e8\u44ec\u44f0\u44e8\u44f8\u44f2\u44e4\u44fa\u44fd\u44fa\u44f7\u44fa\u44f8\u44ec\u44e5\u44a3\u44fe\u44ef\u44e8\u44e1\u44f9\u44e0\u44f7", 1, 2, 26), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(70, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 71 holds its line. 18 characters and factor 21 give 378; shift 5 leaves 9 * i.
     */
    private static String text70() {
        CallSiteLinker linker = CallSiteLinker.cells.get(71);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(71, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u472d\u4729\u473b\u472e\u474c\u4704\u471a\u4714\u4768\u4767\u4731\u4754\u474c\u4753\u4752\u47b2\u47b0\u47af", 9, 5, 21), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(71, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 72 holds a player-only base node. 34 characters and factor 23 give 782; at i = 4, 48 ^
     * 1 = 49.
     */
    private static String text71() {
        CallSiteLinker linker = CallSiteLinker.cells.get(72);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(72, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4550\u4545\u4546\u4565\u4572\u4563\u450c\u4501\u4530\u452b\u4522\u45d8\u45cc\u45cc\u45f6\u45e9\u4596\u4592\u45c3\u45bd\u45a5\u45a6\u445b\u4455\u4476\u447c\u446a\u445d\u4405\u4402\u443f\u442c\u44de\u44d0", 12, 2, 23), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(72, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 73 holds its line. 19 characters and factor 8 give 152; at i = 8, 112 ^ 1 = 113.
     */
    private static String text72() {
        CallSiteLinker linker = CallSiteLinker.cells.get(73);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(73, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46cf\u46cc\u46d7\u46fd\u46b2\u468d\u469a\u46ab\u46b3\u46ab\u4604\u4650\u466f\u467e\u4605\u4601\u4624\u462c\u463c", 14, 3, 8), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(73, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 74 holds the line gated by hasLegacyPermission. 16 characters and factor 11 give 176;
     * shift 6 leaves 4 * i.
     */
    private static String text73() {
        CallSiteLinker linker = CallSiteLinker.cells.get(74);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(74, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46e7\u46ee\u46eb\u46f3\u46b2\u46f7\u46fe\u46fd\u46ca\u46d8\u4689\u46c2\u46db\u46d6\u46de\u46dd", 4, 6, 11), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(74, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 75 holds a node checked with the fallback and no player test. It is the longest
     * constant here, with 40 characters; factor 10 gives 400, and at i = 4, 24 ^ 1 = 25.
     */
    private static String text74() {
        CallSiteLinker linker = CallSiteLinker.cells.get(75);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(75, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47ce\u47d1\u47cc\u47cd\u47c4\u47df\u47fe\u47e1\u47fe\u47ef\u47f8\u4780\u478a\u4780\u4794\u4799\u47a8\u47a6\u47e9\u47b8\u47b6\u47b9\u4747\u474e\u4717\u4753\u4754\u4765\u4767\u4773\u477d\u4775\u4702\u474f\u4719\u4710\u4712\u4717\u4723\u4728", 6, 2, 10), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(75, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 76 holds its line. 28 characters and factor 3 give 84; shift 5 leaves 3 * i.
     */
    private static String text75() {
        CallSiteLinker linker = CallSiteLinker.cells.get(76);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(76, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4603\u460d\u4601\u4612\u464a\u4608\u4610\u4610\u4616\u4603\u465b\u462b\u462b\u4621\u4628\u4628\u4676\u4634\u463c\u463c\u4630\u4679\u465b\u464b\u464f\u464f\u4644\u465e", 3, 5, 3), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(76, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 77 holds another node with no player test. 36 characters and factor 10 give 360; at i =
     * 8, 8 ^ 1 = 9.
     */
    private static String text76() {
        CallSiteLinker linker = CallSiteLinker.cells.get(77);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(77, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4736\u472e\u473a\u4724\u4721\u473d\u4725\u4735\u473d\u472b\u4735\u4732\u4734\u4739\u4734\u4736\u4726\u472f\u4769\u4727\u4725\u472d\u472a\u472c\u4762\u473e\u4726\u4720\u4738\u4767\u4738\u472e\u471f\u471d\u4710\u4714", 1, 3, 10), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(77, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 78 holds its line. 28 characters and factor 29 give 812; at i = 2, 18 ^ 1 = 19.
     */
    private static String text77() {
        CallSiteLinker linker = CallSiteLinker.cells.get(78);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(78, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u457b\u457f\u456c\u4579\u4518\u4550\u454f\u4541\u453a\u4535\u4562\u4514\u451d\u450d\u4503\u45fd\u45a6\u45f1\u45d0\u45de\u45dd\u4589\u45ac\u45b2\u45ab\u4591\u4595\u4589", 9, 1, 29), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(78, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 79 holds another node with no player test. 38 characters and factor 7 give 266; at i =
     * 8, 16 ^ 1 = 17.
     */
    private static String text78() {
        CallSiteLinker linker = CallSiteLinker.cells.get(79);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(79, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4754\u474f\u475e\u4743\u474f\u4750\u474d\u475e\u4747\u4752\u4749\u474d\u4742\u474c\u4744\u4745\u4774\u477e\u473d\u4770\u477b\u4770\u4772\u4777\u4728\u4777\u476a\u476f\u477e\u4722\u476d\u476d\u471f\u4716\u4707\u4716\u470d\u471e", 2, 3, 7), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(79, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 80 holds its line. 30 characters and factor 24 give 720; shift 5 leaves 12 * i.
     */
    private static String text79() {
        CallSiteLinker linker = CallSiteLinker.cells.get(80);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(80, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4487\u4486\u449b\u44bb\u44f2\u44bf\u44ce\u44d5\u44ea\u44f0\u44b9\u440a\u441b\u441e\u442e\u4435\u4402\u4450\u445f\u4464\u446f\u443e\u4580\u459e\u45a1\u45a6\u45a5\u45ca\u45cb\u45d6", 12, 5, 24), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(80, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 81 holds the last node in this run with no player test. 34 characters and factor 27
     * give 918; at i = 4, 12 ^ 1 = 13.
     */
    private static String text80() {
        CallSiteLinker linker = CallSiteLinker.cells.get(81);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(81, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u45c8\u45d2\u45c0\u45d0\u45d6\u45c8\u45ce\u45d8\u45d0\u45c4\u45dc\u45e5\u45e0\u45ef\u45ec\u45e8\u45fe\u45f5\u45b5\u45f5\u45f4\u45fe\u4587\u4587\u45c9\u4597\u4589\u4591\u458a\u45d7\u459b\u4583\u45a4\u45ac", 3, 2, 27), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(81, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 82 holds its line. 26 characters and factor 12 give 312; at i = 8, 80 ^ 1 = 81.
     */
    private static String text81() {
        CallSiteLinker linker = CallSiteLinker.cells.get(82);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(82, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u476f\u4768\u477f\u4769\u4702\u4759\u4752\u472f\u4733\u472f\u474c\u4709\u471a\u47e9\u47e3\u47fe\u4788\u47dc\u47d9\u47d4\u47bd\u47fa\u47b6\u4793\u4791\u4790", 10, 3, 12), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(82, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 83 holds the line gated by hasModPermission. 24 characters and factor 27 give 648; at i
     * = 2, 28 ^ 1 = 29.
     */
    private static String text82() {
        CallSiteLinker linker = CallSiteLinker.cells.get(83);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(83, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44df\u44dc\u44c6\u44ec\u44a0\u449f\u4489\u44b8\u44a6\u44be\u4410\u4449\u447d\u446a\u441d\u440c\u4472\u4432\u4430\u45d1\u45c4\u45ef\u45e7\u458c", 14, 1, 27), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(83, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 84 holds a node checked with the fallback and no player test. 39 characters and factor
     * 9 give 351; at i = 4, 56 ^ 1 = 57.
     */
    private static String text83() {
        CallSiteLinker linker = CallSiteLinker.cells.get(84);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(84, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4701\u4716\u4713\u473a\u472b\u4748\u4741\u4766\u4771\u4768\u4787\u4797\u47a5\u47b7\u47cb\u47de\u47e7\u47e1\u47b6\u460f\u4619\u462e\u4638\u4649\u4618\u465b\u4678\u4679\u468e\u4685\u46ac\u46a7\u4686\u46d4\u46d1\u46ee\u46fe\u450e\u4519", 14, 2, 9), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(84, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 85 holds its line. 31 characters and factor 11 give 341; shift 6 leaves 12 * i.
     */
    private static String text84() {
        CallSiteLinker linker = CallSiteLinker.cells.get(85);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(85, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4702\u4703\u471e\u473e\u4777\u473a\u474b\u4750\u476f\u4775\u473c\u478f\u479e\u479b\u47ab\u47b0\u4787\u47c5\u47c0\u47eb\u47fb\u47e2\u460d\u460c\u4667\u4634\u4637\u4642\u4655\u4657\u4666", 12, 6, 11), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(85, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 86 holds the first node of a pair that unlocks two lines. 32 characters and factor 20
     * give 640; at i = 2, 4 ^ 1 = 5.
     */
    private static String text85() {
        CallSiteLinker linker = CallSiteLinker.cells.get(86);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(86, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44de\u44c5\u44d5\u44c8\u44c7\u44d8\u44c4\u44d7\u44c8\u44dd\u44c7\u44c3\u44cf\u44c1\u44c8\u44c9\u44f4\u44fe\u44bc\u44f1\u44f9\u44f2\u44f1\u44f4\u44ad\u44e2\u44f4\u44e1\u44e8\u44ff\u44e3\u44fc", 2, 1, 20), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(86, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 87 holds the second node of that pair. 37 characters and factor 1 give 37; at i = 4, 4
     * ^ 1 = 5.
     */
    private static String text86() {
        CallSiteLinker linker = CallSiteLinker.cells.get(87);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(87, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u467b\u4663\u4677\u4669\u466d\u4671\u4669\u4679\u4673\u4665\u467b\u467c\u467b\u4676\u467b\u4679\u466d\u4664\u4622\u466c\u466f\u4667\u4660\u4666\u462a\u4666\u4674\u4662\u4660\u4674\u466c\u4670\u461c\u4656\u4654\u4658\u4643", 1, 2, 1), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(87, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 88 holds the first line for that pair. 29 characters and factor 8 give 232; at i = 16,
     * 64 ^ 1 = 65.
     */
    private static String text87() {
        CallSiteLinker linker = CallSiteLinker.cells.get(88);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(88, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46bf\u46b6\u46b3\u46ab\u46ea\u46af\u46a6\u46a5\u4692\u4680\u46d1\u469a\u4683\u468e\u4686\u4685\u46bb\u46f1\u46ec\u46ff\u46e7\u46f6\u46e1\u46f8\u469b\u46dd\u46ce\u46df\u46c8", 4, 4, 8), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(88, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 89 holds the second line for that pair. 34 characters and factor 20 give 680; at i = 4,
     * 16 ^ 1 = 17.
     */
    private static String text88() {
        CallSiteLinker linker = CallSiteLinker.cells.get(89);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(89, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44ff\u44f6\u44f3\u44eb\u44ab\u44ee\u44e7\u44e4\u44d0\u44c2\u4493\u44d8\u44c0\u44cd\u44c5\u44c6\u44fe\u44a7\u44a9\u44b0\u44b6\u44a3\u44a9\u44ba\u4498\u449a\u4497\u44d0\u4483\u4496\u448d\u448d\u446b\u447e", 4, 2, 20), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(89, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 90 holds a player-only base node. 39 characters and factor 28 give 1092, the largest
     * total in this class; at i = 16, 224 ^ 1 = 225.
     */
    private static String text89() {
        CallSiteLinker linker = CallSiteLinker.cells.get(90);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(90, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u421a\u420d\u4208\u4221\u4231\u4252\u425b\u427c\u4268\u4271\u429e\u428e\u42bd\u42af\u42d3\u42c6\u42f9\u42ff\u42a8\u4311\u4306\u4331\u4327\u4356\u4304\u4347\u4364\u4365\u4393\u4398\u43b1\u43ba\u4397\u43d3\u43c0\u43ff\u43e4\u400b\u4008", 14, 4, 28), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(90, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 91 holds its line. 31 characters and factor 25 give 775; at i = 4, 16 ^ 1 = 17.
     */
    private static String text90() {
        CallSiteLinker linker = CallSiteLinker.cells.get(91);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(91, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4550\u4559\u455c\u4544\u4504\u4541\u4548\u454b\u457f\u456d\u453c\u4577\u456f\u4562\u456a\u4569\u4551\u451b\u4506\u4515\u450c\u451d\u450a\u4513\u4573\u453e\u4533\u453e\u452a\u453f\u4522", 4, 2, 25), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(91, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 92 holds the line gated by hasAdminPermission. 24 characters and factor 13 give 312;
     * shift 5 leaves 10 * i.
     */
    private static String text91() {
        CallSiteLinker linker = CallSiteLinker.cells.get(92);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(92, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u476f\u4768\u477f\u4769\u4702\u4759\u4752\u472f\u4732\u472e\u474d\u4708\u471b\u47e8\u47e2\u47ff\u478a\u47df\u47d6\u47da\u47a6\u47a5\u47be\u4792", 10, 5, 13), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(92, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 93 holds a node checked with the fallback and no player test. 39 characters and factor
     * 11 give 429; at i = 16, 176 ^ 1 = 177.
     */
    private static String text92() {
        CallSiteLinker linker = CallSiteLinker.cells.get(93);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(93, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47f3\u47e1\u47eb\u47c3\u47cc\u47ca\u47a4\u47ba\u47a9\u4785\u4795\u4784\u4778\u477f\u4764\u4758\u4740\u4743\u477b\u4723\u472b\u4719\u4708\u4700\u46b5\u46f2\u46e8\u46d9\u46ce\u46dc\u46bc\u46b5\u46de\u4689\u4683\u467d\u4673\u4666\u4656", 11, 4, 11), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(93, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 94 holds its line. 31 characters and factor 11 give 341; at i = 16, 48 ^ 1 = 49.
     */
    private static String text93() {
        CallSiteLinker linker = CallSiteLinker.cells.get(94);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(94, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4702\u470c\u4700\u4713\u474b\u4709\u4711\u4711\u4717\u4702\u475a\u472a\u472a\u4720\u4729\u4729\u4776\u472a\u4738\u4731\u473e\u4724\u474c\u475d\u470e\u4752\u4740\u4756\u4750\u475d\u4755", 3, 4, 11), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(94, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 95 holds the line gated by PermissionChecks.hasFirstPermissionPair. 32 characters and
     * factor 19 give 608; at i = 4, 20 ^ 1 = 21.
     */
    private static String text94() {
        CallSiteLinker linker = CallSiteLinker.cells.get(95);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(95, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4437\u443f\u4439\u4420\u4467\u442b\u4429\u4413\u4410\u4403\u4441\u440b\u4404\u4470\u4473\u4479\u4426\u446d\u446d\u4461\u445f\u445d\u4441\u4459\u440c\u4454\u44a9\u44bb\u44a2\u44a0\u44ab\u44b4", 5, 2, 19), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(95, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 96 holds the line gated by hasSecondPermissionPair. 31 characters and factor 27 give
     * 837; shift 5 leaves 9 * i, since every index is below 32.
     */
    private static String text95() {
        CallSiteLinker linker = CallSiteLinker.cells.get(96);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(96, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4512\u4516\u4504\u4511\u4573\u453b\u4525\u452b\u4557\u4558\u450e\u4578\u4572\u4562\u456d\u4593\u45c7\u4580\u45b4\u45b4\u45af\u45a9\u45c9\u45c5\u458f\u45e9\u45f5\u45e4\u45e9\u4409\u4411", 9, 5, 27), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(96, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 97 holds the line gated by hasThirdPermissionPair. 31 characters and factor 21 give
     * 651; at i = 16, 144 ^ 1 = 145.
     */
    private static String text96() {
        CallSiteLinker linker = CallSiteLinker.cells.get(97);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(97, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44dc\u44d8\u44ca\u44df\u44bd\u44f5\u44eb\u44e5\u4499\u4496\u44c0\u44b6\u44bc\u44ac\u44a3\u445d\u4408\u444f\u447b\u447b\u4460\u4466\u4406\u440a\u4440\u4426\u443a\u442a\u4426\u45d1\u45df", 9, 4, 21), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(97, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 98 holds the node behind a three-line group with no player test. 24 characters and
     * factor 14 give 336; at i = 8, 56 ^ 1 = 57.
     */
    private static String text97() {
        CallSiteLinker linker = CallSiteLinker.cells.get(98);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(98, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u470e\u4710\u470e\u470a\u4701\u4723\u4731\u473b\u4735\u4725\u4741\u474c\u4754\u4757\u4760\u4768\u477e\u4771\u473d\u4789\u4785\u4793\u479e\u47a2", 7, 3, 14), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(98, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 99 holds the first line of that group. 30 characters and factor 6 give 180; shift 6
     * leaves 9 * i.
     */
    private static String text98() {
        CallSiteLinker linker = CallSiteLinker.cells.get(99);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(99, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46e3\u46e7\u46f5\u46e0\u4682\u46ca\u46d4\u46da\u46a6\u46a9\u46ff\u4685\u468e\u4699\u4687\u466d\u466f\u4677\u4604\u4659\u465e\u465b\u4621\u4669\u4627\u4605\u464c\u460b\u4606\u47e2", 9, 6, 6), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(99, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 100 holds the second line. 35 characters and factor 9 give 315; at i = 32, 224 ^ (32 >>
     * 5) = 225.
     */
    private static String text99() {
        CallSiteLinker linker = CallSiteLinker.cells.get(100);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(100, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u476c\u4766\u4766\u4761\u4735\u474b\u4747\u475b\u4759\u4748\u476c\u4724\u4739\u4738\u4714\u470c\u4700\u4716\u4757\u47f1\u47fa\u47f8\u47ea\u47c0\u47cf\u47df\u47db\u47d6\u47ae\u47bc\u47a2\u47b2\u478b\u4787\u4798", 7, 5, 9), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(100, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 101 holds the third line. 25 characters and factor 21 give 525; at i = 2, 22 ^ 1 = 23.
     */
    private static String text100() {
        CallSiteLinker linker = CallSiteLinker.cells.get(101);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(101, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u445a\u445c\u4449\u4462\u4431\u446b\u441a\u4412\u440b\u4426\u4477\u4423\u44d9\u44dc\u44dd\u44f1\u44fe\u44e4\u44d0\u4498\u448b\u44a6\u44aa\u44a8\u4553", 11, 1, 21), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(101, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 102 holds the line gated by hasStaffPermission. 18 characters and factor 21 give 378;
     * shift 6 leaves 7 * i.
     */
    private static String text101() {
        CallSiteLinker linker = CallSiteLinker.cells.get(102);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(102, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u472d\u4727\u4727\u4720\u4774\u470a\u4706\u471a\u4718\u4709\u472d\u477b\u4774\u476a\u474f\u4743\u4758\u4757", 7, 6, 21), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(102, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 103 holds the line gated by hasTeamPermission. 15 characters and factor 6 give 90; at i
     * = 8, 64 ^ 1 = 65.
     */
    private static String text102() {
        CallSiteLinker linker = CallSiteLinker.cells.get(103);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(103, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u460d\u4608\u4619\u460d\u4668\u4621\u463c\u4633\u4641\u465f\u461a\u4654\u466b\u4661\u4671", 8, 3, 6), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(103, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 104 holds a node checked with the fallback and no player test. 24 characters and factor
     * 7 give 168; at i = 4, 52 ^ 1 = 53.
     */
    private static String text103() {
        CallSiteLinker linker = CallSiteLinker.cells.get(104);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(104, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46f6\u46e2\u46e2\u46c0\u46d0\u46b8\u46ac\u46a8\u469e\u4694\u467e\u4675\u4666\u465f\u464e\u4638\u4620\u4625\u4657\u4605\u47f2\u47ee\u47e5\u47d7", 13, 2, 7), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(104, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 105 holds its line. 18 characters and factor 30 give 540; at i = 4, 12 ^ 1 = 13.
     */
    private static String text104() {
        CallSiteLinker linker = CallSiteLinker.cells.get(105);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(105, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u444b\u4445\u4449\u445a\u4403\u4441\u4459\u4459\u445c\u4449\u4411\u4476\u4461\u4475\u4479\u4464\u4478\u447a", 3, 2, 30), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(105, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 106 holds the node for the final entry. 25 characters and factor 30 give 750; shift 6
     * leaves 3 * i.
     */
    private static String text105() {
        CallSiteLinker linker = CallSiteLinker.cells.get(106);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(106, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44b0\u44aa\u44b8\u44a8\u44af\u44b1\u44b7\u44a1\u44aa\u44be\u44a6\u449f\u449b\u4494\u4497\u4493\u4482\u4489\u44c9\u449a\u4488\u4482\u44fc\u44f5\u44fd", 3, 6, 30), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(106, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 107 holds the last line of the listing. 17 characters and factor 28 give 476; at i = 8,
     * 48 ^ 1 = 49.
     */
    private static String text106() {
        CallSiteLinker linker = CallSiteLinker.cells.get(107);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(107, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u478b\u4780\u4783\u4781\u47d6\u4791\u47ae\u47a7\u47b7\u47a7\u47f0\u47d2\u47cf\u47c0\u47d9\u47d9\u47e5", 6, 3, 28), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(107, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 108 holds the shared fallback node that hasAnyPermission accepts alongside every base
     * node. 24 characters and factor 14 give 336; shift 6 leaves 2 * i.
     */
    private static String text107() {
        CallSiteLinker linker = CallSiteLinker.cells.get(108);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(108, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u470e\u4715\u4704\u4719\u4715\u470a\u4717\u4704\u471c\u4709\u4712\u4716\u4719\u4717\u471f\u471e\u472c\u4726\u4765\u4728\u4723\u4728\u472a\u472f", 2, 6, 14), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(108, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 109 holds the first node checked by hasLegacyPermission. 24 characters and factor 27
     * give 648; at i = 2, 4 ^ 1 = 5.
     */
    private static String text108() {
        CallSiteLinker linker = CallSiteLinker.cells.get(109);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(109, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44d6\u44cd\u44dd\u44c0\u44cf\u44d0\u44cc\u44df\u44c0\u44d5\u44cf\u44cb\u44c7\u44c9\u44c0\u44c1\u44fc\u44f6\u44b4\u44f9\u44f1\u44fa\u44f9\u44fc", 2, 1, 27), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(109, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 110 holds the second legacy node. 29 characters and factor 18 give 522; shift 5 leaves
     * 13 * i.
     */
    private static String text109() {
        CallSiteLinker linker = CallSiteLinker.cells.get(110);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(110, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4454\u4440\u4440\u4462\u4473\u441b\u440f\u440b\u443e\u4434\u44de\u44d5\u44c7\u44fe\u44ef\u4499\u4486\u4483\u44f1\u44af\u4554\u454a\u455e\u4530\u456c\u4514\u450a\u4503\u4537", 13, 5, 18), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(110, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 111 holds the first of the five nodes in hasModPermission. 24 characters and factor 19
     * give 456; at i = 2, 28 ^ 1 = 29.
     */
    private static String text110() {
        CallSiteLinker linker = CallSiteLinker.cells.get(111);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(111, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4796\u4781\u4785\u47ac\u47bf\u47dc\u47d4\u47f3\u47e0\u47f9\u4717\u4707\u4737\u4725\u4758\u474d\u477c\u477a\u472c\u4695\u4681\u46b6\u46a1\u46d0", 14, 1, 19), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(111, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 112 holds the second mod node. 32 characters and factor 2 give 64; at i = 4, 28 ^ 1 =
     * 29.
     */
    private static String text111() {
        CallSiteLinker linker = CallSiteLinker.cells.get(112);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(112, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u461e\u4600\u461e\u461a\u4610\u4632\u4620\u462a\u4626\u4636\u4652\u465f\u4646\u4645\u4672\u467a\u4668\u4667\u462b\u469f\u4692\u4684\u4689\u46b5\u46ff\u46b5\u46bd\u46a1\u46dd\u46c7\u46c5\u46d3", 7, 2, 2), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(112, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 113 holds the third mod node. 37 characters and factor 17 give 629; at i = 2, 8 ^ 1 =
     * 9.
     */
    private static String text112() {
        CallSiteLinker linker = CallSiteLinker.cells.get(113);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(113, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u442b\u4436\u442c\u4437\u442a\u4433\u4425\u4430\u440d\u441e\u440e\u440c\u4412\u441a\u4419\u441e\u4461\u446d\u4425\u446e\u4474\u4479\u4470\u4473\u4408\u4441\u445d\u444e\u4455\u4444\u4452\u444b\u44f4\u44bb\u44b7\u44be\u44bc", 4, 1, 17), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(113, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 114 holds the fourth mod node. 39 characters and factor 10 give 390; at i = 8, 16 ^ 1 =
     * 17.
     */
    private static String text113() {
        CallSiteLinker linker = CallSiteLinker.cells.get(114);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(114, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47d8\u47c3\u47d2\u47cf\u47c3\u47dc\u47c1\u47d2\u47cb\u47de\u47c5\u47c1\u47ce\u47c0\u47c8\u47c9\u47f8\u47f2\u47b1\u47fc\u47f7\u47fc\u47fe\u47fb\u47a4\u47eb\u47fc\u47e9\u47e3\u47f4\u47e9\u47f6\u47d3\u479b\u479c\u4797\u4790\u4783\u4794", 2, 3, 10), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(114, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 115 holds the fifth mod node. 39 characters and factor 21 give 819; at i = 32, 288 ^
     * (32 >> 5) = 289.
     */
    private static String text114() {
        CallSiteLinker linker = CallSiteLinker.cells.get(115);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(115, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u456d\u457d\u4571\u4567\u455a\u454e\u454e\u4556\u4527\u4529\u453f\u4500\u450e\u451b\u451e\u45e4\u45ff\u45fe\u4580\u45c6\u45dc\u45dc\u45a3\u45ad\u45fa\u458e\u4594\u459a\u4591\u447d\u446d\u4469\u4403\u4456\u445a\u445a\u4426\u4421\u443f", 9, 5, 21), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(115, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 116 holds the first of the six nodes in hasAdminPermission. 24 characters and factor 26
     * give 624; shift 5 leaves 3 * i.
     */
    private static String text115() {
        CallSiteLinker linker = CallSiteLinker.cells.get(116);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(116, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u442e\u4434\u4426\u4436\u4431\u442f\u4429\u443f\u4434\u4420\u4438\u4401\u4405\u440a\u4409\u440d\u441c\u4417\u4457\u4417\u4417\u441d\u4464\u4464", 3, 5, 26), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(116, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 117 holds the second admin node. 32 characters and factor 6 give 192; at i = 8, 32 ^ 1
     * = 33.
     */
    private static String text116() {
        CallSiteLinker linker = CallSiteLinker.cells.get(117);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(117, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u469e\u4683\u4698\u4683\u469d\u4684\u4693\u4686\u46bd\u46ae\u46bf\u46bd\u46a0\u46a8\u46aa\u46ad\u46de\u46d2\u469b\u46d0\u46c9\u46c4\u46cc\u46cf\u46b2\u46ea\u46f1\u46f3\u46e5\u46f8\u46e1\u46f3", 4, 3, 6), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(117, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 118 holds the third admin node. 39 characters and factor 13 give 507; shift 6 leaves 6
     * * i at every index.
     */
    private static String text117() {
        CallSiteLinker linker = CallSiteLinker.cells.get(118);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(118, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47a5\u47ba\u47a7\u47a6\u47ae\u47b5\u4794\u478b\u4797\u4786\u4791\u47e9\u47e2\u47e8\u47fc\u47f1\u47c7\u47c9\u4786\u47d7\u47d8\u47d7\u4729\u4720\u477a\u4720\u473d\u4705\u4705\u471a\u4715\u470d\u472a\u4761\u477a\u4773\u477d\u476e\u4745", 6, 6, 13), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(118, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 119 holds the fourth admin node. 37 characters and factor 29 give 1073; at i = 2, 16 ^
     * 1 = 17.
     */
    private static String text118() {
        CallSiteLinker linker = CallSiteLinker.cells.get(119);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(119, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u426f\u427e\u4270\u4267\u425e\u424b\u4249\u4250\u4229\u4236\u4232\u423c\u4206\u4202\u4215\u421e\u42e5\u42e5\u42b9\u42fe\u42c0\u42c1\u42dc\u42d3\u42ec\u42b8\u42b6\u42b8\u4289\u4298\u4294\u428a\u4330\u4373\u436b\u436e\u4348", 8, 1, 29), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(119, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 120 holds the fifth admin node. 39 characters and factor 22 give 858; at i = 8, 24 ^ 1
     * = 25.
     */
    private static String text119() {
        CallSiteLinker linker = CallSiteLinker.cells.get(120);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(120, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4504\u451e\u450c\u451c\u451b\u4505\u4503\u4515\u451f\u450b\u4513\u452a\u452e\u4521\u4522\u4526\u4534\u453f\u457f\u453f\u453f\u4535\u454c\u454c\u4500\u455f\u454d\u4554\u455b\u4541\u4559\u4548\u452f\u4566\u4562\u4564\u4568\u457a\u4576", 3, 3, 22), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(120, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 121 holds the sixth admin node, which is checked only after the other five fail. 39
     * characters and factor 12 give 468; at i = 4, 40 ^ 1 = 41.
     */
    private static String text120() {
        CallSiteLinker linker = CallSiteLinker.cells.get(121);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(121, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u478a\u4799\u4790\u4785\u47b0\u47b7\u47a2\u47c9\u47da\u47c7\u47e4\u47e8\u47fe\u4708\u4708\u4711\u472c\u472e\u4775\u4730\u4742\u4751\u475b\u4766\u4733\u4765\u468c\u4680\u469d\u46be\u46a5\u46a9\u468d\u46db\u46d2\u46d1\u46e5\u46f1\u46fa", 10, 2, 12), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(121, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 122 holds the first staff node. 26 characters and factor 25 give 650; at i = 8, 8 ^ 1 =
     * 9.
     */
    private static String text121() {
        CallSiteLinker linker = CallSiteLinker.cells.get(122);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(122, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u44d4\u44cc\u44d8\u44c6\u44c3\u44df\u44c7\u44d7\u44df\u44c9\u44d7\u44d0\u44d6\u44db\u44d6\u44d4\u44c4\u44cd\u448b\u44d7\u44c6\u44d6\u44c9\u44cf\u44c3\u44ca", 1, 3, 25), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(122, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 123 holds the second staff node. 24 characters and factor 21 give 504; shift 6 leaves
     * 13 * i.
     */
    private static String text122() {
        CallSiteLinker linker = CallSiteLinker.cells.get(123);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(123, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u47a6\u47b2\u47b2\u4790\u4781\u47e9\u47fd\u47f9\u47cc\u47c6\u472c\u4727\u4735\u470c\u471d\u476b\u4774\u4771\u4703\u4751\u46a7\u46bb\u46b0\u4682", 13, 6, 21), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(123, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 124 holds the first team node. 23 characters and factor 26 give 598; at i = 8, 72 ^ 1 =
     * 73.
     */
    private static String text123() {
        CallSiteLinker linker = CallSiteLinker.cells.get(124);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(124, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4408\u4418\u4414\u4402\u443f\u442b\u442b\u4433\u4443\u444d\u445b\u4464\u446a\u447f\u447a\u4480\u4498\u4499\u44e7\u44a8\u44b0\u44bb\u44c8", 9, 3, 26), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(124, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Slot 125, the last index in cells, holds the second team node. 24 characters and factor 6
     * give 144; at i = 4, 36 ^ 1 = 37.
     */
    private static String text124() {
        CallSiteLinker linker = CallSiteLinker.cells.get(125);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(125, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u46ce\u46de\u46d2\u46c4\u46f8\u46ec\u46ec\u46f4\u4686\u4688\u469e\u46a1\u46ae\u46bb\u46be\u4644\u4658\u4659\u4627\u4661\u467a\u467a\u4605\u460b", 9, 2, 6), null);
            } catch (LinkageError ex) {
                linker = CallSiteLinker.keep(125, null, ex);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * An immutable cell stores either a linked value or the LinkageError from a failed attempt,
     * and the static array shares these cells across all threads; textN and bootstrapHandle read a
     * slot, link on a miss, and publish through keep.
     */
    private static final class CallSiteLinker {
        /**
         * Has 126 slots, indexes 0 to 125: slot 0 for text0, slot 1 for the bootstrap handle, and
         * slot N + 1 for textN when N is 1 or more, so a new textN method needs a larger array.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(126);
        /**
         * Holds a CallSite in the textN slots and a MethodHandle in slot 1; it is null whenever
         * error is set.
         */
        final Object value;
        /**
         * When this is non-null, get throws it on every call, so a failed link stays failed for
         * the lifetime of the class.
         */
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores the new cell only if the slot is still null, and the method then
         * returns whatever the slot holds. For example, if two threads link slot 5 at once, both
         * build a CallSite, only the first is stored, and both callers receive that stored cell.
         */
        static CallSiteLinker keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteLinker(value, error));
            return cells.get(index);
        }

        /**
         * Gives a cached failure priority over the value, so callers never see the null value that
         * comes with an error.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The args must be the full bootstrap argument list starting with the Lookup; args[2] must
         * be the expected MethodType, because the result is checked against it.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                // invokeWithArguments adapts the boxed int arguments to the int parameters of a,
                // so the varargs Object array can carry them.
                Object result = bootstrap.invokeWithArguments(args);
                // Also rejects a null result, since instanceof is false for null; the
                // ClassCastException thrown here is wrapped by the catch below.
                if (!(result instanceof CallSite callSite)) {
                    throw new ClassCastException();
                }
                // Requires the target type to equal the expected ()String exactly, because the
                // textN methods call invokeExact, which would fail on any other type.
                if (!callSite.getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return callSite;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                // Wraps every other Throwable, including the two exceptions thrown above, in a
                // BootstrapMethodError, which is the type the textN callers catch and cache.
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object dynamic = bootstrap.invokeWithArguments(args);
                return MethodHandles.identity((Class<?>) args[2]).invoke(dynamic);
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(ReflectiveOperationException exception) {
            // A LinkageError cause is returned as it is, so the caching caller stores the original
            // error rather than a new one.
            if (exception.getCause() instanceof LinkageError ex) {
                return ex;
            }
            // IncompatibleClassChangeError is the default; the three checks below replace it for
            // specific exception types, and since those types are unrelated classes, at most one
            // of them matches.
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
            // Sets the cause to the exception's own cause when it has one, and otherwise to the
            // exception itself, so the reflective failure stays in the chain.
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        /**
         * T is not bound by any argument, so at a call site such as throw pass(t) the compiler
         * infers an unchecked type and asks no caller to declare checked exceptions; the cast to T
         * is erased, so the original throwable is thrown unchanged. The method never returns
         * normally, and the RuntimeException return type exists only so that callers can write
         * throw and end their method.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
