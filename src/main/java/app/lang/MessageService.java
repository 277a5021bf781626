/*
 * Resolves translated chat messages for command senders and keeps each player's chosen locale on
 * disk. A lookup picks a locale in this order: the player's stored choice, then the client locale
 * when the setting allows it, then the configured default. That locale and the configured fallback
 * list go to LocaleMessages, then a prefix and named placeholders are substituted, and
 * ChatFormatter can turn the text into Adventure components. Stored choices sit in a concurrent
 * map that loadPlayerLocales fills from a YAML file and savePlayerLocales rewrites after each
 * change. The file name, reference prefixes, placeholder delimiters and log texts come from static
 * accessors that link a constant call site once and cache it in CallSiteCell.
 */
package app.lang;

import config.PluginConfig;

import messages.LocaleMessages;

import text.StringFilter;

import text.color.ChatFormatter;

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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Instances share the static call-site cache, so the string accessors are linked once per class
 * load, not once per service.
 */
public final class MessageService {
    private final JavaPlugin plugin;
    private final PluginConfig settings;
    private final LocaleMessages translations;
    private final File playerLocaleFile;
    /**
     * Keyed by player UUID and holding locales already passed through normalizeLocale;
     * ConcurrentHashMap rejects null keys and values, so callers store only non-null strings.
     */
    private final Map<UUID, String> playerLocales = new ConcurrentHashMap<>();

    /**
     * Inicializa o serviço de mensagens.
     */
    public MessageService(JavaPlugin plugin, PluginConfig settings) {
        // Player locales are not read here: playerLocales stays empty until reload or refresh
        // calls loadPlayerLocales. The localeFileName call on the last line also forces the first
        // static call-site linkage, so a linkage failure surfaces while the service is being
        // constructed.
        this.plugin = plugin;
        this.settings = settings;
        this.translations = new LocaleMessages(plugin);
        this.playerLocaleFile = new File(plugin.getDataFolder(), localeFileName());
    }

    public void reload() {
        // Translations are reloaded before player locales because loadPlayerLocales normalizes
        // each stored value against the locales that LocaleMessages knows at that moment.
        this.translations.reload();
        loadPlayerLocales();
    }

    public void refresh() {
        // Runs the same two steps in the same order as reload, so either entry point gives the
        // same state.
        this.translations.reload();
        loadPlayerLocales();
    }

    public Set<String> getAvailableLocales() {
        return this.translations.getLocales();
    }

    /**
     * Returns false and leaves both the map and the file untouched when findLocale finds no
     * matching locale. A null or blank request also lands here because findLocale returns an empty
     * string for it.
     */
    public boolean setPlayerLocale(Player player, String locale) {
        String normalized = findLocale(locale);
        if (normalized.isBlank()) {
            return false;
        }

        this.playerLocales.put(player.getUniqueId(), normalized);
        // Each successful change rewrites the whole file, so a burst of changes costs one file
        // write per call.
        savePlayerLocales();
        return true;
    }

    public void clearPlayerLocale(Player player) {
        this.playerLocales.remove(player.getUniqueId());
        // Removing an absent entry still rewrites the file. Afterwards getPlayerLocale falls
        // through to the client or default locale.
        savePlayerLocales();
    }

    public String getLocale(CommandSender sender) {
        // Only players can have a stored or client locale; the console and other senders always
        // get the normalized default.
        if (sender instanceof Player player) {
            return getPlayerLocale(player);
        }

        return normalizeLocale(this.settings.getDefaultLocale());
    }

    public String getPlayerLocale(Player player) {
        // The stored value was normalized when it was put, but it is normalized again here so that
        // it follows any change in the loaded translations since then.
        String stored = this.playerLocales.get(player.getUniqueId());
        if (stored != null && !stored.isBlank()) {
            return normalizeLocale(stored);
        }

        if (this.settings.usePlayerClientLocale()) {
            // Locale.toString yields forms such as en_US. A null locale is passed on as null, and
            // normalizeLocale then swaps in the configured default.
            Locale locale = player.locale();
            String clientLocale = normalizeLocale(locale == null ? null : locale.toString());
            if (!clientLocale.isBlank()) {
                return clientLocale;
            }
        }

        return normalizeLocale(this.settings.getDefaultLocale());
    }

    public String getMessage(CommandSender sender, String key) {
        // The sender's locale is tried first and getFallbackLocales supplies the order in which
        // LocaleMessages may look elsewhere.
        return this.translations.resolveString(getLocale(sender), key, getFallbackLocales());
    }

    public String getDefaultMessage(String key) {
        // Uses the raw configured default without normalizing it first, unlike getLocale, and
        // leaves the handling of that name to resolveLocale inside LocaleMessages.
        return this.translations.resolveString(this.settings.getDefaultLocale(), key, getFallbackLocales());
    }

    public List<String> getMessageList(CommandSender sender, String key) {
        return this.translations.resolveStringList(getLocale(sender), key, getFallbackLocales());
    }

    public Component getComponent(CommandSender sender, String key, Map<String, String> placeholders) {
        String parsed = applyPlaceholders(getMessage(sender, key), placeholders, sender);
        // An empty result becomes Component.empty rather than a formatted empty string, so callers
        // can send it without special casing.
        if (StringFilter.isEmptyValue(parsed)) {
            return Component.empty();
        }

        return ChatFormatter.toComponent(parsed);
    }

    public List<Component> getComponentList(CommandSender sender, String key, Map<String, String> placeholders) {
        // The raw value is fetched only to decide its shape. The text itself is read again below
        // through getMessageList or getMessage, so the translation is looked up twice.
        Object value = this.translations.resolveValue(getLocale(sender), key, getFallbackLocales());
        if (StringFilter.isEmptyDeep(value)) {
            return List.of();
        }

        if (value instanceof List<?>) {
            // Lines are filtered twice: empty entries are dropped before substitution, and lines
            // that only became empty after placeholders were replaced are dropped again. For
            // example, a list of three lines where one is blank and one holds only a placeholder
            // mapped to an empty value yields one component.
            return getMessageList(sender, key).stream()
                    .filter(line -> !StringFilter.isEmptyValue(line))
                    .map(line -> applyPlaceholders(line, placeholders, sender))
                    .filter(line -> !StringFilter.isEmptyValue(line))
                    .map(ChatFormatter::toComponent)
                    .toList();
        }

        // A non-list value is treated as one message and wrapped in a one-element list, or an
        // empty list if it is empty after substitution.
        String parsed = applyPlaceholders(getMessage(sender, key), placeholders, sender);
        if (StringFilter.isEmptyValue(parsed)) {
            return List.of();
        }

        return List.of(ChatFormatter.toComponent(parsed));
    }

    public String formatMessage(CommandSender sender, String key) {
        return applyPlaceholders(getMessage(sender, key), Map.of(), sender);
    }

    public String formatDefaultMessage(String key) {
        // A null sender makes applyPlaceholders take the prefix from the default locale instead of
        // a sender's locale.
        return applyPlaceholders(getDefaultMessage(key), Map.of(), null);
    }

    public String resolveMessage(CommandSender sender, String value, Map<String, String> placeholders) {
        // Null input gives an empty string rather than an exception, so callers can pass optional
        // config values straight through.
        if (value == null) {
            return "";
        }

        // A value that starts with the message reference prefix names a translation key. The key
        // is the remainder after cutting off the length of messageRefPrefixCut, trimmed of
        // surrounding spaces.
        if (value.startsWith(messageRefPrefix())) {
            String key = value.substring(messageRefPrefixCut().length()).trim();
            // A missing or deeply empty translation returns an empty string instead of the key or
            // a placeholder text.
            if (StringFilter.isEmptyDeep(this.translations.resolveValue(getLocale(sender), key, getFallbackLocales()))) {
                return "";
            }

            return applyPlaceholders(getMessage(sender, key), placeholders, sender);
        }

        // Text that is not a reference is taken as literal message text and only has its
        // placeholders replaced.
        return applyPlaceholders(value, placeholders, sender);
    }

    public String resolveMessageForLocale(String locale, String value, Map<String, String> placeholders) {
        if (value == null) {
            return "";
        }

        // The locale is resolved once up front, and the lookups below pass an empty fallback list
        // so that only this resolved locale is consulted.
        String targetLocale = this.translations.resolveLocale(locale, getFallbackLocales());
        if (value.startsWith(localeRefPrefix())) {
            String key = value.substring(localeRefPrefixCut().length()).trim();
            // hasValue rejects keys missing from the target locale before resolveValue is asked.
            // This keeps the lookup from reaching values outside that locale.
            if (!this.translations.hasValue(targetLocale, key)) {
                return "";
            }

            if (StringFilter.isEmptyDeep(this.translations.resolveValue(targetLocale, key, List.of()))) {
                return "";
            }

            return applyLocalePlaceholders(targetLocale, this.translations.resolveString(targetLocale, key, List.of()), placeholders);
        }

        return applyLocalePlaceholders(targetLocale, value, placeholders);
    }

    /**
     * Input order is kept. Empty entries, references to missing or empty translations, and lines
     * that end up empty after substitution are all left out, so the result can be shorter than the
     * input.
     */
    public List<String> resolveMessages(CommandSender sender, List<String> values, Map<String, String> placeholders) {
        List<String> resolved = new ArrayList<>();
        for (String value : values) {
            if (StringFilter.isEmptyValue(value)) {
                continue;
            }

            if (value.startsWith(listRefPrefix())) {
                String key = value.substring(listRefPrefixCut().length()).trim();
                Object translationValue = this.translations.resolveValue(getLocale(sender), key, getFallbackLocales());
                if (StringFilter.isEmptyDeep(translationValue)) {
                    continue;
                }

                // A reference to a list expands into several output lines at that position, while
                // a reference to a single value adds at most one line.
                if (translationValue instanceof List<?>) {
                    for (String line : getMessageList(sender, key)) {
                        addIfNotBlank(resolved, applyPlaceholders(line, placeholders, sender));
                    }
                } else {
                    addIfNotBlank(resolved, applyPlaceholders(getMessage(sender, key), placeholders, sender));
                }

                // Stops a reference entry from also being added below as literal text.
                continue;
            }

            addIfNotBlank(resolved, applyPlaceholders(value, placeholders, sender));
        }

        return resolved;
    }

    /**
     * Locale-specific version of resolveMessages: the locale is fixed by the caller, lookups use
     * no fallbacks, and a key absent from that locale is skipped.
     */
    public List<String> resolveMessagesForLocale(String locale, List<String> values, Map<String, String> placeholders) {
        String targetLocale = this.translations.resolveLocale(locale, getFallbackLocales());
        List<String> resolved = new ArrayList<>();
        for (String value : values) {
            if (StringFilter.isEmptyValue(value)) {
                continue;
            }

            if (value.startsWith(localeListRefPrefix())) {
                String key = value.substring(localeListRefPrefixCut().length()).trim();
                // Checking hasValue first means a key that exists only in another locale
                // contributes nothing here.
                if (!this.translations.hasValue(targetLocale, key)) {
                    continue;
                }

                Object translationValue = this.translations.resolveValue(targetLocale, key, List.of());
                if (StringFilter.isEmptyDeep(translationValue)) {
                    continue;
                }

                if (translationValue instanceof List<?>) {
                    for (String line : this.translations.resolveStringList(targetLocale, key, List.of())) {
                        addIfNotBlank(resolved, applyLocalePlaceholders(targetLocale, line, placeholders));
                    }
                } else {
                    addIfNotBlank(resolved, applyLocalePlaceholders(targetLocale, this.translations.resolveString(targetLocale, key, List.of()), placeholders));
                }

                continue;
            }

            addIfNotBlank(resolved, applyLocalePlaceholders(targetLocale, value, placeholders));
        }

        return resolved;
    }

    /**
     * placeholders must not be null because its entries are iterated. The prefix is looked up on
     * every call, even when the text holds no prefix token.
     */
    public String applyPlaceholders(String value, Map<String, String> placeholders, CommandSender sender) {
        String result = value == null ? "" : value;
        String prefix = sender == null
                ? getDefaultMessage(defaultPrefixKey())
                : getMessage(sender, senderPrefixKey());

        // The prefix token is replaced before the named placeholders, so a placeholder token
        // inside the prefix text is also replaced. A prefix token inside a placeholder value is
        // left as is.
        result = result.replace(prefixPlaceholder(), prefix);
        // Each token is built as placeholderOpen plus the key plus placeholderClose, and every
        // occurrence is replaced. Tokens whose key is not in the map stay in the text. Because
        // replacement is sequential, a value that contains another key's token may be replaced
        // again, depending on the map's iteration order.
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            String key = entry.getKey();
            result = result.replace(placeholderOpen() + key + placeholderClose(),
                    entry.getValue() == null ? "" : entry.getValue());
        }

        return result;
    }

    private String applyLocalePlaceholders(String locale, String value, Map<String, String> placeholders) {
        String result = value == null ? "" : value;
        // The locale is resolved again even when the caller already did so, so a raw locale name
        // passed directly still works.
        String targetLocale = this.translations.resolveLocale(locale, getFallbackLocales());
        // When the target locale lacks the checked key, the prefix comes from the default locale
        // with its fallbacks instead of being left empty.
        String prefix = this.translations.hasValue(targetLocale, localePrefixKey())
                ? this.translations.resolveString(targetLocale, localePrefixLookupKey(), List.of())
                : getDefaultMessage(fallbackPrefixKey());

        result = result.replace(localePrefixPlaceholder(), prefix);
        // Same sequential replacement as applyPlaceholders, but with the locale-specific
        // delimiters, so the two methods recognise different tokens.
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            String key = entry.getKey();
            result = result.replace(localePlaceholderOpen() + key + localePlaceholderClose(),
                    entry.getValue() == null ? "" : entry.getValue());
        }

        return result;
    }

    private void addIfNotBlank(List<String> values, String value) {
        // Uses StringFilter.isEmptyValue rather than String.isBlank, so what counts as empty is
        // decided by StringFilter.
        if (!StringFilter.isEmptyValue(value)) {
            values.add(value);
        }
    }

    private void loadPlayerLocales() {
        // Clearing first means entries removed from the file since the last load are also dropped
        // from memory. If the file is absent, the map stays empty.
        this.playerLocales.clear();
        if (!this.playerLocaleFile.exists()) {
            return;
        }

        YamlConfiguration config = YamlConfiguration.loadConfiguration(this.playerLocaleFile);
        // Only top-level keys are read. Each must parse as a UUID, and its value is read as a
        // string that defaults to empty when missing.
        for (String key : config.getKeys(false)) {
            try {
                UUID uuid = UUID.fromString(key);
                String locale = config.getString(key, "");
                if (!locale.isBlank()) {
                    // Blank values are skipped, and kept values are normalized against the current
                    // translations before they are stored.
                    this.playerLocales.put(uuid, normalizeLocale(locale));
                }
            } catch (IllegalArgumentException exception) {
                this.plugin.getLogger().warning(invalidUuidWarning() + key);
            }
        }
    }

    private void savePlayerLocales() {
        YamlConfiguration config = new YamlConfiguration();
        // The snapshot follows the ConcurrentHashMap iteration order, which is unspecified, so the
        // order of keys in the saved file can change between saves.
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<UUID, String> entry : this.playerLocales.entrySet()) {
            values.put(entry.getKey().toString(), entry.getValue());
        }

        values.forEach(config::set);
        try {
            // The file is written from scratch and overwrites what was there. It holds only the
            // entries currently in memory.
            config.save(this.playerLocaleFile);
        } catch (IOException e) {
            // A failed write is only logged. The in-memory map keeps the change, so memory and
            // disk disagree until the next successful save.
            this.plugin.getLogger().warning(saveFailedWarning() + e.getMessage());
        }
    }

    public String normalizeLocale(String locale) {
        // Null or blank input falls back to the configured default before resolveLocale is asked,
        // so callers never pass null on to LocaleMessages.
        String candidate = locale == null || locale.isBlank() ? this.settings.getDefaultLocale() : locale;
        return this.translations.resolveLocale(candidate, getFallbackLocales());
    }

    private List<String> getFallbackLocales() {
        // Rebuilt from settings on each call. Entries are normalized with the same key
        // normalization that LocaleMessages uses, and blank or null results are dropped, so an
        // empty configured list yields an empty fallback list.
        return this.settings.getFallbackLocales().stream()
                .map(this.translations::normalizeKey)
                .filter(locale -> locale != null && !locale.isBlank())
                .toList();
    }

    private String findLocale(String locale) {
        if (locale == null || locale.isBlank()) {
            return "";
        }

        // An exact match on the normalized key is tried first and wins over any loose match.
        String normalized = this.translations.normalizeKey(locale);
        if (this.translations.hasLocale(normalized)) {
            return normalized;
        }

        // Otherwise, the first known locale is taken that equals the input ignoring case, starts
        // with the input plus localeSeparator, or is a prefix of the input followed by
        // localeSeparatorAlt. Case is compared with Locale.ROOT. getLocales is a Set, so when
        // several locales match, the one picked depends on the set's iteration order.
        return this.translations.getLocales().stream()
                .filter(candidate -> candidate.equalsIgnoreCase(normalized)
                        || candidate.toLowerCase(Locale.ROOT).startsWith(normalized.toLowerCase(Locale.ROOT) + localeSeparator())
                        || normalized.toLowerCase(Locale.ROOT).startsWith(candidate.toLowerCase(Locale.ROOT) + localeSeparatorAlt()))
                .findFirst()
                .orElse("");
    }

    /**
     * Decodifica uma constante de texto e a entrega como site de chamada constante.
     */
    private static CallSite decodeString(MethodHandles.Lookup lookup, String obfuscatedMethodName, MethodType methodType, String obfuscatedValue, int keyRotation, int xorSeedIndex, int finalXorMask) {
        // Bootstrap method: the parameters must stay in the order and types listed in
        // bootstrapType, and findStatic locates it by its name string. Each char is XORed with key
        // ^ (i * keyRotation) ^ (i >> xorSeedIndex) ^ (length * finalXorMask), because * and >>
        // bind tighter than ^. For index 5 with keyRotation 4 and xorSeedIndex 1, that is key ^ 20
        // ^ 2 ^ lengthMask.
        char[] chars = obfuscatedValue.toCharArray();
        int length = chars.length;
        int lengthMask = length * finalXorMask;
        for (int i = 0; i < length; ++i) {
            chars[i] ^= key ^ i * keyRotation ^ (i >> xorSeedIndex) ^ lengthMask;
        }

        String decoded = new String(chars);
        // A ConstantCallSite's target can never be relinked, so each accessor keeps returning the
        // same string for the life of the class.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Mixes the class's fully qualified name into every decoded string through hashCode, so
     * renaming the class or moving its package changes every string produced by decodeString.
     */
    private static final int key = ((18715 + 27575) ^ 0xFB5D0EF) ^ MessageService.class.getName().hashCode();

    private static String localeFileName() {
        // Cell 0 caches this accessor's call site. Every string accessor below follows the same
        // steps with its own cell index, and cell 1 holds the bootstrap handle instead. The
        // indices run from 0 to 24 and must stay distinct and within the size of the cell array.
        CallSiteCell linked = CallSiteCell.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(0,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 2, 24), null);
            } catch (LinkageError error) {
                // A linkage failure is cached as well, so every later call rethrows the same error
                // instead of retrying the bootstrap.
                linked = CallSiteCell.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call-site type to be exactly ()String. That is why the result
            // is cast to String at the call and why site checks the target type against
            // stringType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // pass rethrows the original throwable unchanged, including checked exceptions,
            // without wrapping it. The throw keyword only satisfies the compiler.
            throw CallSiteCell.pass(throwable);
        }
    }

    private static MethodHandle bootstrapHandle() {
        CallSiteCell linked = CallSiteCell.cells.get(1);
        if (linked == null) {
            try {
                // The lookup must match decodeString's declared parameter list exactly. Changing
                // either decodeString or bootstrapType alone makes findStatic fail, and that
                // failure is then cached in cell 1.
                linked = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(MessageService.class, "decodeString", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are turned into the matching LinkageError by failure, so
                // that CallSiteCell can store them in its error field.
                linked = CallSiteCell.keep(1, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(1, null, error);
            }
        }
        // Throws the cached error if the lookup failed. Every string accessor depends on this, so
        // one failure here breaks all of them.
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameterTypes = {
            MethodHandles.Lookup.class,
            String.class,
            MethodType.class,
            String.class,
            int.class,
            int.class,
            int.class
        };

        // Describes a method that takes a lookup, a name, a method type, a string and three ints
        // and returns a CallSite, which is decodeString's shape.
        return MethodType.methodType(CallSite.class, parameterTypes);
    }

    private static MethodType stringType() {
        Class<?>[] parameterTypes = {};
        // A no-argument method returning String. site compares each linked target against this
        // type.
        return MethodType.methodType(String.class, parameterTypes);
    }

    private static String messageRefPrefix() {
        CallSiteCell linked = CallSiteCell.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(2,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 4, 1, 23), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String messageRefPrefixCut() {
        CallSiteCell linked = CallSiteCell.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(3,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 2, 20), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String localeRefPrefix() {
        CallSiteCell linked = CallSiteCell.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(4,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 6, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String localeRefPrefixCut() {
        CallSiteCell linked = CallSiteCell.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(5,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 4, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String listRefPrefix() {
        CallSiteCell linked = CallSiteCell.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(6,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 14, 2, 15), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String listRefPrefixCut() {
        CallSiteCell linked = CallSiteCell.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(7,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 6, 21), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String localeListRefPrefix() {
        CallSiteCell linked = CallSiteCell.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(8,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 1, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String localeListRefPrefixCut() {
        CallSiteCell linked = CallSiteCell.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(9,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 3, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String defaultPrefixKey() {
        CallSiteCell linked = CallSiteCell.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(10,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 13, 5, 18), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String senderPrefixKey() {
        CallSiteCell linked = CallSiteCell.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(11,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 5, 13), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String prefixPlaceholder() {
        CallSiteCell linked = CallSiteCell.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(12,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 4, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String placeholderClose() {
        CallSiteCell linked = CallSiteCell.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(13,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 3, 1, 19), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String placeholderOpen() {
        CallSiteCell linked = CallSiteCell.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(14,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 2, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String localePrefixKey() {
        CallSiteCell linked = CallSiteCell.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(15,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 4, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String localePrefixLookupKey() {
        CallSiteCell linked = CallSiteCell.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(16,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 2, 19), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String fallbackPrefixKey() {
        CallSiteCell linked = CallSiteCell.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(17,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 1, 22), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String localePrefixPlaceholder() {
        CallSiteCell linked = CallSiteCell.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(18,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 4, 1, 27), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String localePlaceholderClose() {
        CallSiteCell linked = CallSiteCell.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(19,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 1, 5, 9), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String localePlaceholderOpen() {
        CallSiteCell linked = CallSiteCell.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(20,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 1, 14), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String invalidUuidWarning() {
        CallSiteCell linked = CallSiteCell.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(21,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 1, 12), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String saveFailedWarning() {
        CallSiteCell linked = CallSiteCell.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(22,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 14, 2, 17), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String localeSeparator() {
        CallSiteCell linked = CallSiteCell.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(23,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 6, 9), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    private static String localeSeparatorAlt() {
        CallSiteCell linked = CallSiteCell.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(24,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 1, 27), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.pass(throwable);
        }
    }

    /**
     * Guarda, por índice, o resultado já ligado de cada site de chamada ou o erro da ligação.
     */
    private static final class CallSiteCell {
        /**
         * Holds one slot for each string accessor plus the bootstrap handle. An empty slot means
         * not yet linked, and once filled a slot is never replaced.
         */
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(25);
        final Object value;
        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets only the first thread fill a slot. A thread that loses the race
         * discards its own cell and returns the stored one, so all callers share one result.
         */
        static CallSiteCell keep(int index, Object value, LinkageError error) {
            CallSiteCell created = new CallSiteCell(value, error);
            cells.compareAndSet(index, null, created);
            return cells.get(index);
        }

        /**
         * A cell either carries a value or a cached error. The error is rethrown on every call
         * rather than once.
         */
        Object get() {
            if (error != null) {
                throw error;
            }

            return value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                // args are passed on to the bootstrap unchanged, so args[2] must be the expected
                // MethodType. The type check below depends on that position.
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite callSite)) {
                    throw new ClassCastException();
                }

                // Rejects a call site whose target type differs from the requested one, which
                // invokeExact would otherwise fail on later.
                if (!callSite.getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }

                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // Requires a bootstrap whose first parameter is a Lookup and which takes at least
                // two parameters. Otherwise it fails before invoking anything.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }

                Class<?> returnType = (Class<?>) args[2];
                // args[2] must be a Class. The bootstrap result is passed through an identity
                // handle of that class, so a value of the wrong type fails here instead of later.
                return MethodHandles.identity(returnType).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(ReflectiveOperationException exception) {
            // A LinkageError cause is returned as it is. Otherwise the error type follows the
            // exception type, with IncompatibleClassChangeError for any other kind.
            if (exception.getCause() instanceof LinkageError linkage) {
                return linkage;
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

            // The reflective exception, or its own cause when it has one, is kept as the cause, so
            // the original stack trace stays reachable.
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        /**
         * The unchecked cast to T is erased at runtime, so the original throwable is thrown as is,
         * checked or not. The RuntimeException return type only lets callers write throw in front
         * of the call.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
