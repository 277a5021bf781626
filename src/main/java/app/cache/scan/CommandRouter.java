/*
 * Routes a command's arguments to permission-gated purge and stat-clearing actions on an
 * InactivityCleaner, and supplies tab completions for the same argument grammar. dispatch picks an
 * action from the first argument, and both purge actions share parseOptions to turn the remaining
 * words into PurgeOptions. completeArgs with scanFilters applies similar word rules (a type
 * keyword with a value, at most one day count, at most one world word), so completion stops once
 * the words already typed would be rejected. Every literal word and message comes from a textN
 * method, which decodes its value once through a method-handle bootstrap and caches the result, or
 * the linkage error, in a shared static array. The decoding key is derived from this class's name.
 */
package app.cache.scan;

import cleanup.preview.CleanupSettings;

import cleanup.InactivityCleaner;

import messaging.Messenger;

import permissions2.PermissionChecks;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.OptionalInt;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import claim.ClaimItemService;

import protection2.ProtectionConfig;

/**
 * Holds no mutable instance state beyond its three collaborators; the only shared mutable state is
 * the static cache of linked values in CallSiteLinker.
 */
public final class CommandRouter {

    private final Messenger messenger;
    /**
     * Performs the purges and supplies settings(), whose inactiveDays value is both the default
     * day count and the first day suggestion.
     */
    private final InactivityCleaner cleaner;
    /**
     * Used only for completion: getAll supplies the display and internal names offered after a
     * word matching text25.
     */
    private final ClaimItemService worlds;

    public CommandRouter(Messenger messenger, InactivityCleaner cleaner, ClaimItemService worlds) {
        this.messenger = messenger;
        this.cleaner = cleaner;
        this.worlds = worlds;
    }

    /**
     * No arguments, or a first argument matching text0 ignoring case, shows help; otherwise the
     * lowercased first argument selects one of three actions, and anything else gets the text4
     * message. Permission checks happen inside each action rather than here, so help reaches every
     * sender.
     */
    public void dispatch(CommandSender sender, String[] args) {
        if (args.length == 0 || args[0].equalsIgnoreCase(text0())) {
            sendHelp(sender);
            return;
        }
        // The root locale keeps lowercasing independent of the server's default locale (the
        // Turkish dotless i, for example), so the equals comparisons below behave the same
        // everywhere.
        String subcommand = args[0].toLowerCase(Locale.ROOT);
        if (subcommand.equals(text3())) {
            purgeInactive(sender, args);
        } else if (subcommand.equals(text2())) {
            purgeByWorld(sender, args);
        } else if (subcommand.equals(text1())) {
            clearStats(sender);
        } else {
            messenger.sendMessage(sender, text4());
        }
    }

    /**
     * Returns no suggestions unless the sender passes at least one of the three permission checks.
     * A null args array is treated as empty, and a leading word equal to text5 is dropped so
     * completion sees the subcommand in slot zero.
     */
    public List<String> tabComplete(CommandSender sender, String[] args) {
        if (!PermissionChecks.hasFirstPermissionPair(sender) && !PermissionChecks.hasSecondPermissionPair(sender) && !PermissionChecks.hasThirdPermissionPair(sender)) return List.of();
        String[] words = args == null ? new String[0] : args;
        // copyOfRange from 1 to length shifts the words left by one; a one-element array becomes
        // empty, which completeArgs answers with every permitted subcommand name.
        if (words.length > 0 && words[0].equalsIgnoreCase(text5())) words = Arrays.copyOfRange(words, 1, words.length);
        return completeArgs(sender, words);
    }

    /**
     * Delegates to the cleaner; the router itself keeps nothing to write out.
     */
    public void flush() {
        cleaner.flush();
    }

    /**
     * Requires the first permission pair. parseOptions has already messaged the sender whenever it
     * returns null, so a null here simply stops without a second message.
     */
    private void purgeInactive(CommandSender sender, String[] args) {
        if (!PermissionChecks.hasFirstPermissionPair(sender)) {
            messenger.sendMessage(sender, text6());
            return;
        }
        InactivityCleaner.PurgeOptions options = parseOptions(sender, args);
        if (options == null) return;
        cleaner.purgeInactive(sender, options);
    }

    /**
     * Same flow as purgeInactive but gated by the second permission pair and ending in
     * purgeByWorld; sharing parseOptions gives both actions identical argument syntax.
     */
    private void purgeByWorld(CommandSender sender, String[] args) {
        if (!PermissionChecks.hasSecondPermissionPair(sender)) {
            messenger.sendMessage(sender, text7());
            return;
        }
        InactivityCleaner.PurgeOptions options = parseOptions(sender, args);
        if (options == null) return;
        cleaner.purgeByWorld(sender, options);
    }

    /**
     * Gated by the third permission pair and reads no further arguments, so extra words after the
     * subcommand are ignored. The text9 confirmation is sent only after clearStats returns
     * normally.
     */
    private void clearStats(CommandSender sender) {
        if (!PermissionChecks.hasThirdPermissionPair(sender)) {
            messenger.sendMessage(sender, text8());
            return;
        }
        cleaner.clearStats();
        messenger.sendMessage(sender, text9());
    }

    /**
     * Walks the words after the subcommand and classifies each as a type pattern, a day count or a
     * world, returning null after one error message on the first problem. Example: [sub, 30,
     * worldA] gives 30 days and world worldA (when worldA does not match text19); [sub, 30, 45]
     * fails at 45 as a second day count.
     */
    private InactivityCleaner.PurgeOptions parseOptions(CommandSender sender, String[] args) {
        // Read once up front; only its inactiveDays default is used, and only when no day count
        // was typed.
        CleanupSettings cleanup = cleaner.settings();
        Integer days = null;
        String worldArg = null;
        String typePattern = null;

        // Index 0 holds the subcommand, so classification starts at 1.
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            // The keyword consumes the following word as the type pattern through ++i, so that
            // word is never classified as days or world; the keyword as the very last word is an
            // error. A repeated keyword replaces the earlier pattern rather than failing.
            if (text10().equalsIgnoreCase(arg)) {
                if (i + 1 >= args.length) {
                    messenger.sendMessage(sender, text11());
                    return null;
                }
                typePattern = args[++i];
                // A blank or whitespace-only value is rejected with text12 instead of becoming an
                // empty pattern.
                if (typePattern == null || typePattern.isBlank()) {
                    messenger.sendMessage(sender, text12());
                    return null;
                }
                continue;
            }
            // Any other word starting with text13 is refused before the number check, so it can
            // never become a day count or a world.
            if (arg.startsWith(text13())) {
                messenger.sendMessage(sender, text14());
                return null;
            }
            // parseDays accepts only non-negative ints, so a word like -3 or 99999999999 is not a
            // day count and falls through to the world slot, unless the prefix check above caught
            // it.
            OptionalInt parsedDays = parseDays(arg);
            if (parsedDays.isPresent()) {
                if (days != null) {
                    messenger.sendMessage(sender, text15());
                    return null;
                }
                days = parsedDays.getAsInt();
                continue;
            }
            // Only one free-form word is allowed; [sub, worldA, worldB] fails at worldB with
            // text16.
            if (worldArg != null) {
                messenger.sendMessage(sender, text16());
                return null;
            }
            worldArg = arg;
        }

        // A typed day count wins over the setting. Because parseDays never yields a negative, the
        // check below can only trip on a negative configured inactiveDays.
        int resolvedDays = days == null ? cleanup.inactiveDays() : days;
        if (resolvedDays < 0) {
            messenger.sendMessage(sender, text17());
            return null;
        }

        // With no world word, a player defaults to the world they are in; console and other
        // non-player senders must name one.
        if (worldArg == null) {
            if (!(sender instanceof Player player)) {
                messenger.sendMessage(sender, text18());
                return null;
            }
            worldArg = player.getWorld().getName();
        }
        // A word matching text19 in any case becomes a null world name in PurgeOptions; any other
        // word is passed unchanged, without checking that such a world exists.
        String worldName = worldArg.equalsIgnoreCase(text19()) ? null : worldArg;
        return new InactivityCleaner.PurgeOptions(resolvedDays, worldName, typePattern);
    }

    /**
     * Completes the last word of args, where args[0] is the subcommand. Zero or one word offers
     * permitted subcommand names; beyond that only the text21 and text22 modes complete, each
     * still behind its own permission, and the words before the last are scanned so suggestions
     * skip filter kinds already present.
     */
    private List<String> completeArgs(CommandSender sender, String[] args) {
        if (args.length == 0) return subcommandNames(sender);
        if (args.length == 1) return filterPrefix(subcommandNames(sender), args[0]);

        String mode = args[0].toLowerCase(Locale.ROOT);
        // A mode matching text20 gets no suggestions, and neither does any mode other than text21
        // and text22.
        if (text20().equals(mode)) return List.of();
        if (!text21().equals(mode) && !text22().equals(mode)) return List.of();
        if (text23().equals(mode) && !PermissionChecks.hasFirstPermissionPair(sender)) return List.of();
        if (text24().equals(mode) && !PermissionChecks.hasSecondPermissionPair(sender)) return List.of();

        // current indexes the word being typed and is at least 1 here, so previous always exists;
        // for [m, x, ab] current is 2, previous is x and prefix is ab.
        int current = args.length - 1;
        String previous = args[current - 1];
        String prefix = args[current];

        // After a word matching text25, the words before that keyword are validated and then names
        // from the claim configurations are offered instead of loaded Bukkit worlds. Scanning
        // stops at current - 1 so the keyword itself is not classified.
        if (text25().equalsIgnoreCase(previous)) {
            FilterScan before = scanFilters(args, current - 1);
            if (before.invalid()) return List.of();
            return filterPrefix(worldNames(), prefix);
        }

        // Scans every word before the one being typed; if those break a rule, such as two day
        // counts, nothing is suggested.
        FilterScan scan = scanFilters(args, current);
        if (scan.invalid()) return List.of();

        // A prefix starting with text26 completes only to text27, and only while no type filter
        // has been used.
        if (prefix.startsWith(text26())) {
            if (scan.hasTypeFilter()) return List.of();
            return filterPrefix(List.of(text27()), prefix);
        }

        // Offers only filter kinds not yet present: the text28 keyword, day values, and text29
        // plus every loaded world name. distinct drops repeats, such as a world named like a day
        // value, before prefix filtering.
        List<String> suggestions = new ArrayList<>();
        if (!scan.hasTypeFilter()) suggestions.add(text28());
        if (!scan.hasDays()) suggestions.addAll(dayOptions());
        if (!scan.hasWorld()) {
            suggestions.add(text29());
            for (World world : Bukkit.getWorlds()) suggestions.add(world.getName());
        }
        return filterPrefix(suggestions.stream().distinct().toList(), prefix);
    }

    /**
     * Classifies args[1] up to but not including index with rules parallel to parseOptions,
     * recording which filter kinds occurred and stopping at the first rule break. A word matching
     * text30 must be followed, before index, by a value word that does not start with text31, and
     * that value word is skipped.
     */
    private FilterScan scanFilters(String[] args, int index) {
        boolean hasTypeFilter = false;
        boolean hasDays = false;
        boolean hasWorld = false;
        boolean invalid = false;

        for (int i = 1; i < index; i++) {
            String arg = args[i];
            if (text30().equalsIgnoreCase(arg)) {
                if (i + 1 >= index || args[i + 1].startsWith(text31())) {
                    invalid = true;
                    break;
                }
                hasTypeFilter = true;
                // Skips the value word so it is not counted as a day count or world.
                i++;
                continue;
            }
            // A word starting with text32 invalidates the scan, as the prefixed-word refusal does
            // in parseOptions.
            if (arg.startsWith(text32())) {
                invalid = true;
                break;
            }
            // Only the first non-negative integer counts as days; a second one makes the scan
            // invalid, matching the duplicate-days error in parseOptions.
            if (parseDays(arg).isPresent()) {
                if (hasDays) {
                    invalid = true;
                    break;
                }
                hasDays = true;
                continue;
            }
            // Any remaining word is taken as the world, and a second such word invalidates the
            // scan.
            if (hasWorld) {
                invalid = true;
                break;
            }
            hasWorld = true;
        }
        return new FilterScan(hasTypeFilter, hasDays, hasWorld, invalid);
    }

    /**
     * The configured default comes first, followed by ten fixed decoded values; if the default's
     * text equals one of them, distinct keeps only the first occurrence at the front.
     */
    private List<String> dayOptions() {
        List<String> options = new ArrayList<>();
        options.add(Integer.toString(cleaner.settings().inactiveDays()));
        options.addAll(List.of(text33(), text34(), text35(), text36(), text37(), text38(), text39(), text40(), text41(), text42()));
        return options.stream().distinct().toList();
    }

    /**
     * Order follows the permission checks; a sender with none of the three gets an empty list,
     * though tabComplete already returns early for such senders.
     */
    private List<String> subcommandNames(CommandSender sender) {
        List<String> names = new ArrayList<>();
        if (PermissionChecks.hasFirstPermissionPair(sender)) names.add(text43());
        if (PermissionChecks.hasSecondPermissionPair(sender)) names.add(text44());
        if (PermissionChecks.hasThirdPermissionPair(sender)) names.add(text45());
        return names;
    }

    /**
     * Each configuration contributes its display name, then its internal name; distinct keeps one
     * copy when the two are equal, so a config named X with display name X yields a single X.
     */
    private List<String> worldNames() {
        List<String> names = new ArrayList<>();
        for (ProtectionConfig world : worlds.getAll()) {
            names.add(world.getDisplayName());
            names.add(world.getName());
        }
        return names.stream().distinct().toList();
    }

    /**
     * Integer.parseInt rejects non-digits, empty text and values beyond int range with
     * NumberFormatException, all mapped to empty; it accepts a leading plus sign, so +5 yields 5.
     * Negatives such as -1 parse but are also turned into empty.
     */
    private OptionalInt parseDays(String arg) {
        try {
            int parsed = Integer.parseInt(arg);
            return parsed >= 0 ? OptionalInt.of(parsed) : OptionalInt.empty();
        } catch (NumberFormatException e) {
            return OptionalInt.empty();
        }
    }

    /**
     * Case-insensitive prefix match in the root locale; a null prefix becomes the empty prefix and
     * keeps every value. Example: [Alpha, beta] with prefix A gives [Alpha]. Stream.toList returns
     * an unmodifiable list.
     */
    private List<String> filterPrefix(List<String> values, String prefix) {
        String lowerPrefix = prefix == null ? "" : prefix.toLowerCase(Locale.ROOT);
        return values.stream().filter(value -> value.toLowerCase(Locale.ROOT).startsWith(lowerPrefix)).toList();
    }

    /**
     * Sends four decoded lines in order, each with an empty placeholder map, whatever the sender's
     * permissions.
     */
    private void sendHelp(CommandSender sender) {
        messenger.sendMessage(sender, text46(), Map.of());
        messenger.sendMessage(sender, text47(), Map.of());
        messenger.sendMessage(sender, text48(), Map.of());
        messenger.sendMessage(sender, text49(), Map.of());
    }

    /**
     * Result of scanFilters; when invalid is true, the other flags reflect only the words before
     * the rule break.
     */
    private record FilterScan(boolean hasTypeFilter, boolean hasDays, boolean hasWorld, boolean invalid) {}

    /**
     * Computed once at class initialization; addition binds tighter than XOR, so the two literals
     * are summed before the XORs. The fully qualified class name feeds in through hashCode, so
     * moving or renaming the class changes every decoded value.
     */
    private static int key = 27862 + 7642 ^ 0xfe75ab9 ^ CommandRouter.class.getName().hashCode();

    // Bootstrap that decodes an encoded string constant into a constant call site
    private static CallSite bootstrapConstant(MethodHandles.Lookup lookup, String name, MethodType type, String value, int keyA, int keyB, int keyC) {
        // toCharArray returns a new array, so the decoding works on a copy and value itself is
        // untouched.
        char[] chars = value.toCharArray();
        int length = chars.length;
        // The mask depends on the value's length, so identical characters at identical positions
        // decode differently in values of different lengths; a 4-char value with keyC 16 uses mask
        // 64.
        int mask = length * keyC;
        for (int i = 0; i < length; i++) {
            // Each position is XORed with key, i times keyA, i shifted right by keyB, and the
            // mask, cast to char so only the low 16 bits apply; applying the same XOR again
            // restores the input.
            chars[i] ^= (char) (key ^ (i * keyA) ^ (i >> keyB) ^ mask);
        }
        String result = new String(chars);
        // A ConstantCallSite's target never changes, so each value is decoded once and later
        // invocations return the same String.
        return new ConstantCallSite(MethodHandles.constant(String.class, result));
    }

    /**
     * Each textN method lazily links and caches one decoded constant: the first call builds a call
     * site through lookupHandle and bootstrapConstant and stores it, or its LinkageError, in a
     * fixed cell, and later calls only read the cell. text0 uses cell 0 and is matched by dispatch
     * to show help.
     */
    private static String text0() {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        // Arguments follow the bootstrap's parameter order: lookup, name, the ()String call type,
        // the encoded value, then the three per-constant keys, here 10, 3 and 16.
        if (linked == null) linked = CallSiteLinker.install(0, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 10, 3, 16));
        // The (String) cast gives invokeExact the call type ()String, which must match the
        // constant handle exactly; without it the call would be typed ()Object and throw
        // WrongMethodTypeException. pass rethrows anything caught without wrapping it.
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Resolves bootstrapConstant once and caches it in cell 1, which no textN method uses. A
     * lookup failure is stored as a LinkageError, so every later call throws that same error from
     * get instead of retrying.
     */
    private static MethodHandle lookupHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup()
                        .findStatic(CommandRouter.class, "bootstrapConstant", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // Reflective exceptions are turned into the matching LinkageError subtype, since a
                // cell can only hold a LinkageError.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(e));
            } catch (LinkageError e) {
                linked = CallSiteLinker.keep(1, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Must match bootstrapConstant's parameter and return types exactly, or findStatic fails with
     * NoSuchMethodException, which lookupHandle caches as NoSuchMethodError.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class);
    }

    /**
     * Type of every constant handle; site compares each linked target against it.
     */
    private static MethodType emptyStringType() {
        return MethodType.methodType(String.class);
    }

    /**
     * Cell 2; dispatch routes a match to clearStats.
     */
    private static String text1() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) linked = CallSiteLinker.install(2, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 2, 3, 18));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 3; dispatch routes a match to purgeByWorld.
     */
    private static String text2() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) linked = CallSiteLinker.install(3, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 4, 4, 19));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 4; dispatch routes a match to purgeInactive.
     */
    private static String text3() {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) linked = CallSiteLinker.install(4, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 5, 6, 30));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 5; sent by dispatch for any unrecognized subcommand.
     */
    private static String text4() {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) linked = CallSiteLinker.install(5, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 3, 4, 29));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 6; the leading word tabComplete strips before completing.
     */
    private static String text5() {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) linked = CallSiteLinker.install(6, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 8, 5, 14));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 7; sent when purgeInactive's permission check fails.
     */
    private static String text6() {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) linked = CallSiteLinker.install(7, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 6, 5, 16));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 8; sent when purgeByWorld's permission check fails.
     */
    private static String text7() {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) linked = CallSiteLinker.install(8, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 5, 1, 22));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 9; sent when clearStats' permission check fails.
     */
    private static String text8() {
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) linked = CallSiteLinker.install(9, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 7, 5, 3));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 10; confirmation sent after the cleaner clears its stats.
     */
    private static String text9() {
        CallSiteLinker linked = CallSiteLinker.cells.get(10);
        if (linked == null) linked = CallSiteLinker.install(10, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 11, 1, 24));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 11; the keyword whose following word parseOptions takes as the type pattern.
     */
    private static String text10() {
        CallSiteLinker linked = CallSiteLinker.cells.get(11);
        if (linked == null) linked = CallSiteLinker.install(11, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 14, 4, 8));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 12; sent when that keyword is the last word.
     */
    private static String text11() {
        CallSiteLinker linked = CallSiteLinker.cells.get(12);
        if (linked == null) linked = CallSiteLinker.install(12, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 9, 4, 12));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 13; sent when the type pattern is blank.
     */
    private static String text12() {
        CallSiteLinker linked = CallSiteLinker.cells.get(13);
        if (linked == null) linked = CallSiteLinker.install(13, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 4, 5, 15));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 14; the prefix that makes parseOptions refuse a word.
     */
    private static String text13() {
        CallSiteLinker linked = CallSiteLinker.cells.get(14);
        if (linked == null) linked = CallSiteLinker.install(14, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 13, 2, 30));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 15; the message for that refusal.
     */
    private static String text14() {
        CallSiteLinker linked = CallSiteLinker.cells.get(15);
        if (linked == null) linked = CallSiteLinker.install(15, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 1, 6, 23));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 16; sent on a second day count.
     */
    private static String text15() {
        CallSiteLinker linked = CallSiteLinker.cells.get(16);
        if (linked == null) linked = CallSiteLinker.install(16, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 13, 3, 9));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 17; sent on a second free-form world word.
     */
    private static String text16() {
        CallSiteLinker linked = CallSiteLinker.cells.get(17);
        if (linked == null) linked = CallSiteLinker.install(17, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 5, 3, 12));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 18; sent when the resolved day count is negative.
     */
    private static String text17() {
        CallSiteLinker linked = CallSiteLinker.cells.get(18);
        if (linked == null) linked = CallSiteLinker.install(18, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 10, 6, 28));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 19; sent to a non-player sender that named no world.
     */
    private static String text18() {
        CallSiteLinker linked = CallSiteLinker.cells.get(19);
        if (linked == null) linked = CallSiteLinker.install(19, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 8, 2, 30));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 20; the world word parseOptions maps to a null world name.
     */
    private static String text19() {
        CallSiteLinker linked = CallSiteLinker.cells.get(20);
        if (linked == null) linked = CallSiteLinker.install(20, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 13, 5, 17));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 21; a mode for which completeArgs returns nothing.
     */
    private static String text20() {
        CallSiteLinker linked = CallSiteLinker.cells.get(21);
        if (linked == null) linked = CallSiteLinker.install(21, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 12, 5, 5));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 22; one of the two modes that get argument completion.
     */
    private static String text21() {
        CallSiteLinker linked = CallSiteLinker.cells.get(22);
        if (linked == null) linked = CallSiteLinker.install(22, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 8, 6, 23));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 23; the other mode that gets argument completion.
     */
    private static String text22() {
        CallSiteLinker linked = CallSiteLinker.cells.get(23);
        if (linked == null) linked = CallSiteLinker.install(23, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 9, 5, 21));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 24; a mode whose completion also needs the first permission pair.
     */
    private static String text23() {
        CallSiteLinker linked = CallSiteLinker.cells.get(24);
        if (linked == null) linked = CallSiteLinker.install(24, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 14, 4, 8));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 25; a mode whose completion also needs the second permission pair.
     */
    private static String text24() {
        CallSiteLinker linked = CallSiteLinker.cells.get(25);
        if (linked == null) linked = CallSiteLinker.install(25, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 14, 2, 12));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 26; the previous word after which configuration names are suggested.
     */
    private static String text25() {
        CallSiteLinker linked = CallSiteLinker.cells.get(26);
        if (linked == null) linked = CallSiteLinker.install(26, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 12, 4, 3));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 27; the prefix treated as the start of the type keyword.
     */
    private static String text26() {
        CallSiteLinker linked = CallSiteLinker.cells.get(27);
        if (linked == null) linked = CallSiteLinker.install(27, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 8, 1, 15));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 28; the single completion offered for that prefix.
     */
    private static String text27() {
        CallSiteLinker linked = CallSiteLinker.cells.get(28);
        if (linked == null) linked = CallSiteLinker.install(28, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 1, 6, 12));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 29; the type keyword offered among general suggestions.
     */
    private static String text28() {
        CallSiteLinker linked = CallSiteLinker.cells.get(29);
        if (linked == null) linked = CallSiteLinker.install(29, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 1, 5, 21));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 30; offered alongside the loaded world names.
     */
    private static String text29() {
        CallSiteLinker linked = CallSiteLinker.cells.get(30);
        if (linked == null) linked = CallSiteLinker.install(30, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 2, 1, 12));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 31; the keyword scanFilters pairs with a value word.
     */
    private static String text30() {
        CallSiteLinker linked = CallSiteLinker.cells.get(31);
        if (linked == null) linked = CallSiteLinker.install(31, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 4, 1, 10));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 32; a value word starting with this invalidates the scan.
     */
    private static String text31() {
        CallSiteLinker linked = CallSiteLinker.cells.get(32);
        if (linked == null) linked = CallSiteLinker.install(32, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 10, 1, 27));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 33; any word starting with this invalidates the scan.
     */
    private static String text32() {
        CallSiteLinker linked = CallSiteLinker.cells.get(33);
        if (linked == null) linked = CallSiteLinker.install(33, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 11, 1, 23));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cells 34 through 43 hold the ten fixed day suggestions, text33 through text42.
     */
    private static String text33() {
        CallSiteLinker linked = CallSiteLinker.cells.get(34);
        if (linked == null) linked = CallSiteLinker.install(34, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 3, 5, 22));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text34() {
        CallSiteLinker linked = CallSiteLinker.cells.get(35);
        if (linked == null) linked = CallSiteLinker.install(35, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 8, 2, 18));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text35() {
        CallSiteLinker linked = CallSiteLinker.cells.get(36);
        if (linked == null) linked = CallSiteLinker.install(36, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 5, 4, 26));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text36() {
        CallSiteLinker linked = CallSiteLinker.cells.get(37);
        if (linked == null) linked = CallSiteLinker.install(37, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 5, 1, 14));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text37() {
        CallSiteLinker linked = CallSiteLinker.cells.get(38);
        if (linked == null) linked = CallSiteLinker.install(38, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 11, 6, 12));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text38() {
        CallSiteLinker linked = CallSiteLinker.cells.get(39);
        if (linked == null) linked = CallSiteLinker.install(39, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 2, 3, 9));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text39() {
        CallSiteLinker linked = CallSiteLinker.cells.get(40);
        if (linked == null) linked = CallSiteLinker.install(40, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 6, 4, 21));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text40() {
        CallSiteLinker linked = CallSiteLinker.cells.get(41);
        if (linked == null) linked = CallSiteLinker.install(41, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 5, 2, 4));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text41() {
        CallSiteLinker linked = CallSiteLinker.cells.get(42);
        if (linked == null) linked = CallSiteLinker.install(42, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 11, 1, 2));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text42() {
        CallSiteLinker linked = CallSiteLinker.cells.get(43);
        if (linked == null) linked = CallSiteLinker.install(43, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 3, 4, 17));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 44; subcommand name offered with the first permission pair.
     */
    private static String text43() {
        CallSiteLinker linked = CallSiteLinker.cells.get(44);
        if (linked == null) linked = CallSiteLinker.install(44, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 9, 4, 22));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 45; subcommand name offered with the second permission pair.
     */
    private static String text44() {
        CallSiteLinker linked = CallSiteLinker.cells.get(45);
        if (linked == null) linked = CallSiteLinker.install(45, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 2, 2, 4));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cell 46; subcommand name offered with the third permission pair.
     */
    private static String text45() {
        CallSiteLinker linked = CallSiteLinker.cells.get(46);
        if (linked == null) linked = CallSiteLinker.install(46, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 9, 1, 18));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Cells 47 through 50 hold the four help lines, text46 through text49, sent in that order.
     */
    private static String text46() {
        CallSiteLinker linked = CallSiteLinker.cells.get(47);
        if (linked == null) linked = CallSiteLinker.install(47, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 9, 6, 4));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text47() {
        CallSiteLinker linked = CallSiteLinker.cells.get(48);
        if (linked == null) linked = CallSiteLinker.install(48, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 2, 6, 10));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text48() {
        CallSiteLinker linked = CallSiteLinker.cells.get(49);
        if (linked == null) linked = CallSiteLinker.install(49, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 9, 6, 10));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    private static String text49() {
        CallSiteLinker linked = CallSiteLinker.cells.get(50);
        if (linked == null) linked = CallSiteLinker.install(50, () -> CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "", emptyStringType(), "", 4, 2, 16));
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Per-index holder for a linked value or the LinkageError that prevented it; cells is written
     * only through keep, so each slot is set at most once and then read without locking.
     */
    private static final class CallSiteLinker {
        /**
         * The 51 slots cover index 0 for text0, 1 for lookupHandle and 2 through 50 for text1
         * through text49; a new constant needs an unused index within this size.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(51);
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) { this.value = value; this.error = error; }

        /**
         * Runs the factory and stores its result, or the LinkageError it threw, including a
         * BootstrapMethodError from site. Other Errors propagate and leave the cell empty, so a
         * later call tries again.
         */
        static CallSiteLinker install(int index, java.util.function.Supplier<?> factory) {
            try { return keep(index, factory.get(), null); } catch (LinkageError e) { return keep(index, null, e); }
        }

        /**
         * compareAndSet only fills an empty slot, so when two threads link the same index at once,
         * both get back the entry stored first and the other value is discarded.
         */
        static CallSiteLinker keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteLinker(value, error));
            return cells.get(index);
        }

        /**
         * Rethrows the stored error on every call, so a failed link fails the same way each time.
         */
        Object get() { if (error != null) throw error; return value; }

        /**
         * Invokes the bootstrap with args, then checks that it produced a CallSite whose target
         * type equals args[2], the requested call type. Errors pass through unchanged; any other
         * throwable, including failures of those two checks, becomes a BootstrapMethodError, which
         * install caches as a LinkageError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object made = bootstrap.invokeWithArguments(args);
                if (!(made instanceof CallSite)) throw new ClassCastException();
                if (!(((CallSite) made).getTarget().type()).equals(args[2])) throw new WrongMethodTypeException();
                return made;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps a reflective exception to the LinkageError subtype with the same meaning, e.g.
         * NoSuchMethodException to NoSuchMethodError with the same message; an exception whose
         * cause already is a LinkageError yields that cause instead.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            // Any other reflective exception falls back to IncompatibleClassChangeError.
            LinkageError converted = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) converted = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) converted = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) converted = new NoSuchFieldError(e.getMessage());
            // The original cause, or the exception itself when it has none, becomes the new
            // error's cause.
            converted.initCause(e.getCause() == null ? e : e.getCause());
            return converted;
        }

        /**
         * Throws t unchanged, checked or not: the cast to the type variable T is erased, so no
         * check is inserted. The RuntimeException return type lets callers write throw pass(t),
         * which the compiler treats as ending the path; the method never actually returns.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }
    }
}
