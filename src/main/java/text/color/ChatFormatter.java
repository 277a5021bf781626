/*
 * Turns chat strings that mix `&` codes and MiniMessage tags into Adventure components, and back
 * into legacy strings. toComponent first expands grouped codes with splitCharacters, then tests
 * the result against the hex and tag patterns to pick one of three parsers: MiniMessage after
 * convertHexTags rewrites the legacy codes as tags, MiniMessage alone, or the legacy serializer.
 * The pattern sources, tag strings and split prefix are not literals; each accessor decodes its
 * string once through the bootstrap method a and caches the call site in its own slot of
 * LinkCell.cells. Those slots are shared by all threads, and the static initializer needs this
 * path to compile its three patterns.
 */
package text.color;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

/**
 * Converts chat strings into Adventure components.
 *
 * Supports:
 * - legacy `&` color codes
 * - MiniMessage tags
 * - mixed legacy + MiniMessage strings
 *
 * Italic is turned off unless the text sets it.
 */
public final class ChatFormatter {

    /**
     * Built with `&` as the code character and Adventure's repeated-character hex format, so hex
     * colors are read and written as `&x` followed by six `&`-prefixed digits, the same
     * 14-character shape that convertHexTags checks for.
     */
    private static final LegacyComponentSerializer legacySerializer;
    private static final MiniMessage miniMessage;

    private static final Pattern HEX_PATTERN;
    private static final Pattern SPLIT_PATTERN;
    private static final Pattern TAG_PATTERN;

    private static int seed;
    // The encoded strings below are keyed to this value.
    private static int key = 23799 + 18650 ^ 0x889926f3 ^ 98119601;

    static {
        // Static initializers run in textual order, so key is already set here; the three compile
        // calls below decode their sources with it. If any decode or link step fails, class
        // initialization fails and the class cannot be used.
        seed = (int) System.nanoTime();
        legacySerializer =
                LegacyComponentSerializer.builder()
                        .character('&')
                        .hexColors()
                        .useUnusualXRepeatedCharacterHexFormat()
                        .build();
        miniMessage = MiniMessage.miniMessage();
        // The first call here resolves bootstrapHandle and loads LinkCell, so these three lines
        // are the earliest point where a broken bootstrap surfaces.
        HEX_PATTERN = Pattern.compile(hexPatternSource());
        SPLIT_PATTERN = Pattern.compile(splitPatternSource());
        TAG_PATTERN = Pattern.compile(tagPatternSource());
        Objects.hashCode(null);
    }

    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private ChatFormatter() {
    }

    /**
     * Converts a raw string into an Adventure component.
     */
    public static Component toComponent(String s) {
        // A null or empty input skips the italic step and returns the empty component as it is.
        if (s == null || s.isEmpty()) {
            return Component.empty();
        }

        // Expand grouped legacy codes before parsing.
        String normalized = splitCharacters(s);
        // Both checks use find, so one match anywhere in the string is enough; they run on the
        // expanded text, so codes written in grouped form count as well.
        boolean hasHexTags = containsHex(normalized);
        boolean hasTags = containsTags(normalized);

        Component result;

        // MiniMessage does not read `&` codes, so when the string has both kinds they are
        // rewritten as tags first and the whole string goes through one parser.
        if (hasHexTags && hasTags) {
            // Turn the legacy codes into MiniMessage tags so the whole string parses as MiniMessage.
            normalized = convertHexTags(normalized);
            result = miniMessage.deserialize(normalized);
        } else if (hasTags) {
            // Reached only when the hex pattern found nothing, and convertHexTags rewrites only
            // hex-pattern matches, so there would be nothing for it to convert.
            result = miniMessage.deserialize(normalized);
        } else {
            // With no tags the legacy serializer handles everything, including any hex codes in
            // the repeated-character form.
            result = legacySerializer.deserialize(normalized);
        }

        // decorationIfAbsent sets italic to false only where the text left it unset, so an
        // explicit italic code or tag still shows.
        return result.decorationIfAbsent(TextDecoration.ITALIC, TextDecoration.State.FALSE);
    }

    /**
     * Parses a raw string and serializes it back to a legacy `&` string.
     */
    public static String toLegacy(String s) {
        // Null maps to an empty string here, while an empty string goes through toComponent and
        // serializes the empty component.
        if (s == null) {
            return "";
        }

        // The round trip through a component means grouped codes and MiniMessage tags come back as
        // plain `&` codes in the serializer's hex format.
        return legacySerializer.serialize(toComponent(s));
    }

    // ====================
    // Tag checks
    // ====================

    private static boolean containsTags(String s) {
        // find, not matches, so a tag anywhere in the string counts.
        return TAG_PATTERN.matcher(s).find();
    }

    private static boolean containsHex(String s) {
        return HEX_PATTERN.matcher(s).find();
    }

    // ====================
    // Hex tag conversion
    // ====================

    /**
     * Replaces each legacy code matched by the hex pattern with its MiniMessage tag.
     */
    private static String convertHexTags(String s) {
        // appendReplacement and appendTail copy the text between matches unchanged, so only
        // matched codes are rewritten.
        Matcher matcher = HEX_PATTERN.matcher(s);
        StringBuilder sb = new StringBuilder();

        while (matcher.find()) {
            String matched = matcher.group();
            String replacement;

            // The length and `x` test pick out the six-digit form; for example `&x&F&F&0&0&A&A`
            // has 14 characters, and reading indices 3, 5, 7, 9, 11 and 13 yields `FF00AA`, which
            // is wrapped by hexTagStart and hexTagEnd.
            if (matched.length() == 14 && (matched.charAt(1) == 'x' || matched.charAt(1) == 'X')) {
                // `&x&R&R&G&G&B&B`
                StringBuilder hex = new StringBuilder(6);
                // Starting at 3 and stepping by 2 skips the `&` before each digit, giving exactly
                // six characters for a 14-character match.
                for (int i = 3; i < matched.length(); i += 2) {
                    hex.append(matched.charAt(i));
                }
                replacement = hexTagStart() + hex + hexTagEnd();
            } else {
                // `&9` or `&C`
                replacement = codeToTag(Character.toLowerCase(matched.charAt(1)));
            }

            // quoteReplacement stops `$` or backslash in a tag string from being read as group
            // references or escapes by appendReplacement.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }

        // Without appendTail, all text after the last match would be dropped.
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Maps a legacy code character to the equivalent MiniMessage tag.
     */
    private static String codeToTag(char code) {
        // The caller lowercases the code, so only lowercase letters need cases here; there are 22
        // cases: ten digits, six letters a to f and six format letters.
        return switch (code) {
            case '0' -> tagFor0();
            case '1' -> tagFor1();
            case '2' -> tagFor2();
            case '3' -> tagFor3();
            case '4' -> tagFor4();
            case '5' -> tagFor5();
            case '6' -> tagFor6();
            case '7' -> tagFor7();
            case '8' -> tagFor8();
            case '9' -> tagFor9();
            case 'a' -> tagForA();
            case 'b' -> tagForB();
            case 'c' -> tagForC();
            case 'd' -> tagForD();
            case 'e' -> tagForE();
            case 'f' -> tagForF();
            case 'k' -> tagForK();
            case 'l' -> tagForL();
            case 'm' -> tagForM();
            case 'n' -> tagForN();
            case 'o' -> tagForO();
            case 'r' -> tagForR();
            // Any other code maps to an empty string, so convertHexTags removes it from the text
            // instead of leaving it for MiniMessage.
            default -> "";
        };
    }

    // ====================
    // Character splitting
    // ====================

    /**
     * Rewrites each match as the split prefix followed by one `&` code per captured character.
     */
    private static String splitCharacters(String s) {
        // Each match is replaced by splitPrefix followed by one `&` code per character of the
        // first group; for example, a group of `ab` becomes the prefix plus `&a&b`.
        Matcher matcher = SPLIT_PATTERN.matcher(s);
        StringBuilder sb = new StringBuilder();

        while (matcher.find()) {
            // The split pattern's first group has to take part in every match, since its text is
            // turned into a char array.
            String group = matcher.group(1);
            // The String constructor of StringBuilder starts the buffer with the prefix text, not
            // with a capacity.
            StringBuilder replacement = new StringBuilder(splitPrefix());
            for (char c : group.toCharArray()) {
                replacement.append('&').append(c);
            }
            // Quoting keeps any `$` or backslash in the built text literal when appendReplacement
            // inserts it.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement.toString()));
        }

        matcher.appendTail(sb);
        return sb.toString();
    }

    // Bootstrap for the encoded string sites; found by its name in bootstrapHandle().
    private static CallSite a(MethodHandles.Lookup lookup, String caller, MethodType type, String indy, int targetStart, int payloadStart, int shift) {
        // Each char is XORed with key, the index times targetStart, the index shifted right by
        // payloadStart, and mix; the compound `^=` keeps only the low 16 bits. For the
        // one-character input of hexTagEnd, i is 0 and mix is 1 × 21, so the mask is key ^ 21.
        char[] raw = indy.toCharArray();
        int mix = raw.length * shift;
        for (int i = 0; i < raw.length; i++) {
            raw[i] ^= key ^ (i * targetStart) ^ (i >> payloadStart) ^ mix;
        }
        // The constant handle has type ()String, which must equal noArgsType for LinkCell.site to
        // accept the call site.
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(raw)));
    }

    /**
     * Holds either a linked value or the LinkageError from linking it, so a slot that failed once
     * keeps failing the same way without retrying.
     */
    private static final class LinkCell {
        /**
         * 29 slots, indices 0 to 28, each used by exactly one accessor below, with slot 1 holding
         * the bootstrap handle; giving two accessors the same index would make the second return
         * the first one's value.
         */
        static final AtomicReferenceArray<LinkCell> cells = new AtomicReferenceArray<>(29);
        final Object value;
        final LinkageError error;

        LinkCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null lets only the first result into a slot; a thread that loses the
         * race reads back the winner, so every caller of a slot sees the same value or error.
         */
        static LinkCell keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new LinkCell(value, error));
            return cells.get(cell);
        }

        /**
         * The stored error is rethrown on every call, the same instance each time.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with the lookup, name, type and encoded arguments in order, then
         * checks that the result is a CallSite whose target type equals the requested MethodType
         * at first[2]. Errors pass through unchanged; any other throwable is wrapped in
         * BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... first) {
            try {
                Object made = bootstrap.invokeWithArguments(first);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(first[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error err) {
                throw err;
            } catch (Throwable bad) {
                throw new BootstrapMethodError(bad);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... first) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) first[2]).invoke(bootstrap.invokeWithArguments(first));
            } catch (Error err) {
                throw err;
            } catch (Throwable bad) {
                throw new BootstrapMethodError(bad);
            }
        }

        /**
         * Turns a reflective failure into the LinkageError a linker would raise: an existing
         * LinkageError cause is returned as it is; otherwise the exception type picks
         * IllegalAccessError, NoSuchMethodError, NoSuchFieldError or, by default,
         * IncompatibleClassChangeError, with the original cause or exception attached.
         */
        static LinkageError failure(ReflectiveOperationException bad) {
            if (bad.getCause() instanceof LinkageError) {
                return (LinkageError) bad.getCause();
            }
            LinkageError fixed = new IncompatibleClassChangeError(bad.getMessage());
            if (bad instanceof IllegalAccessException) {
                fixed = new IllegalAccessError(bad.getMessage());
            }
            if (bad instanceof NoSuchMethodException) {
                fixed = new NoSuchMethodError(bad.getMessage());
            }
            if (bad instanceof NoSuchFieldException) {
                fixed = new NoSuchFieldError(bad.getMessage());
            }
            if (bad.getCause() != null) {
            fixed.initCause(bad.getCause());
            } else {
            fixed.initCause(bad);
            }
            return fixed;
        }

        /**
         * The unchecked cast to T lets any throwable, checked ones included, leave without
         * wrapping; it never returns, and the RuntimeException return type only lets callers write
         * `throw`.
         */
        static <T extends Throwable> RuntimeException pass(Throwable bad) throws T {
            throw (T) bad;
        }
    }

    /**
     * The lookup finds a by name and by the exact bootstrapType signature, so renaming a or
     * changing its parameters yields a cached NoSuchMethodError on every later call.
     */
    private static MethodHandle bootstrapHandle() {
        LinkCell linked = LinkCell.cells.get(1);
        if (linked == null) {
            try {
                linked = LinkCell.keep(1, MethodHandles.lookup().findStatic(ChatFormatter.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException bad) {
                linked = LinkCell.keep(1, null, LinkCell.failure(bad));
            } catch (LinkageError bad) {
                linked = LinkCell.keep(1, null, bad);
            }
        }
        // Throws the cached LinkageError if the lookup failed, on this call and every later one.
        return (MethodHandle) linked.get();
    }

    /**
     * Must match a's parameter list exactly: Lookup, String, MethodType, String and three ints,
     * returning CallSite.
     */
    private static MethodType bootstrapType() { return MethodType.methodType(CallSite.class, new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class }); }

    /**
     * The type every accessor requests; the cast to String and the empty argument list in each
     * invokeExact call must agree with it, or invokeExact throws WrongMethodTypeException.
     */
    private static MethodType noArgsType() { return MethodType.methodType(String.class, new Class<?>[0]); }

    /**
     * Every accessor follows this shape: read its slot, and on first use link a call site through
     * the bootstrap, passing the encoded text and three ints, then cache it or the LinkageError.
     * Later calls skip linking and invoke the cached constant target; failures are rethrown
     * through pass unchanged. This one uses slot 0 and feeds HEX_PATTERN.
     */
    private static String hexPatternSource() { LinkCell site = LinkCell.cells.get(0); if (site == null) { try { site = LinkCell.keep(0, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uacd3\uacc8\uac8a\uacf6\uaced\uacef\uac8c\uac95\uacb8\uaccc\uacb3\uac52\uac52\uac06\uac7e\uac29\uac66\uac4c\uac15\uac62\uac77\uac7f\uaddb\uadd0\uade1\uadf1\uad98\uad8f\uad86\uad9e\uadf2\uada2\uad1d\uad2a\uad4a\uad24\uad7d\uad3a\uad4f\uad74\uad2b\uad3a\uad3a\uae9e\uaec6\uae81\uaeb8\uaee2\uaed4\uaec5\uaefe\uaeb6", 12, 6, 2), null); } catch (LinkageError bad) { site = LinkCell.keep(0, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 2; the decoded text becomes SPLIT_PATTERN, whose first group splitCharacters reads.
     */
    private static String splitPatternSource() { LinkCell site = LinkCell.cells.get(2); if (site == null) { try { site = LinkCell.keep(2, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uaea7\uaebe\uaefa\uae8c\uae91\uae95\uaef8\uaec5\uaea4\uaec1\uae2e\uae2c\uae46\uae14\uae2d\uae00\uae14\uae57\uae0e\uafac", 14, 5, 27), null); } catch (LinkageError bad) { site = LinkCell.keep(2, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 3; the decoded text becomes TAG_PATTERN, used only by containsTags.
     */
    private static String tagPatternSource() { LinkCell site = LinkCell.cells.get(3); if (site == null) { try { site = LinkCell.keep(3, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ub50f\ub513\ub558\ub52f\ub537\ub538\ub54a\ub555\ub556\ub56c\ub56a\ub505\ub593\ub585\ub584\ub5e3\ub5bb\ub5fb\ub5bd\ub58c\ub5cc\ub5bc\ub5a8\ub5b9\ub442\ub454\ub45b\ub464\ub46e\ub47d\ub40d\ub401\ub42e\ub411\ub431\ub4c8\ub4dc\ub4d7\ub4fb\ub4ec\ub4fc\ub494\ub480\ub4a3\ub4a6\ub4b8\ub4ba\ub745\ub75a\ub743\ub766\ub774\ub76a\ub708\ub729\ub718\ub73d\ub722\ub73b\ub7d1\ub7d4\ub7da\ub7fc\ub7fa\ub7bc\ub79a\ub790\ub7a6\ub7b3\ub7b0\ub640\ub65c\ub650\ub65f\ub67d\ub66f\ub615\ub61c\ub615\ub623\ub62e\ub63e\ub6cb\ub6df\ub6da\ub6f9\ub6f7\ub6ed\ub68b\ub688\ub680\ub6af\ub6b7\ub6af\ub143\ub168\ub166\ub178\ub176\ub119\ub111\ub114\ub12f\ub139\ub13c\ub1de\ub1c8\ub1ca\ub1e0\ub1eb\ub1f5\ub198\ub191\ub18a\ub1b3\ub1b0\ub1a0\ub055\ub057\ub059\ub074\ub07f\ub077\ub00e\ub01c\ub00b\ub015\ub025\ub0da\ub0d6\ub0c9\ub0e2\ub0e6\ub0e4\ub094\ub087\ub09b\ub0a0\ub0ae\ub0a1\ub357\ub357\ub35d\ub363\ub36a\ub370\ub314\ub31d\ub31d\ub325\ub338\ub32f\ub3c4\ub3c1\ub3d9\ub3f3\ub3fb\ub3fd\ub38d\ub398\ub3b1\ub3af\ub3a7\ub259\ub24f\ub25e\ub26a\ub272\ub279\ub207\ub20d\ub211\ub22d\ub27d\ub22b\ub2dd\ub2c0\ub2c4\ub2fe\ub2ef\ub2f9\ub280\ub29b\ub285\ub2ac\ub2ad\ub2bd\ubd50\ubd5f\ubd5b\ubd7a\ubd6a\ubd1f\ubd1c\ubd12\ubd28\ubd21\ubd29\ubdda\ubdc5\ubdd2\ubdfc\ubde0\ubdf6\ubd93\ubd8b\ubd93\ubda8\ubda6\ubda3\ubc49\ubc48\ubc53\ubc79\ubc64\ubc79\ubc07\ubc0e\ubc18\ubc2a\ubc30\ubc30\ubcdc\ubcdd\ubcfb\ubcfe\ubcfc\ubc84\ubc8c\ubc9d\ubca0\ubcb8\ubcb9\ubf45\ubf51\ubf55\ubf7f\ubf7a\ubf74\ubf1e\ubf19\ubf17\ubf27\ubf3c\ubf3a\ubfdb\ubfc6\ubfc7\ubfe1\ubff2\ubff8\ubf83\ubf93\ubf80\ubfbe\ubfa9\ube45\ube5d\ube4f\ube65\ube72\ube74\ube1c\ube15\ube01\ube28\ube3f\ube21\ubedd\ubecc\ubed1\ubef9\ubee3\ubef4\ube8c\ube8b\ube8b\ubebf\ubea3\ubeb7\ub94d\ub940\ub944\ub97a\ub961\ub97d\ub913\ub911\ub929\ub92d\ub920\ub9db\ub9cb\ub9c7\ub9eb\ub9f6\ub9ef\ub982\ub987\ub985\ub9bf\ub9a9\ub9aa\ub842\ub850\ub853\ub861\ub86d\ub869\ub817\ub809\ub81e\ub820\ub824\ub825\ub8d1\ub8cf\ub8d9\ub8b7\ub8a9\ub8c9\ub8a3\ub8bb\ub8ec\ub882\ub8ee\ubb18\ubb01\ubb15", 11, 4, 20), null); } catch (LinkageError bad) { site = LinkCell.keep(3, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 5; placed before the six hex digits that convertHexTags collects.
     */
    private static String hexTagStart() { LinkCell site = LinkCell.cells.get(5); if (site == null) { try { site = LinkCell.keep(5, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uacab\uacb2", 6, 4, 2), null); } catch (LinkageError bad) { site = LinkCell.keep(5, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 4, not 5, so it stays apart from hexTagStart; placed after the six hex digits.
     */
    private static String hexTagEnd() { LinkCell site = LinkCell.cells.get(4); if (site == null) { try { site = LinkCell.keep(4, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uacb8", 5, 6, 21), null); } catch (LinkageError bad) { site = LinkCell.keep(4, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 6, for code `0`; slots 6 to 27 follow the order of the cases in codeToTag.
     */
    private static String tagFor0() { LinkCell site = LinkCell.cells.get(6); if (site == null) { try { site = LinkCell.keep(6, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uace9\uacb5\uacbc\uacb3\uacbc\uacb6\uace4", 2, 1, 10), null); } catch (LinkageError bad) { site = LinkCell.keep(6, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 7, for code `1`.
     */
    private static String tagFor1() { LinkCell site = LinkCell.cells.get(7); if (site == null) { try { site = LinkCell.keep(7, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uaccc\uac9e\uac85\uac9c\uacb3\uac9d\uacae\uacda\uacd5\uaccf\uacaa", 10, 6, 9), null); } catch (LinkageError bad) { site = LinkCell.keep(7, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 8, for code `2`.
     */
    private static String tagFor2() { LinkCell site = LinkCell.cells.get(8); if (site == null) { try { site = LinkCell.keep(8, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uacd7\uac8a\uac80\uac96\uac94\uacad\uac92\uacba\uaca6\uaca3\uacb7\uace2", 5, 5, 10), null); } catch (LinkageError bad) { site = LinkCell.keep(8, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 9, for code `3`.
     */
    private static String tagFor3() { LinkCell site = LinkCell.cells.get(9); if (site == null) { try { site = LinkCell.keep(9, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uaca4\uacfe\uacfd\uacec\uacfb\uaccd\uacf5\uace7\uacfd\uaceb\uacb2", 2, 6, 1), null); } catch (LinkageError bad) { site = LinkCell.keep(9, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 10, for code `4`.
     */
    private static String tagFor4() { LinkCell site = LinkCell.cells.get(10); if (site == null) { try { site = LinkCell.keep(10, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uac73\uac25\uac33\uac16\uac1e\uac54\uac6a\uac4b\uac5f\uac0b", 14, 1, 22), null); } catch (LinkageError bad) { site = LinkCell.keep(10, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 11, for code `5`.
     */
    private static String tagFor5() { LinkCell site = LinkCell.cells.get(11); if (site == null) { try { site = LinkCell.keep(11, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uace1\uacb7\uaca1\uac84\uac8c\uacc6\uacfa\uacc9\uacdb\uacd7\uac38\uac27\uac4d", 14, 1, 6), null); } catch (LinkageError bad) { site = LinkCell.keep(11, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 12, for code `6`.
     */
    private static String tagFor6() { LinkCell site = LinkCell.cells.get(12); if (site == null) { try { site = LinkCell.keep(12, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uaca9\uacf1\uacfc\uacf0\uacfd\uaca4", 3, 6, 1), null); } catch (LinkageError bad) { site = LinkCell.keep(12, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 13, for code `7`.
     */
    private static String tagFor7() { LinkCell site = LinkCell.cells.get(13); if (site == null) { try { site = LinkCell.keep(13, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uac2b\uac7a\uac71\uac68\uac46\uac1b", 10, 5, 22), null); } catch (LinkageError bad) { site = LinkCell.keep(13, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 14, for code `8`.
     */
    private static String tagFor8() { LinkCell site = LinkCell.cells.get(14); if (site == null) { try { site = LinkCell.keep(14, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uaccc\uac9f\uac86\uaca2\uacb5\uac9a\uacd6\uaccc\uaccd\uacee\uaca5", 11, 1, 9), null); } catch (LinkageError bad) { site = LinkCell.keep(14, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 15, for code `9`.
     */
    private static String tagFor9() { LinkCell site = LinkCell.cells.get(15); if (site == null) { try { site = LinkCell.keep(15, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uac01\uac5b\uac59\uac44\uac48\uac17", 4, 5, 29), null); } catch (LinkageError bad) { site = LinkCell.keep(15, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 16, for code `a`, reached for `A` as well because convertHexTags lowercases the code.
     */
    private static String tagForA() { LinkCell site = LinkCell.cells.get(16); if (site == null) { try { site = LinkCell.keep(16, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uacba\uace9\uace4\uacfb\uacc3\uacc0\uac88", 8, 6, 3), null); } catch (LinkageError bad) { site = LinkCell.keep(16, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 17, for code `b` or `B`.
     */
    private static String tagForB() { LinkCell site = LinkCell.cells.get(17); if (site == null) { try { site = LinkCell.keep(17, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uacbd\uacea\uace4\uacea\uacc8\uac8d", 10, 3, 3), null); } catch (LinkageError bad) { site = LinkCell.keep(17, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 18, for code `c` or `C`.
     */
    private static String tagForC() { LinkCell site = LinkCell.cells.get(18); if (site == null) { try { site = LinkCell.keep(18, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uac98\uacde\uacd1\uacd8\uacba", 8, 3, 11), null); } catch (LinkageError bad) { site = LinkCell.keep(18, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 19, for code `d` or `D`.
     */
    private static String tagForD() { LinkCell site = LinkCell.cells.get(19); if (site == null) { try { site = LinkCell.keep(19, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uacb3\uacea\uacf4\uacf3\uacc3\uacd6\uace6\uacc0\uacb3\uacad\uaca4\uac81\uac87\uacc5", 9, 3, 2), null); } catch (LinkageError bad) { site = LinkCell.keep(19, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 20, for code `e` or `E`.
     */
    private static String tagForE() { LinkCell site = LinkCell.cells.get(20); if (site == null) { try { site = LinkCell.keep(20, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uac27\uac69\uac68\uac56\uac5b\uac43\uac2e\uac68", 11, 6, 17), null); } catch (LinkageError bad) { site = LinkCell.keep(20, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 21, for code `f` or `F`.
     */
    private static String tagForF() { LinkCell site = LinkCell.cells.get(21); if (site == null) { try { site = LinkCell.keep(21, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uac07\uac4a\uac5f\uac40\uac57\uac40\uac21", 6, 3, 24), null); } catch (LinkageError bad) { site = LinkCell.keep(21, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 22, for code `k` or `K`.
     */
    private static String tagForK() { LinkCell site = LinkCell.cells.get(22); if (site == null) { try { site = LinkCell.keep(22, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uac33\uac69\uac7f\uac72\uac5e\uac51\uac5a\uac51\uac33\uac3b\uac31\uac52", 9, 6, 13), null); } catch (LinkageError bad) { site = LinkCell.keep(22, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 23, for code `l` or `L`.
     */
    private static String tagForL() { LinkCell site = LinkCell.cells.get(23); if (site == null) { try { site = LinkCell.keep(23, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uac39\uac66\uac68\uac6a\uac65\uac3e", 1, 6, 25), null); } catch (LinkageError bad) { site = LinkCell.keep(23, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 24, for code `m` or `M`.
     */
    private static String tagForM() { LinkCell site = LinkCell.cells.get(24); if (site == null) { try { site = LinkCell.keep(24, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uacf5\uacb1\uacab\uac9a\uac8c\uac95\uacee\uacf0\uacf9\uacd8\uacc8\uacc5\uac2a\uac2e\uac6d", 11, 5, 6), null); } catch (LinkageError bad) { site = LinkCell.keep(24, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 25, for code `n` or `N`.
     */
    private static String tagForN() { LinkCell site = LinkCell.cells.get(25); if (site == null) { try { site = LinkCell.keep(25, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uacd7\uac9b\uac8f\uac80\uac9a\uac80\uac99\uaca1\uacad\uaca3\uacbd\uace2", 5, 5, 10), null); } catch (LinkageError bad) { site = LinkCell.keep(25, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 26, for code `o` or `O`.
     */
    private static String tagForO() { LinkCell site = LinkCell.cells.get(26); if (site == null) { try { site = LinkCell.keep(26, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uacf7\uacae\uaca6\uac8f\uac95\uac9c\uace3\uaca2", 12, 1, 11), null); } catch (LinkageError bad) { site = LinkCell.keep(26, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 27, for code `r` or `R`, the last case in codeToTag.
     */
    private static String tagForR() { LinkCell site = LinkCell.cells.get(27); if (site == null) { try { site = LinkCell.keep(27, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uacdf\uac96\uac88\uac85\uac9a\uacb4\uacf7", 7, 4, 16), null); } catch (LinkageError bad) { site = LinkCell.keep(27, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
    /**
     * Slot 28, the last slot in cells; splitCharacters starts each rewritten match with this text,
     * ahead of the `&` codes it builds.
     */
    private static String splitPrefix() { LinkCell site = LinkCell.cells.get(28); if (site == null) { try { site = LinkCell.keep(28, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\uac9b\uacc2", 7, 4, 23), null); } catch (LinkageError bad) { site = LinkCell.keep(28, null, bad); } } try { return (String) ((CallSite) site.get()).getTarget().invokeExact(); } catch (Throwable bad) { throw LinkCell.pass(bad); } }
}
