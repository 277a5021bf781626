/*
 * Routes a command's subcommand word to rental and menu actions. dispatch lowercases the second
 * argument and matches it against keys rebuilt at run time. It then checks the sender type, the
 * permission and the argument count before calling RentalManager or MarketMenu, and handleAdmin
 * repeats the matching on the words that follow the admin key. Every key, permission node and
 * reply text comes from a static accessor that XORs stored chars with masks derived from xorKey
 * and per-string numbers, and wraps the text in a ConstantCallSite. The nested CallSiteCache keeps
 * each accessor's site, or the error raised while building it, in a shared 52-slot array, so later
 * calls reuse the first stored result.
 */
package commands;

import messaging.Messenger;

import app.rental.RentalManager;

import menu9.MarketMenu;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Instances hold only the three collaborators; every string the router uses comes from static
 * accessors shared by all instances.
 */
public final class SubcommandRouter {

    /**
     * Sends every reply this router produces, including the usage, denial and player-only texts.
     */
    private final Messenger messenger;
    /**
     * RentalManager that receives every rental change and lookup; handlers pass it the sender or
     * player together with words read from args.
     */
    private final RentalManager homeService;
    /**
     * Used only to open menus, through openRentalMenu for the status action and openAllMenu for
     * the admin menu choice.
     */
    private final MarketMenu effectService;
    /**
     * Because + binds tighter than ^, the sum 30605 is XORed with the hex constant and with the
     * hash of the fully qualified class name. The class name feeds the key, so moving or renaming
     * the class changes every mask built in a, and the stored chars would then decode to different
     * text.
     */
    private static int xorKey = 20027 + 10578 ^ 0x4eea900e ^ SubcommandRouter.class.getName().hashCode();

    public SubcommandRouter(Messenger messenger, RentalManager homeService, MarketMenu effectService) {
        this.messenger = messenger;
        this.homeService = homeService;
        this.effectService = effectService;
    }

    /**
     * Picks one of nine actions from args[1] in two steps. The first switch maps the lowercased
     * word to an action code by comparing hash codes and then confirming with equals, so two words
     * that share a hash can't be confused. The second switch runs the chosen handler. args[0] is
     * never read here, and each handler reads its own words from index 2 onward.
     */
    public void dispatch(CommandSender sender, String[] args) {
        // With no subcommand word the status menu opens, the same as the explicit status key
        // (action 0).
        if (args.length < 2) {
            showStatus(sender);
            return;
        }
        // Only the input is lowercased; the decoded keys are compared with equals exactly as they
        // decode.
        String subcommand = args[1].toLowerCase();
        // Stays -1 when no hash matched, or when equals rejected a word whose hash collided with a
        // key. The second switch then sends the unknown-subcommand reply.
        int action = -1;
        switch (subcommand.hashCode()) {
            case -1367724422:
                if (subcommand.equals(moveHomeKey())) {
                    action = 5;
                }
                break;
            case -934610812:
                if (subcommand.equals(deleteHomeKey())) {
                    action = 2;
                }
                break;
            case 97926:
                if (subcommand.equals(renameHomeKey())) {
                    action = 4;
                }
                break;
            case 113762:
                if (subcommand.equals(listForSaleKey())) {
                    action = 1;
                }
                break;
            case 3237038:
                if (subcommand.equals(invitePlayerKey())) {
                    action = 3;
                }
                break;
            case 3347807:
                if (subcommand.equals(showStatusKey())) {
                    action = 0;
                }
                break;
            case 92668751:
                if (subcommand.equals(adminKey())) {
                    action = 8;
                }
                break;
            case 108399245:
                if (subcommand.equals(shareHomeKey())) {
                    action = 6;
                }
                break;
            case 1678402110:
                if (subcommand.equals(setHomeLimitKey())) {
                    action = 7;
                }
                break;
            default:
                break;
        }
        switch (action) {
            case 0:
                showStatus(sender);
                break;
            case 1:
                listForSale(sender, args);
                break;
            case 2:
                deleteHome(sender, args);
                break;
            case 3:
                invitePlayer(sender, args);
                break;
            case 4:
                renameHome(sender, args);
                break;
            case 5:
                moveHome(sender, args);
                break;
            case 6:
                shareHome(sender, args);
                break;
            case 7:
                setHomeLimit(sender, args);
                break;
            case 8:
                // Drops the first two words so handleAdmin sees its own action word at index 0.
                // For args of length 5 it receives the 3 words at original indices 2 to 4. For
                // args of length 2 it receives an empty array, which handleAdmin answers with its
                // usage text.
                handleAdmin(sender, Arrays.copyOfRange(args, 2, args.length));
                break;
            default:
                messenger.sendMessage(sender, unknownSubcommandMessage());
                break;
        }
    }

    /**
     * Opens the rental menu, with 0 as the second argument, for a player who holds the status node
     * or the override node. The player check runs first, so a console sender gets only the
     * player-only reply, whatever permissions it holds.
     */
    private void showStatus(CommandSender sender) {
        Player player = requirePlayer(sender);
        if (player == null) {
            return;
        }
        if (!hasAccess(sender, showStatusPermission())) {
            messenger.sendMessage(sender, showStatusDeniedMessage());
            return;
        }
        effectService.openRentalMenu(player, 0);
    }

    /**
     * Reads args[2] as the name passed to createRental, args[3] as a price and args[4] as a
     * duration, so at least 5 words are needed. Args of length 4, for example, get the usage text
     * and nothing is parsed.
     */
    private void listForSale(CommandSender sender, String[] args) {
        Player player = requirePlayer(sender);
        if (player == null) {
            return;
        }
        if (!hasAccess(sender, listForSalePermission())) {
            messenger.sendMessage(sender, listForSaleDeniedMessage());
            return;
        }
        if (args.length < 5) {
            messenger.sendMessage(sender, listForSaleUsageMessage());
            return;
        }
        // Double.parseDouble trims surrounding whitespace and throws NumberFormatException on text
        // it can't read; parseDecimal turns that exception into an empty Optional.
        Optional<Double> price = parseDecimal(args[3]);
        // The duration is parsed by RentalManager's static helper; only an empty result counts as
        // a failure here.
        Optional<Long> duration = RentalManager.parseDuration(args[4]);
        // Both values are parsed before either is checked, so one message covers a bad price, a
        // bad duration or both.
        if (price.isEmpty() || duration.isEmpty()) {
            messenger.sendMessage(sender, listForSaleInvalidMessage());
            return;
        }
        // Optional.get is reached only after both emptiness checks have passed; success sends no
        // message from here.
        homeService.createRental(player, args[2], price.get(), duration.get());
    }

    /**
     * Needs a Player sender, the delete node or the override node, and a third word; args[2] then
     * goes to unlistRental.
     */
    private void deleteHome(CommandSender sender, String[] args) {
        Player player = requirePlayer(sender);
        if (player == null) {
            return;
        }
        if (!hasAccess(sender, deleteHomePermission())) {
            messenger.sendMessage(sender, deleteHomeDeniedMessage());
            return;
        }
        if (args.length < 3) {
            messenger.sendMessage(sender, deleteHomeUsageMessage());
            return;
        }
        homeService.unlistRental(player, args[2]);
    }

    /**
     * Unlike the other single-word handlers it skips requirePlayer, so any sender holding the node
     * can run it. showRental receives the CommandSender itself along with args[2].
     */
    private void invitePlayer(CommandSender sender, String[] args) {
        if (!hasAccess(sender, invitePlayerPermission())) {
            messenger.sendMessage(sender, invitePlayerDeniedMessage());
            return;
        }
        if (args.length < 3) {
            messenger.sendMessage(sender, invitePlayerUsageMessage());
            return;
        }
        homeService.showRental(sender, args[2]);
    }

    /**
     * Same checks as deleteHome, with its own node and texts; args[2] is passed to rentRegion.
     */
    private void renameHome(CommandSender sender, String[] args) {
        Player player = requirePlayer(sender);
        if (player == null) {
            return;
        }
        if (!hasAccess(sender, renameHomePermission())) {
            messenger.sendMessage(sender, renameHomeDeniedMessage());
            return;
        }
        if (args.length < 3) {
            messenger.sendMessage(sender, renameHomeUsageMessage());
            return;
        }
        homeService.rentRegion(player, args[2]);
    }

    /**
     * Same order of checks: Player, then permission, then a third word. args[2] is passed to
     * cancelRental.
     */
    private void moveHome(CommandSender sender, String[] args) {
        Player player = requirePlayer(sender);
        if (player == null) {
            return;
        }
        if (!hasAccess(sender, moveHomePermission())) {
            messenger.sendMessage(sender, moveHomeDeniedMessage());
            return;
        }
        if (args.length < 3) {
            messenger.sendMessage(sender, moveHomeUsageMessage());
            return;
        }
        homeService.cancelRental(player, args[2]);
    }

    /**
     * Same order of checks as the other single-word handlers; args[2] is passed to extendRental.
     */
    private void shareHome(CommandSender sender, String[] args) {
        Player player = requirePlayer(sender);
        if (player == null) {
            return;
        }
        if (!hasAccess(sender, shareHomePermission())) {
            messenger.sendMessage(sender, shareHomeDeniedMessage());
            return;
        }
        if (args.length < 3) {
            messenger.sendMessage(sender, shareHomeUsageMessage());
            return;
        }
        homeService.extendRental(player, args[2]);
    }

    /**
     * Reads args[2] as the name and args[3] as a flag, so four words are required; with only
     * three, the usage text is sent.
     */
    private void setHomeLimit(CommandSender sender, String[] args) {
        Player player = requirePlayer(sender);
        if (player == null) {
            return;
        }
        if (!hasAccess(sender, setHomeLimitPermission())) {
            messenger.sendMessage(sender, setHomeLimitDeniedMessage());
            return;
        }
        if (args.length < 4) {
            messenger.sendMessage(sender, setHomeLimitUsageMessage());
            return;
        }
        // Any word outside the six accepted true words, including a misspelled one, becomes false
        // rather than an error.
        homeService.setAutoRenew(player, args[2], parseBoolean(args[3]));
    }

    /**
     * Works on the words after the admin key, so its args[0] is the original args[2]. The
     * permission is checked before the length, so a sender without it gets the denied text even
     * when no further word is given.
     */
    private void handleAdmin(CommandSender sender, String[] args) {
        if (!hasAccess(sender, adminPermission())) {
            messenger.sendMessage(sender, adminDeniedMessage());
            return;
        }
        if (args.length == 0) {
            messenger.sendMessage(sender, adminUsageMessage());
            return;
        }
        // Uses the same hash-then-equals matching as dispatch, over three admin keys; an unmatched
        // word leaves choice at -1.
        String action = args[0].toLowerCase();
        int choice = -1;
        switch (action.hashCode()) {
            case -1367724422:
                if (action.equals(adminForceEndKey())) {
                    choice = 2;
                }
                break;
            case 3347807:
                if (action.equals(adminMenuKey())) {
                    choice = 0;
                }
                break;
            case 94627080:
                if (action.equals(adminPlayerRentalsKey())) {
                    choice = 1;
                }
                break;
            default:
                break;
        }
        switch (choice) {
            case 0:
                {
                    // The menu choice needs a Player; a console sender gets only the player-only
                    // reply from requirePlayer.
                    Player player = requirePlayer(sender);
                    if (player != null) {
                        effectService.openAllMenu(player, 0);
                    }
                    break;
                }
            case 1:
                // Choice 1 passes the second admin word to showPlayerRentals; admin words of
                // length 2 are the minimum that passes this check.
                if (args.length < 2) {
                    messenger.sendMessage(sender, adminPlayerRentalsUsageMessage());
                    return;
                }
                homeService.showPlayerRentals(sender, args[1]);
                break;
            case 2:
                {
                    // Choice 2 passes the second and third admin words to forceEndRental, so three
                    // words are needed. No player check is made, and the raw sender is passed on.
                    if (args.length < 3) {
                        messenger.sendMessage(sender, adminForceEndUsageMessage());
                        return;
                    }
                    homeService.forceEndRental(sender, args[1], args[2]);
                    break;
                }
            // Reached when the admin word matched none of the three keys.
            default:
                messenger.sendMessage(sender, adminUnknownMessage());
                break;
        }
    }

    /**
     * Wraps Double.parseDouble so that unreadable text becomes an empty Optional instead of an
     * exception reaching dispatch.
     */
    private Optional<Double> parseDecimal(String raw) {
        try {
            return Optional.of(Double.parseDouble(raw));
        } catch (NumberFormatException ex) {
            return Optional.empty();
        }
    }

    /**
     * Returns true only when the lowercased word equals one of six decoded words, found by hash
     * and then equals as in dispatch; every other input yields false.
     */
    private boolean parseBoolean(String raw) {
        String lowered = raw.toLowerCase();
        int choice = -1;
        switch (lowered.hashCode()) {
            case -1609594047:
                if (lowered.equals(fourthTrueWord())) {
                    choice = 3;
                }
                break;
            case -1298848381:
                if (lowered.equals(thirdTrueWord())) {
                    choice = 2;
                }
                break;
            case 3551:
                if (lowered.equals(secondTrueWord())) {
                    choice = 1;
                }
                break;
            case 3670:
                if (lowered.equals(fifthTrueWord())) {
                    choice = 4;
                }
                break;
            case 3802:
                if (lowered.equals(sixthTrueWord())) {
                    choice = 5;
                }
                break;
            case 3569038:
                if (lowered.equals(firstTrueWord())) {
                    choice = 0;
                }
                break;
            default:
                break;
        }
        // All six matched choices collapse to true, so the choice code records only whether a
        // match happened.
        boolean result;
        switch (choice) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Returns the sender as a Player, or sends the player-only text and returns null. Every caller
     * stops on null without sending a second message.
     */
    private Player requirePlayer(CommandSender sender) {
        if (sender instanceof Player player) {
            return player;
        }
        messenger.sendMessage(sender, playerOnlyMessage());
        return null;
    }

    /**
     * Passes if the sender holds either the action's own node or the shared override node. Because
     * || short-circuits, the override accessor runs only when the first check fails.
     */
    private boolean hasAccess(CommandSender sender, String permission) {
        return sender.hasPermission(permission) || sender.hasPermission(overridePermission());
    }

    // Decodes an encoded string constant into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int key, int shift, int salt) {
        // toCharArray returns a new array, so the loop below can overwrite it in place.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // The seed mixes the length into every mask; a 6-char input with salt 25 gives a seed of
        // 150.
        int seed = length * salt;
        for (int i = 0; i < length; i++) {
            // * and >> bind tighter than ^, so the mask is xorKey ^ (i*key) ^ (i>>shift) ^ seed.
            // With key 2, shift 6 and i = 1 this is xorKey ^ 2 ^ 0 ^ seed. XOR undoes itself, so
            // applying the same masks to the text gives back the stored chars.
            int mask = xorKey ^ i * key ^ (i >> shift) ^ seed;
            // The char cast keeps only the low 16 bits of the int mask, so the high bits of xorKey
            // never reach the text.
            chars[i] = (char) (chars[i] ^ mask);
        }
        String text = new String(chars);
        // The lookup, name and type arguments are not read. The site always yields the decoded
        // text, and its handle type is ()String, the type CallSiteCache.site checks against.
        return new ConstantCallSite(MethodHandles.constant(String.class, text));
    }

    /**
     * Returns the dispatch key for action 5, which leads to moveHome and cancelRental. On first
     * use, slot 0 is empty, so the method fetches the bootstrap handle and has CallSiteCache.site
     * run a on the stored chars with key 2, shift 6 and salt 25. For these 6 chars the seed is
     * 6*25 = 150, and i>>6 is 0 at every index. Every String accessor below follows this pattern
     * with its own slot and numbers.
     */
    private static String moveHomeKey() {
        // Slot 0 belongs to this accessor alone. Each accessor needs a distinct index below the
        // array length of 52, or two strings would share one cached site.
        CallSiteCache cached = CallSiteCache.cells.get(0);
        if (cached == null) {
            try {
                // keep stores the new entry only while the slot is still empty and returns
                // whatever the slot then holds, so threads that race both end up using the site
                // stored first.
                cached = CallSiteCache.keep(0,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b4e\u6b4e\u6b47\u6b48\u6b40\u6b4b", 2, 6, 25), null);
            } catch (LinkageError error) {
                // Any LinkageError is cached too, including the BootstrapMethodError that site
                // wraps other failures in and an error rethrown from a failed bootstrapHandle.
                // Every later call then rethrows that same error without retrying.
                cached = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            // get rethrows a cached error. Otherwise the target's type is ()String, which matches
            // this no-argument call with a String cast, as invokeExact requires.
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable unchanged. Writing it as a throw statement lets
            // the method compile without a return after the catch.
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Finds the private static a through a lookup created inside this class, which can reach
     * private members. The handle is cached in slot 1, so the first call of every accessor shares
     * one lookup.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache cached = CallSiteCache.cells.get(1);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(SubcommandRouter.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                // failure converts the reflective exception into the matching LinkageError
                // subtype, so it can be cached in the same field as linkage failures.
                cached = CallSiteCache.keep(1, null, CallSiteCache.failure(ex));
            } catch (LinkageError err) {
                cached = CallSiteCache.keep(1, null, err);
            }
        }
        // If the lookup failed, get rethrows the cached error here. Inside an accessor's try, that
        // error is then cached again under the accessor's own slot.
        return (MethodHandle) cached.get();
    }

    /**
     * Must list a's parameters exactly: lookup, name, type, encoded text and three ints, returning
     * CallSite. If a's parameters change without this list, findStatic fails with
     * NoSuchMethodException.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The ()String type passed as each call site's expected type; site compares the produced
     * target's type with it.
     */
    private static MethodType noArgsType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Key for action 2, which runs deleteHome and unlistRental. Cached in slot 2 and decoded from
     * 6 chars with key 5, shift 3 and seed 6*9 = 54; for indices 0 to 5, i>>3 is 0.
     */
    private static String deleteHomeKey() {
        CallSiteCache cached = CallSiteCache.cells.get(2);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(2,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bff\u6bed\u6bea\u6bed\u6bef\u6bf1", 5, 3, 9), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Key for action 4 (renameHome, rentRegion). Slot 3, 3 chars, key 3, seed 3*19 = 57; shift 5
     * leaves i>>5 at 0 for all three chars.
     */
    private static String renameHomeKey() {
        CallSiteCache cached = CallSiteCache.cells.get(3);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(3,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6be0\u6bf4\u6bfd", 3, 5, 19), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Key for action 1 (listForSale, createRental). Slot 4, 3 chars, key 7, seed 3*22 = 66; shift
     * 6 adds nothing at these indices.
     */
    private static String listForSaleKey() {
        CallSiteCache cached = CallSiteCache.cells.get(4);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(4,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b8a\u6b9b\u6b83", 7, 6, 22), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Key for action 3 (invitePlayer, showRental). Slot 5, 4 chars, key 4, seed 4*15 = 60; with
     * shift 1, i>>1 gives 0, 0, 1, 1 across the four chars.
     */
    private static String invitePlayerKey() {
        CallSiteCache cached = CallSiteCache.cells.get(5);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(5,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bee\u6bed\u6be8\u6be5", 4, 1, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Key for action 0, the status menu. Slot 6, 4 chars, key 11, seed 4*7 = 28; i>>3 is 0
     * throughout.
     */
    private static String showStatusKey() {
        CallSiteCache cached = CallSiteCache.cells.get(6);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(6,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bca\u6bc9\u6bdf\u6bf3", 11, 3, 7), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Key for action 8, which hands the remaining words to handleAdmin. Slot 7, 5 chars, key 12,
     * shift 1, seed 5*11 = 55.
     */
    private static String adminKey() {
        CallSiteCache cached = CallSiteCache.cells.get(7);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(7,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bed\u6be4\u6bf8\u6bc0\u6bd0", 12, 1, 11), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Key for action 6 (shareHome, extendRental). Slot 8, 5 chars, key 12, shift 3, seed 5*19 =
     * 95.
     */
    private static String shareHomeKey() {
        CallSiteCache cached = CallSiteCache.cells.get(8);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(8,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b96\u6b8d\u6b92\u6ba5\u6ba3", 12, 3, 19), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Key for action 7 (setHomeLimit, setAutoRenew). Slot 9, the longest key at 9 chars, key 3,
     * seed 9*20 = 180; shift 4 keeps i>>4 at 0 for indices 0 to 8.
     */
    private static String setHomeLimitKey() {
        CallSiteCache cached = CallSiteCache.cells.get(9);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(9,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b6e\u6b79\u6b7d\u6b69\u6b71\u6b65\u6b73\u6b7f\u6b60", 3, 4, 20), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Reply for a subcommand word that matched no key. Slot 10, 15 chars, key 12, shift 2, seed
     * 15*16 = 240.
     */
    private static String unknownSubcommandMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(10);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(10,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b22\u6b29\u6b25\u6b0e\u6b16\u6b1f\u6b66\u6b33\u6b4a\u6b4a\u6b5c\u6ba0\u6bb9\u6bba\u6b84",
                        12, 2, 16), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Node that showStatus checks before the override node. Slot 11, 28 chars, key 2, seed 28*28 =
     * 784; shift 3 makes i>>3 climb from 0 to 3, reaching 3 at index 24.
     */
    private static String showStatusPermission() {
        CallSiteCache cached = CallSiteCache.cells.get(11);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(11,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u68ca\u68d1\u68c0\u68dd\u68d1\u68ce\u68d3\u68c0\u68d9\u68cc\u68d7\u68d3\u68dc\u68d2\u68da\u68db\u68ea\u68e0\u68a3\u68fd\u68e4\u68ed\u68f1\u68a9\u68f5\u68ff\u68f2\u68eb",
                        2, 3, 28), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Denial text for showStatus. Slot 12, 13 chars, key 3, shift 5, seed 13*24 = 312.
     */
    private static String showStatusDeniedMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(12);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(12,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6aed\u6aef\u6aa8\u6afa\u6aea\u6afe\u6afc\u6aff\u6ae8\u6aeb\u6af4\u6acd\u6ac9", 3, 5, 24),
                        null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Node checked by listForSale. Slot 13, 27 chars, key 10, shift 3, seed 27*27 = 729.
     */
    private static String listForSalePermission() {
        CallSiteCache cached = CallSiteCache.cells.get(13);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(13,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6903\u6910\u6919\u690c\u6938\u693f\u692a\u6941\u6950\u694d\u696e\u6962\u6975\u6983\u6983\u699a\u69a3\u69a1\u69fa\u69ac\u69cd\u69dc\u69c8\u69a8\u69e2\u69fe\u6811",
                        10, 3, 27), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Denial text for listForSale. Slot 14, 13 chars, key 6, shift 4, seed 13*7 = 91.
     */
    private static String listForSaleDeniedMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(14);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(14,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b8e\u6b89\u6bc1\u6b82\u6b9d\u6b8c\u6ba9\u6ba3\u6ba3\u6ba5\u6bb5\u6bcd\u6bc6", 6, 4, 7),
                        null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Usage text sent when listForSale gets fewer than five words. Slot 15, 15 chars, key 3, shift
     * 1, seed 15*13 = 195.
     */
    private static String listForSaleUsageMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(15);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(15,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b11\u6b15\u6b09\u6b11\u6b1a\u6b1c\u6b0d\u6b43\u6b07\u6b08\u6b0e\u6b31\u6b3b\u6b37\u6b31", 3,
                        1, 13), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Sent when either the price or the duration can't be parsed. Slot 16, 13 chars, key 3, shift
     * 1, seed 13*2 = 26.
     */
    private static String listForSaleInvalidMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(16);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(16,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bc8\u6bcc\u6bd0\u6bc8\u6bc3\u6bc5\u6bd4\u6b9a\u6bcb\u6bdf\u6bd6\u6bf0\u6be6", 3, 1, 2),
                        null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Node checked by deleteHome. Slot 17, 30 chars, key 4, seed 30*28 = 840; shift 6 leaves i>>6
     * at 0 even at index 29.
     */
    private static String deleteHomePermission() {
        CallSiteCache cached = CallSiteCache.cells.get(17);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(17,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6892\u688f\u6894\u688f\u6891\u6888\u689f\u688a\u68b0\u68a3\u68b2\u68b0\u68ad\u68a5\u68a7\u68a0\u68d0\u68dc\u6895\u68cd\u68c6\u68c9\u68df\u6881\u68e1\u68f2\u68f6\u68f0\u68f5\u68e2",
                        4, 6, 28), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Denial text for deleteHome. Slot 18, 13 chars, key 12, shift 4, seed 13*14 = 182.
     */
    private static String deleteHomeDeniedMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(18);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(18,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b63\u6b6e\u6b38\u6b59\u6b58\u6b43\u6b28\u6b30\u6b1e\u6b12\u6b1c\u6be6\u6bf3", 12, 4, 14),
                        null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Usage text for deleteHome when args[2] is absent. Slot 19, 15 chars, key 13, shift 1, seed
     * 15*26 = 390.
     */
    private static String deleteHomeUsageMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(19);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(19,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6a54\u6a5e\u6a50\u6a7a\u6a67\u6a17\u6a14\u6a48\u6a32\u6a23\u6ad7\u6ada\u6ac6\u6afc\u6ae8",
                        13, 1, 26), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Node for invitePlayer, the single-word handler open to non-player senders. Slot 20, 28
     * chars, key 2, shift 5, seed 28*15 = 420.
     */
    private static String invitePlayerPermission() {
        CallSiteCache cached = CallSiteCache.cells.get(20);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(20,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6a7e\u6a65\u6a74\u6a69\u6a65\u6a7a\u6a67\u6a74\u6a6c\u6a79\u6a62\u6a66\u6a69\u6a67\u6a6f\u6a6e\u6a5c\u6a56\u6a15\u6a4b\u6a52\u6a5b\u6a47\u6a1f\u6a46\u6a43\u6a4d\u6a46",
                        2, 5, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Denial text for invitePlayer. Slot 21, 13 chars, key 7, shift 5, seed 13*19 = 247.
     */
    private static String invitePlayerDeniedMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(21);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(21,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b22\u6b24\u6b6f\u6b29\u6b35\u6b1d\u6b0b\u6b14\u6b07\u6b00\u6b63\u6b6e\u6b76", 7, 5, 19),
                        null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Usage text for invitePlayer. Slot 22, 15 chars, key 2, shift 2, seed 15*23 = 345.
     */
    private static String invitePlayerUsageMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(22);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(22,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6a8b\u6a8e\u6a90\u6a85\u6a87\u6a80\u6a8b\u6ac0\u6a93\u6a9d\u6a99\u6a9b\u6a98\u6a95\u6a99", 2,
                        2, 23), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Node for renameHome. Slot 23, 27 chars, key 3, shift 4, seed 27*27 = 729: the same seed as
     * slot 13, but with a different key and shift.
     */
    private static String renameHomePermission() {
        CallSiteCache cached = CallSiteCache.cells.get(23);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(23,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6903\u6919\u690b\u691b\u691c\u6902\u6904\u6912\u6919\u690d\u6915\u692c\u6928\u6927\u6924\u6920\u6930\u693b\u697b\u6928\u693a\u6932\u6955\u6908\u6949\u695d\u6954",
                        3, 4, 27), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Denial text for renameHome. Slot 24, 13 chars, key 13, shift 4, seed 13*3 = 39.
     */
    private static String renameHomeDeniedMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(24);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(24,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bf2\u6bfe\u6bab\u6bcb\u6bcd\u6baf\u6bbf\u6bae\u6b87\u6b9a\u6b77\u6b7c\u6b6e", 13, 4, 3),
                        null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Usage text for renameHome. Slot 25, 15 chars, key 1, shift 2, seed 15*21 = 315.
     */
    private static String renameHomeUsageMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(25);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(25,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6ae9\u6aef\u6af4\u6ae2\u6ae9\u6aed\u6ae3\u6aab\u6ae9\u6ae4\u6ae5\u6ae4\u6aee\u6ae0\u6ae9", 1,
                        2, 21), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Node for moveHome. Slot 26, 30 chars, key 4, shift 1, seed 30*8 = 240; at index 29 the shift
     * term is 14.
     */
    private static String moveHomePermission() {
        CallSiteCache cached = CallSiteCache.cells.get(26);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(26,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b2a\u6b37\u6b2d\u6b36\u6b2b\u6b32\u6b24\u6b31\u6b0c\u6b1f\u6b0f\u6b0d\u6b13\u6b1b\u6b18\u6b1f\u6b60\u6b6c\u6b24\u6b7c\u6b74\u6b7b\u6b6c\u6b32\u6b44\u6b42\u6b40\u6b49\u6b50\u6b5d",
                        4, 1, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Denial text for moveHome. Slot 27, 13 chars, key 1, shift 3, seed 13*26 = 338.
     */
    private static String moveHomeDeniedMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(27);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(27,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6a87\u6a87\u6ac6\u6a9a\u6a88\u6a9e\u6a82\u6a87\u6a93\u6a92\u6a8b\u6a8c\u6a8a", 1, 3, 26),
                        null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Usage text for moveHome. Slot 28, 15 chars, key 9, shift 4, seed 15*14 = 210.
     */
    private static String moveHomeUsageMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(28);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(28,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b00\u6b0e\u6b0d\u6b13\u6b21\u6b2d\u6b3b\u6b7b\u6b42\u6b57\u6b5e\u6b67\u6b64\u6b72\u6b73", 9,
                        4, 14), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Node for shareHome. Slot 29, 29 chars, key 13, shift 1, seed 29*9 = 261.
     */
    private static String shareHomePermission() {
        CallSiteCache cached = CallSiteCache.cells.get(29);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(29,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6adf\u6acb\u6aca\u6ae8\u6afa\u6a92\u6a87\u6a83\u6ab1\u6abb\u6a50\u6a5b\u6a4a\u6a73\u6a63\u6a15\u6a05\u6a00\u6a73\u6a32\u6bd5\u6bcb\u6bdf\u6bb0\u6bf8\u6b92\u6b8f\u6b89\u6bab",
                        13, 1, 9), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Denial text for shareHome. Slot 30, 13 chars, key 14, shift 2, seed 13*16 = 208.
     */
    private static String shareHomeDeniedMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(30);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(30,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b05\u6b0a\u6b5a\u6b31\u6b37\u6b5e\u6b53\u6b61\u6b6a\u6b64\u6b8c\u6b9c\u6bae", 14, 2, 16),
                        null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Usage text for shareHome. Slot 31, 15 chars, key 5, shift 6, seed 15*30 = 450.
     */
    private static String shareHomeUsageMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(31);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(31,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6a10\u6a12\u6a05\u6a17\u6a01\u6a09\u6a03\u6a77\u6a32\u6a3b\u6a26\u6a23\u6a24\u6a56\u6a5b", 5,
                        6, 30), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Node for setHomeLimit. Slot 32, the longest stored text at 33 chars, key 12, shift 4, seed
     * 33*15 = 495.
     */
    private static String setHomeLimitPermission() {
        CallSiteCache cached = CallSiteCache.cells.get(32);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(32,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6a35\u6a20\u6a23\u6a00\u6a16\u6a07\u6a68\u6a65\u6a57\u6a4c\u6a45\u6abf\u6aaa\u6aaa\u6a90\u6a8f\u6af6\u6af2\u6aa3\u6ac3\u6ac0\u6ac7\u6b29\u6b6f\u6b14\u6b0c\u6b19\u6b7e\u6b77\u6b6c\u6b53\u6b44\u6ba1",
                        12, 4, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Denial text for setHomeLimit. Slot 33, 13 chars, key 7, shift 1, seed 13*12 = 156.
     */
    private static String setHomeLimitDeniedMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(33);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(33,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b49\u6b4f\u6b05\u6b43\u6b5c\u6b74\u6b63\u6b7c\u6b68\u6b6f\u6b0d\u6b00\u6b1b", 7, 1, 12),
                        null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Usage text for setHomeLimit when the flag word is missing. Slot 34, 15 chars, key 4, shift
     * 4, seed 15*7 = 105.
     */
    private static String setHomeLimitUsageMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(34);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(34,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bbb\u6bb8\u6bac\u6bbf\u6bae\u6baf\u6bae\u6be3\u6b91\u6b99\u6b97\u6b93\u6b83\u6b88\u6b8e", 4,
                        4, 7), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Node that gates every admin choice. Slot 35, 29 chars, key 8, shift 1, seed 29*5 = 145.
     */
    private static String adminPermission() {
        CallSiteCache cached = CallSiteCache.cells.get(35);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(35,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b4b\u6b5a\u6b54\u6b43\u6b7a\u6b6f\u6b6d\u6b74\u6b0d\u6b12\u6b16\u6b18\u6b22\u6b26\u6b31\u6b3a\u6bc1\u6bc1\u6b9d\u6bc9\u6be5\u6be6\u6be5\u6bb7\u6b87\u6b8a\u6b9a\u6b96\u6baa",
                        8, 1, 5), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Denial text for handleAdmin. Slot 36, 13 chars, key 2, shift 6, seed 13*3 = 39.
     */
    private static String adminDeniedMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(36);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(36,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bf2\u6bf1\u6bb5\u6bea\u6bf1\u6be4\u6bfd\u6bfb\u6bff\u6bfd\u6be1\u6be5\u6bea", 2, 6, 3),
                        null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Sent when the admin key has no word after it. Slot 37, 15 chars, key 10, shift 5, seed 15*14
     * = 210.
     */
    private static String adminUsageMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(37);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(37,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b00\u6b0d\u6b0b\u6b16\u6b2d\u6b32\u6b31\u6b02\u6b5a\u6b5c\u6b60\u6b6a\u6b70\u6b85\u6b81",
                        10, 5, 14), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Admin key for choice 2, forceEndRental. Slot 38, 6 chars, key 5, shift 4, seed 6*4 = 24.
     */
    private static String adminForceEndKey() {
        CallSiteCache cached = CallSiteCache.cells.get(38);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(38,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bc0\u6bc7\u6bc7\u6bcf\u6bd2\u6bd6", 5, 4, 4), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Admin key for choice 0, the menu opened with openAllMenu. Slot 39, 4 chars, key 13, shift 4,
     * seed 4*25 = 100.
     */
    private static String adminMenuKey() {
        CallSiteCache cached = CallSiteCache.cells.get(39);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(39,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bb2\u6bb7\u6bab\u6b8d", 13, 4, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Admin key for choice 1, showPlayerRentals. Slot 40, 5 chars, key 9, shift 5, seed 5*6 = 30.
     */
    private static String adminPlayerRentalsKey() {
        CallSiteCache cached = CallSiteCache.cells.get(40);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(40,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bc6\u6bc4\u6bd2\u6bdd\u6bea", 9, 5, 6), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Usage text for choice 1 when its second admin word is missing. Slot 41, 15 chars, key 10,
     * shift 2, seed 15*15 = 225.
     */
    private static String adminPlayerRentalsUsageMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(41);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(41,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b33\u6b3e\u6b38\u6b25\u6b1f\u6b00\u6b03\u6b30\u6b6b\u6b6d\u6b51\u6b5b\u6b40\u6bb5\u6bb1",
                        10, 2, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Usage text for choice 2 when fewer than three admin words are given. Slot 42, 15 chars, key
     * 1, shift 6, seed 15*2 = 30.
     */
    private static String adminForceEndUsageMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(42);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(42,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bcc\u6bca\u6bd1\u6bc7\u6bcd\u6bc9\u6bc7\u6b8f\u6bce\u6bc3\u6bc2\u6bc3\u6bc8\u6bc6\u6bcf", 1,
                        6, 2), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Reply for an unmatched admin word. Slot 43, 15 chars, key 1, shift 3, seed 15*12 = 180.
     */
    private static String adminUnknownMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(43);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(43,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b66\u6b60\u6b7b\u6b6d\u6b67\u6b63\u6b6d\u6b25\u6b65\u6b68\u6b69\u6b68\u6b63\u6b6d\u6b64", 1,
                        3, 12), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * One of the six words parseBoolean treats as true, matched as choice 3. Slot 44, 7 chars, key
     * 5, shift 3, seed 7*17 = 119.
     */
    private static String fourthTrueWord() {
        CallSiteCache cached = CallSiteCache.cells.get(44);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(44,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6ba9\u6ba7\u6ba7\u6ba1\u6bb4\u6bb0\u6bb6", 5, 3, 17), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * True word for choice 2. Slot 45, 6 chars, key 10, shift 6, seed 6*13 = 78.
     */
    private static String thirdTrueWord() {
        CallSiteCache cached = CallSiteCache.cells.get(45);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(45,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b90\u6b91\u6b80\u6b89\u6bb1\u6ba2", 10, 6, 13), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * True word for choice 1. Slot 46, 2 chars, key 6, shift 3, seed 2*6 = 12.
     */
    private static String secondTrueWord() {
        CallSiteCache cached = CallSiteCache.cells.get(46);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(46,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bd8\u6bdf", 6, 3, 6), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * True word for choice 4. Slot 47, 2 chars, key 14, shift 6, seed 2*25 = 50.
     */
    private static String fifthTrueWord() {
        CallSiteCache cached = CallSiteCache.cells.get(47);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(47,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bfa\u6bee", 14, 6, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * True word for choice 5. Slot 48, 2 chars, key 4, shift 3, seed 2*10 = 20.
     */
    private static String sixthTrueWord() {
        CallSiteCache cached = CallSiteCache.cells.get(48);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(48,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bdc\u6b46", 4, 3, 10), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * True word for choice 0. Slot 49, 4 chars, key 10, shift 6, seed 4*16 = 64.
     */
    private static String firstTrueWord() {
        CallSiteCache cached = CallSiteCache.cells.get(49);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(49,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6b8f\u6b83\u6b9a\u6b80", 10, 6, 16), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Reply that requirePlayer sends to any sender that isn't a Player. Slot 50, 11 chars, key 3,
     * shift 6, seed 11*11 = 121.
     */
    private static String playerOnlyMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(50);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(50,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6bad\u6baf\u6ba8\u6bb2\u6be3\u6bbd\u6bbc\u6bb6\u6ba3\u6bbc\u6bae", 3, 6, 11), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Node that hasAccess accepts in place of any action's own node. Slot 51, the last cell, 24
     * chars, key 2, shift 1, seed 24*21 = 504.
     */
    private static String overridePermission() {
        CallSiteCache cached = CallSiteCache.cells.get(51);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(51,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u6a22\u6a39\u6a29\u6a34\u6a3b\u6a24\u6a38\u6a2b\u6a34\u6a21\u6a3b\u6a3f\u6a33\u6a3d\u6a34\u6a35\u6a08\u6a02\u6a40\u6a0d\u6a05\u6a0e\u6a0d\u6a08",
                        2, 1, 21), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Holds, per slot, either a built value or the LinkageError that building it raised. Entries
     * never change after construction and are stored by compare-and-set, so a slot goes from null
     * to an entry at most once.
     */
    private static final class CallSiteCache {
        /**
         * The 52 cells cover slots 0 to 51: slot 1 holds the bootstrap MethodHandle and every
         * other slot a CallSite. An accessor using index 52 or above would make get throw
         * IndexOutOfBoundsException unless the array grows.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(52);
        /**
         * Callers set one of value and error and leave the other null; get checks error first.
         */
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError failure) {
            this.value = value;
            this.error = failure;
        }

        static CallSiteCache keep(int slot, Object value, LinkageError failure) {
            // compareAndSet against null makes the first stored entry permanent for its slot; a
            // losing thread's entry is dropped and the winner's is returned.
            cells.compareAndSet(slot, null, new CallSiteCache(value, failure));
            return cells.get(slot);
        }

        /**
         * Rethrows the same error instance on every call, so a failure seen once keeps failing the
         * same way.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap with args as its parameters, in order: lookup, name, expected type,
         * then the bootstrap's extra values. That makes args[2] the MethodType the result is
         * checked against.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                // A result that isn't a CallSite, or a target whose type differs from the expected
                // one, is rejected; the catch below wraps both exceptions.
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                // Every other failure becomes a BootstrapMethodError. That is a LinkageError, so
                // the accessors catch and cache it.
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap with at least two parameters whose first is a Lookup, runs it on
         * args, and passes the result through an identity handle for the class in args[2], which
         * converts the result to that class or fails.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException ex) {
            // A LinkageError cause is returned unchanged. Otherwise the IllegalAccessException,
            // NoSuchMethodException and NoSuchFieldException checks replace the default
            // IncompatibleClassChangeError with the matching error, keeping the exception's
            // message.
            if (ex.getCause() instanceof LinkageError linkage) {
                return linkage;
            }
            LinkageError result = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                result = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                result = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                result = new NoSuchFieldError(ex.getMessage());
            }
            // The new error takes the original cause if there is one, or else the exception
            // itself, so its stack trace still leads to the reflective failure.
            result.initCause(ex.getCause() == null ? ex : ex.getCause());
            return result;
        }

        /**
         * Rethrows any throwable without wrapping by casting it to an inferred unchecked type. It
         * never returns normally; the declared RuntimeException result only lets callers write
         * throw pass(...).
         */
        static <T extends Throwable> RuntimeException pass(Throwable failure) throws T {
            throw (T) failure;
        }
    }
}
