/*
 * Answers Bukkit permission questions for players and command senders. It offers single-node
 * checks, checks that pass when any node of a group is granted, and the highest numeric limit
 * found among a player's effective permissions. The public check methods take their node names
 * from the decodeString methods, not from the public constants. Each decodeString method builds
 * its string once through a constant call site from the bootstrap method a, which bootstrapHandle
 * finds, and stores that site, or the linkage error met while building it, in its own slot of
 * CallSiteLinkage.cells. Later calls read that slot and only invoke the stored site's target.
 */
package permissions2;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Locale;
import java.util.OptionalInt;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

/**
 * Permission constants and common permission checks.
 */
public final class PermissionChecks {

    /**
     * Node names are plain strings handed to Bukkit's hasPermission. The check methods below don't
     * read these constants, so editing one affects only callers that pass the constant themselves.
     */
    public static final String adminPermission = "axoprotectionblock.admin";

    public static final String adminCreatePermission = "axoprotectionblock.admin.create";

    public static final String playerPermission = "axoprotectionblock.player";

    public static final String bypassPermission = "axoprotectionblock.bypass";

    public static final String createPermission = "axoprotectionblock.create";

    public static final String removePermission = "axoprotectionblock.remove";

    public static final String memberAddPermission = "axoprotectionblock.member.add";

    public static final String memberRemovePermission = "axoprotectionblock.member.remove";

    public static final String membersPermissions = "axoprotectionblock.members.permissions";

    public static final String guestAddPermission = "axoprotectionblock.guest.add";

    public static final String guestRemovePermission = "axoprotectionblock.guest.remove";

    public static final String guestFlagPermission = "axoprotectionblock.guest.flag";

    public static final String ownerAddPermission = "axoprotectionblock.owner.add";

    public static final String ownerRemovePermission = "axoprotectionblock.owner.remove";

    public static final String kickPermission = "axoprotectionblock.kick";

    public static final String banPermission = "axoprotectionblock.ban";

    public static final String hidePermission = "axoprotectionblock.hide";

    public static final String flightPermission = "axoprotectionblock.flight";

    public static final String leavePermission = "axoprotectionblock.leave";

    public static final String flagPermission = "axoprotectionblock.flag";

    public static final String reloadPermission = "axoprotectionblock.reload";

    public static final String givePermission = "axoprotectionblock.give";

    public static final String infoPermission = "axoprotectionblock.info";

    public static final String viewPermission = "axoprotectionblock.view";

    public static final String distancePermission = "axoprotectionblock.distance";

    public static final String menuPermission = "axoprotectionblock.menu";

    public static final String menuUsePermission = "axoprotectionblock.menu.use";

    public static final String menuMembersPermission = "axoprotectionblock.menu.members";

    public static final String menuAdminPermission = "axoprotectionblock.menu.admin";

    public static final String taxMenuPermission = "axoprotectionblock.tax.menu";

    public static final String taxInfoPermission = "axoprotectionblock.tax.info";

    public static final String taxPayPermission = "axoprotectionblock.tax.pay";

    public static final String taxAdminPermission = "axoprotectionblock.tax.admin";

    public static final String rentMenuPermission = "axoprotectionblock.rent.menu";

    public static final String rentSetPermission = "axoprotectionblock.rent.set";

    public static final String rentRemovePermission = "axoprotectionblock.rent.remove";

    public static final String rentInfoPermission = "axoprotectionblock.rent.info";

    public static final String rentBuyPermission = "axoprotectionblock.rent.buy";

    public static final String rentCancelPermission = "axoprotectionblock.rent.cancel";

    public static final String rentRenewPermission = "axoprotectionblock.rent.renew";

    public static final String rentAutorenewPermission = "axoprotectionblock.rent.autorenew";

    public static final String rentAdminPermission = "axoprotectionblock.rent.admin";

    public static final String recipesPermission = "axoprotectionblock.recipes";

    public static final String shopOpenPermission = "axoprotectionblock.shop.open";

    public static final String refundPermission = "axoprotectionblock.refund";

    public static final String refundBypassPermission = "axoprotectionblock.refund.bypass";

    public static final String adminShopReloadPermission = "axoprotectionblock.admin.shop.reload";

    public static final String adminShopGeneratePermission = "axoprotectionblock.admin.shop.generate";

    public static final String adminShopOpenPermission = "axoprotectionblock.admin.shop.open";

    public static final String languageChangePermission = "axoprotectionblock.language.change";

    public static final String adminLanguageReloadPermission = "axoprotectionblock.admin.language.reload";

    public static final String adminCreatorPermission = "axoprotectionblock.admin.creator";

    public static final String adminCreatorEditPermission = "axoprotectionblock.admin.creator.edit";

    public static final String adminCreatorDeletePermission = "axoprotectionblock.admin.creator.delete";

    public static final String adminCreatorReloadPermission = "axoprotectionblock.admin.creator.reload";

    public static final String adminRecipesPermission = "axoprotectionblock.admin.recipes";

    public static final String adminRecipesCreatePermission = "axoprotectionblock.admin.recipes.create";

    public static final String adminRecipesEditPermission = "axoprotectionblock.admin.recipes.edit";

    public static final String adminRecipesDeletePermission = "axoprotectionblock.admin.recipes.delete";

    public static final String adminRecipesReloadPermission = "axoprotectionblock.admin.recipes.reload";

    public static final String updateNotifyPermission = "axoprotectionblock.update.notify";

    public static final String homePermission = "axoprotectionblock.home";

    public static final String sethomePermission = "axoprotectionblock.sethome";

    public static final String homeOthersPermission = "axoprotectionblock.home.others";

    public static final String renamePermission = "axoprotectionblock.rename";

    public static final String editPermission = "axoprotectionblock.edit";

    public static final String transferPermission = "axoprotectionblock.transfer";

    public static final String adminTransferPermission = "axoprotectionblock.admin.transfer";

    public static final String logsPermission = "axoprotectionblock.logs";

    public static final String adminLogsPermission = "axoprotectionblock.admin.logs";

    public static final String logsFilterPermission = "axoprotectionblock.logs.filter";

    public static final String adminLogsFilterPermission = "axoprotectionblock.admin.logs.filter";

    public static final String adminRollbackPermission = "axoprotectionblock.admin.rollback";

    public static final String adminBackupPermission = "axoprotectionblock.admin.backup";

    /**
     * These three cleanup nodes start with a shorter root than every other constant here, so a
     * grant written with the longer root's spelling won't match them as a string.
     */
    public static final String cleanupPreviewPermission = "apb.admin.cleanup.preview";

    public static final String cleanupRemovePermission = "apb.admin.cleanup.remove";

    public static final String cleanupReloadPermission = "apb.admin.cleanup.reload";

    /**
     * Prefix of permissions followed by a numeric limit, for example axoprotectionblock.limit.50.
     */
    public static final String limitPermissionPrefix = "axoprotectionblock.limit.";

    /**
     * This node itself begins with limitPermissionPrefix, but its suffix is not a number, so a
     * prefix scan that parses suffixes with Integer.parseInt rejects it.
     */
    public static final String unlimitedLimitPermission = "axoprotectionblock.limit.unlimited";

    public static final String chunksUsePermission = "axoprotectionblock.chunks.use";

    /**
     * Prefix of permissions followed by a numeric limit, for example axoprotectionblock.chunks.limit.10.
     */
    public static final String chunksLimitPermissionPrefix = "axoprotectionblock.chunks.limit.";

    /**
     * Like unlimitedLimitPermission, this starts with its own limit prefix and carries a
     * non-numeric suffix.
     */
    public static final String unlimitedChunksLimitPermission = "axoprotectionblock.chunks.limit.unlimited";

    /**
     * Private, so the class serves only through its static members and is never instantiated here.
     */
    private PermissionChecks() {
    }

    /**
     * Makes one hasPermission call on the string from decodeString0. In this class its only other
     * caller is hasExtendedPermission.
     */
    public static boolean hasBasePermission(Player player) {
        return player.hasPermission(decodeString0());
    }

    public static boolean hasExtendedPermission(Player player) {
        // Passes if either node is granted. The decodeString1 node is tested first, and
        // hasBasePermission runs only when that one is denied.
        return player.hasPermission(decodeString1()) || hasBasePermission(player);
    }

    /**
     * True when the sender holds either the decodeString2 or the decodeString3 node; the second
     * lookup happens only if the first is denied. It takes a CommandSender, so the console and
     * other non-player senders can be checked as well as players.
     */
    public static boolean hasFirstPermissionPair(CommandSender sender) {
        return sender.hasPermission(decodeString2()) || sender.hasPermission(decodeString3());
    }

    /**
     * Same either-or shape as hasFirstPermissionPair, over the decodeString4 and decodeString5
     * nodes.
     */
    public static boolean hasSecondPermissionPair(CommandSender sender) {
        return sender.hasPermission(decodeString4()) || sender.hasPermission(decodeString5());
    }

    /**
     * Same either-or shape again, over the decodeString6 and decodeString7 nodes.
     */
    public static boolean hasThirdPermissionPair(CommandSender sender) {
        return sender.hasPermission(decodeString6()) || sender.hasPermission(decodeString7());
    }

    public static boolean hasAnyListedPermission(CommandSender sender) {
        // Checks up to 25 nodes: the 19 from decodeString8 through decodeString26 one by one, then
        // the six covered by the three pair methods. The || chain stops at the first granted node,
        // so the order only changes how many lookups run, not the result. False comes back only
        // when all 25 are denied.
        return sender.hasPermission(decodeString8())
                || sender.hasPermission(decodeString9())
                || sender.hasPermission(decodeString10())
                || sender.hasPermission(decodeString11())
                || sender.hasPermission(decodeString12())
                || sender.hasPermission(decodeString13())
                || sender.hasPermission(decodeString14())
                || sender.hasPermission(decodeString15())
                || sender.hasPermission(decodeString16())
                || sender.hasPermission(decodeString17())
                || sender.hasPermission(decodeString18())
                || sender.hasPermission(decodeString19())
                || sender.hasPermission(decodeString20())
                || sender.hasPermission(decodeString21())
                || sender.hasPermission(decodeString22())
                || sender.hasPermission(decodeString23())
                || sender.hasPermission(decodeString24())
                || sender.hasPermission(decodeString25())
                || sender.hasPermission(decodeString26())
                || hasFirstPermissionPair(sender)
                || hasSecondPermissionPair(sender)
                || hasThirdPermissionPair(sender);
    }

    /**
     * Returns the highest granted limit, -1 if unlimited, or empty if none is granted.
     */
    public static OptionalInt getPrimaryLimit(Player player) {
        // Passes the decodeString27 string as the prefix and the decodeString28 string as the node
        // that stands for no limit.
        return findHighestLimit(player, decodeString27(), decodeString28());
    }

    /**
     * Returns the highest granted limit, -1 if unlimited, or empty if none is granted.
     */
    public static OptionalInt getSecondaryLimit(Player player) {
        // Same lookup as getPrimaryLimit, with the decodeString29 prefix and the decodeString30
        // unlimited node, so the two limits are tracked independently.
        return findHighestLimit(player, decodeString29(), decodeString30());
    }

    /**
     * Scans the player's effective permissions for granted nodes that start with prefix and end in
     * an integer, and keeps the largest. Example: with granted nodes prefix+"10", prefix+"50" and
     * prefix+"vip", the loop sees 10 and then 50, skips "vip" because it doesn't parse, and
     * returns OptionalInt.of(50).
     */
    private static OptionalInt findHighestLimit(Player player, String prefix, String unlimitedPermission) {
        // The unlimited node wins over any numeric node. It is checked through hasPermission
        // rather than the scan below, so it counts whenever Bukkit reports it as held, even if
        // numeric nodes are also present.
        if (player.hasPermission(unlimitedPermission)) {
            return OptionalInt.of(-1);
        }

        // -1 means nothing found yet. Any parsed value of 0 or more replaces it, while a negative
        // suffix such as prefix+"-5" never does, because -5 is not greater than -1.
        int highestLimit = -1;

        for (PermissionAttachmentInfo permission : player.getEffectivePermissions()) {
            // Entries valued false are explicit denials. Skipping them keeps a negated limit node
            // from raising the result.
            if (!permission.getValue()) {
                continue;
            }

            // Lowercasing with Locale.ROOT makes the match case-insensitive whatever the server
            // locale. It also means the prefix must be all lowercase, or startsWith can never
            // succeed.
            String permissionName = permission.getPermission().toLowerCase(Locale.ROOT);
            if (!permissionName.startsWith(prefix)) {
                continue;
            }

            // The whole rest after the prefix must be the number, so prefix+"10.5" or prefix+"10a"
            // fail to parse and are skipped.
            String amountText = permissionName.substring(prefix.length());

            try {
                // Integer.parseInt accepts a leading sign and rejects values beyond the int range.
                // So prefix+"+20" counts as 20, and prefix+"99999999999" throws and is ignored by
                // the empty catch.
                int amount = Integer.parseInt(amountText);
                if (amount > highestLimit) {
                    highestLimit = amount;
                }
            } catch (NumberFormatException ignored) {
            }
        }

        // Only a positive maximum is reported. A highest value of 0, for example from a lone
        // prefix+"0", gives empty just as no match does, so a result of -1 can only come from the
        // unlimited node above.
        return highestLimit > 0 ? OptionalInt.of(highestLimit) : OptionalInt.empty();
    }

    /**
     * Computed once at class initialization from a fixed number and the hash of this class's fully
     * qualified name. Every decoded character is XORed with it, so renaming the class or moving
     * its package changes what each decodeString method returns.
     */
    private static int xorKey = ((2111 + 21666) ^ 0x1D7283A) ^ PermissionChecks.class.getName().hashCode();

    /**
     * Decodes an XOR-obfuscated string into a constant call site; looked up by name.
     */
    @SuppressWarnings("unused")
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String data, int blockSize, int keyShift, int hashFactor) {
        // The lookup, name and type arguments follow the bootstrap shape; the result depends only
        // on data, the three ints and xorKey.
        char[] chars = data.toCharArray();
        // hash depends only on the length, so every character of one string shares it. For a
        // 24-character input with hashFactor 18 it is 24 * 18 = 432.
        int hash = chars.length * hashFactor;

        for (int i = 0; i < chars.length; i++) {
            // Each character's mask combines xorKey, i*blockSize, i>>keyShift and hash.
            // Multiplication binds tighter than ^, and the (char) cast keeps the low 16 bits. For
            // example, at i = 9 with blockSize 5 and keyShift 3, the index parts are 45 and 1.
            // Because XOR is its own inverse, applying the same mask twice returns the input.
            chars[i] = (char) (chars[i] ^ xorKey ^ i * blockSize ^ (i >> keyShift) ^ hash);
        }

        String decoded = new String(chars);

        // MethodHandles.constant yields a handle of type ()String that returns decoded on every
        // call. The ConstantCallSite fixes that target, whose type CallSiteLinkage.site then
        // compares with stringType().
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Uses slot 0 of CallSiteLinkage.cells; the string feeds hasBasePermission. The data string
     * and its three ints belong together, and changing any one of them changes every decoded
     * character.
     */
    @SuppressWarnings("unused")
    private static String decodeString0() {
        // A null slot means no attempt has been stored yet. Once the slot is filled, the decode in
        // the block below is skipped on every later call.
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(0);
        if (callSiteLinkage == null) {
            try {
                // bootstrapHandle runs first. If its lookup failed, it throws the LinkageError
                // cached in slot 1, which the catch below stores in slot 0 too.
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u33fa\u33e6\u33fe\u33e4\u33fd\u33ed\u33f1\u33dd\u33d1\u33c3\u33c1\u33c2\u33c8\u33b9\u33b0\u33be\u33aa\u33a7\u33ed\u33a7\u3399\u339d\u339e\u3384", 5, 3, 18);
                // keep returns whatever cell ended up in the slot, so a thread that lost a race
                // uses the other thread's stored site.
                callSiteLinkage = CallSiteLinkage.keep(0, callSite, null);
            } catch (LinkageError e) {
                // Failures are cached too, so every later call rethrows the same error instead of
                // retrying the decode.
                callSiteLinkage = CallSiteLinkage.keep(0, null, e);
            }
        }
        try {
            // The (String) cast makes invokeExact's expected type ()String. That matches exactly
            // because site has already checked that the target type equals stringType().
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // pass rethrows the Throwable as it is, without wrapping, including a cached
            // LinkageError thrown by get().
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Shares the cells array with the decodeString methods, using slot 1, so the method lookup for
     * a is stored once and reused by all of them.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(1);
        if (callSiteLinkage == null) {
            try {
                // findStatic needs the exact signature, so bootstrapType must list a's parameters
                // in order. The private method a is reachable because the lookup is created inside
                // this class.
                MethodHandle methodHandle = MethodHandles.lookup().findStatic(PermissionChecks.class, "a", bootstrapType());
                callSiteLinkage = CallSiteLinkage.keep(1, methodHandle, null);
            } catch (ReflectiveOperationException e) {
                // failure converts the reflective exception into a matching LinkageError so the
                // cell's error field can hold it.
                callSiteLinkage = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(e));
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(1, null, e);
            }
        }
        // Throws the cached error on every call when the lookup failed; otherwise returns the
        // stored handle.
        return (MethodHandle) callSiteLinkage.get();
    }

    private static MethodType bootstrapType() {
        // Lookup, name and MethodType come first, then the data string and the three int
        // parameters, in the same order as a's declaration.
        return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class});
    }

    private static MethodType stringType() {
        // No parameters and a String return. site compares each call site's target type with this.
        return MethodType.methodType(String.class, new Class[0]);
    }

    /**
     * Slot 2; its string is the first node tested by hasExtendedPermission.
     */
    @SuppressWarnings("unused")
    private static String decodeString1() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(2);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u330f\u331a\u3318\u333b\u332e\u333f\u3351\u335c\u3369\u3372\u337a\u3380\u3396\u3396\u33ad\u33b2\u33c5\u33c1\u3391\u33e1\u33ed\u33e8\u320c\u3202\u3231", 12, 1, 13);
                callSiteLinkage = CallSiteLinkage.keep(2, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 3; the first of the two nodes in hasFirstPermissionPair.
     */
    @SuppressWarnings("unused")
    private static String decodeString2() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(3);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u3012\u300e\u3016\u300c\u3015\u3005\u3019\u3035\u3038\u302a\u3028\u302b\u3021\u3050\u3059\u3057\u3040\u304d\u3007\u304d\u3073\u3077\u3074\u306e", 5, 5, 25);
                callSiteLinkage = CallSiteLinkage.keep(3, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(3, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 4; the second node of hasFirstPermissionPair, read only when the first one is denied.
     */
    @SuppressWarnings("unused")
    private static String decodeString3() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(4);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u322e\u323c\u322b\u3268\u3223\u3225\u3231\u3232\u323b\u3278\u3230\u3200\u320d\u320a\u3208\u3214\u320b\u3256\u320d\u3200\u3213\u3203\u3261\u326a\u3276", 3, 2, 4);
                callSiteLinkage = CallSiteLinkage.keep(4, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(4, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 5; the first node of hasSecondPermissionPair.
     */
    @SuppressWarnings("unused")
    private static String decodeString4() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(5);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u30ea\u30f9\u30f0\u30e5\u30d1\u30d6\u30c3\u30a8\u30b9\u30a4\u3087\u308b\u309c\u306a\u306a\u3073\u304a\u3048\u3013\u3056\u3025\u3036\u303c\u3001", 10, 3, 28);
                callSiteLinkage = CallSiteLinkage.keep(5, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(5, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 6; the second node of hasSecondPermissionPair.
     */
    @SuppressWarnings("unused")
    private static String decodeString5() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(6);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u30ea\u30ff\u30e0\u30a8\u30f8\u30f9\u30fd\u30fd\u30c1\u3085\u30c5\u30ce\u30d8\u30d8\u30da\u30c5\u30b3\u30e9\u30b8\u30ab\u30bc\u30ba\u30ae\u30b9", 4, 1, 28);
                callSiteLinkage = CallSiteLinkage.keep(6, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(6, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 7; the first node of hasThirdPermissionPair.
     */
    @SuppressWarnings("unused")
    private static String decodeString6() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(7);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u331a\u330b\u3304\u3313\u3329\u333c\u333f\u3326\u3358\u3347\u3342\u334c\u3375\u3371\u3367\u336c\u3399\u3399\u33c4\u3383\u33be\u33bf\u33a3\u33ac", 8, 4, 14);
                callSiteLinkage = CallSiteLinkage.keep(7, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(7, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 8; the second node of hasThirdPermissionPair.
     */
    @SuppressWarnings("unused")
    private static String decodeString7() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(8);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u3252\u3240\u3257\u3214\u325e\u3258\u324c\u324f\u3245\u3206\u324e\u327e\u3272\u3275\u3277\u326b\u3273\u322e\u3277\u326f\u3263\u3263\u3210\u3212", 3, 6, 1);
                callSiteLinkage = CallSiteLinkage.keep(8, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(8, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 9; the first link of the hasAnyListedPermission chain, and the only node there that is
     * always checked.
     */
    @SuppressWarnings("unused")
    private static String decodeString8() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(9);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u327a\u3260\u3272\u3262\u3265\u327b\u327d\u326b\u3260\u3274\u326c\u3255\u3251\u325e\u325d\u3259\u3248\u3243\u3203\u3243\u3243\u3249\u3230\u3230", 3, 6, 2);
                callSiteLinkage = CallSiteLinkage.keep(9, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(9, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 10; the second link of that chain. From decodeString1 onward, each method uses the slot
     * one above its own number.
     */
    @SuppressWarnings("unused")
    private static String decodeString9() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(10);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u3368\u3374\u336c\u3376\u336f\u337f\u3363\u334f\u3342\u3350\u3352\u3351\u335b\u332a\u3323\u332d\u333a\u3337\u337d\u333b\u3308\u330e\u3312\u3354\u3310\u3310\u33e6\u33e7\u33eb", 5, 5, 10);
                callSiteLinkage = CallSiteLinkage.keep(10, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(10, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 11; a link in the hasAnyListedPermission chain, reached only if every earlier node is
     * denied.
     */
    @SuppressWarnings("unused")
    private static String decodeString10() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(11);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u3006\u3015\u301d\u3008\u303f\u3038\u302c\u3047\u3050\u304d\u306f\u3063\u3077\u3081\u3080\u3099\u30ac\u30ae\u30f4\u30a4\u30c4\u30c7\u309e\u30eb\u30ff\u30fc\u3107\u310a", 10, 1, 21);
                callSiteLinkage = CallSiteLinkage.keep(11, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(11, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 12; also part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString11() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(12);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u321d\u3205\u3211\u320f\u320a\u3216\u320e\u321e\u3216\u3200\u321e\u3219\u321f\u3212\u321f\u321d\u320d\u3204\u3242\u321f\u320f\u3205\u321c\u3247\u3206\u3202\u3208\u320d\u320d", 1, 3, 3);
                callSiteLinkage = CallSiteLinkage.keep(12, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(12, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 13; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString12() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(13);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u32b2\u32a2\u32ae\u32b8\u3285\u3291\u3291\u3289\u32f8\u32f6\u32e0\u32df\u32d1\u32c4\u32c1\u323b\u3220\u3221\u325f\u3219\u3203\u3203\u327c\u3272\u3225\u3251\u324b\u3245\u324e\u33a2\u33b8", 9, 5, 8);
                callSiteLinkage = CallSiteLinkage.keep(13, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(13, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 14; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString13() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(14);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u3176\u3165\u316c\u3179\u314d\u314a\u315f\u3134\u3125\u3138\u311b\u3117\u3100\u31f6\u31f6\u31ef\u31d6\u31d4\u318f\u31ca\u31b9\u31aa\u31a0\u319d\u31ca\u319d\u3078\u3075\u307c\u3018\u304a\u3047\u303f\u3036\u3026\u3029", 10, 3, 23);
                callSiteLinkage = CallSiteLinkage.keep(14, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(14, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 15; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString14() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(15);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u3648\u365d\u365e\u367d\u366b\u367a\u3615\u3618\u362a\u3631\u3638\u36c2\u36d7\u36d7\u36ed\u36f2\u368a\u368e\u36df\u36ac\u36bd\u36b8\u3748\u3753\u3727\u3776\u3779\u3702\u3709\u375b\u3726\u3738\u37c6\u37c1\u37c2\u37ed\u37ec\u37f1", 12, 5, 27);
                callSiteLinkage = CallSiteLinkage.keep(15, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(15, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 16; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString15() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(16);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u30a6\u30b7\u30b9\u30ae\u3097\u3082\u3080\u3099\u30e0\u30ff\u30fb\u30f5\u30cf\u30cb\u30dc\u30d7\u302c\u302c\u3070\u3037\u3009\u3008\u3015\u301a\u3025\u3070\u3072\u307d\u3059\u300f\u3057\u3040\u31b2\u31b1", 8, 1, 22);
                callSiteLinkage = CallSiteLinkage.keep(16, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(16, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 17; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString16() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(17);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u36c2\u36df\u36c5\u36de\u36c3\u36da\u36cc\u36d9\u36e4\u36f7\u36e7\u36e5\u36fb\u36f3\u36f0\u36f7\u3688\u3684\u36cc\u3687\u369d\u3690\u3699\u369a\u36e1\u36a7\u36a7\u36ac\u36ba\u36ac\u36b5\u36b7\u3656\u3619\u3648\u365b\u364d\u364a\u3649\u3648", 4, 1, 29);
                callSiteLinkage = CallSiteLinkage.keep(17, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(17, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 18; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString17() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(18);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u30aa\u30b2\u30a6\u30b8\u30bd\u30a1\u30b9\u30a9\u30a1\u30b7\u30a9\u30ae\u30a8\u30a5\u30a8\u30aa\u30ba\u30b3\u30f5\u30bb\u30b9\u30b1\u30b6\u30b0\u30fe\u30b2\u30a0\u30b6\u30b5\u30a1\u30b9\u30a5", 1, 3, 23);
                callSiteLinkage = CallSiteLinkage.keep(18, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(18, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 19; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString18() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(19);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u30ae\u30b0\u30ae\u30aa\u30a1\u3083\u3091\u309b\u3094\u3084\u30e0\u30ed\u30f5\u30f6\u30c1\u30c9\u30dc\u30d3\u309f\u302b\u3027\u3031\u303c\u3000\u3049\u3003\u300b\u3017\u306a\u3070\u3072\u3064\u3001\u304d\u3045\u3053\u3047", 7, 6, 20);
                callSiteLinkage = CallSiteLinkage.keep(19, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(19, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 20; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString19() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(20);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u30af\u30b3\u30ab\u30b1\u30a8\u30b8\u30a4\u3088\u3085\u3097\u3095\u3096\u309c\u30ed\u30e4\u30ea\u30fd\u30f0\u30ba\u30f0\u30ce\u30ca\u30c9\u30d3\u3098\u30d0\u303e\u302c\u3023\u302b\u3037\u3027\u3041\u300e\u3000\u300c\u301e\u3002\u3014", 5, 5, 19);
                callSiteLinkage = CallSiteLinkage.keep(20, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(20, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 21; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString20() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(21);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u30f4\u30e1\u30e2\u30c1\u30d7\u30c6\u30a9\u30a4\u3096\u308d\u3084\u307e\u306b\u306b\u3051\u304e\u3036\u3032\u3063\u3010\u3001\u3004\u31f4\u31ef\u319b\u31da\u31df\u31b4\u31a4\u31bd\u3192\u3193\u313a\u316a\u3169\u315c\u314b\u3149\u3138", 12, 5, 18);
                callSiteLinkage = CallSiteLinkage.keep(21, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(21, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 22; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString21() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(22);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u320a\u3217\u320c\u3217\u3209\u3210\u3207\u3212\u3228\u323b\u322a\u3228\u3235\u323d\u323f\u3238\u3248\u3244\u320d\u3246\u325f\u3252\u325a\u3259\u3225\u327d\u3266\u3264\u3272\u326f\u3276\u3264", 4, 5, 2);
                callSiteLinkage = CallSiteLinkage.keep(22, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(22, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 23; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString22() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(23);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u3185\u3190\u3193\u31b0\u31a7\u31b6\u31d9\u31d4\u31e5\u31fe\u31f7\u310d\u3119\u3119\u3123\u313c\u3143\u3147\u3116\u3165\u3175\u3170\u3080\u309b\u30ec\u30bc\u30bf\u30c5\u30da\u30cf\u30ee\u30e4\u3042\u3003\u3006\u302d\u303c\u3025\u3040", 12, 2, 25);
                callSiteLinkage = CallSiteLinkage.keep(23, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(23, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 24; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString23() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(24);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u3132\u312d\u3130\u3131\u3139\u3122\u3103\u311c\u3100\u3111\u3106\u317e\u3175\u317f\u316b\u3166\u3150\u315e\u3111\u3140\u314f\u3140\u31be\u31b7\u31ed\u31b7\u31aa\u3192\u3192\u318d\u3182\u319a\u31bd\u31f0\u31fb\u31e8\u31ff", 6, 6, 24);
                callSiteLinkage = CallSiteLinkage.keep(24, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(24, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 25; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString24() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(25);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u3003\u301f\u3006\u301c\u3006\u3016\u300b\u3027\u302d\u303f\u303c\u303f\u3036\u3047\u304f\u3041\u3059\u3054\u301f\u3055\u3068\u306c\u306e\u3074\u3038\u3061\u3088\u308b\u3089\u308d\u309e\u3085\u30fc\u30b3\u30bc\u30b0\u30a1\u30bd\u30aa", 5, 1, 15);
                callSiteLinkage = CallSiteLinkage.keep(25, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(25, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 26; part of the hasAnyListedPermission chain.
     */
    @SuppressWarnings("unused")
    private static String decodeString25() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(26);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u32a0\u32bc\u32a4\u32be\u32a7\u32b7\u32ab\u3287\u328a\u3298\u329a\u3299\u3293\u32e2\u32eb\u32e5\u32f3\u32fe\u32b4\u32fe\u32c0\u32c4\u32c7\u32dd\u3296\u32cf\u3227\u3224\u3225\u3221\u3233\u3228\u324d\u3214\u320c\u3200\u3218\u321b\u3219", 5, 4, 6);
                callSiteLinkage = CallSiteLinkage.keep(26, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(26, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 27; the last single node in hasAnyListedPermission before the three pair methods are
     * tried.
     */
    @SuppressWarnings("unused")
    private static String decodeString26() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(27);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u32f0\u32e2\u32e9\u32c1\u32cd\u32cb\u32a4\u32ba\u32ae\u3282\u3293\u3282\u327d\u327a\u3260\u325c\u324a\u3249\u3270\u3228\u3223\u3211\u3201\u3209\u33bb\u33ec\u33e3\u33d6\u33c0\u33d5\u33a4", 11, 1, 6);
                callSiteLinkage = CallSiteLinkage.keep(27, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(27, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 28; the prefix that getPrimaryLimit hands to findHighestLimit, where it is matched
     * against lowercased node names.
     */
    @SuppressWarnings("unused")
    private static String decodeString27() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(28);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u30c0\u30d8\u30cc\u30d2\u30d7\u30cb\u30d3\u30c3\u30cb\u30dd\u30c3\u30c4\u30c2\u30cf\u30c2\u30c0\u30d0\u30d9\u309f\u30dc\u30de\u30db\u30dc\u30c0\u3094", 1, 3, 26);
                callSiteLinkage = CallSiteLinkage.keep(28, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(28, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 29; the node getPrimaryLimit treats as unlimited, checked before any prefix scan.
     */
    @SuppressWarnings("unused")
    private static String decodeString28() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(29);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u32e0\u32f0\u32fc\u32ea\u32d6\u32c2\u32c2\u32da\u32a8\u32a6\u32b0\u328f\u3280\u3295\u3290\u326a\u3276\u3277\u3209\u3242\u3259\u3254\u322b\u323f\u3271\u3213\u3203\u3218\u3213\u33ee\u33e1\u33e5\u33cc\u33c4", 9, 2, 5);
                callSiteLinkage = CallSiteLinkage.keep(29, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(29, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 30; the prefix used by getSecondaryLimit.
     */
    @SuppressWarnings("unused")
    private static String decodeString29() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(30);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u326a\u3276\u326e\u3274\u326d\u327d\u3261\u324d\u3240\u3252\u3250\u3253\u3259\u3228\u3221\u322f\u3238\u3235\u327f\u3237\u3207\u3217\u320b\u3213\u3200\u3258\u32e5\u32e5\u32ea\u32f3\u32e9\u32be", 5, 6, 1);
                callSiteLinkage = CallSiteLinkage.keep(30, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(30, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Slot 31, the last index of the 32-slot array; the node getSecondaryLimit treats as
     * unlimited.
     */
    @SuppressWarnings("unused")
    private static String decodeString30() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(31);
        if (callSiteLinkage == null) {
            try {
                Object callSite = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u3117\u3109\u3116\u3112\u311a\u3138\u312b\u3121\u3129\u3139\u315c\u3151\u314a\u3149\u317f\u3177\u316d\u3162\u312f\u3199\u3198\u319a\u3189\u31b7\u31a1\u31fb\u31a1\u31af\u31d1\u31da\u31df\u318e\u31f3\u31ef\u31e5\u31fb\u31f5\u300e\u301b\u3011\u301e", 7, 1, 21);
                callSiteLinkage = CallSiteLinkage.keep(31, callSite, null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(31, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Holds one linkage result per slot, either a value or an error. The static cells array is
     * shared by bootstrapHandle and every decodeString method.
     */
    private static final class CallSiteLinkage {

        /**
         * 32 slots: index 1 for the bootstrap handle, and 0 plus 2 through 31 for the thirty-one
         * decodeString methods. A new string method needs an unused index, and past 31 a larger
         * array.
         */
        final static AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(32);
        /**
         * A CallSite or a MethodHandle, depending on the slot; callers cast it back to the type
         * they stored.
         */
        final Object value;
        /**
         * Non-null only for a failed attempt, in which case get throws it instead of returning
         * value.
         */
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int id, Object value, LinkageError error) {
            // compareAndSet from null lets only the first stored cell stick. Later calls for the
            // same id leave it in place and read it back, so concurrent callers end up sharing one
            // result.
            cells.compareAndSet(id, null, new CallSiteLinkage(value, error));
            return cells.get(id);
        }

        /**
         * Rethrows the same stored error object on every call, so a failed slot never recovers
         * while the class stays loaded.
         */
        Object get() {
            if(error != null) {
                throw error;
            }
            else {
                return value;
            }
        }

        /**
         * Runs the bootstrap method with args in the order lookup, name, type, then the extras,
         * and checks the result before the caller caches it.
         */
        static Object site(MethodHandle bootstrapMethod, Object... args) {
            try {
                Object result = bootstrapMethod.invokeWithArguments(args);
                // A non-CallSite result or a target whose type differs from args[2] is rejected.
                // Those exceptions, like any other non-Error throwable, reach the last catch and
                // become a BootstrapMethodError, which the decodeString methods catch as a
                // LinkageError.
                if(!(result instanceof CallSite)) throw new ClassCastException();
                CallSite callSite = (CallSite)result;
                if(!callSite.getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            }
            catch(Error e) {
                // Errors, including LinkageErrors raised inside the bootstrap, pass through
                // unwrapped.
                throw e;
            }
            catch(Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Runs the bootstrap method and passes its result through an identity handle for the Class
         * in args[2], so the result is converted to that type. Failures are mapped the same way as
         * in site.
         */
        static Object constant(MethodHandle bootstrapMethod, Object... args) {
            try {
                // Rejects a bootstrap method with fewer than two parameters or whose first
                // parameter isn't a Lookup, before running it.
                if(bootstrapMethod.type().parameterCount() < 2 || bootstrapMethod.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrapMethod.invokeWithArguments(args));
            }
            catch(Error e) {
                throw e;
            }
            catch(Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps reflective exceptions to LinkageError subtypes. A LinkageError cause is returned
         * unchanged; IllegalAccessException becomes IllegalAccessError, NoSuchMethodException
         * becomes NoSuchMethodError, NoSuchFieldException becomes NoSuchFieldError, and anything
         * else becomes IncompatibleClassChangeError. For example, if findStatic cannot find a,
         * bootstrapHandle stores a NoSuchMethodError.
         */
        static LinkageError failure(ReflectiveOperationException cause) {
            if(cause.getCause() instanceof LinkageError) return (LinkageError)cause.getCause();
            LinkageError e = new IncompatibleClassChangeError(cause.getMessage());
            if(cause instanceof IllegalAccessException) e = new IllegalAccessError(cause.getMessage());
            if(cause instanceof NoSuchMethodException) e = new NoSuchMethodError(cause.getMessage());
            if(cause instanceof NoSuchFieldException) e = new NoSuchFieldError(cause.getMessage());
            // Attaches the underlying cause when there is one, otherwise the reflective exception
            // itself, so the stack trace keeps the first message.
            e.initCause(cause.getCause() == null? cause : cause.getCause());
            return e;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T)t;
        }
    }
}
