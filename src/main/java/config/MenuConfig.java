package config;

import app.lang.MessageService;
import flag.RegionFlag;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.kyori.adventure.text.Component;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The menus' layout, read from menus.yml in the plug-in folder (saved from the jar on first start). A menu names a
 * value by a section and a key, read at "section.key"; an absent value gives the default the menu passes. Texts are
 * message keys, resolved for the player.
 */
public final class MenuConfig {
    private final JavaPlugin plugin;
    private final MessageService messages;
    private FileConfiguration config;

    public MenuConfig(JavaPlugin plugin, MessageService messages) {
        this.plugin = plugin;
        this.messages = messages;
        reload();
    }

    public void reload() {
        config = new ConfigFileSync(plugin).syncFromResource("menus.yml", new File(plugin.getDataFolder(), "menus.yml"));
    }

    /** Whether the menus open at all. */
    public boolean isEnabled() {
        return config.getBoolean("enabled", true);
    }

    /** The item that fills a menu's empty slots, set under "background". */
    public boolean hasFiller() {
        // An empty or unknown material name gives no filler.
        return Material.matchMaterial(config.getString("background", "")) != null;
    }

    public ItemStack getFiller(Player player) {
        // Call this only when hasFiller() is true, because the material is matched again here. The
        // empty display name hides the item's name.
        ItemStack filler = new ItemStack(Material.matchMaterial(config.getString("background", "")));
        ItemMeta meta = filler.getItemMeta();
        meta.displayName(Component.empty());
        filler.setItemMeta(meta);
        return filler;
    }

    /** The title's message key is the configured one, else the key itself. */
    public String title(Player player, String section, String key, Map<String, String> placeholders) {
        String path = path(section, key);
        // With no section and no key the path is empty, and the key passed in is used as the
        // message key.
        String titleKey = path.isEmpty() ? key : config.getString(path, key);
        return messages.applyPlaceholders(messages.getMessage(player, titleKey), placeholders, player);
    }

    public boolean isEnabled(String section, String key) {
        String path = path(section, key);
        // An empty path always counts as enabled.
        return path.isEmpty() || config.getBoolean(path, true);
    }

    public boolean isDisabled(String key) {
        // The key is read as a full path and defaults to false, so a null or empty key never
        // disables anything.
        return key != null && !key.isEmpty() && config.getBoolean(key, false);
    }

    public boolean resetButtonHidden() {
        return config.getBoolean("hide-reset-button", false);
    }

    /** A negative slot hides the entry. */
    public int slot(String section, String key, int defaultSlot) {
        String path = path(section, key);
        return path.isEmpty() ? defaultSlot : config.getInt(path, defaultSlot);
    }

    /** The item at "section.key": its material, name and lore when set, else the ones the menu passes. */
    public ItemStack item(Player player, String section, String key, Material material, String nameKey, List<String> loreKeys, Map<String, String> placeholders) {
        String path = path(section, key);
        // An unknown material name falls back to the material the menu passes.
        Material configured = path.isEmpty() ? null : Material.matchMaterial(config.getString(path + ".material", ""));
        return decorateItem(player, section, key, new ItemStack(configured == null ? material : configured), nameKey, loreKeys, placeholders);
    }

    /** The base item with the name and lore of the item at "section.key". */
    public ItemStack decorateItem(Player player, String section, String key, ItemStack base, String nameKey, List<String> loreKeys, Map<String, String> placeholders) {
        String path = path(section, key);
        ItemStack item = base.clone();
        ItemMeta meta = item.getItemMeta();
        meta.displayName(messages.getComponent(player, path.isEmpty() ? nameKey : config.getString(path + ".name", nameKey), placeholders));
        // Configured lore replaces the menu's lore only when the path exists; an empty list there
        // gives no lore at all.
        List<String> lore = path.isEmpty() || !config.contains(path + ".lore") ? loreKeys : config.getStringList(path + ".lore");
        List<Component> lines = new ArrayList<>();
        for (String line : lore) {
            // Each lore key can expand to several lines.
            lines.addAll(messages.getComponentList(player, line, placeholders));
        }
        meta.lore(lines);
        item.setItemMeta(meta);
        return item;
    }

    /** The icon set for the flag under "flag-icons", else the menu's own. */
    public Material iconFor(RegionFlag flag, Material material) {
        Material configured = Material.matchMaterial(config.getString("flag-icons." + flag.name().toLowerCase(Locale.ROOT), ""));
        return configured == null ? material : configured;
    }

    /** Placeholders from key-value pairs; a key given twice keeps its last value (Map.of refuses it, and menus whose keys were lost give blank keys). */
    public static Map<String, String> placeholders(String... pairs) {
        Map<String, String> placeholders = new HashMap<>();
        // A trailing key with no value is ignored: ("a","1","b") gives only a=1.
        for (int index = 0; index + 1 < pairs.length; index += 2) {
            placeholders.put(pairs[index], pairs[index + 1]);
        }
        return placeholders;
    }

    /** A list menu's entry slots, at "menu.slots"; by default the first five rows. */
    public List<Integer> getSlots(String menu) {
        List<Integer> slots = new ArrayList<>(config.getIntegerList(menu + ".slots"));
        if (slots.isEmpty()) {
            // Slots 0 to 44 are five rows of nine.
            for (int slot = 0; slot < 45; slot++) {
                slots.add(slot);
            }
        }
        return slots;
    }

    /** A list menu's size, at "menu.size"; six rows by default. */
    public int getSize(String menu) {
        // 54 slots are six rows of nine.
        return config.getInt(menu + ".size", 54);
    }

    /** The title's message key is the one at "menu.title", else the menu's name. */
    public String getTitle(Player player, String menu, Map<String, String> placeholders) {
        return messages.applyPlaceholders(messages.getMessage(player, config.getString(menu + ".title", menu)), placeholders, player);
    }

    /** The item at "menu.items.itemKey" (a paper named by the item key by default). */
    public ItemStack buildItem(Player player, String menu, String itemKey, Map<String, String> placeholders) {
        return item(player, menu + ".items", itemKey, Material.PAPER, itemKey, List.of(), placeholders);
    }

    /** The action a click on the item runs, at "menu.items.itemKey.action"; none by default. */
    public String getAction(String menu, String itemKey) {
        return config.getString(menu + ".items." + itemKey + ".action", "");
    }

    /** The fixed buttons under "menu.buttons", by item key: slot, permission and action. */
    public Map<String, Button> getButtons(String menu) {
        Map<String, Button> buttons = new LinkedHashMap<>();
        ConfigurationSection section = config.getConfigurationSection(menu + ".buttons");
        if (section != null) {
            // Only direct children are read, in the file's order. A button without a slot defaults
            // to slot 0, and a missing permission or action defaults to an empty string.
            for (String key : section.getKeys(false)) {
                buttons.put(key, new Button(section.getInt(key + ".slot", 0), section.getString(key + ".permission", ""), section.getString(key + ".action", "")));
            }
        }
        return buttons;
    }

    public record Button(int slot, String permission, String action) {
    }

    /**
     * ("main","info") gives "main.info"; an empty key gives "main"; an empty section gives the
     * key, or "" when the key is null.
     */
    private static String path(String section, String key) {
        if (section == null || section.isEmpty()) {
            return key == null ? "" : key;
        }
        return key == null || key.isEmpty() ? section : section + "." + key;
    }
}
