/*
 * Keeps a live YAML config file in step with a set of defaults, and writes the file back only when
 * it is missing or something changed. syncConfig drives the flow. loadFile reads the file and, on
 * a parse or read failure, tries a timestamped copy and flags the result. applyBlankValues rescans
 * the raw lines to keep selected blank values, and pruneKeys trims the defaults. Header and
 * footer, an optional DefaultsMerger and the recursive mergeSection then fill in what is missing,
 * and saveWithBackup copies the old file before writing. Every log and exception text comes from a
 * textN method, which links a constant call site through the bootstrap method a on first use and
 * caches it in a shared CallSiteLinker cell.
 */
package config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Generic YAML sync helper for config files.
 *
 * <p>Loads a plugin resource (or a pre-built defaults YAML) as hidden
 * {@code YamlConfiguration} defaults, applies a caller-supplied
 * {@link DefaultsMerger}, backs up invalid or about-to-be-rewritten live
 * files, and writes the live file only when it does not yet exist or when
 * something changed.
 *
 * <h3>Defaults merger contract</h3>
 *
 * The merger receives the same {@link YamlConfiguration} you pass as
 * defaults and the live configuration to populate, and reports whether it
 * changed anything. After the merger runs, the helper also runs a generic
 * recursive merge that copies any key present in defaults but missing in
 * target.
 */
public final class ConfigFileSync {

    /**
     * Owner-specific defaults merger. Returns true if {@code target} changed.
     */
    @FunctionalInterface
    public interface DefaultsMerger {
        /**
         * Called after pruning and after defaults has been attached to target with setDefaults. It
         * runs before the generic mergeSection, so any value it sets wins, because mergeSection
         * only fills keys target still reports as unset. Returning true forces a save even when
         * nothing else changed.
         */
        boolean mergeInto(YamlConfiguration defaults, YamlConfiguration target);
    }

    /**
     * Maps a resource path to an open stream. Only loadResource uses it, and a null result there
     * is treated as a missing resource.
     */
    private final Function<String, InputStream> resourceLoader;
    /**
     * Receives every warning about failed reads, copies and saves, and the info line after a
     * successful save.
     */
    private final Logger logger;

    /**
     * Creates a helper that loads resources through the plugin.
     */
    public ConfigFileSync(JavaPlugin plugin) {
        // The plugin's getResource becomes the resource loader, and the plugin's own logger
        // receives all messages.
        this(plugin::getResource, plugin.getLogger());
    }

    /**
     * Creates a helper with a custom resource loader; null arguments fall back to defaults.
     */
    public ConfigFileSync(Function<String, InputStream> resourceLoader, Logger logger) {
        // A null loader is replaced by one that always answers null. syncFromResource then fails
        // in loadResource with an IllegalArgumentException instead of a NullPointerException.
        this.resourceLoader = resourceLoader == null ? ignored -> null : resourceLoader;
        // A null logger falls back to a JDK logger named after this class, so the warning calls
        // never need a null check.
        this.logger = logger == null ? Logger.getLogger(ConfigFileSync.class.getName()) : logger;
    }

    /**
     * Syncer that loads defaults from a plugin resource and applies no custom
     * merger beyond the generic recursive copy.
     */
    public YamlConfiguration syncFromResource(String resourcePath, File target) {
        // Throws before any file is touched if the resource is absent or cannot be read.
        YamlConfiguration defaults = loadResource(resourcePath);
        // resourcePath is passed twice: first as the key isSkippedPath uses for its blank-value
        // rules, then as the display name in log lines. The empty prune set makes pruneKeys return
        // at once.
        return syncConfig(resourcePath, defaults, target, resourcePath, null, Set.of());
    }

    /**
     * Sync with a {@link DefaultsMerger} that owns per-section merge logic.
     */
    public YamlConfiguration syncWithMerger(
            YamlConfiguration defaults,
            File target,
            String displayName,
            DefaultsMerger merger
    ) {
        // Same flow as syncWithPrune with an empty prune set, so no defaults are trimmed.
        return syncWithPrune(defaults, target, displayName, merger, Set.of());
    }

    /**
     * Sync with a {@link DefaultsMerger} and prune configuration sections from default-backed config.
     *
     * <p>When the live file exists, a pruned section it omits is removed from the defaults; if the
     * live file contains the section, default keys missing from it are removed from the defaults.</p>
     */
    public YamlConfiguration syncWithPrune(
            YamlConfiguration defaults,
            File target,
            String displayName,
            DefaultsMerger merger,
            Set<String> prunePaths
    ) {
        // Rejected before the target is read, so a bad call leaves the file and its backups
        // untouched.
        if (defaults == null) {
            throw new IllegalArgumentException(text0());
        }
        // resourcePath is null here, so isSkippedPath normalizes it to an empty name and no
        // resource-specific blank-value rule matches by name.
        return syncConfig(null, defaults, target, displayName, merger, prunePaths);
    }

    /** Shared sync path: applies defaults, backs up changes, and returns merged live config. */
    private YamlConfiguration syncConfig(
            String resourcePath,
            YamlConfiguration defaultsTemplate,
            File target,
            String displayName,
            DefaultsMerger merger,
            Set<String> prunePaths
    ) {
        // Each branch of loadFile returns a configuration, so loaded below is never null. Only the
        // two flags vary.
        LoadOutcome loadOutcome = loadFile(target);

        // This object is changed in place by every later step and is the one returned to the
        // caller.
        YamlConfiguration loaded = loadOutcome.configuration();
        // The || skips the blank-value scan after recovery, because the invalid file is still on
        // disk. The forced true makes the fresh config be written over it once a backup exists.
        boolean changed = loadOutcome.recoveredInvalidFile() || applyBlankValues(resourcePath, target, defaultsTemplate, loaded);
        // Pruning compares defaults with an intact live file. A missing file skips it, so a fresh
        // install gets pruned sections in full. After recovery, loaded is empty and pruning would
        // strip every pruned section.
        if (target.exists() && !loadOutcome.recoveredInvalidFile()) {
            pruneKeys(defaultsTemplate, loaded, prunePaths);
        }
        // Comment handling is switched on for both configurations before copyComments reads and
        // writes comments on them below.
        loaded.options().parseComments(true);
        defaultsTemplate.options().parseComments(true);
        // Attached only after pruneKeys, so the target lookups in pruneKeys saw only the live
        // file. From here on, reads on loaded fall back to the already trimmed defaults.
        loaded.setDefaults(defaultsTemplate);

        // Header and footer are copied first. Their change flag is combined with the rest, so a
        // header alone is enough to trigger a save.
        changed |= copyHeaderFooter(defaultsTemplate, loaded);

        if (merger != null) {
            // The owner's merger runs before the generic copy so that it decides the values of the
            // sections it handles.
            changed |= merger.mergeInto(defaultsTemplate, loaded);
        }
        // Fills every key still unset after the merger and copies comments where the live file has
        // none.
        changed |= mergeSection(defaultsTemplate, loaded);

        // A missing file is always written, even with no changes, so a fresh install gets the full
        // defaults on disk. A recovered file without a backup is never written.
        if ((!target.exists() || changed) && (loadOutcome.backupCreated() || !loadOutcome.recoveredInvalidFile())) {
            // Passing backupCreated stops saveWithBackup from making a second, untimestamped copy
            // when loadFile already copied the file with a timestamp.
            saveWithBackup(loaded, target, displayName, loadOutcome.backupCreated());
        }
        // Returned whether or not the save ran or succeeded. A failed save is visible only in the
        // log.
        return loaded;
    }

    /** Saves a config under the provided display label, backing up the on-disk file first when needed. */
    public boolean saveConfig(YamlConfiguration config, File target, String displayName) {
        // false means an existing target gets the plain backup first. backupFile skips that copy
        // when the backup file already exists, so only the first saved-over content is kept.
        return saveWithBackup(config, target, displayName, false);
    }

    /** Saves config and performs backup-before-write when target already exists. */
    private boolean saveWithBackup(
            YamlConfiguration config,
            File target,
            String displayName,
            boolean backupAlreadyCreated
    ) {
        // Missing directories are created first so a save into a new folder can succeed. A mkdirs
        // failure is only logged.
        ensureParentDir(target);
        // A failed backup aborts the write. The old file stays as it was and the caller gets
        // false.
        if (target.exists() && !backupAlreadyCreated && !backupFile(target, false)) {
            logger.warning(text2() + displayName(displayName, target) + text1());
            return false;
        }
        try {
            config.save(target);
            // The info line is logged only when the file is present after save returns.
            if (target.exists()) {
                logger.info(text3() + displayName(displayName, target));
            }
            return true;
        } catch (IOException exception) {
            // Only IOException is caught here. It is logged with the display label and reported as
            // false, and other exceptions propagate to the caller.
            logger.warning(text5() + displayName(displayName, target) + text4() + exception.getMessage());
            return false;
        }
    }

    /** Creates a backup copy of a config file unless one already exists. */
    public boolean ensureBackup(File target) {
        // Plain, untimestamped copy. Returns true both when the target does not exist and when a
        // backup is already there.
        return backupFile(target, false);
    }

    /** Loads config file safely and recovers invalid files by timestamped backup. */
    private LoadOutcome loadFile(File target) {
        // Missing file: an empty configuration with both flags false, so syncConfig treats it as a
        // fresh install and always writes it.
        if (!target.exists()) {
            return new LoadOutcome(new YamlConfiguration(), false, false);
        }

        YamlConfiguration loaded = new YamlConfiguration();
        try {
            loaded.load(target);
            return new LoadOutcome(loaded, false, false);
        } catch (InvalidConfigurationException invalidException) {
            // A timestamped copy is used so that each broken version of the file is kept under its
            // own name.
            boolean backupOk = backupFile(target, true);
            logger.warning(text9() + target.getName() + text8() + (backupOk ? text6() : text7()));
            if (!backupOk) {
                // If the copy failed, the outcome is reported as not recovered, and syncConfig
                // goes on with the configuration the failed load used. Any later write still
                // passes through the plain backup in saveWithBackup.
                return new LoadOutcome(loaded, false, false);
            }
            YamlConfiguration recovered = new YamlConfiguration();
            // A new, empty configuration with both flags true: syncConfig skips blank scanning and
            // pruning and forces the defaults to be written over the broken file.
            return new LoadOutcome(recovered, true, true);
        } catch (IOException ioException) {
            logger.warning(text11() + target.getName() + text10() + ioException.getMessage());
            // Read errors are treated as recovery, so nothing is pruned. The file is rewritten
            // only after a timestamped copy of it was made; otherwise it is left as it is.
            boolean backupOk = backupFile(target, true);
            // backupOk becomes backupCreated, and syncConfig writes only when it is true.
            return new LoadOutcome(loaded, true, backupOk);
        }
    }

    /**
     * Returns true when there is nothing to copy, meaning a null or missing target. Timestamped
     * copies get a fresh name from the current millisecond each call. The plain copy uses one
     * fixed suffix.
     */
    private boolean backupFile(File target, boolean timestamped) {
        if (target == null || !target.exists()) {
            return true;
        }

        // The timestamped name puts System.currentTimeMillis between text13 and text12. Two calls
        // within the same millisecond produce the same name.
        String backupSuffix = timestamped
                ? text13() + System.currentTimeMillis() + text12()
                : text14();
        // The backup sits next to the target and has the target's name plus the suffix.
        File backupFile = new File(target.getParentFile(), target.getName() + backupSuffix);
        // An existing plain backup is never overwritten, so it keeps the oldest copied content.
        if (!timestamped && backupFile.exists()) {
            return true;
        }
        try {
            // REPLACE_EXISTING lets a timestamped name that repeats within one millisecond be
            // overwritten. COPY_ATTRIBUTES carries over file attributes such as the last-modified
            // time.
            Files.copy(target.toPath(),
                    backupFile.toPath(),
                    StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.COPY_ATTRIBUTES
            );
            return true;
        } catch (IOException exception) {
            logger.warning(text16() + target.getName() + text15() + exception.getMessage());
            // A false result makes saveWithBackup skip the write, and makes loadFile report the
            // copy as missing.
            return false;
        }
    }

    /**
     * A null or blank label falls back to the file name. For example, label "  " with target
     * config.yml logs as config.yml.
     */
    private String displayName(String displayName, File target) {
        return displayName == null || displayName.isBlank() ? target.getName() : displayName;
    }

    /** Keeps blank scalar values of the live file as empty strings at selected paths. */
    private boolean applyBlankValues(String resourcePath, File target, YamlConfiguration defaults, YamlConfiguration loaded) {
        // Without a file there is no raw text to scan, so nothing is pinned.
        if (!target.exists()) {
            return false;
        }
        List<String> lines;
        try {
            // The raw lines are scanned independently of the parsed configuration, and indentation
            // is tracked to rebuild the dotted path of each key.
            lines = Files.readAllLines(target.toPath(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            // A read failure is logged and reported as no change. loaded keeps whatever the parse
            // produced.
            logger.warning(text18() + target.getName() + text17() + exception.getMessage());
            return false;
        }

        boolean changed = false;
        // Stack of the enclosing section keys, each with the indent at which it appeared.
        List<PathSegment> path = new ArrayList<>();
        for (String line : lines) {
            // Comments are removed before anything else, so a # inside a trailing comment cannot
            // be mistaken for part of a key or value.
            String withoutComment = stripComment(line);
            if (withoutComment.isBlank()) {
                continue;
            }
            int indent = countIndent(withoutComment);
            String content = withoutComment.trim();
            // Lines whose content starts with the text19 marker carry no key for this scan and are
            // skipped.
            if (content.startsWith(text19())) {
                continue;
            }

            // colon < 1 covers both -1, where there is no key separator, and 0, where the line
            // starts with a separator and the key would be empty.
            int colon = findKeySeparator(content);
            if (colon < 1) {
                continue;
            }
            // Pops every segment at the same or a deeper indent. For example, with stack [a@0,
            // b@2], a line at indent 2 pops b, so key c resolves to a.c.
            while (!path.isEmpty() && path.getLast().indent() >= indent) {
                path.removeLast();
            }

            // Wrapping marker pairs are removed so the key matches its form in the parsed
            // configuration.
            String key = stripWrapping(content.substring(0, colon).trim());
            if (key.isBlank()) {
                continue;
            }
            String fullPath = buildPath(path, key);
            String value = content.substring(colon + 1).trim();

            // A key becomes a parent only when defaults has a section at that path. Its deeper
            // lines then resolve under it, and the value part of the line is ignored.
            if (defaults.isConfigurationSection(fullPath)) {
                path.add(new PathSegment(indent, key));
                continue;
            }

            // Both the resource rule and the placeholder test must match. The path is then set to
            // an empty string, and the change flag makes syncConfig rewrite the file.
            if (isSkippedPath(resourcePath, fullPath) && isEmptyValue(value)) {
                loaded.set(fullPath, "");
                changed = true;
            }
        }
        return changed;
    }

    /** Checks whether blank values at a path of the given resource are kept. */
    private boolean isSkippedPath(String resourcePath, String fullPath) {
        // Backslashes become slashes and the name is lowercased with Locale.ROOT, so matching
        // ignores the separator style and case. For example, Sub\File.YML becomes sub/file.yml.
        String normalizedPath = resourcePath == null
                ? ""
                : resourcePath.replace('\\', '/').toLowerCase(Locale.ROOT);
        // Every resource under the text20 prefix keeps blank values at every path.
        if (normalizedPath.startsWith(text20())) {
            return true;
        }
        // For the one resource named exactly text21, only paths that start with text22 and end
        // with text23 qualify.
        return normalizedPath.equals(text21())
                && fullPath.startsWith(text22())
                && fullPath.endsWith(text23());
    }

    /** Returns true when a scalar value is empty or matches one of the placeholder values. */
    private boolean isEmptyValue(String value) {
        // Empty means nothing after the separator, as in "key:". The value may also equal text24
        // exactly, or text25 ignoring case.
        return value.isEmpty()
                || value.equals(text24())
                || value.equalsIgnoreCase(text25());
    }

    /** Removes comments while respecting simple quoted scalars. */
    private String stripComment(String line) {
        // Null and empty lines become an empty string, which applyBlankValues then skips as blank.
        if (line == null || line.isEmpty()) {
            return "";
        }

        boolean singleQuoted = false;
        boolean doubleQuoted = false;
        for (int index = 0; index < line.length(); index++) {
            char character = line.charAt(index);
            // A single quote toggles single-quoted state only outside double quotes.
            if (character == '\'' && !doubleQuoted) {
                singleQuoted = !singleQuoted;
                continue;
            }
            // A double quote right after a backslash is treated as escaped and does not toggle
            // double-quoted state.
            if (character == '"' && !singleQuoted && (index == 0 || line.charAt(index - 1) != '\\')) {
                doubleQuoted = !doubleQuoted;
                continue;
            }
            // # starts a comment only outside quotes and at the line start or after whitespace.
            // For example, key: 'x # y' # note is cut to key: 'x # y' with its trailing space,
            // while a#b keeps its #.
            if (character == '#'
                    && !singleQuoted
                    && !doubleQuoted
                    && (index == 0 || Character.isWhitespace(line.charAt(index - 1)))) {
                return line.substring(0, index);
            }
        }
        // No comment found: the line comes back unchanged.
        return line;
    }

    /** Finds the colon that separates a mapping key from its scalar or nested section value. */
    private int findKeySeparator(String content) {
        // Quotes are tracked as in stripComment, so a colon inside a quoted key is not taken as
        // the separator.
        boolean singleQuoted = false;
        boolean doubleQuoted = false;
        for (int index = 0; index < content.length(); index++) {
            char character = content.charAt(index);
            if (character == '\'' && !doubleQuoted) {
                singleQuoted = !singleQuoted;
                continue;
            }
            if (character == '"' && !singleQuoted && (index == 0 || content.charAt(index - 1) != '\\')) {
                doubleQuoted = !doubleQuoted;
                continue;
            }
            if (character == ':' && !singleQuoted && !doubleQuoted
                    && (index + 1 == content.length() || Character.isWhitespace(content.charAt(index + 1)))) {
                return index;
            }
        }
        // -1 tells applyBlankValues that the line holds no key.
        return -1;
    }

    /** Counts leading spaces for simple nested-section detection. */
    private int countIndent(String line) {
        // Only plain spaces count. A tab ends the indent and becomes part of the content.
        int index = 0;
        while (index < line.length() && line.charAt(index) == ' ') {
            index++;
        }
        return index;
    }

    /** Removes the first and last character when a key starts and ends with a matching marker pair. */
    private String stripWrapping(String value) {
        // A length of at least 2 makes sure a one-character key is never stripped to nothing when
        // its single character matches both markers.
        if (value.length() >= 2
                && ((value.startsWith(text26()) && value.endsWith(text27()))
                || (value.startsWith(text28()) && value.endsWith(text29())))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    /** Builds a dotted YAML path from the active section stack and the current key. */
    private String buildPath(List<PathSegment> path, String key) {
        // Joins the stack keys and the current key with dots. For example, stack [a, b] with key c
        // gives a.b.c, and an empty stack gives just c.
        StringBuilder builder = new StringBuilder();
        for (PathSegment segment : path) {
            if (!builder.isEmpty()) {
                builder.append('.');
            }
            builder.append(segment.key());
        }
        if (!builder.isEmpty()) {
            builder.append('.');
        }
        builder.append(key);
        return builder.toString();
    }

    /** Loads a defaults resource through the resource loader as its own YamlConfiguration. */
    private YamlConfiguration loadResource(String resourcePath) {
        // The stream comes from the injected loader. With the plugin constructor it is the
        // plugin's bundled resource.
        InputStream stream = resourceLoader.apply(resourcePath);
        if (stream == null) {
            // A missing resource is a caller error and names the path in the message.
            throw new IllegalArgumentException(text31() + resourcePath + text30());
        }
        // try-with-resources closes the reader, and with it the stream, on every path. The bytes
        // are decoded as UTF-8.
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            YamlConfiguration configuration = YamlConfiguration.loadConfiguration(reader);
            // Turned on so the default comments are available to copyComments later.
            configuration.options().parseComments(true);
            return configuration;
        } catch (IOException exception) {
            // An IOException from the try block, including one from closing the reader, is
            // rethrown unchecked with the resource path.
            throw new IllegalStateException(text32() + resourcePath, exception);
        }
    }

    /**
     * Copies defaults header and footer lines into the target if target did
     * not define its own.
     */
    private boolean copyHeaderFooter(YamlConfiguration defaults, YamlConfiguration target) {
        boolean changed = false;
        List<String> defaultsHeader = defaults.options().getHeader();
        // A header is copied only when the target has none and the defaults have one, so a header
        // the user wrote is never replaced.
        if (target.options().getHeader().isEmpty() && !defaultsHeader.isEmpty()) {
            target.options().setHeader(defaultsHeader);
            changed = true;
        }
        List<String> defaultsFooter = defaults.options().getFooter();
        // Same rule for the footer, checked independently of the header.
        if (target.options().getFooter().isEmpty() && !defaultsFooter.isEmpty()) {
            target.options().setFooter(defaultsFooter);
            changed = true;
        }
        return changed;
    }

    /**
     * Prunes configured map sections from the defaults before merging: a section
     * the target lacks is removed, otherwise default keys missing from the
     * target section are removed.
     */
    private void pruneKeys(YamlConfiguration defaults, YamlConfiguration target, Set<String> prunePaths) {
        // A null or empty set means nothing is pruned, which is the case for every call path
        // except syncWithPrune.
        if (prunePaths == null || prunePaths.isEmpty()) {
            return;
        }

        for (String path : prunePaths) {
            // Null or blank entries are skipped.
            if (path == null || path.isBlank()) {
                continue;
            }
            // Only paths that are sections in defaults are pruned. Scalar or absent paths are
            // ignored.
            ConfigurationSection defaultSection = defaults.getConfigurationSection(path);
            if (defaultSection == null) {
                continue;
            }

            ConfigurationSection targetSection = target.getConfigurationSection(path);
            if (targetSection == null) {
                // The live file has no section here, so the whole default section is dropped and
                // mergeSection cannot recreate it. For example, prune path rewards with rewards
                // absent from the file removes rewards from defaults.
                defaults.set(path, null);
                continue;
            }

            Set<String> targetKeys = targetSection.getKeys(false);
            // The keys are copied into a list first because setting a key to null changes the
            // section while it is being iterated.
            for (String key : new ArrayList<>(defaultSection.getKeys(false))) {
                if (!targetKeys.contains(key)) {
                    // For example, default rewards {a, b, c} against live rewards {a} keeps a and
                    // removes b and c, so entries the user deleted stay deleted.
                    defaultSection.set(key, null);
                }
            }
        }
    }

    /**
     * Copies any key from {@code defaults} missing in {@code target}, recursing
     * into nested sections. Returns true if anything changed so the caller can
     * trigger a save. Block and inline comments are copied for keys whose
     * target has none.
     */
    private boolean mergeSection(ConfigurationSection defaults, ConfigurationSection target) {
        boolean changed = false;
        for (String key : defaults.getKeys(false)) {
            if (defaults.isConfigurationSection(key)) {
                // The non-short-circuit | makes sure both the comment copy and the recursion run
                // even when the first already reports a change.
                if (target.isConfigurationSection(key)) {
                    changed |= copyComments(defaults, target, key) | mergeSection(
                            defaults.getConfigurationSection(key),
                            target.getConfigurationSection(key)
                    );
                } else if (!target.isSet(key)) {
                    target.createSection(key);
                    changed = true;
                    changed |= copyComments(defaults, target, key);
                    changed |= mergeSection(defaults.getConfigurationSection(key), target.getConfigurationSection(key));
                }
                // When target holds a scalar where defaults has a section, the scalar is left
                // alone and nothing is merged under it.
                continue;
            }

            // A value is copied only when target reports the key as unset. Existing user values
            // are never overwritten.
            if (!target.isSet(key)) {
                target.set(key, defaults.get(key));
                changed = true;
            }
            // Comments are checked even for keys that already existed, so a user's file gains
            // missing comments without its values changing.
            changed |= copyComments(defaults, target, key);
        }
        return changed;
    }

    /** Copies block and inline comments from defaults when target has none for the key. */
    private boolean copyComments(ConfigurationSection defaults, ConfigurationSection target, String key) {
        boolean changed = false;
        List<String> defaultFullComments = defaults.getComments(key);
        List<String> targetFullComments = target.getComments(key);
        // Block comments above the key are copied only when target has none, so edited comments
        // survive.
        if (targetFullComments.isEmpty() && !defaultFullComments.isEmpty()) {
            target.setComments(key, defaultFullComments);
            changed = true;
        }

        List<String> defaultInlineComments = defaults.getInlineComments(key);
        List<String> targetInlineComments = target.getInlineComments(key);
        // Inline comments follow the same rule, checked separately from the block comments.
        if (targetInlineComments.isEmpty() && !defaultInlineComments.isEmpty()) {
            target.setInlineComments(key, defaultInlineComments);
            changed = true;
        }
        return changed;
    }

    /** Ensures the parent directory of a config file exists. */
    private void ensureParentDir(File target) {
        // getParentFile is null for a bare file name, and nothing needs creating in that case.
        File parent = target.getParentFile();
        // A mkdirs failure is only logged. saveWithBackup still goes on to attempt the save.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            logger.warning(text33() + parent.getAbsolutePath());
        }
    }

    /** Outcome of loading an on-disk config file. */
    private record LoadOutcome(YamlConfiguration configuration, boolean recoveredInvalidFile, boolean backupCreated) {
        /**
         * Holds the low 32 bits of System.nanoTime from when the record class is initialized.
         */
        private static int startTime = (int) System.nanoTime();
    }

    /**
     * One level of the applyBlankValues path stack: a section key and the indent of the line that
     * opened it.
     */
    private record PathSegment(int indent, String key) {
        private static int startTime = (int) System.nanoTime();
    }

    /**
     * Set from System.nanoTime in the static block below.
     */
    private static int startTime;

    /**
     * + binds tighter than ^, so the start is 30001 XOR the hex constant XOR the class name's
     * hash. Renaming or moving the class changes the seed, and with it the text that a produces
     * for every textN method.
     */
    private static int seed = 15681 + 14320 ^ 0x10f71979 ^ ConfigFileSync.class.getName().hashCode();

    static {
        startTime = (int) System.nanoTime();
    }

    /**
     * Looks up the static method a once and caches the handle in cell 1. A lookup failure is
     * cached as a LinkageError and rethrown on every later call.
     */
    private static MethodHandle bootstrapHandle() {
        // Cell 1 is reserved for the bootstrap handle. The textN methods use cells 0 and 2 to 34.
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1,
                        MethodHandles.lookup().findStatic(ConfigFileSync.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup failures are turned into the matching LinkageError by failure
                // before they are cached.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        // get throws the cached error, if any, instead of returning a value.
        return (MethodHandle) linked.get();
    }

    /**
     * Must match the parameters of a exactly (lookup, name, call type, encoded text and three
     * ints, returning CallSite), or findStatic fails.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The ()String type that each text call site must have. site checks its target against it.
     */
    private static MethodType noArgsType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * On first use, links a call site by passing the encoded literal and its three ints to a, and
     * stores it in cell 0. Later calls reuse the cached site. The text is the message of the
     * exception for null defaults in syncWithPrune.
     */
    private static String text0() {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // The name "_" is not read by a. Only the literal and the three ints shape the
                // result.
                linked = CallSiteLinker.keep(0,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u45d3\u45f7\u45ad\u45e7\u45d4\u45dc\u45cf\u45c9\u45b0\u45bb\u45b7\u459d\u4590\u4583\u4512\u4576\u452f\u4576\u4552\u4546\u450b\u4546\u453c\u4536\u4522\u451d\u4501\u4503\u4543\u44f4\u44fe\u44a8\u44cf\u44c3\u44c8\u44c0\u44be\u44f2\u44ba\u44a5\u4485\u44ce\u448b\u4469\u447f\u4466\u442f",
                        9, 6, 24), null);
            } catch (LinkageError error) {
                // A linking failure is cached too, so every later call rethrows the same error
                // without trying again.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call type to be exactly ()String, which the String cast sets.
            // The constant target returns the same String instance each time.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the Throwable unchanged, without wrapping it.
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 2. Appended after the display label in the warning logged when the backup before a save
     * fails.
     */
    private static String text1() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u424a\u4214\u4219\u4232\u4223\u4259\u425b\u4228\u4274\u427b\u42c6\u4283\u42a7\u42fc\u42de\u42cd\u42ee\u42eb\u42b6\u4303\u4300\u4329\u433f\u435a\u431a\u4347\u4373\u4330\u4390\u4399\u43bd\u43a8\u43cb\u43c8\u43d2\u43ef\u43bc",
                        14, 6, 25), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 3. Opens the warning logged when the backup before a save fails.
     */
    private static String text2() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u434c\u4371\u4329\u435d\u4352\u4346\u433e\u4337\u432b\u438f\u4351\u430a\u43fa\u43b0\u43e4\u43d9\u43db\u43d1\u43b8\u43a2\u43aa\u4382\u438c\u4381\u427e\u42ff\u426f\u4216\u424f\u4245\u4275",
                        11, 5, 24), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 4. Opens the info line logged after a successful save.
     */
    private static String text3() {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u411e\u412a\u4132\u4122\u412a\u410a\u411a\u414e\u4106\u4103\u416d\u4167\u416a\u4168\u4154\u414c\u414f\u414d\u414f\u41e1\u41f2",
                        7, 4, 8), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 5. Sits between the display label and the exception message in the save-failure
     * warning.
     */
    private static String text4() {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41ff\u41ef", 10, 6, 25),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 6. Opens the warning logged when config.save throws an IOException.
     */
    private static String text5() {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u415d\u417b\u413c\u4174\u4168\u4112\u414a\u4154\u414b\u4147\u4170\u413c\u4134\u412f\u4104\u4119\u410a\u411e\u4144",
                        7, 1, 12), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 7. Ends the invalid-file warning when the timestamped copy succeeded.
     */
    private static String text6() {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(7,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u42d7\u428b\u42dc\u429c\u428d\u42cc\u4285\u42a5\u42b2\u42b9\u42a9\u42ab\u42ac\u42dc\u4296\u42ca\u42da\u42cf\u42c0\u4252\u42b9\u42e6\u42f7\u42fc\u42f3\u42e7\u4214\u4219\u4214\u420c\u4201\u424d",
                        5, 1, 24), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 8. Ends the invalid-file warning when the timestamped copy failed.
     */
    private static String text7() {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(8,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u4217\u421d\u4247\u424c\u4251\u424a\u423f\u427f\u4264\u422d\u4274\u421c\u4253\u4205\u421a\u4205\u4235\u427c\u4235\u423a\u4227\u4225\u42cc\u4290\u42cf\u42c0\u4286\u42ea\u42f7\u42e7\u42fe\u42e1\u4295\u429b\u429a\u42c5",
                        6, 4, 27), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 9. Follows the file name in the warning for a file that fails to parse.
     */
    private static String text8() {
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(9,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u42fc\u42f9\u4297\u4296\u42de\u4297\u42f5\u42f8\u42ef\u42df\u42d9\u42d9\u4237\u422f\u42a9\u4257\u4201\u4206\u427a\u4223\u4278\u4254\u424c\u4240\u43a8\u43a4\u43bf\u43db\u4395\u4388\u43ff\u43f2\u43c1\u43d7\u43d6",
                        11, 5, 23), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 10. Opens the warning for a file that fails to parse.
     */
    private static String text9() {
        CallSiteLinker linked = CallSiteLinker.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(10,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u418c\u419c\u4188\u4181\u41d5\u4194\u418b\u419b\u4174\u41f1\u41ec\u41e9\u41da\u419d\u41c0\u41c3\u4175",
                        8, 6, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 11. Sits between the file name and the exception message in the read-failure warning of
     * loadFile.
     */
    private static String text10() {
        CallSiteLinker linked = CallSiteLinker.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(11,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41d7\u41c5", 8, 6, 13),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 12. Opens the read-failure warning of loadFile.
     */
    private static String text11() {
        CallSiteLinker linked = CallSiteLinker.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(12,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u40d9\u40f1\u40a5\u40ff\u40d6\u409a\u40d1\u40dd\u40bb\u40a9\u40ed\u4098\u409e\u4087\u409b\u4030",
                        9, 5, 22), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 13. Goes after the millisecond value in a timestamped backup name.
     */
    private static String text12() {
        CallSiteLinker linked = CallSiteLinker.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(13,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41a1\u41e6\u41f8\u41c5", 11,
                        5, 30), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 14. Goes before the millisecond value in a timestamped backup name.
     */
    private static String text13() {
        CallSiteLinker linked = CallSiteLinker.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(14,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u4140\u4101\u410c\u410a\u4117\u411c\u4123\u4120\u4173", 6, 5, 17), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 15. The fixed suffix of the plain backup name. Changing it means an older plain backup
     * is no longer found and a new one is made.
     */
    private static String text14() {
        CallSiteLinker linked = CallSiteLinker.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(15,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41c9\u4180\u418c\u4183", 5,
                        3, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 16. Sits between the file name and the exception message when a backup copy fails.
     */
    private static String text15() {
        CallSiteLinker linked = CallSiteLinker.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(16,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41d5\u41c8", 7, 4, 12),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 17. Opens the warning logged when a backup copy fails.
     */
    private static String text16() {
        CallSiteLinker linked = CallSiteLinker.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(17,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u4193\u41b4\u41f1\u41bc\u41a0\u41e3\u4189\u4182\u4189\u4184\u41c1\u41ed\u41f0\u41e0\u41f9\u41e6\u41d1\u41df\u41d0\u41dd\u4185",
                        6, 6, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 18. Sits between the file name and the exception message when applyBlankValues cannot
     * read the file.
     */
    private static String text17() {
        CallSiteLinker linked = CallSiteLinker.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(18,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41cf\u41df", 10, 4, 1),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 19. Opens the warning logged when applyBlankValues cannot read the file.
     */
    private static String text18() {
        CallSiteLinker linked = CallSiteLinker.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(19,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u4288\u42a2\u42f0\u4294\u428f\u42d1\u42f4\u42fe\u42fa\u42ca\u4288\u42cd\u4227\u423f\u4235\u4210\u4217\u420f\u4220\u4264\u4273\u424d\u4251\u4255\u43ad\u43bc\u43b7\u439c\u43d2\u439c\u43f4\u43e3\u43cb\u4341\u43d2\u432f\u433f\u433f\u4316\u434a\u431a\u436a\u4329",
                        11, 5, 19), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 20. The content prefix that makes applyBlankValues skip a line.
     */
    private static String text19() {
        CallSiteLinker linked = CallSiteLinker.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(20,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41d0", 10, 1, 10), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 21. The resource-name prefix for which every path keeps its blank values.
     */
    private static String text20() {
        CallSiteLinker linked = CallSiteLinker.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(21,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u4185\u4180\u4197\u4196\u41e6", 8, 6, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 22. The one resource name for which only certain paths keep blank values.
     */
    private static String text21() {
        CallSiteLinker linked = CallSiteLinker.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(22,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u41a8\u41a3\u41ab\u41b8\u41be\u418f\u41cf\u4183\u419e\u4198", 7, 4, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 23. The path prefix that applies to that single resource.
     */
    private static String text22() {
        CallSiteLinker linked = CallSiteLinker.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(23,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u4339\u4325\u433a\u4303\u4308\u4312\u4324\u4360\u4377\u4348\u4350\u4346\u43bc\u43a0\u43a3\u43c1\u4394\u4397\u43fc\u43eb\u43f4\u43c9\u43de\u43c7\u426e",
                        11, 3, 28), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 24. The path suffix that applies to that single resource.
     */
    private static String text23() {
        CallSiteLinker linked = CallSiteLinker.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(24,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u415b\u4105\u4118\u4101\u4111", 4, 6, 26), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 25. A placeholder value matched exactly as empty.
     */
    private static String text24() {
        CallSiteLinker linked = CallSiteLinker.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(25,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u418f", 7, 6, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 26. A placeholder value matched as empty ignoring case.
     */
    private static String text25() {
        CallSiteLinker linked = CallSiteLinker.cells.get(26);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(26,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41fd\u41e5\u41f8\u41f7", 3,
                        1, 25), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 27. Opening marker of the first key wrapping pair.
     */
    private static String text26() {
        CallSiteLinker linked = CallSiteLinker.cells.get(27);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(27,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41d1", 6, 2, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 28. Closing marker of the first key wrapping pair.
     */
    private static String text27() {
        CallSiteLinker linked = CallSiteLinker.cells.get(28);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(28,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41cc", 5, 2, 25), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 29. Opening marker of the second key wrapping pair.
     */
    private static String text28() {
        CallSiteLinker linked = CallSiteLinker.cells.get(29);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(29,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41cb", 3, 1, 27), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 30. Closing marker of the second key wrapping pair.
     */
    private static String text29() {
        CallSiteLinker linked = CallSiteLinker.cells.get(30);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(30,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u41d9", 2, 3, 9), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 31. Follows the resource path in the exception for a missing resource.
     */
    private static String text30() {
        CallSiteLinker linked = CallSiteLinker.cells.get(31);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(31,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u43d6\u439f\u4389\u43bf\u43b6\u43c5\u43d7\u438d\u43fa\u43e6\u4318\u4359\u431a\u4333\u4335\u4352\u434f\u4345\u4332",
                        13, 5, 27), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 32. Opens the exception message for a missing resource.
     */
    private static String text31() {
        CallSiteLinker linked = CallSiteLinker.cells.get(32);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(32,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u4000\u4025\u4066\u4027\u4026\u4033\u4025\u4026\u400b\u404a\u4003\u400e\u405e\u4008\u4013\u4011\u407a\u4079\u4074\u406c\u403f",
                        4, 4, 21), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 33. Opens the exception message for a resource that cannot be read, before the path.
     */
    private static String text32() {
        CallSiteLinker linked = CallSiteLinker.cells.get(33);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(33,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u4072\u405e\u4006\u4068\u406c\u405c\u4003\u4013\u4032\u4024\u409c\u40dd\u40c6\u40f3\u40fb\u40dc\u408d\u4089\u40f2\u40bd\u4158\u414b\u4152\u4160\u4171\u4110\u4148",
                        13, 2, 17), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 34. Opens the warning logged when the parent directory cannot be created, before its
     * absolute path.
     */
    private static String text33() {
        CallSiteLinker linked = CallSiteLinker.cells.get(34);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(34,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u41a5\u4188\u41d3\u41bc\u41bf\u41f6\u41d2\u41cb\u41ed\u41ea\u41b1\u410e\u410a\u4111\u4121\u412e\u410f\u414f\u4156\u412b\u417d\u4173\u4094\u408a\u40a8\u40b5\u40b4\u4089",
                        12, 2, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * One cached outcome per cell: either a linked value or the LinkageError from linking it.
     * Cells are written once and read without locks.
     */
    private static final class CallSiteLinker {
        /**
         * 35 cells, indices 0 to 34: cell 1 for the bootstrap handle, and the others for text0 to
         * text33.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(35);

        final Object value;

        final LinkageError error;

        CallSiteLinker(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinker keep(final int cell, final Object v, final LinkageError e) {
            // Stores only into an empty cell. When threads race, each gets back the first stored
            // entry rather than its own, so all callers share one result.
            cells.compareAndSet(cell, null, new CallSiteLinker(v, e));
            return cells.get(cell);
        }

        Object get() {
            // A failed link stays failed: the same error is thrown on every call for the life of
            // the class.
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * args follow the bootstrap order: lookup, name, call type, then extra values. The result
         * must be a CallSite whose target type equals args[2], or linking fails.
         */
        static Object site(final MethodHandle bsm, final Object... args) {
            try {
                Object r = bsm.invokeWithArguments(args);
                if (!(r instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) r).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return r;
            } catch (final Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Requires a bootstrap with at least two parameters whose first is Lookup, then passes its
         * result through an identity handle for the Class in args[2], which converts it to that
         * type.
         */
        static Object constant(final MethodHandle bsm, final Object... args) {
            try {
                if (bsm.type().parameterCount() < 2 || bsm.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bsm.invokeWithArguments(args));
            } catch (final Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Reuses a LinkageError cause as it is. Otherwise it maps by type, with later checks
         * overriding the IncompatibleClassChangeError default, and keeps the original cause or the
         * exception itself as the cause.
         */
        static LinkageError failure(final ReflectiveOperationException f) {
            if (f.getCause() instanceof LinkageError) {
                return (LinkageError) f.getCause();
            }
            LinkageError r = new IncompatibleClassChangeError(f.getMessage());
            if (f instanceof IllegalAccessException) {
                r = new IllegalAccessError(f.getMessage());
            }
            if (f instanceof NoSuchMethodException) {
                r = new NoSuchMethodError(f.getMessage());
            }
            if (f instanceof NoSuchFieldException) {
                r = new NoSuchFieldError(f.getMessage());
            }
            r.initCause(f.getCause() == null ? f : f.getCause());
            return r;
        }

        /**
         * T is inferred as RuntimeException at each call site, so the compiler accepts it, and the
         * erased cast throws the original Throwable unchanged. The return type only lets callers
         * write throw pass(t).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T) t;
        }
    }

    /** Bootstrap that decodes an encoded string constant; looked up by name. */
    private static CallSite a(MethodHandles.Lookup lookup, String name,
                              MethodType type, String encoded, int step, int shift,
                              int factor) {
        // XORs each char of the literal with a per-index mask and returns the result as a constant
        // call site. The name and lookup arguments are not used.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // Mixes the literal's length into every mask. For example, a 2-char literal with factor 25
        // gives 50.
        int lengthMix = length * factor;
        for (int index = 0; index < length; index++) {
            // * and >> bind tighter than ^, so the mask is seed ^ (index*step) ^ (index>>shift) ^
            // lengthMix. For example, index 1 with step 10 and shift 6 contributes 10 and 0.
            chars[index] ^= seed ^ index * step ^ index >> shift ^ lengthMix;
        }
        String decoded = new String(chars);
        // A ConstantCallSite's target can never change, so linking once per cell gives the same
        // String on every later call.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

}
