/*
 * Loads the plugin's locale YAML files from a folder under the plugin data folder, keeps them in
 * an immutable map keyed by normalized locale code, and answers lookups that move from a preferred
 * locale through a list of fallbacks. reload() first syncs three bundled files from resources,
 * applies in-place cleanups, and saves a file when it changed. It then loads every file with an
 * accepted extension into a new snapshot that replaces loadedConfigs in one volatile write.
 * Lookups go through resolveLocale and findLocaleKey to choose a loaded key, read the value there,
 * and log each missing path once per reload through reportedWarnings. Every fixed string comes
 * from a static accessor that decodes a stored constant once through the bootstrap a() and caches
 * the result, or its linkage error, in one slot of CallSiteLinkage.cells.
 */
package messages;

import config.ConfigFileSync;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Центральный слой загрузки и кэширования локализованных строк.
 */
public final class LocaleMessages {

    private final JavaPlugin plugin;
    /**
     * Used for two jobs: syncing the bundled files from resources in reload(), and making a backup
     * before saveFile overwrites a file.
     */
    private final ConfigFileSync fileManager;
    private final File messageDir;
    /**
     * Holds the keys of warnings already logged; warnMissing builds each key from the locale, the
     * path and the fallback list. It is a concurrent set, so lookups on several threads can add to
     * it at the same time. reload() empties it, so every missing path is reported again after a
     * reload.
     */
    private final Set<String> reportedWarnings = ConcurrentHashMap.newKeySet();

    /**
     * Snapshot of the loaded files, keyed by normalized locale code. reload() builds a new map and
     * swaps it in with one volatile write, so a reader sees either the old set of files or the new
     * one, never a half-filled map. The field starts empty, so lookups made before the first
     * reload find nothing: resolveValue returns null and resolveString returns the path.
     */
    private volatile Map<String, YamlConfiguration> loadedConfigs = Map.of();

    /**
     * Only sets up the fields; no file is read until reload() runs. folderName() decodes its
     * constant the first time it is called and caches it, and the directory path is fixed for the
     * life of the instance.
     */
    public LocaleMessages(JavaPlugin plugin) {
        this.plugin = plugin;
        this.fileManager = new ConfigFileSync(plugin);
        this.messageDir = new File(plugin.getDataFolder(), folderName());
    }

    /**
     * Принудительно перезагружает все локализационные файлы в память.
     */
    public void reload() {
        // The directory is created before syncing so the bundled files have a place to be written.
        // If mkdirs fails, the method only logs it and reload() carries on.
        ensureDirectory();
        // Cleared before the new snapshot exists, so paths that are still missing after the reload
        // get warned about again.
        reportedWarnings.clear();

        // Only the three names in configFiles are synced and migrated. Any other file in the
        // folder is loaded by the loop below exactly as it is on disk.
        for (String configFile : configFiles) {
            File target = new File(messageDir, configFile);
            // The resource path is resourcePrefix() followed by the bare file name. The target is
            // the file of the same name inside messageDir.
            YamlConfiguration config = fileManager.syncFromResource(resourcePrefix() + configFile, target);
            boolean modified = stripLegacyEntries(config);
            // The |= operator does not short-circuit, so migrateDefaults runs even when
            // stripLegacyEntries has already changed the config. Both edits then land in one save.
            modified |= migrateDefaults(config);
            // Nothing is written when neither step changed anything, so an untouched file keeps
            // its contents and needs no backup.
            if (modified) {
                saveFile(config, target);
            }
        }

        // Built on the side and published only at the end, so lookups keep using the previous
        // snapshot while the files are being read.
        Map<String, YamlConfiguration> cache = new LinkedHashMap<>();
        // The extension test lowercases the name with Locale.ROOT. Upper-case extensions therefore
        // match too, and the result does not depend on the server's default locale.
        File[] candidates = messageDir.listFiles((dir, name) ->
                name.toLowerCase(Locale.ROOT).endsWith(listedExtension())
                        || name.toLowerCase(Locale.ROOT).endsWith(listedAltExtension())
        );

        // listFiles returns null when the folder is missing or cannot be read. Treating that as no
        // files gives an empty snapshot instead of an exception.
        if (candidates == null) {
            candidates = new File[0];
        }

        for (File file : candidates) {
            String raw = stripExtension(file.getName());
            // Files whose names normalize to the same key overwrite each other in the map.
            // listFiles guarantees no order, so which of those files wins is not fixed.
            String key = normalizeKey(raw);
            // The file is read from disk again, so the cache holds what saveFile wrote above, not
            // the in-memory config used for migration. Bukkit's loadConfiguration returns a
            // configuration even when the file fails to parse, so one bad file does not stop the
            // loop.
            YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
            cache.put(key, configuration);
        }

        // Map.copyOf returns an immutable map whose iteration order is not tied to the insertion
        // order of cache. That iteration order is what the findFirst calls in resolveLocale and
        // findLocaleKey see.
        this.loadedConfigs = Map.copyOf(cache);
    }

    /**
     * Возвращает список загруженных идентификаторов локализаций.
     *
     * @return коллекция кодов
     */
    public Set<String> getLocales() {
        // Returns a new, changeable copy, so callers can modify it without touching the snapshot.
        // Its order follows the snapshot's iteration order.
        return new LinkedHashSet<>(loadedConfigs.keySet());
    }

    /**
     * Проверяет наличие локализации.
     *
     * @param locale идентификатор локализации
     * @return true, если файл загружен
     */
    public boolean hasLocale(String locale) {
        // Exact lookup on the normalized code only. Unlike resolveLocale, it does not fall back to
        // a file that shares just the language part.
        return loadedConfigs.containsKey(normalizeKey(locale));
    }

    /**
     * Возвращает разрешённый идентификатор локали с одной запасной локалью.
     *
     * @param locale   предпочтительная локаль
     * @param fallback запасная локаль
     * @return разрешённый идентификатор локали
     */
    public String getMessage(String locale, String fallback) {
        // List.of rejects null, so fallback must be non-null. All the work is done in
        // resolveLocale, including the language-only match and the last-resort choice.
        return resolveLocale(locale, List.of(fallback));
    }

    /**
     * Возвращает разрешённый идентификатор локали с учётом списка запасных вариантов.
     *
     * @param locale      предпочтительная локаль
     * @param fallbacks   список запасных локалей
     * @return найденная локаль, иначе первая загруженная, иначе нормализованный код
     */
    public String resolveLocale(String locale, List<String> fallbacks) {
        // Null or blank input normalizes to an empty string, which findLocaleKey reports as no
        // match.
        String normalized = normalizeKey(locale);
        String resolved = findLocaleKey(normalized);
        if (!resolved.isBlank()) {
            return resolved;
        }

        // Fallbacks go through the same exact-then-language matching as the preferred locale. They
        // are deduplicated and kept in the caller's order, and entries with no loaded file are
        // already gone, so the first option is the first fallback that matched.
        List<String> options = filterLocales(fallbacks);
        for (String option : options) {
            if (!option.isBlank()) {
                return option;
            }
        }

        // The last resort is any loaded key. With nothing loaded, the normalized input comes back
        // even though no file backs it; for a blank locale on an empty snapshot that is the empty
        // string, and resolveValue then finds no config for it.
        return loadedConfigs.keySet().stream().findFirst().orElse(normalized);
    }

    /**
     * Возвращает значение из указанной локализации, при необходимости выполняет запасной вариант.
     *
     * @param locale   предпочтительная локаль
     * @param path     путь в файле локализации
     * @param fallback резервная локаль
     * @return найденное значение либо {@code null}, если ничего не найдено
     */
    public Object getValue(String locale, String path, String fallback) {
        // As with getMessage, fallback must be non-null because List.of rejects null elements.
        return resolveValue(locale, path, List.of(fallback));
    }

    /**
     * Возвращает значение, перебирая цепочку запасных локалей.
     *
     * @param locale    предпочтительная локаль
     * @param path      путь в файле
     * @param fallbacks список запасных локалей
     * @return найденный объект либо {@code null}
     */
    public Object resolveValue(String locale, String path, List<String> fallbacks) {
        // The locale chosen here may already be one of the fallbacks. It can even be an unrelated
        // loaded key when neither the preferred locale nor any fallback matched a file.
        String resolved = resolveLocale(locale, fallbacks);
        YamlConfiguration config = loadedConfigs.get(resolved);
        // The resolved file is tried first. A hit returns at once and logs no warning.
        if (config != null && config.contains(path)) {
            return config.get(path);
        }

        List<String> options = filterLocales(fallbacks);
        for (String option : options) {
            // Fallbacks are tried in order. The one that equals the resolved key, ignoring case,
            // is skipped because its file was just checked.
            if (option.equalsIgnoreCase(resolved)) {
                continue;
            }
            YamlConfiguration fallbackConfig = loadedConfigs.get(option);
            if (fallbackConfig != null && fallbackConfig.contains(path)) {
                // A hit in a fallback still logs a warning naming the resolved locale and the
                // fallback that supplied the value. Gaps in a translation therefore show up in the
                // log, once per reload for each combination.
                warnMissing(resolved, path, option);
                return fallbackConfig.get(path);
            }
        }

        // When no fallback has the path, the warning lists every matched fallback joined with
        // fallbackJoiner(), or an empty string when none matched, and the caller gets null.
        // Example: with fallbacks x and y both loaded and both lacking the path, one warning names
        // x and y, and the method returns null.
        warnMissing(resolved, path, options.isEmpty() ? "" : String.join(fallbackJoiner(), options));
        return null;
    }

    /**
     * Возвращает строковое значение.
     *
     * @param locale   локализация
     * @param path     путь
     * @param fallback запасной вариант
     * @return строка либо {@code path}, если значение отсутствует
     */
    public String getString(String locale, String path, String fallback) {
        // fallback must be non-null because List.of rejects null; the conversion rules live in
        // resolveString.
        return resolveString(locale, path, List.of(fallback));
    }

    /**
     * Возвращает строку, перебирая список фоллбеков.
     *
     * @param locale    локаль
     * @param path      путь
     * @param fallbacks список запасных локалей
     * @return строка либо путь, если значение не найдено
     */
    public String resolveString(String locale, String path, List<String> fallbacks) {
        // Any missing or unusable value falls back to the path itself. Callers therefore always
        // get a non-null string, and a missing entry shows its key.
        Object value = resolveValue(locale, path, fallbacks);
        // A string value is returned exactly as stored; no formatting or colour handling is done
        // here.
        if (value instanceof String text) {
            return text;
        }
        // A non-empty list yields its first element through String.valueOf, so a message stored as
        // a list still works where one line is expected.
        if (value instanceof List<?> list && !list.isEmpty()) {
            return String.valueOf(list.get(0));
        }
        // Reached for null, an empty list, a number, a boolean or a section. None of these is
        // converted; the path is returned instead.
        return path;
    }

    /**
     * Возвращает список строк.
     *
     * @param locale   локализация
     * @param path     путь
     * @param fallback запасной вариант
     * @return список строк либо список из одного пути, если значение отсутствует
     */
    public List<String> getStringList(String locale, String path, String fallback) {
        // fallback must be non-null because List.of rejects null; the conversion rules live in
        // resolveStringList.
        return resolveStringList(locale, path, List.of(fallback));
    }

    /**
     * Возвращает список строк, перебирая цепочку фоллбеков.
     *
     * @param locale    локаль
     * @param path      путь
     * @param fallbacks список запасных локалей
     * @return список значений либо путь в упрощённом виде
     */
    public List<String> resolveStringList(String locale, String path, List<String> fallbacks) {
        Object value = resolveValue(locale, path, fallbacks);
        // Each element is converted with String.valueOf, so numbers become their text and a null
        // element becomes the text null. The returned ArrayList is new, and the caller may change
        // it.
        if (value instanceof List<?> list) {
            List<String> result = new ArrayList<>(list.size());
            for (Object entry : list) {
                result.add(String.valueOf(entry));
            }
            return result;
        }
        // A single string becomes a one-element list, so callers can read one-line and multi-line
        // entries the same way. This list and the path list below are immutable.
        if (value instanceof String text) {
            return List.of(text);
        }
        // Any other value, including null and a section, yields a list that holds only the path.
        return List.of(path);
    }

    /**
     * Проверяет наличие значения по ключу в указанной локализации.
     *
     * @param locale предпочтительная локаль
     * @param path   путь в файле локализации
     * @return true, если значение найдено
     */
    public boolean hasValue(String locale, String path) {
        // No fallbacks, no language-only match and no warning here. A locale that resolveLocale
        // would send to another file reports false.
        YamlConfiguration config = loadedConfigs.get(normalizeKey(locale));
        return config != null && config.contains(path);
    }

    private String findLocaleKey(String locale) {
        // An empty string, never null, means no match; every caller tests the result with isBlank.
        if (locale == null || locale.isBlank()) {
            return "";
        }

        // The exact match comes first and is case-sensitive. The argument is therefore expected to
        // be normalized the same way as the keys built in reload().
        if (loadedConfigs.containsKey(locale)) {
            return locale;
        }

        // The presence test uses regionSeparator(), but the cut happens at the first underscore.
        // The language part is everything before that underscore, or the whole code when the
        // separator is absent.
        String base = locale.contains(regionSeparator())
                ? locale.substring(0, locale.indexOf('_'))
                : locale;

        // A key matches when it equals the language part ignoring case, or when it starts with
        // that part followed by prefixSeparator(). Among several matches, the first in the
        // snapshot's iteration order wins, so with two region files for one language the choice
        // depends on that order.
        String match = loadedConfigs.keySet().stream()
                .filter(key -> key.equalsIgnoreCase(base)
                        || key.toLowerCase(Locale.ROOT).startsWith(base.toLowerCase(Locale.ROOT) + prefixSeparator()))
                .findFirst()
                .orElse(null);

        return match != null ? match : "";
    }

    private List<String> filterLocales(List<String> locales) {
        // A LinkedHashSet drops duplicates while keeping the caller's order. Two fallbacks that
        // resolve to the same file are therefore tried only once.
        LinkedHashSet<String> filtered = new LinkedHashSet<>();
        // A null list is treated as empty. A null element normalizes to an empty string and is
        // dropped because it matches nothing.
        if (locales != null) {
            for (String locale : locales) {
                String normalized = normalizeKey(locale);
                String match = findLocaleKey(normalized);
                if (!match.isBlank()) {
                    filtered.add(match);
                }
            }
        }
        // The returned list is immutable.
        return List.copyOf(filtered);
    }

    private void warnMissing(String locale, String path, String fallback) {
        // The locale and the fallback text are normalized before the key is built, so the same gap
        // reached through differently written codes is logged only once.
        String normalized = normalizeKey(locale);
        String fallbacks = normalizeLocaleList(fallback);
        String key = normalized + warningPathSeparator() + path + warningFallbackSeparator() + fallbacks;
        // add returns false for a key that is already present, so each combination is logged at
        // most once between reloads. The set grows with each distinct missing path until the next
        // reload clears it.
        if (reportedWarnings.add(key)) {
            plugin.getLogger().warning(missingPrefix()
                    + path
                    + missingLocalePart()
                    + normalized
                    + missingFallbackPart()
                    + fallbacks
                    + missingSuffix());
        }
    }

    private String normalizeLocaleList(String locales) {
        // Null or blank input, which resolveValue passes when no fallback matched, gets
        // blankListText(). A list whose parts all normalize to blank gets emptyListText() instead.
        if (locales == null || locales.isBlank()) {
            return blankListText();
        }

        LinkedHashSet<String> normalized = new LinkedHashSet<>();
        // This text was joined with fallbackJoiner() in resolveValue. listSplitPattern() is a
        // regular expression for String.split, and the parts only come apart again when it matches
        // that joiner.
        String[] parts = locales.split(listSplitPattern());
        // Each part is normalized, and blank parts are dropped. Duplicates collapse while the
        // first-seen order is kept.
        for (String part : parts) {
            String trimmed = normalizeKey(part);
            if (!trimmed.isBlank()) {
                normalized.add(trimmed);
            }
        }
        return normalized.isEmpty() ? emptyListText() : String.join(listJoiner(), normalized);
    }

    private void ensureDirectory() {
        // Creates the folder only when it is missing. A failed mkdirs only logs the warning from
        // folderCreateFailed(); nothing is thrown, so reload() continues.
        if (!messageDir.exists()) {
            boolean created = messageDir.mkdirs();
            if (!created) {
                plugin.getLogger().warning(folderCreateFailed());
            }
        }
    }

    private boolean stripLegacyEntries(YamlConfiguration config) {
        // getStringList yields an empty list when the path is absent or not a list. That case
        // returns false without touching the config.
        List<String> lines = config.getStringList(legacyListPath());
        if (lines.isEmpty()) {
            return false;
        }
        // Drops every line that contains legacyMarker() as a substring; the list from toList is
        // immutable.
        List<String> filtered = lines.stream()
                .filter(line -> !line.contains(legacyMarker()))
                .toList();
        // Equal sizes mean no line was removed, so the config is left alone and the method reports
        // no change.
        if (filtered.size() == lines.size()) {
            return false;
        }
        // Returning true makes reload() save the file. The write path comes from its own cell,
        // separate from the read path.
        config.set(legacyListSetPath(), filtered);
        return true;
    }

    private boolean migrateDefaults(YamlConfiguration config) {
        // Migration runs only when the header list at headerCheckPath() carries the markers that
        // needsMigration looks for. Otherwise the file is left untouched.
        List<String> header = config.getStringList(headerCheckPath());
        if (!needsMigration(header)) {
            return false;
        }

        // getDefaults is null unless defaults were attached to this configuration. Without them
        // there is nothing to copy from, so no change is reported.
        Configuration defaults = config.getDefaults();
        if (defaults == null) {
            return false;
        }

        boolean modified = false;
        List<String> defaultHeader = defaults.getStringList(defaultHeaderPath());
        // The header is copied only when the default header is non-empty and differs from the list
        // at headerReadPath(). A file that already matches is not marked modified and is not saved
        // again.
        if (!defaultHeader.isEmpty() && !config.getStringList(headerReadPath()).equals(defaultHeader)) {
            config.set(headerSetPath(), defaultHeader);
            modified = true;
        }

        // Both reads fall back to an empty string when the path is absent. A blank default stops
        // the replacement below.
        String defaultFormat = defaults.getString(defaultValuePath(), "");
        String currentFormat = config.getString(currentValuePath(), "");
        // The value is replaced only when it is exactly one of the four strings in isKnownLocale
        // and differs from the default. Any other current value is kept as it is.
        if (!defaultFormat.isBlank()
                && isKnownLocale(currentFormat)
                && !currentFormat.equals(defaultFormat)) {
            config.set(valueSetPath(), defaultFormat);
            modified = true;
        }

        // True when either the header or the value changed; reload() uses it to decide whether to
        // save.
        return modified;
    }

    private boolean needsMigration(List<String> header) {
        // An absent or empty header never triggers migration.
        if (header == null || header.isEmpty()) {
            return false;
        }

        // The header needs migration when it carries the single marker on its own, or all three
        // block markers together. Two of the three block markers are not enough.
        boolean legacy = containsMarker(header, singleMarker());
        boolean legacyBlock = containsMarker(header, firstBlockMarker())
                && containsMarker(header, secondBlockMarker())
                && containsMarker(header, thirdBlockMarker());
        return legacy || legacyBlock;
    }

    private boolean isKnownLocale(String value) {
        // Null is treated as an empty string, so the equals checks below cannot throw. Matching is
        // exact and case-sensitive.
        String text = value == null ? "" : value;
        return text.equals(firstOldValue())
                || text.equals(secondOldValue())
                || text.equals(thirdOldValue())
                || text.equals(fourthOldValue());
    }

    private boolean containsMarker(List<String> header, String keyword) {
        // The keyword is wrapped in markerOpen() and markerClose() before the substring search. A
        // bare occurrence of the keyword without the wrappers does not count.
        String marker = markerOpen() + keyword + markerClose();
        // Null lines in the header are skipped instead of failing the search.
        return header.stream().anyMatch(line -> line != null && line.contains(marker));
    }

    private void saveFile(YamlConfiguration config, File target) {
        // The file is overwritten only after ensureBackup reports success. On failure, a warning
        // built around the file name is logged, and the edited config is not written.
        if (!fileManager.ensureBackup(target)) {
            plugin.getLogger().warning(writeFailedPrefix()
                    + target.getName()
                    + writeFailedSuffix());
            return;
        }

        try {
            // An IOException is logged with its message and not rethrown, so reload() goes on with
            // the other files. The listing pass then reads whatever is on disk.
            config.save(target);
        } catch (IOException e) {
            plugin.getLogger().warning(saveFailedPrefix()
                    + target.getName()
                    + saveFailedSeparator()
                    + e.getMessage());
        }
    }

    private String stripExtension(String fileName) {
        // The name is lowercased only for the comparison. The returned name keeps its original
        // case, which normalizeKey adjusts later.
        String lower = fileName.toLowerCase(Locale.ROOT);
        if (lower.endsWith(strippedLongExtension())) {
            // The counts 5 and 4 remove the matched suffix by length, so they have to equal the
            // lengths of the two suffix constants. For a 12-character name that ends in the long
            // suffix, the result has 7 characters.
            return fileName.substring(0, fileName.length() - 5);
        }
        if (lower.endsWith(strippedShortExtension())) {
            return fileName.substring(0, fileName.length() - 4);
        }
        // A name with neither suffix is returned whole, so it becomes a key that includes its
        // extension.
        return fileName;
    }

    /**
     * Нормализует код локали: язык в нижнем регистре, регион в верхнем.
     *
     * @param locale строка локали
     * @return нормализованное значение
     */
    public String normalizeKey(String locale) {
        // Null or blank gives an empty string, which every caller treats as no locale.
        if (locale == null || locale.isBlank()) {
            return "";
        }

        // The code is trimmed and hyphens become underscores before splitting, so a hyphenated
        // code goes through the same split as an underscored one.
        String normalized = locale.trim().replace('-', '_');
        // localeSplitPattern() is a regular expression for String.split.
        String[] parts = normalized.split(localeSplitPattern());
        // Only the first two parts are kept: the first is lowercased with Locale.ROOT, the second
        // is uppercased, and they are joined by localeJoiner(). Any further parts are dropped, so
        // a three-part code maps to the same key as its first two parts.
        if (parts.length >= 2) {
            String language = parts[0].toLowerCase(Locale.ROOT);
            String country = parts[1].toUpperCase(Locale.ROOT);
            return language + localeJoiner() + country;
        }
        // A single-part code is lowercased as a whole.
        return normalized.toLowerCase(Locale.ROOT);
    }

    private static int seed =
            (int) System.nanoTime();
    // 949243867 — hashCode() имени класса, под которое закодированы константы
    private static int decodeKey = 4169 + 2615 ^
            0x1aaeb67d ^
            949243867;


    /**
     * Built during class initialization. Its three accessors link cells 0, 2 and 3, plus cell 1
     * for the bootstrap handle, before any instance exists. A linkage failure here makes class
     * initialization fail.
     */
    private static final List<String> configFiles = List.of(
            firstBundledFile(), secondBundledFile(), thirdBundledFile()
    );
    private static final String itemNameKey = "menu.manage.items.info.name";
    private static final String itemLoreKey = "menu.manage.items.info.lore";

    // Декодирует XOR-закодированную константу в постоянный call site; ищется по имени "a".
    private static CallSite a(
            MethodHandles.Lookup callerLookup,
            String bootstrapName,
            MethodType bootstrapType,
            String encodedConstant,
            int factor,
            int shift,
            int modifier
    ) {
        // The decoding works on a copy of the stored characters. callerLookup, bootstrapName and
        // bootstrapType are accepted so the signature matches bootstrapType(), but they are not
        // read.
        char[] encodedChars =
                encodedConstant.toCharArray();
        int length = encodedChars.length;
        // mask depends only on the length and modifier, so it is the same for every character of
        // one constant.
        int mask = length * modifier;
        for (int index = 0; index < length; index++) {
            // Per-position key. Example: with length 3, factor 2, shift 1 and modifier 5, mask is
            // 15. Index 2 then gives 4 ^ 1 ^ decodeKey = 5 ^ decodeKey, so that character is XORed
            // with 10 ^ decodeKey.
            int stepKey =
                    (index * factor) ^
                            (index >> shift) ^
                            decodeKey;
            // The compound ^= narrows back to char, so only the low 16 bits of the key take
            // effect. XOR undoes itself, so a new constant must be stored already XORed with the
            // same keys its accessor's three ints produce.
            encodedChars[index] ^= stepKey ^ mask;
        }
        String constant =
                new String(encodedChars);
        // A constant handle of type ()String, which is exactly the type site() checks against
        // stringType().
        MethodHandle target = MethodHandles
                .constant(
                        String.class,
                        constant
                );
        // A ConstantCallSite never changes its target, so the decoded string stays fixed for as
        // long as its cell holds it.
        return new ConstantCallSite(target);
    }

    /**
     * Cell 0 holds the first of the three file names in configFiles. Every accessor below follows
     * the same pattern: if its cell is empty, run the bootstrap a() through site() with the stored
     * text and three ints; store the CallSite, or the LinkageError raised while linking, with
     * keep(); then read the cell and invoke the constant target.
     */
    private static String firstBundledFile() {
        // cells.get is a volatile read, so a slot filled by another thread is seen here.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        // Only the first call links; later calls go straight to the invocation.
        if (linked == null) {
            try {
                // bootstrapHandle() is evaluated first, so linking cell 0 also links cell 1. If
                // two threads link at once, keep() keeps whichever store lands first, and both
                // threads continue with that value.
                linked = CallSiteLinkage.keep(0,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u829d\u8289\u82a3\u82bb\u82a3\u82dc\u828d\u829b\u8284", 2, 5, 5), null);
            } catch (LinkageError error) {
                // A linkage failure is stored and not retried. Every later call rethrows the same
                // error from get().
                linked = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's type to be exactly ()String, which the (String) cast
            // and the empty argument list provide. A different cast fails with
            // WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable without wrapping it. The throw keyword only
            // tells the compiler that this path ends.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 1 holds the handle to the static method a, looked up with bootstrapType(). Every
     * accessor's linking step calls this before site().
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if (linked == null) {
            try {
                // MethodHandles.lookup() here carries this class's full access, so findStatic can
                // reach the private method a.
                linked = CallSiteLinkage.keep(1,
                        MethodHandles.lookup().findStatic(LocaleMessages.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are turned into a LinkageError by failure(), so the cell
                // stores them the same way as errors thrown directly.
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(1, null, error);
            }
        }
        // Returns the handle or rethrows the stored error. Cell 1 is only filled here, with either
        // a MethodHandle or null plus an error, so the cast holds.
        return (MethodHandle) linked.get();
    }

    /**
     * Seven parameter types in the order a() declares them. site() passes seven arguments, which
     * invokeWithArguments fits to this type, unboxing the three ints.
     */
    private static MethodType bootstrapType() {
        Class<?>[] paramTypes = {
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                int.class,
                int.class,
                int.class
        };
        return MethodType.methodType(
                CallSite.class,
                paramTypes
        );
    }

    /**
     * A type that takes nothing and returns String. Every constant handle must have this type, and
     * site() compares against it. The array is empty, so the type has no parameters.
     */
    private static MethodType stringType() {
        Class<?>[] returnTypes = {};
        return MethodType.methodType(
                String.class,
                returnTypes
        );
    }

    /**
     * Cell 2 holds the second file name in configFiles, synced and migrated by reload().
     */
    private static String secondBundledFile() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(2,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u83be\u83bd\u8395\u8397\u83aa\u83df\u8391\u838d\u83f3", 8, 1, 30), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 3 holds the third file name in configFiles, synced and migrated by reload().
     */
    private static String thirdBundledFile() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(3,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u828a\u8283\u82bb\u8280\u8294\u8291\u82d4\u82f6\u82e6", 14, 2, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 4 holds the name of the subfolder under the plugin data folder that becomes messageDir
     * in the constructor.
     */
    private static String folderName() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(4,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82a5\u82a5\u82bc\u8288", 13, 1, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 5 holds the text placed in front of each bundled file name to form the resource path
     * handed to syncFromResource.
     */
    private static String resourcePrefix() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(5,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82a7\u82a0\u82b1\u82b2\u82cc", 10, 6, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 6 holds one of the two suffixes the listing filter in reload() accepts. It is compared
     * against lowercased file names, so it only matches if it is lowercase itself.
     */
    private static String listedExtension() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(6,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82eb\u82be\u82ad\u82ae", 2, 1, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 7 holds the second suffix accepted by the listing filter in reload(). The same
     * lowercase comparison applies as for cell 6.
     */
    private static String listedAltExtension() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(7,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82d8\u828d\u8293\u829d\u8292", 2, 3, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 8 holds the text that joins the matched fallback codes before resolveValue passes them
     * to warnMissing. normalizeLocaleList later splits on listSplitPattern().
     */
    private static String fallbackJoiner() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(8,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82f4", 4, 3, 13), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 9 holds the text findLocaleKey looks for to decide whether to cut a code down to its
     * language part.
     */
    private static String regionSeparator() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(9,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8292", 11, 5, 24), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 10 holds the text appended to the language part when findLocaleKey matches keys by
     * prefix.
     */
    private static String prefixSeparator() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(10,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8283", 5, 5, 9), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 11 separates the path from the fallback list inside the deduplication key. It never
     * appears in the logged message.
     */
    private static String warningFallbackSeparator() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(11,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82b9", 6, 2, 16), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 12 separates the locale from the path inside the deduplication key. It only affects
     * which warnings count as repeats.
     */
    private static String warningPathSeparator() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(12,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82be", 2, 6, 23), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 13 holds the last piece of the missing-value warning, appended after the fallback list.
     */
    private static String missingSuffix() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(13,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82fc", 11, 4, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 14 holds the piece of the missing-value warning placed between the locale and the
     * fallback list.
     */
    private static String missingFallbackPart() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(14,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u83db\u83d7\u83a2\u8396\u83dd\u838a\u838a\u839a\u83c4\u8380\u8381\u838e\u8380\u838c\u8389\u8389\u83bc\u83f5",
                        2, 3, 16), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 15 holds the piece of the missing-value warning placed between the path and the locale.
     */
    private static String missingLocalePart() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(15,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8270\u8273\u823a\u8235\u8266", 4, 2, 26), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 16 holds the start of the missing-value warning, written before the path.
     */
    private static String missingPrefix() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(16,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u80e0\u80c0\u80d9\u80c2\u80d9\u80c9\u80f3\u80f7\u80eb\u80ec\u80a8\u8090\u809d\u8096\u8094\u808f\u80ba\u80a6\u80bd\u80e6\u80eb",
                        6, 5, 29), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 17 holds a regular expression that normalizeLocaleList uses with String.split to break
     * the fallback text into codes.
     */
    private static String listSplitPattern() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(17,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82ec", 10, 5, 21), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 18 holds the text logged as the fallback list when every part normalized to blank.
     */
    private static String emptyListText() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(18,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82a7\u82ec\u82fb\u82c7\u82dc\u82e5", 13, 1, 15), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 19 holds the separator that joins the normalized fallback codes, both in the logged
     * warning and in the deduplication key.
     */
    private static String listJoiner() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(19,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82fa", 5, 6, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 20 holds the text logged as the fallback list when resolveValue passed a null or blank
     * string.
     */
    private static String blankListText() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(20,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u829d\u82de\u82d0\u82d4\u82c4\u8285", 5, 5, 16), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 21 holds the full warning ensureDirectory logs when mkdirs fails.
     */
    private static String folderCreateFailed() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(21,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u823e\u821c\u8257\u820b\u821b\u825d\u8211\u8213\u8208\u8200\u824b\u8237\u8220\u8234\u823c\u8228\u8268\u8227\u822e\u8260\u8225\u8224\u824b\u824e\u8251\u8243\u8252\u820c\u8246\u8248\u824b\u8245\u822e",
                        3, 1, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 22 holds the path of the string list that stripLegacyEntries reads and filters.
     */
    private static String legacyListPath() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(22,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8310\u8311\u8309\u8308\u8300\u8315\u8351\u8319\u8331\u8322\u8326\u8327\u8337\u8330\u8332\u833f\u830c\u8346\u8346\u8343\u8343\u835b\u8354\u8359",
                        4, 2, 18), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 23 holds the substring that marks a line for removal in stripLegacyEntries.
     */
    private static String legacyMarker() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(23,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8275\u8235\u8223\u823f\u8210\u820f\u8213\u8231\u826c\u8266\u827a\u8242\u8256\u8249\u8243\u828b\u82ad\u82a9\u82d3",
                        9, 2, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 24 holds the path the filtered list is written to. It is stored separately from cell
     * 22, so editing one leaves the other unchanged.
     */
    private static String legacyListSetPath() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(24,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u80e0\u80e3\u80fd\u80e6\u80f9\u80ee\u809c\u80de\u80d2\u80c3\u80c1\u80ba\u80bd\u80b8\u80ac\u80ab\u80da\u8092\u8094\u808b\u809c\u8086\u807f\u8078",
                        6, 3, 24), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 25 holds the path of the header list that needsMigration inspects for markers.
     */
    private static String headerCheckPath() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(25,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u81b7\u81b7\u81a4\u81b7\u81d4\u819f\u818b\u818c\u81fb\u81f5\u81ef\u81ac\u81d3\u81c6\u81cf\u81cf\u8129\u817c\u8123\u812c\u811c\u811d\u8144\u810e\u8175\u8160\u816f",
                        8, 6, 29), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 26 holds the path of the header list read from the attached defaults.
     */
    private static String defaultHeaderPath() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(26);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(26,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8308\u8305\u8300\u831e\u835d\u8313\u8319\u832b\u8328\u832b\u8337\u8379\u8336\u8356\u8341\u8344\u834e\u8316\u835f\u835d\u836d\u8369\u832e\u8371\u837e\u8366\u838f",
                        5, 1, 16), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 27 holds the path of the current header list compared with the default one.
     */
    private static String headerReadPath() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(27);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(27,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8308\u830d\u8311\u8337\u837f\u8349\u834a\u8350\u836c\u8377\u8382\u83c4\u8390\u83b8\u83b6\u83cb\u83c6\u8396\u83e6\u83fc\u8207\u821b\u8255\u8222\u8232\u8252\u8252",
                        13, 5, 16), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 28 holds the path that the default header is written to. Read and write paths each come
     * from their own cell.
     */
    private static String headerSetPath() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(28);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(28,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u83b6\u83b6\u83a5\u83b6\u83d5\u839e\u838a\u838d\u83fa\u83f4\u83ee\u83ad\u83d2\u83c7\u83ce\u83ce\u8328\u837d\u8322\u832d\u831d\u831c\u8345\u830f\u8374\u8361\u836e",
                        8, 6, 10), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 29 holds the path of the string read from the attached defaults in migrateDefaults.
     */
    private static String defaultValuePath() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(29);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(29,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8391\u8398\u8390\u838a\u83d6\u8394\u839b\u8395\u8395\u8392\u8393\u83d9\u8399\u8385\u8397\u839e\u839f\u83c3\u8387\u8381\u838e\u8386\u83c4\u8385\u8385\u8388\u8383",
                        1, 5, 11), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 30 holds the path of the current string that isKnownLocale tests.
     */
    private static String currentValuePath() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(30);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(30,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u804c\u8047\u8049\u805d\u8003\u8043\u8052\u805a\u8058\u805d\u805a\u802e\u806c\u8072\u806e\u8061\u8063\u803d\u807f\u8077\u807a\u8070\u804c\u800b\u8009\u8006\u800b",
                        3, 4, 28), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 31 holds the path the default string is written to when the current one is replaced.
     */
    private static String valueSetPath() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(31);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(31,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u81b7\u81b2\u81ae\u8188\u81c1\u81f7\u81f4\u81ee\u81d1\u81ca\u813f\u8179\u812c\u8104\u810a\u8177\u817d\u812d\u815d\u8147\u80bd\u80a1\u80ef\u809a\u8085\u80f4\u80eb",
                        13, 2, 29), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 32 holds a keyword that, wrapped in the marker brackets, marks a header for migration
     * on its own.
     */
    private static String singleMarker() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(32);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(32,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8229\u8231\u8235\u8202\u823c\u8211\u8269", 11, 3, 22), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 33 holds the first of three keywords that must all appear in the header to trigger
     * migration.
     */
    private static String firstBlockMarker() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(33);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(33,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82be\u82bf", 12, 6, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 34 holds the second of the three keywords needed together.
     */
    private static String secondBlockMarker() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(34);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(34,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82ee\u82fa\u82f7\u82c0\u82c3\u82ce", 12, 4, 14), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 35 holds the third of the three keywords needed together.
     */
    private static String thirdBlockMarker() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(35);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(35,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82aa\u82ba\u82b6\u82a3\u82ac\u8291", 10, 1, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 36 holds the first of four exact values that migrateDefaults is allowed to replace.
     */
    private static String firstOldValue() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(36);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(36,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u83ed\u83a0\u83ff\u83bc\u83bf\u83b4\u83b2\u83a0\u83c7\u83d8\u83c4\u83e0\u83e9\u83f1\u8394\u8309\u831c\u8304\u832a\u832b\u8331\u8327",
                        9, 3, 13), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 37 holds the second of the four replaceable values.
     */
    private static String secondOldValue() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(37);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(37,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8385\u83cf\u8399\u83e5\u878f\u87f5\u87ea\u87dc\u87f8\u87c8\u830f\u872e\u871b\u873c\u877f\u8753\u8768",
                        14, 5, 22), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 38 holds the third of the four replaceable values.
     */
    private static String thirdOldValue() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(38);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(38,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u804d\u800f\u8041\u8015\u8037\u8034\u801b\u800e\u8009\u807c\u8012\u806d\u8002\u8068\u807f\u8010\u8059\u805d\u804a\u804f\u8054\u8054\u80ae\u80aa\u802b\u80b0",
                        6, 3, 27), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 39 holds the fourth of the four replaceable values.
     */
    private static String fourthOldValue() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(39);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(39,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8215\u8256\u8219\u8255\u8248\u8275\u8273\u826e\u8261\u822d", 7, 1, 23), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 40 holds the text appended after a keyword in containsMarker.
     */
    private static String markerClose() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(40);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(40,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82ff", 11, 2, 15), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 41 holds the text placed before a keyword in containsMarker.
     */
    private static String markerOpen() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(41);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(41,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82ed", 13, 2, 29), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 42 holds the text logged after the file name when ensureBackup fails.
     */
    private static String writeFailedSuffix() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(42);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(42,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8112\u8140\u8159\u8146\u814b\u814d\u815b\u811c\u814c\u814f\u8106\u8157\u814f\u8108\u815e\u8159\u8177\u817e\u8137\u8176\u8169\u817c\u817e\u816f\u8123\u8172\u8172\u8125\u8179\u816c\u817c\u817d\u8111\u811e\u8110\u8119\u8156",
                        2, 4, 27), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 43 holds the text logged before the file name when ensureBackup fails.
     */
    private static String writeFailedPrefix() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(43);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(43,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82fa\u82c6\u829d\u82d4\u82e0\u82f5\u82f6\u828a\u8295\u8200\u82ed\u82ab\u82b0\u820b\u8244\u825c\u827d\u8276\u827c\u827b\u8208\u8201\u8214\u822c\u8230\u82a0\u83c3\u8387\u83d5\u83ee\u83a5",
                        10, 6, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 44 separates the file name from the exception message in the save-failure warning.
     */
    private static String saveFailedSeparator() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(44);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(44,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82e9\u82fa", 9, 3, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 45 holds the start of the save-failure warning, written before the file name.
     */
    private static String saveFailedPrefix() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(45);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(45,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u808f\u80a4\u80f5\u80ac\u808c\u80d3\u808d\u80f2\u80f5\u80f4\u8085\u80c8\u80cc\u8022\u803f\u8033\u8000\u8019\u8055",
                        10, 5, 28), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 46 holds the suffix stripExtension removes by cutting five characters.
     */
    private static String strippedLongExtension() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(46);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(46,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u827c\u822f\u823b\u8233\u822e", 4, 3, 27), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 47 holds the suffix stripExtension removes by cutting four characters.
     */
    private static String strippedShortExtension() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(47);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(47,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u82eb\u82b4\u82b8\u82b1", 8, 2, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 48 holds a regular expression that normalizeKey uses with String.split to separate
     * language and region.
     */
    private static String localeSplitPattern() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(48);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(48,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8281", 10, 3, 11), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 49 holds the separator normalizeKey puts between language and region. This is the last
     * index of the 50-slot array, so every slot is taken and a new accessor needs a larger array.
     */
    private static String localeJoiner() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(49);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(49,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u8284", 7, 5, 14), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Лениво связываемые ячейки для декодированных строковых констант и их ошибок связывания.
     */
    private static final class CallSiteLinkage {
        /**
         * One slot per accessor, indexed 0 to 49 as written in each accessor. AtomicReferenceArray
         * gives volatile reads and a compareAndSet per slot, so lazy linking needs no lock.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(50);
        /**
         * Only one of value and error is set: keep() is called either with a result and null, or
         * with null and an error.
         */
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet only succeeds on an empty slot, so the first stored entry wins and a
            // slot is never overwritten. The following read returns whatever is there, which may
            // be another thread's entry instead of this call's.
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // The stored error instance is thrown again on every call, so a constant that failed
            // to link keeps failing with its original error.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments spreads the array over the bootstrap's seven parameters,
                // boxing and unboxing as needed.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the MethodType the accessor passed. A target of any other type
                // would break the later invokeExact cast, so it is rejected here.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError already wrapped inside the reflective exception is returned as is.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError is the default; the three checks below replace it with
            // the matching error for access, missing-method and missing-field failures.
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
            // The cause becomes the exception's own cause when it has one, and otherwise the
            // exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is erased and T is inferred as RuntimeException at the call sites. Any
            // throwable, checked or not, is therefore thrown unchanged without a throws clause;
            // the method never returns normally.
            throw (T) thrown;
        }
    }

}
