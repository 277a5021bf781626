/*
 * Turns a region template into plain text made of lines of the form key, separator, value, grouped
 * under header lines, and parses such text back into a template. describe walks the template's
 * fields in a fixed order and formats each value through quote, formatList, formatTable,
 * formatNumber or the material helpers. read splits the text at the same header lines, finds each
 * key by prefix and undoes those formats with unquote, parseList, parseTable and parseNumber.
 * Every key, header, separator, bracket and quote mark comes from a kNN method, which builds its
 * string once through the bootstrap method a and caches it in the shared Linkage.cells array. The
 * strings depend on xorKey, which mixes in the hash of this class's fully qualified name, so
 * renaming or moving the class changes every key and header, and text written before no longer
 * matches.
 */
package config.text;

import plugin.region.RegionTemplate;

import flag.RegionFlag;

import item.ItemSerializer;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;

/**
 * 把区域模板的设置导出为逐行的键值纯文本。
 */
public final class SettingsDumper {
    /**
     * Shared by every call of a. Because + binds tighter than ^, this is (14919 + 25939) = 40858 =
     * 0x9F9A, then ^ 0x3DE41CB1 = 0x3DE4832B, then ^ the hash of the fully qualified class name.
     * Only its low 16 bits reach the characters a produces, because a casts each result to char.
     * The field is not final, so a change after some labels are linked would leave those labels
     * cached and alter only the ones linked later.
     */
    private static int xorKey = 14919 + 25939 ^ 0x3DE4_1CB1 ^ SettingsDumper.class.getName().hashCode();

    /**
     * 把模板按分组渲染为文本。
     */
    public String describe(RegionTemplate model) {
        // 4096 only presizes the buffer; StringBuilder grows past it for large lists or item text.
        StringBuilder out = new StringBuilder(4096);
        // This entry goes before any header line, so read files it under the empty group name and
        // treats its absence as text that is not in this format.
        appendEntry(out, k00(), primaryLabel(model));
        // Written from getTitle(), while read assigns the title field directly.
        appendEntry(out, k01(), quote(model.getTitle()));
        appendEntry(out, k02(), quote(nullToEmpty(model.description)));
        // Boolean.toString gives "true" or "false"; read uses Boolean.parseBoolean, which yields
        // false for any text other than a case-insensitive "true".
        appendEntry(out, k03(), Boolean.toString(model.allowBreak));
        // A header is the bare header string with no separator, and read recognises it only by
        // exact whole-line equality, so nothing may be appended to it.
        out.append(k04()).append('\n');
        // A null or blank list type is written as the k06 text, so read gets k06 back rather than
        // the blank value.
        appendEntry(out, k05(), quote(orFallback(model.listType, k06())));
        appendEntry(out, k07(), formatList(model.listItems));
        appendEntry(out, k08(), Boolean.toString(model.allowPlace));
        appendEntry(out, k09(), Boolean.toString(model.allowInteract));
        out.append(k10()).append('\n');
        // Math.max clamps negatives: a maxSize of -5 is written as 0, and read stores that 0.
        appendEntry(out, k11(), Integer.toString(Math.max(0, model.maxSize)));
        // minY is clamped at -1, so -64 is written as -1. read parses the written value, so a
        // value below -1 does not come back.
        appendEntry(out, k12(), Integer.toString(Math.max(-1, model.minY)));
        appendEntry(out, k13(), Integer.toString(Math.max(0, model.maxY)));
        out.append(k14()).append('\n');
        // Spawn values go through formatNumber, so whole coordinates print without a fractional
        // part.
        appendEntry(out, k15(), formatNumber(model.spawnX));
        appendEntry(out, k16(), formatNumber(model.spawnY));
        appendEntry(out, k17(), formatNumber(model.spawnZ));
        // Yaw and pitch are floats, widened to double for formatNumber.
        appendEntry(out, k18(), formatNumber(model.spawnYaw));
        appendEntry(out, k19(), formatNumber(model.spawnPitch));
        out.append(k20()).append('\n');
        // Iterates every RegionFlag constant in declaration order, not just the map's entries, so
        // each flag gets a line. A flag missing from the map is written with its defaultValue().
        for (RegionFlag flag : RegionFlag.values()) {
            String name = flag.name();
            // The key is the k21 prefix joined directly to the enum name with no separator between
            // them; read builds the same key for each flag.
            appendEntry(out, k21() + name, Boolean.toString(model.flags.getOrDefault(flag, flag.defaultValue())));
        }
        out.append(k22()).append('\n');
        // This line is written as "true" whatever the template holds.
        appendEntry(out, k23(), Boolean.toString(true));
        appendEntry(out, k24(), Boolean.toString(model.allowFlight));
        out.append(k25()).append('\n');
        appendEntry(out, k26(), quote(nullToEmpty(model.enterMessage)));
        appendEntry(out, k27(), quote(nullToEmpty(model.leaveMessage)));
        out.append(k28()).append('\n');
        appendEntry(out, k29(), quote(nullToEmpty(model.displayName)));
        appendEntry(out, k30(), formatList(model.lore));
        appendEntry(out, k31(), Boolean.toString(model.enchantedEffect));
        appendEntry(out, k32(), Integer.toString(model.customModelData));
        appendEntry(out, k33(), formatNumber(model.price));
        // Written only for a non-null, non-air item. Otherwise the line is absent and read keeps
        // the default template's itemTemplate.
        if (model.itemTemplate != null && !model.itemTemplate.getType().isAir()) {
            appendEntry(out, k34(), quote(ItemSerializer.serialize(model.itemTemplate)));
        }
        out.append(k35()).append('\n');
        appendEntry(out, k36(), Boolean.toString(model.headEnabled));
        appendEntry(out, k37(), quote(nullToEmpty(model.headOwner)));
        appendEntry(out, k38(), quote(nullToEmpty(model.headTexture)));
        out.append(k39()).append('\n');
        appendEntry(out, k40(), Boolean.toString(model.recipeEnabled));
        // recipeAmount is clamped at 1, so 0 or a negative amount is written as 1.
        appendEntry(out, k41(), Integer.toString(Math.max(1, model.recipeAmount)));
        // The two-level shape goes through formatTable, which parseTable reverses.
        appendEntry(out, k42(), formatTable(model.shape));
        // The header and both id lines appear only when at least one of the two ids has
        // non-whitespace text. With both ids blank, no k43 group is written and read keeps the
        // default ids.
        if (!nullToEmpty(model.itemId).isBlank() || !nullToEmpty(model.blockId).isBlank()) {
            out.append(k43()).append('\n');
            appendEntry(out, k44(), quote(nullToEmpty(model.itemId)));
            appendEntry(out, k45(), quote(nullToEmpty(model.blockId)));
        }
        // Same rule for the secondary pair: the group is left out entirely when both ids are
        // blank.
        if (!nullToEmpty(model.secondaryItemId).isBlank() || !nullToEmpty(model.secondaryBlockId).isBlank()) {
            out.append(k46()).append('\n');
            appendEntry(out, k47(), quote(nullToEmpty(model.secondaryItemId)));
            appendEntry(out, k48(), quote(nullToEmpty(model.secondaryBlockId)));
        }
        // Same rule for the tertiary pair.
        if (!nullToEmpty(model.tertiaryItemId).isBlank() || !nullToEmpty(model.tertiaryBlockId).isBlank()) {
            out.append(k49()).append('\n');
            appendEntry(out, k50(), quote(nullToEmpty(model.tertiaryItemId)));
            appendEntry(out, k51(), quote(nullToEmpty(model.tertiaryBlockId)));
        }
        out.append(k52()).append('\n');
        appendEntry(out, k53(), Boolean.toString(model.shopEnabled));
        appendEntry(out, k54(), formatNumber(model.shopPrice));
        // materialLabel writes the enum name or the k100 fallback; read passes either one to
        // Material.matchMaterial.
        appendEntry(out, k55(), materialLabel(model.shopMaterial));
        appendEntry(out, k56(), Integer.toString(model.shopModelData));
        appendEntry(out, k57(), Boolean.toString(model.glow));
        // A null slot is written as the k59 text instead of a number, and read maps that exact
        // text back to null.
        appendEntry(out, k58(), model.slot == null ? k59() : Integer.toString(model.slot));
        // Negative priorities are written as 0.
        appendEntry(out, k60(), Integer.toString(Math.max(0, model.priority)));
        appendEntry(out, k61(), Boolean.toString(model.autoRegister));
        appendEntry(out, k62(), quote(nullToEmpty(model.shopName)));
        appendEntry(out, k63(), formatList(model.shopLore));
        out.append(k64()).append('\n');
        appendEntry(out, k65(), Boolean.toString(model.noDrop));
        appendEntry(out, k66(), Boolean.toString(model.preventPistonPush));
        appendEntry(out, k67(), Boolean.toString(model.preventExplode));
        appendEntry(out, k68(), Boolean.toString(model.destroyRegionWhenExplode));
        appendEntry(out, k69(), Boolean.toString(model.preventSilkTouch));
        appendEntry(out, k70(), formatNumber(model.costToPlace));
        appendEntry(out, k71(), Boolean.toString(model.allowSmeltItem));
        appendEntry(out, k72(), Boolean.toString(model.allowUseInCrafting));
        out.append(k73()).append('\n');
        appendEntry(out, k74(), quote(nullToEmpty(model.permission)));
        appendEntry(out, k75(), Boolean.toString(model.allowShiftRightBreak));
        appendEntry(out, k76(), Boolean.toString(model.preventTeleportIn));
        appendEntry(out, k77(), Boolean.toString(model.noMovingWhenTpWaiting));
        // Negative wait times are written as 0.
        appendEntry(out, k78(), Integer.toString(Math.max(0, model.tpWaitingSeconds)));
        appendEntry(out, k79(), Boolean.toString(model.preventProtectionGet));
        appendEntry(out, k80(), Boolean.toString(model.preventProtectionHome));
        out.append(k81()).append('\n');
        appendEntry(out, k82(), Boolean.toString(model.regionEnabled));
        appendEntry(out, k83(), formatList(model.onRegionCreate));
        appendEntry(out, k84(), formatList(model.onRegionDestroy));
        out.append(k85()).append('\n');
        // useCount and maxUseCount are both clamped at 0.
        appendEntry(out, k86(), Integer.toString(Math.max(0, model.useCount)));
        appendEntry(out, k87(), Integer.toString(Math.max(0, model.maxUseCount)));
        out.append(k88()).append('\n');
        appendEntry(out, k89(), Boolean.toString(model.locked));
        appendEntry(out, k90(), formatList(model.members));
        out.append(k91()).append('\n');
        appendEntry(out, k92(), Boolean.toString(model.hidden));
        // A null or blank tag is written as the k94 text.
        appendEntry(out, k93(), quote(orFallback(model.tag, k94())));
        out.append(k95()).append('\n');
        appendEntry(out, k96(), Boolean.toString(model.pendingFlag));
        appendEntry(out, k97(), formatList(model.extraCommands));
        appendEntry(out, k98(), formatList(model.extraLines));
        // Every appendEntry and header line ends with '\n', so the result ends with a newline.
        return out.toString();
    }

    /**
     * Reads back the text that describe writes, line by line under the same group headers and labels: each value a
     * file holds replaces the template's; a label the file leaves out keeps the default type's value. Null for a text
     * without the first line describe writes.
     */
    public RegionTemplate read(String name, String text) {
        // Starts from createDefault so that any key the text lacks keeps its default value;
        // parentName and name come from the caller, not from the text.
        RegionTemplate model = RegionTemplate.createDefault();
        model.parentName = "";
        model.name = name;
        // Maps each header string to the lines that follow it, up to the next header.
        java.util.Map<String, java.util.List<String>> groups = new java.util.HashMap<>();
        // The 20 header strings that describe writes on lines of their own. A line equal to one of
        // them starts a new group; every other line is data.
        List<String> headers = List.of(k04(), k10(), k14(), k20(), k22(), k25(), k28(), k35(), k39(), k43(), k46(), k49(),
                k52(), k64(), k73(), k81(), k85(), k88(), k91(), k95());
        // Lines before the first header belong to the group named by the empty string, which is
        // where describe puts its first four entries.
        String group = "";
        // Splits on LF or CRLF. String.split drops trailing empty strings, so the final newline
        // adds no line, while an empty text yields a single empty line and no k00 entry.
        for (String line : text.split("\r?\n")) {
            // A line counts as a header only when it equals one exactly; a header with trailing
            // spaces stays as data in the current group.
            if (headers.contains(line)) {
                group = line;
            } else {
                // Lines keep their file order, so within a group the first line with a given key
                // wins and later duplicates are ignored.
                groups.computeIfAbsent(group, key -> new java.util.ArrayList<>()).add(line);
            }
        }
        // Looks in one group for the first line that starts with the key plus the k99 separator
        // and returns what follows it, or null when the group or the line is absent. The header
        // passed in must be the group describe wrote the key under; a key looked up in another
        // group is not found.
        java.util.function.BiFunction<String, String, String> value = (header, key) -> groups.getOrDefault(header, List.of())
                .stream().filter(line -> line.startsWith(key + k99())).map(line -> line.substring((key + k99()).length()))
                .findFirst().orElse(null);
        String raw;
        // Without a k00 line before the first header, read returns null instead of a template.
        if ((raw = value.apply("", k00())) == null) {
            return null;
        }
        // Material.matchMaterial returns null for text it does not recognise, so material can end
        // up null.
        model.material = Material.matchMaterial(raw);
        // Every later line reads the same way: an absent key leaves the default, and a present one
        // replaces it after unquote, parseList, parseTable, parseBoolean or a number parse.
        if ((raw = value.apply("", k01())) != null) model.title = unquote(raw);
        if ((raw = value.apply("", k02())) != null) model.description = unquote(raw);
        if ((raw = value.apply("", k03())) != null) model.allowBreak = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k04(), k05())) != null) model.listType = unquote(raw);
        if ((raw = value.apply(k04(), k07())) != null) model.listItems = parseList(raw);
        if ((raw = value.apply(k04(), k08())) != null) model.allowPlace = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k04(), k09())) != null) model.allowInteract = Boolean.parseBoolean(raw);
        // Integer.parseInt throws NumberFormatException on text that is not an int, and that
        // exception leaves read. Only the fields read through parseNumber fall back to their
        // current value.
        if ((raw = value.apply(k10(), k11())) != null) model.maxSize = Integer.parseInt(raw);
        if ((raw = value.apply(k10(), k12())) != null) model.minY = Integer.parseInt(raw);
        if ((raw = value.apply(k10(), k13())) != null) model.maxY = Integer.parseInt(raw);
        // The current default is passed as the fallback, so unreadable text keeps it.
        if ((raw = value.apply(k14(), k15())) != null) model.spawnX = parseNumber(raw, model.spawnX);
        if ((raw = value.apply(k14(), k16())) != null) model.spawnY = parseNumber(raw, model.spawnY);
        if ((raw = value.apply(k14(), k17())) != null) model.spawnZ = parseNumber(raw, model.spawnZ);
        // The float default widens to double as the fallback, and the parsed double narrows back
        // to float.
        if ((raw = value.apply(k14(), k18())) != null) model.spawnYaw = (float) parseNumber(raw, model.spawnYaw);
        if ((raw = value.apply(k14(), k19())) != null) model.spawnPitch = (float) parseNumber(raw, model.spawnPitch);
        // Only flags with a line are put. Flags without one keep whatever createDefault's map
        // holds, and a line for a name that is not a current RegionFlag is never looked up.
        for (RegionFlag flag : RegionFlag.values()) {
            if ((raw = value.apply(k20(), k21() + flag.name())) != null) model.flags.put(flag, Boolean.parseBoolean(raw));
        }
        // allowFlight is read from the k22 group; the k23 line in that group is not looked up.
        if ((raw = value.apply(k22(), k24())) != null) model.allowFlight = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k25(), k26())) != null) model.enterMessage = unquote(raw);
        if ((raw = value.apply(k25(), k27())) != null) model.leaveMessage = unquote(raw);
        if ((raw = value.apply(k28(), k29())) != null) model.displayName = unquote(raw);
        if ((raw = value.apply(k28(), k30())) != null) model.lore = parseList(raw);
        if ((raw = value.apply(k28(), k31())) != null) model.enchantedEffect = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k28(), k32())) != null) model.customModelData = Integer.parseInt(raw);
        if ((raw = value.apply(k28(), k33())) != null) model.price = parseNumber(raw, model.price);
        // The value is unquoted before ItemSerializer.deserialize, reversing the quote that
        // describe applied to serialize's output.
        if ((raw = value.apply(k28(), k34())) != null) model.itemTemplate = ItemSerializer.deserialize(unquote(raw));
        if ((raw = value.apply(k35(), k36())) != null) model.headEnabled = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k35(), k37())) != null) model.headOwner = unquote(raw);
        if ((raw = value.apply(k35(), k38())) != null) model.headTexture = unquote(raw);
        if ((raw = value.apply(k39(), k40())) != null) model.recipeEnabled = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k39(), k41())) != null) model.recipeAmount = Integer.parseInt(raw);
        // parseTable returns an empty list for the k113 text and for anything not wrapped in k112
        // and k111.
        if ((raw = value.apply(k39(), k42())) != null) model.shape = parseTable(raw);
        // These three pairs are read only if their optional header appeared. Otherwise value finds
        // no group, and the ids keep their defaults.
        if ((raw = value.apply(k43(), k44())) != null) model.itemId = unquote(raw);
        if ((raw = value.apply(k43(), k45())) != null) model.blockId = unquote(raw);
        if ((raw = value.apply(k46(), k47())) != null) model.secondaryItemId = unquote(raw);
        if ((raw = value.apply(k46(), k48())) != null) model.secondaryBlockId = unquote(raw);
        if ((raw = value.apply(k49(), k50())) != null) model.tertiaryItemId = unquote(raw);
        if ((raw = value.apply(k49(), k51())) != null) model.tertiaryBlockId = unquote(raw);
        if ((raw = value.apply(k52(), k53())) != null) model.shopEnabled = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k52(), k54())) != null) model.shopPrice = parseNumber(raw, model.shopPrice);
        if ((raw = value.apply(k52(), k55())) != null) model.shopMaterial = Material.matchMaterial(raw);
        if ((raw = value.apply(k52(), k56())) != null) model.shopModelData = Integer.parseInt(raw);
        if ((raw = value.apply(k52(), k57())) != null) model.glow = Boolean.parseBoolean(raw);
        // The exact k59 text gives a null slot. Any other text goes through Integer.valueOf, which
        // throws NumberFormatException on non-numeric text.
        if ((raw = value.apply(k52(), k58())) != null) model.slot = raw.equals(k59()) ? null : Integer.valueOf(raw);
        if ((raw = value.apply(k52(), k60())) != null) model.priority = Integer.parseInt(raw);
        if ((raw = value.apply(k52(), k61())) != null) model.autoRegister = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k52(), k62())) != null) model.shopName = unquote(raw);
        if ((raw = value.apply(k52(), k63())) != null) model.shopLore = parseList(raw);
        if ((raw = value.apply(k64(), k65())) != null) model.noDrop = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k64(), k66())) != null) model.preventPistonPush = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k64(), k67())) != null) model.preventExplode = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k64(), k68())) != null) model.destroyRegionWhenExplode = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k64(), k69())) != null) model.preventSilkTouch = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k64(), k70())) != null) model.costToPlace = parseNumber(raw, model.costToPlace);
        if ((raw = value.apply(k64(), k71())) != null) model.allowSmeltItem = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k64(), k72())) != null) model.allowUseInCrafting = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k73(), k74())) != null) model.permission = unquote(raw);
        if ((raw = value.apply(k73(), k75())) != null) model.allowShiftRightBreak = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k73(), k76())) != null) model.preventTeleportIn = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k73(), k77())) != null) model.noMovingWhenTpWaiting = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k73(), k78())) != null) model.tpWaitingSeconds = Integer.parseInt(raw);
        if ((raw = value.apply(k73(), k79())) != null) model.preventProtectionGet = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k73(), k80())) != null) model.preventProtectionHome = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k81(), k82())) != null) model.regionEnabled = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k81(), k83())) != null) model.onRegionCreate = parseList(raw);
        if ((raw = value.apply(k81(), k84())) != null) model.onRegionDestroy = parseList(raw);
        if ((raw = value.apply(k85(), k86())) != null) model.useCount = Integer.parseInt(raw);
        if ((raw = value.apply(k85(), k87())) != null) model.maxUseCount = Integer.parseInt(raw);
        if ((raw = value.apply(k88(), k89())) != null) model.locked = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k88(), k90())) != null) model.members = parseList(raw);
        if ((raw = value.apply(k91(), k92())) != null) model.hidden = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k91(), k93())) != null) model.tag = unquote(raw);
        if ((raw = value.apply(k95(), k96())) != null) model.pendingFlag = Boolean.parseBoolean(raw);
        if ((raw = value.apply(k95(), k97())) != null) model.extraCommands = parseList(raw);
        if ((raw = value.apply(k95(), k98())) != null) model.extraLines = parseList(raw);
        // The returned template carries the caller's name and an empty parentName whatever the
        // text held.
        return model;
    }

    /** A number formatNumber wrote; a text it could not write as a number keeps the template's value. */
    private double parseNumber(String value, double fallback) {
        try {
            // Double.parseDouble trims surrounding whitespace and accepts the forms Long.toString
            // produces.
            return Double.parseDouble(value);
        } catch (NumberFormatException unreadable) {
            // Unparseable text, for example an empty value, returns the fallback. read passes the
            // template's current value here, so the default survives.
            return fallback;
        }
    }

    /** The text quote wrapped, with its replacements undone in the reverse order. */
    private String unquote(String value) {
        // Strips the k119 opening mark and the k118 closing mark only when both are present and
        // the value is long enough to hold both without them overlapping. Otherwise the text is
        // used whole, so a value without the marks passes through with only its escapes undone.
        String inner = value.startsWith(k119()) && value.endsWith(k118()) && value.length() >= k119().length() + k118().length()
                ? value.substring(k119().length(), value.length() - k118().length()) : value;
        // Undoes quote's two replacements in reverse order. quote first turns k116 into k117 and
        // then k114 into k115, so here k115 goes back to k114 before k117 goes back to k116.
        return inner.replace(k115(), k114()).replace(k117(), k116());
    }

    /** The list formatList wrote: quoted entries between its brackets, split where one entry closes and the next opens. */
    private List<String> parseList(String value) {
        // The k109 text stands for an empty list. Any text not opened by k108 and closed by k107
        // also yields a new empty list rather than an error.
        if (value.equals(k109()) || !value.startsWith(k108()) || !value.endsWith(k107())) {
            return new java.util.ArrayList<>();
        }
        // Drops the list brackets, leaving the quoted entries and their separators.
        String body = value.substring(k108().length(), value.length() - k107().length());
        java.util.ArrayList<String> entries = new java.util.ArrayList<>();
        // Splits on the closing mark, the separator and the opening mark taken together, which is
        // the sequence formatList leaves between two quoted entries; limit -1 keeps empty trailing
        // pieces. For entries a and b, the body k119 a k118 k106 k119 b k118 splits into [k119 a]
        // and [b k118].
        for (String entry : body.split(java.util.regex.Pattern.quote(k118() + k106() + k119()), -1)) {
            entries.add(entry);
        }
        // Only the first piece still has an opening mark and only the last still has a closing
        // one; with a single entry, both are stripped from the same piece.
        entries.set(0, entries.get(0).substring(k119().length()));
        int last = entries.size() - 1;
        entries.set(last, entries.get(last).substring(0, entries.get(last).length() - k118().length()));
        // Each piece is rewrapped so that unquote strips the marks again and undoes quote's
        // escapes, turning the example above into [a, b].
        entries.replaceAll(entry -> unquote(k119() + entry + k118()));
        // The result is a new mutable ArrayList, which read stores directly in the template.
        return entries;
    }

    /** The table formatTable wrote: its rows, each an empty list or a list that ends where a quoted entry closes it. */
    private List<List<String>> parseTable(String value) {
        List<List<String>> rows = new java.util.ArrayList<>();
        // The k113 text stands for an empty table, and any text not wrapped in k112 and k111 also
        // gives an empty table.
        if (value.equals(k113()) || !value.startsWith(k112()) || !value.endsWith(k111())) {
            return rows;
        }
        // Drops the table brackets, leaving the rows and their k110 separators.
        String rest = value.substring(k112().length(), value.length() - k111().length());
        // Takes one row per pass from the front of rest until nothing is left.
        while (!rest.isEmpty()) {
            // A non-empty row written by formatList ends with a closing quote mark directly before
            // the list's k107 close, so the first such pair marks where the row ends.
            int close = rest.indexOf(k118() + k107());
            // Stops on leftover text that is neither an empty row nor contains a row end; the rows
            // parsed so far are returned.
            if (!rest.startsWith(k109()) && close < 0) {
                break;
            }
            // An empty row is just k109; any other row runs through the closing pair. For [[a],
            // []], the inside is k108 k119 a k118 k107, then k110, then k109. The first pass takes
            // up to k118 k107 and gives [a], drops k110, and the second pass takes k109 and gives
            // an empty row.
            int end = rest.startsWith(k109()) ? k109().length() : close + (k118() + k107()).length();
            rows.add(parseList(rest.substring(0, end)));
            rest = rest.substring(end);
            // The k110 separator is skipped when present; the last row has none.
            rest = rest.startsWith(k110()) ? rest.substring(k110().length()) : rest;
        }
        return rows;
    }

    /**
     * 输出一行标签加值。
     */
    private void appendEntry(StringBuilder out, String key, String value) {
        // Writes key, the k99 separator, the value and '\n', the exact shape that read's lookup
        // matches by prefix. The value is written as given, with no escaping added here.
        out.append(key).append(k99()).append(value).append('\n');
    }

    /**
     * 输出材质名；空值或空气回退到默认文本。
     */
    private String materialLabel(Material type) {
        // Gives the enum name for any non-air material, for example STONE gives "STONE", which
        // read turns back with matchMaterial.
        return type == null || type.isAir() ? k100() : type.name();
    }

    /**
     * 选择主材质标签；是否存在方块 ID 决定回退文本。
     */
    private String primaryLabel(RegionTemplate model) {
        // material may be null; the checks below handle that before any method is called on it.
        Material type = model.material;
        // True when any of the three block ids has non-whitespace text; the item ids do not count.
        boolean hasDiscreteBlock = !nullToEmpty(model.secondaryBlockId).isBlank()
                || !nullToEmpty(model.tertiaryBlockId).isBlank()
                || !nullToEmpty(model.blockId).isBlank();
        // A null material passes an empty name, false for block and true for air, so chooseLabel
        // takes a fallback for it.
        return chooseLabel(type == null ? "" : type.name(), type != null && type.isBlock(), type == null || type.isAir(), hasDiscreteBlock);
    }

    /**
     * 合法方块材质时返回材质名，否则按是否存在方块 ID 选择回退文本。
     */
    public static String chooseLabel(String materialName, boolean looksLikeBlock, boolean airLike, boolean hasDiscreteBlock) {
        // The name is kept only when all conditions hold. A non-air block named "STONE" returns
        // "STONE"; a non-block material, air, or a null or blank name falls through to the
        // fallback.
        if (looksLikeBlock && !airLike && materialName != null && !materialName.isBlank()) {
            return materialName;
        }
        // The fallback is k101 when a block id is set and k102 otherwise. The method is public and
        // static, so callers outside describe get the same choice.
        return hasDiscreteBlock ? k101() : k102();
    }

    /**
     * 整数直接输出，其余数字格式化后再做清理。
     */
    private String formatNumber(double value) {
        // Values within 0.000001 of a whole number print as that whole number: 64.0000001 gives
        // "64" and -3.0 gives "-3". NaN and the infinities fail this test, because their
        // difference is NaN, and take the formatted path.
        if (Math.abs(value - Math.rint(value)) < 0.000001D) {
            // Math.round returns a long, so whole values beyond the long range saturate at
            // Long.MAX_VALUE or Long.MIN_VALUE.
            return Long.toString(Math.round(value));
        }
        // Locale.ROOT keeps the format from using a locale's own decimal separator, which could
        // differ from the '.' that Double.parseDouble in parseNumber expects. The result then goes
        // through two regex removals, k104 first and k103 second.
        return String.format(Locale.ROOT, k105(), value).replaceAll(k104(), "").replaceAll(k103(), "");
    }

    /**
     * 渲染单层列表。
     */
    private String formatList(List<String> values) {
        // Null and empty both give k109, so read gets back an empty list for either case, never
        // null.
        if (values == null || values.isEmpty()) {
            return k109();
        }
        // Each entry is quoted and the entries are joined with k106. reduce without an identity
        // leaves a single entry with no separator.
        String body = values.stream()
                .map(this::quote)
                .reduce((left, right) -> left + k106() + right)
                .orElse("");
        // Wraps the joined entries in the k108 and k107 brackets that parseList requires.
        return k108() + body + k107();
    }

    /**
     * 渲染二维表。
     */
    private String formatTable(List<List<String>> table) {
        // Null and empty tables both give k113.
        if (table == null || table.isEmpty()) {
            return k113();
        }
        // Each row goes through formatList, so a null or empty row becomes k109 inside the table,
        // which parseTable recognises as an empty row.
        String rows = table.stream()
                .map(this::formatList)
                .reduce((left, right) -> left + k110() + right)
                .orElse("");
        // Wraps the rows in the k112 and k111 brackets that parseTable checks for.
        return k112() + rows + k111();
    }

    /**
     * 对文本做转义并加上包裹符号。
     */
    private String quote(String value) {
        // A null value is written as quoted empty text, so null and "" give the same output.
        String safe = value == null ? "" : value;
        // k116 is replaced before k114. unquote undoes them in the opposite order, so changing
        // this order means changing unquote too.
        safe = safe.replace(k116(), k117());
        safe = safe.replace(k114(), k115());
        // Opening mark k119 and closing mark k118; unquote, parseList and parseTable all look for
        // these exact marks.
        return k119() + safe + k118();
    }

    /**
     * 空值归一化。
     */
    private String nullToEmpty(String value) {
        // Keeps isBlank checks and quote arguments from failing on null fields.
        return value == null ? "" : value;
    }

    /**
     * 使用降级值处理空白字符串。
     */
    private String orFallback(String value, String fallback) {
        String safe = nullToEmpty(value);
        // isBlank treats whitespace-only text as blank, so "  " also gets the fallback; a
        // non-blank value is returned untrimmed.
        return safe.isBlank() ? fallback : safe;
    }

    // 按名称 "a" 被查找，作为字符串常量的引导方法
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String seed, int state, int amount, int mask) {
        // toCharArray returns a new array, so the chars are changed in place without touching the
        // seed string.
        char[] values = seed.toCharArray();
        int count = values.length;
        // bias depends on the seed length: for k00, four chars with mask 4 give 16.
        int bias = mask * count;
        // Each char is XORed with xorKey, i times state, i shifted right by amount, and bias, and
        // the char cast keeps the low 16 bits. For k00, with state 0x0D and amount 2, the position
        // terms at i = 3 are 39 and 0.
        for (int i = 0; i < count; i++) {
            values[i] = (char) (values[i] ^ (xorKey ^ (i * state) ^ (i >> amount) ^ bias));
        }
        String out = new String(values);
        // caller, name and type are not used. The ConstantCallSite returns the same String object
        // on every invocation.
        return new ConstantCallSite(MethodHandles.constant(String.class, out));
    }

    /**
     * Key of describe's first entry, written from primaryLabel and required by read. Like every
     * kNN method, it checks its own cells slot, here 0. On first use it links a call site through
     * bootstrapHandle and a, using this seed and the state, amount and mask numbers, and keeps
     * either that site or the LinkageError. Later calls reuse whatever the slot holds.
     */
    private static String k00() {
        // AtomicReferenceArray.get reads with volatile semantics, so a slot filled by another
        // thread is seen here.
        Linkage slot = Linkage.cells.get(0);
        if (slot == null) {
            try {
                // Linkage.site checks that a produced a CallSite whose target type equals
                // stringType(). bootstrapHandle() is resolved first and may throw its own cached
                // LinkageError, which the catch below stores in this slot as well.
                slot = Linkage.keep(0, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u538f\u538f\u5391\u53b9", 0x0D, 2, 4), null);
            } catch (LinkageError error) {
                // A failed link is stored, so every later call rethrows the same error instead of
                // retrying.
                slot = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's type to match the target's ()String exactly, which the
            // (String) cast and the empty argument list provide. slot.get() throws the stored
            // error if linking failed.
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            // pass rethrows the caught Throwable unchanged, checked or not, and its
            // RuntimeException return type lets this line be written as a throw.
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Cached in slot 1, which is why the label slots skip 1: k00 uses slot 0, and k01 to k119 use
     * slots 2 to 120.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage slot = Linkage.cells.get(1);
        if (slot == null) {
            try {
                // findStatic needs a static method named a with exactly bootstrapType()'s
                // signature, so renaming a or changing its parameters makes this lookup fail.
                slot = Linkage.keep(1, MethodHandles.lookup().findStatic(SettingsDumper.class, "a", SettingsDumper.bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A NoSuchMethodException or IllegalAccessException is turned into the matching
                // LinkageError by failure and kept, so every label that needs the handle then
                // fails with that error.
                slot = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                slot = Linkage.keep(1, null, error);
            }
        }
        // Throws the cached error, if there is one, instead of returning.
        return (MethodHandle) slot.get();
    }

    private static MethodType bootstrapType() {
        // Lookup, name and MethodType, then the seed and three ints, in the order a declares them;
        // Integer.TYPE is the primitive int class.
        Class<?>[] arg = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(CallSite.class, arg);
    }

    /**
     * A method type with no arguments that returns String: the type every label's call site must
     * have and the type invokeExact uses.
     */
    private static MethodType stringType() {
        Class<?>[] arg = new Class<?>[]{};
        return MethodType.methodType(String.class, arg);
    }

    /**
     * Key of the title entry before the first header, written from getTitle() and read into the
     * title field; slot 2.
     */
    private static String k01() {
        Linkage slot = Linkage.cells.get(2);
        if (slot == null) {
            try {
                slot = Linkage.keep(2, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53cc\u53c9\u53d4\u53d4\u53fe", 8, 5, 14), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of the description entry before the first header; a null description is written as
     * quoted empty text. Slot 3.
     */
    private static String k02() {
        Linkage slot = Linkage.cells.get(3);
        if (slot == null) {
            try {
                slot = Linkage.keep(3, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53a3\u53a1\u53b2\u53ad\u53b9\u53a1\u53a5\u53a6\u53b7\u53b2\u53b6", 3, 3, 4), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of the allowBreak entry, the last line before the first header; slot 4.
     */
    private static String k03() {
        Linkage slot = Linkage.cells.get(4);
        if (slot == null) {
            try {
                slot = Linkage.keep(4, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e7\u53f1\u53e4\u53e2\u53e3\u53f9\u53f0\u53e6\u53b0\u53f3\u53fd\u53ea\u53f8\u53f1\u53f5\u53f3\u53eb\u53e3", 1, 6, 7), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the group holding listType, listItems, allowPlace and allowInteract, and the first
     * entry in read's header list; slot 5.
     */
    private static String k04() {
        Linkage slot = Linkage.cells.get(5);
        if (slot == null) {
            try {
                slot = Linkage.keep(5, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u539b\u5389\u538a\u539e\u53a0\u53ad\u53ea", 10, 5, 1), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of listType in the k04 group, where describe writes k06 in place of a blank type; slot
     * 6.
     */
    private static String k05() {
        Linkage slot = Linkage.cells.get(6);
        if (slot == null) {
            try {
                slot = Linkage.keep(6, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5389\u5385\u53dd\u53e4\u53ea\u53e1\u53cc\u5389\u53b0\u53b5\u53b4", 12, 6, 6), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Text written for a null or blank listType. read stores it as the type itself, since nothing
     * maps it back. Slot 7.
     */
    private static String k06() {
        Linkage slot = Linkage.cells.get(7);
        if (slot == null) {
            try {
                slot = Linkage.keep(7, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e5\u53ed\u53eb\u53f7\u53f6\u53f7\u53c9\u53dd\u53c7", 6, 1, 12), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of listItems, written by formatList and parsed by parseList; slot 8.
     */
    private static String k07() {
        Linkage slot = Linkage.cells.get(8);
        if (slot == null) {
            try {
                slot = Linkage.keep(8, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53d9\u53db\u5391\u5396\u5382\u5387", 2, 4, 3), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of allowPlace in the k04 group; slot 9.
     */
    private static String k08() {
        Linkage slot = Linkage.cells.get(9);
        if (slot == null) {
            try {
                slot = Linkage.keep(9, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u506d\u5067\u5069\u5072\u505a\u5059\u505a\u500b\u503b\u503d\u5027\u5023\u5010\u505e\u501a\u500e\u50f4\u50fe\u50e1\u50a1\u50de\u50d1\u508b\u50dc\u50b4\u50aa\u50b4\u50ba\u509a\u5098\u5096\u508f\u5169\u5128\u516b\u517b\u515d\u514b\u515a", 8, 1, 26), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of allowInteract, the last entry of the k04 group; slot 10.
     */
    private static String k09() {
        Linkage slot = Linkage.cells.get(10);
        if (slot == null) {
            try {
                slot = Linkage.keep(10, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5376\u537d\u5377\u536a\u5378\u5324\u5343\u5351\u5346\u5342\u5342\u533b\u5338\u5374\u532a\u5323\u535a\u5306\u5312\u5309\u530b", 6, 6, 12), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the size group holding maxSize, minY and maxY; slot 11.
     */
    private static String k10() {
        Linkage slot = Linkage.cells.get(11);
        if (slot == null) {
            try {
                slot = Linkage.keep(11, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u539e\u538d\u5383\u5389\u5393\u5396\u53ce", 4, 3, 1), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of maxSize, written clamped at 0 and read back with Integer.parseInt; slot 12.
     */
    private static String k11() {
        Linkage slot = Linkage.cells.get(12);
        if (slot == null) {
            try {
                slot = Linkage.keep(12, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5361\u536c\u5322\u5338\u5305\u5363\u5368\u5370\u5358\u5343", 13, 1, 17), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of minY, written clamped at -1; slot 13.
     */
    private static String k12() {
        Linkage slot = Linkage.cells.get(13);
        if (slot == null) {
            try {
                slot = Linkage.keep(13, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u52e9\u52e1\u52a0\u528e\u529b\u5280\u529d\u5298\u52fc\u52f2", 8, 5, 29), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of maxY, written clamped at 0; slot 14.
     */
    private static String k13() {
        Linkage slot = Linkage.cells.get(14);
        if (slot == null) {
            try {
                slot = Linkage.keep(14, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u52d3\u52d9\u529c\u52b3\u52ab\u52a2\u52a8\u52df\u52d2\u52de", 10, 1, 28), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the spawn group, whose five values all go through formatNumber and parseNumber;
     * slot 15.
     */
    private static String k14() {
        Linkage slot = Linkage.cells.get(15);
        if (slot == null) {
            try {
                slot = Linkage.keep(15, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53f3\u53f9\u53af\u53a2\u5396\u5384\u53c2\u53fa\u53e5\u53ef\u53c4\u53d8\u53df\u536b", 10, 5, 4), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of spawnX; slot 16.
     */
    private static String k15() {
        Linkage slot = Linkage.cells.get(16);
        if (slot == null) {
            try {
                slot = Linkage.keep(16, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u538d\u538a\u5383\u5398\u53c9", 7, 4, 14), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of spawnY; slot 17.
     */
    private static String k16() {
        Linkage slot = Linkage.cells.get(17);
        if (slot == null) {
            try {
                slot = Linkage.keep(17, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e6\u53e8\u53fa\u53cc\u5387", 14, 4, 9), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of spawnZ; slot 18.
     */
    private static String k17() {
        Linkage slot = Linkage.cells.get(18);
        if (slot == null) {
            try {
                slot = Linkage.keep(18, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e6\u53e7\u53e4\u53e5\u53b8", 1, 6, 9), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of spawnYaw, a float that is widened on write and narrowed again on read; slot 19.
     */
    private static String k18() {
        Linkage slot = Linkage.cells.get(19);
        if (slot == null) {
            try {
                slot = Linkage.keep(19, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e8\u53ec\u53e1\u53e5\u53a3\u53bf\u53a4", 4, 1, 5), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of spawnPitch, handled the same way as yaw; slot 20.
     */
    private static String k19() {
        Linkage slot = Linkage.cells.get(20);
        if (slot == null) {
            try {
                slot = Linkage.keep(20, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u530d\u5301\u5315\u5329\u536d\u5378\u5311\u531a\u5324", 12, 3, 22), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the flag group, which holds one line per RegionFlag constant; slot 21.
     */
    private static String k20() {
        Linkage slot = Linkage.cells.get(21);
        if (slot == null) {
            try {
                slot = Linkage.keep(21, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u531b\u5318\u535b\u535e\u5357\u5352\u535b\u5315", 3, 2, 26), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Prefix joined directly to each flag's enum name to form its key. describe and read build
     * identical keys, so renaming a RegionFlag constant changes its key. Slot 22.
     */
    private static String k21() {
        Linkage slot = Linkage.cells.get(22);
        if (slot == null) {
            try {
                slot = Linkage.keep(22, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53af\u53aa\u53a5\u53a0", 5, 5, 25), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the group holding the constant k23 line and allowFlight; slot 23.
     */
    private static String k22() {
        Linkage slot = Linkage.cells.get(23);
        if (slot == null) {
            try {
                slot = Linkage.keep(23, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53fc\u53f8\u53b2\u53bc\u53b4\u53e4\u53a3\u53ad\u539f\u539d\u53cc", 4, 2, 5), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of a line that describe always writes as "true"; read has no lookup for it. Slot 24.
     */
    private static String k23() {
        Linkage slot = Linkage.cells.get(24);
        if (slot == null) {
            try {
                slot = Linkage.keep(24, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53dd\u53d5\u53cd\u53c5\u53b8\u53bb\u53ac\u53a7\u53d1\u53d0\u53c9", 8, 4, 2), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of allowFlight in the k22 group; slot 25.
     */
    private static String k24() {
        Linkage slot = Linkage.cells.get(25);
        if (slot == null) {
            try {
                slot = Linkage.keep(25, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53fa\u53f6\u53e2\u53de\u538d\u538b\u53ea", 12, 2, 7), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the group holding the enter and leave messages; slot 26.
     */
    private static String k25() {
        Linkage slot = Linkage.cells.get(26);
        if (slot == null) {
            try {
                slot = Linkage.keep(26, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e7\u53e1\u53a6\u53b0\u53ad\u53ab\u5383\u538b\u5390\u5380\u53c3", 6, 2, 4), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of enterMessage, written quoted; slot 27.
     */
    private static String k26() {
        Linkage slot = Linkage.cells.get(27);
        if (slot == null) {
            try {
                slot = Linkage.keep(27, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53c2\u53c9\u53d4\u53e3\u53ab\u53bb\u53d4\u53ca\u53c8", 11, 4, 1), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of leaveMessage, written quoted; slot 28.
     */
    private static String k27() {
        Linkage slot = Linkage.cells.get(28);
        if (slot == null) {
            try {
                slot = Linkage.keep(28, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5337\u533c\u5321\u5316\u5357\u5345\u5334\u532c\u532a", 11, 6, 28), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the item group: displayName, lore, enchantedEffect, customModelData, price and the
     * optional itemTemplate; slot 29.
     */
    private static String k28() {
        Linkage slot = Linkage.cells.get(29);
        if (slot == null) {
            try {
                slot = Linkage.keep(29, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5332\u5337\u5329\u5312\u5317\u534a\u5376\u537c\u537c\u5352\u5304", 11, 6, 17), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of displayName; slot 30.
     */
    private static String k29() {
        Linkage slot = Linkage.cells.get(30);
        if (slot == null) {
            try {
                slot = Linkage.keep(30, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u52a7\u52af\u52f3\u52f6\u52d5\u52de\u52da\u52df\u52bc\u52e0\u52bb\u52bc\u5289\u5289", 8, 2, 26), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of lore, a list entry; slot 31.
     */
    private static String k30() {
        Linkage slot = Linkage.cells.get(31);
        if (slot == null) {
            try {
                slot = Linkage.keep(31, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5389\u538f\u53c9\u53d4\u53c3\u53d2", 6, 6, 11), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of enchantedEffect; slot 32.
     */
    private static String k31() {
        Linkage slot = Linkage.cells.get(32);
        if (slot == null) {
            try {
                slot = Linkage.keep(32, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5383\u5381\u53c2\u53cb\u53c8\u53c1\u53ce\u53c3\u53c7\u53d4\u53d3\u5398\u53de\u53df\u53d9\u53d8\u53e0\u53f5", 2, 5, 4), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of customModelData, written unclamped and parsed with Integer.parseInt; slot 33.
     */
    private static String k32() {
        Linkage slot = Linkage.cells.get(33);
        if (slot == null) {
            try {
                slot = Linkage.keep(33, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u533c\u5336\u536a\u5376\u5345\u5358\u534c\u5334\u5365\u532f\u5312\u5313\u5307\u53f4\u53ba\u53e9\u53d5\u53ca\u53c0", 10, 1, 13), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of price, written by formatNumber and read by parseNumber; slot 34.
     */
    private static String k33() {
        Linkage slot = Linkage.cells.get(34);
        if (slot == null) {
            try {
                slot = Linkage.keep(34, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53c5\u53c9\u538d\u53b3\u53bc\u53ba\u53c8", 12, 4, 2), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of the serialized itemTemplate, a line present only for a non-null, non-air item; slot
     * 35.
     */
    private static String k34() {
        Linkage slot = Linkage.cells.get(35);
        if (slot == null) {
            try {
                slot = Linkage.keep(35, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5269\u5262\u5236\u521c\u5201\u5212\u5227\u5271\u5276\u5245\u5255\u525e\u52af\u52b1\u52b5\u52c2\u529f\u5297\u52f8\u52f9\u52a6\u529f", 11, 2, 19), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the head group holding headEnabled, headOwner and headTexture; slot 36.
     */
    private static String k35() {
        Linkage slot = Linkage.cells.get(36);
        if (slot == null) {
            try {
                slot = Linkage.keep(36, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53a2\u53a6\u53e2\u53eb\u53f3\u53f2\u53a0", 4, 5, 15), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of headEnabled; slot 37.
     */
    private static String k36() {
        Linkage slot = Linkage.cells.get(37);
        if (slot == null) {
            try {
                slot = Linkage.keep(37, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u536e\u5367\u537d\u5374\u530d\u530f\u531a\u5310\u536e\u537e\u5375", 9, 1, 15), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of headOwner, written quoted; slot 38.
     */
    private static String k37() {
        Linkage slot = Linkage.cells.get(38);
        if (slot == null) {
            try {
                slot = Linkage.keep(38, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5352\u5358\u5346\u534c\u5335\u5337\u5320\u5351\u5350", 10, 6, 17), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of headTexture, written quoted; slot 39.
     */
    private static String k38() {
        Linkage slot = Linkage.cells.get(39);
        if (slot == null) {
            try {
                slot = Linkage.keep(39, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u537b\u537a\u5378\u5379\u5329\u5339\u5326\u532b\u5322\u5324\u5331", 1, 1, 16), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the recipe group holding recipeEnabled, recipeAmount and shape; slot 40.
     */
    private static String k39() {
        Linkage slot = Linkage.cells.get(40);
        if (slot == null) {
            try {
                slot = Linkage.keep(40, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5383\u5382\u53d3\u53c5\u53c5\u53ce\u53d4\u53c0\u5393", 1, 2, 8), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of recipeEnabled; slot 41.
     */
    private static String k40() {
        Linkage slot = Linkage.cells.get(41);
        if (slot == null) {
            try {
                slot = Linkage.keep(41, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53fc\u53fa\u53f0\u53ee\u53a1\u53ac\u5399\u5394\u5380\u538f\u5384", 6, 5, 5), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of recipeAmount, written clamped at 1; slot 42.
     */
    private static String k41() {
        Linkage slot = Linkage.cells.get(42);
        if (slot == null) {
            try {
                slot = Linkage.keep(42, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5361\u5360\u5363\u5362\u5325\u5328\u5329\u5332\u5325\u533e", 1, 2, 17), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of shape, written by formatTable and parsed by parseTable; slot 43.
     */
    private static String k42() {
        Linkage slot = Linkage.cells.get(43);
        if (slot == null) {
            try {
                slot = Linkage.keep(43, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53fd\u53fa\u53f2\u53e9\u53b0\u5394\u5395\u539f\u5384", 7, 1, 6), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the optional group for itemId and blockId, written only when one of them is
     * non-blank; slot 44.
     */
    private static String k43() {
        Linkage slot = Linkage.cells.get(44);
        if (slot == null) {
            try {
                slot = Linkage.keep(44, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e8\u53f5\u53f2\u53c9\u53cf\u53d2\u53ad\u53b8\u5382\u5389\u5396\u5335", 12, 6, 8), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of itemId; slot 45.
     */
    private static String k44() {
        Linkage slot = Linkage.cells.get(45);
        if (slot == null) {
            try {
                slot = Linkage.keep(45, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5376\u5374\u533b\u5324\u533b\u5331\u5377\u5331\u5322", 2, 5, 21), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of blockId, whose value primaryLabel also checks when choosing its fallback; slot 46.
     */
    private static String k45() {
        Linkage slot = Linkage.cells.get(46);
        if (slot == null) {
            try {
                slot = Linkage.keep(46, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53b3\u53b4\u53ff\u53ea\u53e0\u53d3\u53d2\u538f\u53c2\u53c8", 7, 4, 12), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the optional group for the secondary ids; slot 47.
     */
    private static String k46() {
        Linkage slot = Linkage.cells.get(47);
        if (slot == null) {
            try {
                slot = Linkage.keep(47, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53da\u53c9\u53ca\u53f4\u53f8\u5394\u5383\u53b5\u53a6\u53bf\u5305", 14, 5, 8), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of secondaryItemId; slot 48.
     */
    private static String k47() {
        Linkage slot = Linkage.cells.get(48);
        if (slot == null) {
            try {
                slot = Linkage.keep(48, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53d9\u53dd\u5398\u5381\u538c\u5380\u53cc\u538c\u53bd", 4, 5, 2), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of secondaryBlockId, also checked by primaryLabel; slot 49.
     */
    private static String k48() {
        Linkage slot = Linkage.cells.get(49);
        if (slot == null) {
            try {
                slot = Linkage.keep(49, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e3\u53ea\u53b3\u53b4\u5388\u538d\u539e\u53d1\u53e2\u53f6", 9, 6, 4), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the optional group for the tertiary ids; slot 50.
     */
    private static String k49() {
        Linkage slot = Linkage.cells.get(50);
        if (slot == null) {
            try {
                slot = Linkage.keep(50, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53fd\u53f5\u53ec\u53f4\u53a7", 3, 1, 24), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of tertiaryItemId; slot 51.
     */
    private static String k50() {
        Linkage slot = Linkage.cells.get(51);
        if (slot == null) {
            try {
                slot = Linkage.keep(51, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53c2\u53c9\u539d\u53b7\u53ab\u53b8\u538d\u53c6\u53de", 11, 5, 1), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of tertiaryBlockId, also checked by primaryLabel; slot 52.
     */
    private static String k51() {
        Linkage slot = Linkage.cells.get(52);
        if (slot == null) {
            try {
                slot = Linkage.keep(52, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u52c5\u52cf\u5293\u5297\u52a3\u52b5\u52b3\u528f\u52de\u52d9", 10, 2, 27), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the shop group, which holds ten entries from shopEnabled to shopLore; slot 53.
     */
    private static String k52() {
        Linkage slot = Linkage.cells.get(53);
        if (slot == null) {
            try {
                slot = Linkage.keep(53, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5397\u538b\u5385\u5381\u53c2", 7, 3, 3), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of shopEnabled; slot 54.
     */
    private static String k53() {
        Linkage slot = Linkage.cells.get(54);
        if (slot == null) {
            try {
                slot = Linkage.keep(54, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5360\u536b\u5333\u530f\u530d\u5315\u536e\u5368\u537d", 11, 3, 19), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of shopPrice, written by formatNumber and read by parseNumber; slot 55.
     */
    private static String k54() {
        Linkage slot = Linkage.cells.get(55);
        if (slot == null) {
            try {
                slot = Linkage.keep(55, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5319\u531a\u534f\u5342\u535c\u5355\u534e", 3, 5, 30), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of shopMaterial, written by materialLabel and read with Material.matchMaterial; slot 56.
     */
    private static String k55() {
        Linkage slot = Linkage.cells.get(56);
        if (slot == null) {
            try {
                slot = Linkage.keep(56, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u52e7\u52e0\u52a4\u52b3\u52af\u5281\u529f\u529f\u529f\u5295", 7, 3, 30), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of shopModelData, written unclamped; slot 57.
     */
    private static String k56() {
        Linkage slot = Linkage.cells.get(57);
        if (slot == null) {
            try {
                slot = Linkage.keep(57, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53b9\u53b1\u53ea\u53f4\u53ca\u53c5\u53c6\u53cc\u53f4\u53bc\u53a6\u53a5\u539c\u539d\u53c4\u5385\u5378\u5365\u5368", 8, 6, 6), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(57, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of glow; slot 58.
     */
    private static String k57() {
        Linkage slot = Linkage.cells.get(58);
        if (slot == null) {
            try {
                slot = Linkage.keep(58, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u539f\u539e\u53da\u53d0\u53d4\u53cd", 1, 4, 14), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of the slot entry, whose value is a number or the k59 text; slot 59.
     */
    private static String k58() {
        Linkage slot = Linkage.cells.get(59);
        if (slot == null) {
            try {
                slot = Linkage.keep(59, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53ab\u53af\u53f1\u53ea\u53f6\u53e9", 4, 1, 16), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Value written for a null slot. read compares the line against it before trying
     * Integer.valueOf. Slot 60.
     */
    private static String k59() {
        Linkage slot = Linkage.cells.get(60);
        if (slot == null) {
            try {
                slot = Linkage.keep(60, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53ee\u53ff\u53f1\u53ef", 5, 5, 25), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of priority, written clamped at 0; slot 61.
     */
    private static String k60() {
        Linkage slot = Linkage.cells.get(61);
        if (slot == null) {
            try {
                slot = Linkage.keep(61, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5375\u5374\u5326\u5325\u533a\u533d\u5322\u5338\u532d\u5321", 1, 1, 19), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of autoRegister; slot 62.
     */
    private static String k61() {
        Linkage slot = Linkage.cells.get(62);
        if (slot == null) {
            try {
                slot = Linkage.keep(62, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u52e7\u52e4\u52b7\u52a7\u52bb\u52e5\u52bc\u52a6\u52ba\u52b1", 3, 5, 30), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of shopName, written quoted; slot 63.
     */
    private static String k62() {
        Linkage slot = Linkage.cells.get(63);
        if (slot == null) {
            try {
                slot = Linkage.keep(63, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5385\u538e\u53dc\u53e4\u53e6\u53f5", 11, 1, 13), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(63, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of shopLore, a list entry; slot 64.
     */
    private static String k63() {
        Linkage slot = Linkage.cells.get(64);
        if (slot == null) {
            try {
                slot = Linkage.keep(64, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53b3\u53b5\u53f3\u53ee\u53f9\u53e8", 6, 6, 20), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(64, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the group from noDrop to allowUseInCrafting; slot 65.
     */
    private static String k64() {
        Linkage slot = Linkage.cells.get(65);
        if (slot == null) {
            try {
                slot = Linkage.keep(65, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e7\u53ec\u53f5\u53c0\u53c3\u53d0\u53a2\u53a4\u5396\u53d2", 12, 3, 11), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(65, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of noDrop; slot 66.
     */
    private static String k65() {
        Linkage slot = Linkage.cells.get(66);
        if (slot == null) {
            try {
                slot = Linkage.keep(66, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u534c\u534f\u5304\u530a\u534c\u5306\u530d\u5317\u5306", 3, 2, 15), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(66, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of preventPistonPush; slot 67.
     */
    private static String k66() {
        Linkage slot = Linkage.cells.get(67);
        if (slot == null) {
            try {
                slot = Linkage.keep(67, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u52b1\u52b0\u52e3\u52e0\u52f1\u52e3\u52f3\u52f9\u52ef\u52b7\u52e9\u52f1\u52ed\u52eb\u52f3\u52f3\u52a8\u52f4\u52f2\u52f5\u52e8", 1, 2, 18), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(67, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of preventExplode; slot 68.
     */
    private static String k67() {
        Linkage slot = Linkage.cells.get(68);
        if (slot == null) {
            try {
                slot = Linkage.keep(68, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5217\u521d\u5252\u525a\u5278\u5271\u526d\u521c\u5217\u5244\u5233\u5224\u5239\u52df\u52d3\u52c2\u52fa", 10, 1, 28), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(68, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of destroyRegionWhenExplode; slot 69.
     */
    private static String k68() {
        Linkage slot = Linkage.cells.get(69);
        if (slot == null) {
            try {
                slot = Linkage.keep(69, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u51aa\u51a1\u51f8\u51ce\u51d5\u51c9\u51ba\u51a8\u51ab\u51c4\u5196\u5196\u5169\u516c\u517f\u5141\u5116\u5147\u5125\u513f\u5139\u5141\u511c\u510e\u50f3\u50f4\u50fa\u50c6\u50da", 11, 4, 21), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(69, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of preventSilkTouch; slot 70.
     */
    private static String k69() {
        Linkage slot = Linkage.cells.get(70);
        if (slot == null) {
            try {
                slot = Linkage.keep(70, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u525b\u525e\u5201\u5206\u520a\u5214\u5200\u5236\u5227\u527b\u523a\u5225\u522b\u5251\u5210\u5244\u5245\u525a\u5243\u524d", 5, 4, 20), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(70, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of costToPlace, written by formatNumber and read by parseNumber; slot 71.
     */
    private static String k70() {
        Linkage slot = Linkage.cells.get(71);
        if (slot == null) {
            try {
                slot = Linkage.keep(71, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u525e\u525f\u521f\u5212\u5209\u520f\u5255\u520d\u5219\u525a\u5204\u5219\u5213\u5210\u5215", 1, 6, 27), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(71, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of allowSmeltItem; slot 72.
     */
    private static String k71() {
        Linkage slot = Linkage.cells.get(72);
        if (slot == null) {
            try {
                slot = Linkage.keep(72, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5321\u5329\u5370\u5375\u534d\u5346\u5346\u5314\u5333\u5325\u5335\u5334\u5314\u5345\u5319\u530c\u53e6\u53e6", 8, 3, 13), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(72, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of allowUseInCrafting, the last entry of the k64 group; slot 73.
     */
    private static String k72() {
        Linkage slot = Linkage.cells.get(73);
        if (slot == null) {
            try {
                slot = Linkage.keep(73, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u538e\u5385\u53d9\u53e3\u53ee\u53f6\u539b\u53ce\u5383\u53be\u53a5\u53fa\u5343\u534f\u5319\u5368\u536c\u5374\u530e\u530b\u531b\u5327\u533b", 11, 6, 3), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(73, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the group from permission to preventProtectionHome; slot 74.
     */
    private static String k73() {
        Linkage slot = Linkage.cells.get(74);
        if (slot == null) {
            try {
                slot = Linkage.keep(74, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5333\u532d\u5326\u533c\u532f\u533a\u5374", 2, 2, 24), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(74, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of permission, written quoted; slot 75.
     */
    private static String k74() {
        Linkage slot = Linkage.cells.get(75);
        if (slot == null) {
            try {
                slot = Linkage.keep(75, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5297\u5296\u52c5\u52d1\u52c1\u52df\u52d8\u52c3\u52cd\u52d6\u52d3\u52d3", 1, 3, 29), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(75, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of allowShiftRightBreak; slot 76.
     */
    private static String k75() {
        Linkage slot = Linkage.cells.get(76);
        if (slot == null) {
            try {
                slot = Linkage.keep(76, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u52d8\u52d4\u5281\u52b0\u52a4\u52ab\u52c7\u5281\u52eb\u52fc\u52e9\u521a\u521c\u5249\u5222\u5225\u525f\u525c\u5254\u5231\u526a\u5276\u5395\u538d\u53b3", 12, 6, 11), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(76, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of preventTeleportIn; slot 77.
     */
    private static String k76() {
        Linkage slot = Linkage.cells.get(77);
        if (slot == null) {
            try {
                slot = Linkage.keep(77, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u51bd\u51b6\u51fb\u51ce\u51d5\u51dd\u51bb\u51bf\u51b3\u51d1\u5185\u5183\u5176\u5174\u5174\u5154\u515b\u5156\u5172\u5121\u512a", 11, 2, 30), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(77, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of noMovingWhenTpWaiting; slot 78.
     */
    private static String k77() {
        Linkage slot = Linkage.cells.get(78);
        if (slot == null) {
            try {
                slot = Linkage.keep(78, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5143\u514e\u5117\u512b\u517a\u514f\u5142\u514e\u5162\u5178\u5186\u51c1\u5188\u51a2\u51b0\u51ce\u519e\u51ca\u51f9\u51b9\u5010\u5013\u5014\u503c\u5032\u5048\u5056", 13, 5, 24), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(78, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of tpWaitingSeconds, written clamped at 0; slot 79.
     */
    private static String k78() {
        Linkage slot = Linkage.cells.get(79);
        if (slot == null) {
            try {
                slot = Linkage.keep(79, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u523f\u5238\u5264\u527b\u522c\u5249\u5257\u5244\u5257\u524d\u5232\u5230\u5260\u5231\u521f\u5212\u5208\u520e\u520c\u52e0", 7, 1, 25), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(79, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of preventProtectionGet; slot 80.
     */
    private static String k79() {
        Linkage slot = Linkage.cells.get(80);
        if (slot == null) {
            try {
                slot = Linkage.keep(80, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u518b\u5189\u51df\u51df\u51c6\u51d7\u51c2\u51cb\u51cf\u5194\u51cf\u51cf\u51dc\u51c5\u51d2\u51d6\u51ff\u51e0\u51e0\u51e3\u51ae\u51e6\u51e2\u51f1", 2, 6, 24), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(80, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of preventProtectionHome; slot 81.
     */
    private static String k80() {
        Linkage slot = Linkage.cells.get(81);
        if (slot == null) {
            try {
                slot = Linkage.keep(81, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5125\u5123\u5179\u5165\u5178\u516d\u5144\u5141\u5141\u511e\u5149\u5135\u5122\u513f\u5134\u513c\u5111\u510a\u5106\u5119\u5150\u5113\u51ee\u51e2\u51f0", 6, 6, 30), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(81, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the group holding regionEnabled and the two command lists; slot 82.
     */
    private static String k81() {
        Linkage slot = Linkage.cells.get(82);
        if (slot == null) {
            try {
                slot = Linkage.keep(82, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5326\u533c\u5334\u5336\u5313\u5354", 9, 5, 28), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(82, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of regionEnabled; slot 83.
     */
    private static String k82() {
        Linkage slot = Linkage.cells.get(83);
        if (slot == null) {
            try {
                slot = Linkage.keep(83, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5383\u538b\u53d6\u53d5\u53e2\u53e9\u53ff\u53fe", 8, 5, 9), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(83, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of onRegionCreate, a list entry; slot 84.
     */
    private static String k83() {
        Linkage slot = Linkage.cells.get(84);
        if (slot == null) {
            try {
                slot = Linkage.keep(84, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u530d\u5307\u5356\u535d\u5328\u536d\u5374\u530c\u5314\u5318\u5327\u536e\u5336\u53dd\u53c4\u53da\u53f9\u53e2", 10, 6, 11), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(84, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of onRegionDestroy, a list entry; slot 85.
     */
    private static String k84() {
        Linkage slot = Linkage.cells.get(85);
        if (slot == null) {
            try {
                slot = Linkage.keep(85, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5269\u5267\u523a\u520d\u525c\u527d\u5278\u524c\u5250\u5258\u52ab\u52fe\u5285\u529a\u52fe\u52ef\u52db\u52c8\u52cc", 14, 5, 22), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(85, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the group holding useCount and maxUseCount; slot 86.
     */
    private static String k85() {
        Linkage slot = Linkage.cells.get(86);
        if (slot == null) {
            try {
                slot = Linkage.keep(86, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e5\u53e2\u53e0\u53e6\u53f5\u53f0\u53bf", 2, 3, 14), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(86, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of useCount, written clamped at 0; slot 87.
     */
    private static String k86() {
        Linkage slot = Linkage.cells.get(87);
        if (slot == null) {
            try {
                slot = Linkage.keep(87, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5357\u5356\u5318\u5315\u530b\u535f\u531c\u5315\u5312\u531c\u5318\u530e\u5308", 1, 6, 12), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(87, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of maxUseCount, written clamped at 0; slot 88.
     */
    private static String k87() {
        Linkage slot = Linkage.cells.get(88);
        if (slot == null) {
            try {
                slot = Linkage.keep(88, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u52d5\u52d0\u5292\u529b\u5298\u52c0\u5282\u52b8\u52b2\u52bf\u52b6", 5, 2, 26), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(88, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the group holding locked and members; slot 89.
     */
    private static String k88() {
        Linkage slot = Linkage.cells.get(89);
        if (slot == null) {
            try {
                slot = Linkage.keep(89, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5321\u5324\u5320\u5321\u5324\u5333\u5327\u5329\u5367", 2, 1, 18), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(89, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of locked; slot 90.
     */
    private static String k89() {
        Linkage slot = Linkage.cells.get(90);
        if (slot == null) {
            try {
                slot = Linkage.keep(90, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u534c\u5340\u5311\u5326\u533d\u5332\u5348\u535d\u5368", 12, 4, 15), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(90, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of members, a list entry; slot 91.
     */
    private static String k90() {
        Linkage slot = Linkage.cells.get(91);
        if (slot == null) {
            try {
                slot = Linkage.keep(91, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53c5\u53c2\u5387\u5399\u5396\u53a2\u53bd", 7, 2, 2), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(91, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the group holding hidden and tag; slot 92.
     */
    private static String k91() {
        Linkage slot = Linkage.cells.get(92);
        if (slot == null) {
            try {
                slot = Linkage.keep(92, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u529f\u528d\u529b\u5292\u528a\u5283\u5291\u529f\u5284\u52ce", 3, 5, 26), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(92, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of hidden; slot 93.
     */
    private static String k92() {
        Linkage slot = Linkage.cells.get(93);
        if (slot == null) {
            try {
                slot = Linkage.keep(93, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53c2\u53cc\u539b\u53a6\u53bb\u53c6\u53da\u53e5\u53f6", 14, 4, 1), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(93, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of tag, where describe writes k94 in place of a blank tag; slot 94.
     */
    private static String k93() {
        Linkage slot = Linkage.cells.get(94);
        if (slot == null) {
            try {
                slot = Linkage.keep(94, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e1\u53ef\u53a8\u5393\u538b\u53e0", 14, 1, 7), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(94, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Text written for a null or blank tag, which read stores as the tag itself; slot 95.
     */
    private static String k94() {
        Linkage slot = Linkage.cells.get(95);
        if (slot == null) {
            try {
                slot = Linkage.keep(95, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e8\u53ea\u53fa\u53e8\u53d9\u53cd\u53dc", 9, 1, 10), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(95, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Header of the last group, which holds pendingFlag and the two extra lists; slot 96.
     */
    private static String k95() {
        Linkage slot = Linkage.cells.get(96);
        if (slot == null) {
            try {
                slot = Linkage.keep(96, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53e6\u53e8\u53ff\u53c1\u53d4\u53b6\u53be\u53e2", 13, 3, 13), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(96, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of pendingFlag; slot 97.
     */
    private static String k96() {
        Linkage slot = Linkage.cells.get(97);
        if (slot == null) {
            try {
                slot = Linkage.keep(97, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53ef\u53e5\u53be\u53bf\u5386\u539f\u539f\u53ec\u53fb", 10, 6, 4), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(97, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of extraCommands, a list entry; slot 98.
     */
    private static String k97() {
        Linkage slot = Linkage.cells.get(98);
        if (slot == null) {
            try {
                slot = Linkage.keep(98, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5303\u5309\u5359\u5352\u5324\u5376\u5372\u5312\u5312\u530f", 10, 1, 20), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(98, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Key of extraLines, the last entry describe writes; slot 99.
     */
    private static String k98() {
        Linkage slot = Linkage.cells.get(99);
        if (slot == null) {
            try {
                slot = Linkage.keep(99, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5361\u536b\u533a\u5331\u5344\u531f\u5318\u5366\u5366\u537f", 10, 3, 17), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(99, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Separator between key and value. It is part of every prefix read's lookup matches, so a key
     * must be followed by exactly this text. Slot 100.
     */
    private static String k99() {
        Linkage slot = Linkage.cells.get(100);
        if (slot == null) {
            try {
                slot = Linkage.keep(100, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53ed\u53f4", 3, 1, 30), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(100, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * materialLabel's text for a null or air material; slot 101.
     */
    private static String k100() {
        Linkage slot = Linkage.cells.get(101);
        if (slot == null) {
            try {
                slot = Linkage.keep(101, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5383\u538f\u5396\u53a3\u53a2\u53b8", 11, 4, 7), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(101, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * chooseLabel's fallback when any block id is set; slot 102.
     */
    private static String k101() {
        Linkage slot = Linkage.cells.get(102);
        if (slot == null) {
            try {
                slot = Linkage.keep(102, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5289\u5289\u5291\u5281\u529c\u5280\u528d\u528f\u528c\u5285", 1, 6, 30), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(102, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * chooseLabel's fallback when no block id is set; slot 103.
     */
    private static String k102() {
        Linkage slot = Linkage.cells.get(103);
        if (slot == null) {
            try {
                slot = Linkage.keep(103, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53a5\u53ae\u53be\u5380\u5398\u5395", 12, 4, 2), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(103, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Regex whose matches formatNumber removes second; slot 104.
     */
    private static String k103() {
        Linkage slot = Linkage.cells.get(104);
        if (slot == null) {
            try {
                slot = Linkage.keep(104, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53b4\u53c7\u53ce", 1, 3, 1), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(104, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Regex whose matches formatNumber removes first; slot 105.
     */
    private static String k104() {
        Linkage slot = Linkage.cells.get(105);
        if (slot == null) {
            try {
                slot = Linkage.keep(105, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53ed\u53f8\u53e5", 14, 4, 18), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(105, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * String.format pattern formatNumber uses for values that are not whole; slot 106.
     */
    private static String k105() {
        Linkage slot = Linkage.cells.get(106);
        if (slot == null) {
            try {
                slot = Linkage.keep(106, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5392\u539a\u5385\u53d8", 3, 3, 23), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(106, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Separator formatList puts between quoted entries; parseList splits on it together with the
     * quote marks around it. Slot 107.
     */
    private static String k106() {
        Linkage slot = Linkage.cells.get(107);
        if (slot == null) {
            try {
                slot = Linkage.keep(107, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53f1\u53ff", 2, 6, 27), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(107, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Closing bracket of a non-empty list, which parseList and parseTable both look for; slot 108.
     */
    private static String k107() {
        Linkage slot = Linkage.cells.get(108);
        if (slot == null) {
            try {
                slot = Linkage.keep(108, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53bb", 14, 6, 13), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(108, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Opening bracket of a non-empty list; slot 109.
     */
    private static String k108() {
        Linkage slot = Linkage.cells.get(109);
        if (slot == null) {
            try {
                slot = Linkage.keep(109, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53a7", 12, 6, 23), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(109, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Whole text of an empty or null list, also used for an empty row inside a table; slot 110.
     */
    private static String k109() {
        Linkage slot = Linkage.cells.get(110);
        if (slot == null) {
            try {
                slot = Linkage.keep(110, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5394\u5393", 1, 6, 18), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(110, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Separator formatTable puts between rows; parseTable skips it after each row. Slot 111.
     */
    private static String k110() {
        Linkage slot = Linkage.cells.get(111);
        if (slot == null) {
            try {
                slot = Linkage.keep(111, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53d3\u53d2", 13, 6, 10), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(111, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Closing bracket of a non-empty table; slot 112.
     */
    private static String k111() {
        Linkage slot = Linkage.cells.get(112);
        if (slot == null) {
            try {
                slot = Linkage.keep(112, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53bf", 5, 6, 9), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(112, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Opening bracket of a non-empty table; slot 113.
     */
    private static String k112() {
        Linkage slot = Linkage.cells.get(113);
        if (slot == null) {
            try {
                slot = Linkage.keep(113, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53b5", 11, 4, 5), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(113, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Whole text of an empty or null table; slot 114.
     */
    private static String k113() {
        Linkage slot = Linkage.cells.get(114);
        if (slot == null) {
            try {
                slot = Linkage.keep(114, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u5396\u5394", 4, 6, 19), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(114, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Text that quote escapes second and unquote restores first; slot 115.
     */
    private static String k114() {
        Linkage slot = Linkage.cells.get(115);
        if (slot == null) {
            try {
                slot = Linkage.keep(115, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53ce", 8, 1, 7), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(115, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Escape that stands for k114 inside quoted text; slot 116.
     */
    private static String k115() {
        Linkage slot = Linkage.cells.get(116);
        if (slot == null) {
            try {
                slot = Linkage.keep(116, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u539b\u53e2", 7, 1, 22), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(116, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Text that quote escapes first and unquote restores last; slot 117.
     */
    private static String k116() {
        Linkage slot = Linkage.cells.get(117);
        if (slot == null) {
            try {
                slot = Linkage.keep(117, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53af", 2, 6, 24), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(117, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Escape that stands for k116 inside quoted text; slot 118.
     */
    private static String k117() {
        Linkage slot = Linkage.cells.get(118);
        if (slot == null) {
            try {
                slot = Linkage.keep(118, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u538d\u5385", 8, 5, 29), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(118, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Closing quote mark, also part of the entry split in parseList and the row end in parseTable;
     * slot 119.
     */
    private static String k118() {
        Linkage slot = Linkage.cells.get(119);
        if (slot == null) {
            try {
                slot = Linkage.keep(119, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53c8", 14, 2, 1), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(119, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * Opening quote mark; slot 120.
     */
    private static String k119() {
        Linkage slot = Linkage.cells.get(120);
        if (slot == null) {
            try {
                slot = Linkage.keep(120, Linkage.site(SettingsDumper.bootstrapHandle(), MethodHandles.lookup(), "_", SettingsDumper.stringType(), "\u53d4", 13, 1, 29), null);
            } catch (LinkageError error) {
                slot = Linkage.keep(120, null, error);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw Linkage.pass(ignored);
        }
    }

    /**
     * One cached link result per slot: either a value, which is a call site or the bootstrap
     * handle, or the LinkageError raised while making it.
     */
    private static final class Linkage {

        /**
         * 121 slots: 0 and 2 to 120 for the 120 label methods, and 1 for the bootstrap handle. The
         * array is static, so all threads and instances share these slots.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(121);

        /**
         * Null when error is set.
         */
        final Object value;

        /**
         * Null when linking succeeded.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int slot, Object value, LinkageError error) {
            // compareAndSet installs only into an empty slot. When two threads link the same slot
            // at once, the first result stays, both threads return it, and the other freshly made
            // result is discarded.
            cells.compareAndSet(slot, null, new Linkage(value, error));
            return cells.get(slot);
        }

        Object get() {
            // A failed link is replayed by throwing the very same error object on every call.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                // invokeWithArguments spreads args into a's seven parameters, unboxing the Integer
                // values to int.
                Object value = bootstrap.invokeWithArguments(args);
                // A result that is not a CallSite, or one whose target type differs from the
                // MethodType in args[2], raises an exception that the Throwable catch below wraps
                // in BootstrapMethodError.
                if (!(value instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) value).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return value;
            } catch (Error error) {
                throw error;
            } catch (Throwable ignored) {
                throw new BootstrapMethodError(ignored);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // Requires at least two bootstrap parameters with Lookup first; otherwise it
                // throws BootstrapMethodError.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Invokes the bootstrap and passes its result through an identity handle for the
                // class in args[2], so a result that cannot be converted to that class fails
                // instead of being returned.
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable ignored) {
                throw new BootstrapMethodError(ignored);
            }
        }

        static LinkageError failure(ReflectiveOperationException error) {
            // A cause that is already a LinkageError is returned as it is.
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError) error.getCause();
            }
            // IncompatibleClassChangeError is the default, replaced by the matching error for
            // access, missing method and missing field failures.
            LinkageError out = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) {
                out = new IllegalAccessError(error.getMessage());
            }
            if (error instanceof NoSuchMethodException) {
                out = new NoSuchMethodError(error.getMessage());
            }
            if (error instanceof NoSuchFieldException) {
                out = new NoSuchFieldError(error.getMessage());
            }
            // The new error's cause is the original exception's cause when it has one, and
            // otherwise the exception itself.
            out.initCause(error.getCause() == null ? error : error.getCause());
            return out;
        }

        /**
         * T is inferred as RuntimeException at each call, so the compiler lets any Throwable
         * through without a throws clause. The cast is unchecked and erased, so the original
         * exception object is thrown unchanged and the method never returns normally.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
            throw (T) error;
        }
    }
}
