/*
 * Turns a menu layout section of YAML into records that the paged menus read. load reads each part
 * through small helpers: section supplies an empty child when a key is missing, so every later
 * read falls to its default, while material and action map text to an enum with a fallback. The
 * records hold exactly what load gives them.
 */
package layout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

/**
 * A paged menu's layout as its layout file gives it: size and title, the reserved area and slot rules that keep
 * slots free of content, the static filler item and the buttons.
 */
public record MenuLayout(int size, String title, ReservedArea reservedArea, List<SlotRule> slotRules, StaticItem staticItem,
        List<Button> buttons) {

    /**
     * The action read from a button's action key; a missing or unrecognised value becomes CUSTOM.
     */
    public enum Action {
        PREVIOUS_PAGE,
        NEXT_PAGE,
        CLOSE,
        REFUND,
        RELOAD,
        INFO,
        VIP,
        CUSTOM
    }

    public record ReservedArea(boolean enabled, List<Integer> slots) {
    }

    public record SlotRule(boolean enabled, int slot) {
    }

    /**
     * Head settings for an item drawn as a player head; enabled is false unless the head section
     * turns it on.
     */
    public record HeadSpec(boolean enabled, String owner, String texture) {
        /**
         * The head settings used when none apply: disabled, with an empty owner and texture.
         */
        public static HeadSpec defaults() {
            return new HeadSpec(false, "", "");
        }
    }

    public record StaticItem(boolean enabled, Material material, String name, List<String> lore, int customModelData, boolean glow,
            HeadSpec head, List<Integer> slots) {
    }

    /**
     * One layout button; id is its key under buttons, and slot is -1 when the file gives none.
     */
    public record Button(boolean enabled, int slot, String permission, Action type, String id, Map<String, String> placeholders,
            Material material, String name, List<String> lore, int customModelData, boolean glow, HeadSpec head) {
    }

    /** Reads a layout: a missing key takes its default, an unknown material or action its fallback. */
    public static MenuLayout load(ConfigurationSection section) {
        List<SlotRule> rules = new ArrayList<>();
        // Each slot-rules entry must be a map with a numeric slot, or it is skipped; enabled is
        // true unless the map says false. For example {slot: 4} is enabled, {slot: 4, enabled:
        // false} is not, and {enabled: true} is dropped.
        for (Object rule : section.getList("slot-rules", List.of())) {
            if (rule instanceof Map<?, ?> values && values.get("slot") instanceof Number slot) {
                rules.add(new SlotRule(!Boolean.FALSE.equals(values.get("enabled")), slot.intValue()));
            }
        }
        ConfigurationSection filler = section(section, "static-item");
        // The filler defaults to off and AIR, with -1 as its custom model data when none is set.
        StaticItem staticItem = new StaticItem(filler.getBoolean("enabled", false), material(filler.getString("material"), Material.AIR),
                filler.getString("name", ""), filler.getStringList("lore"), filler.getInt("custom-model-data", -1),
                filler.getBoolean("glow", false), head(section(filler, "head")), filler.getIntegerList("slots"));
        List<Button> buttons = new ArrayList<>();
        ConfigurationSection buttonSection = section(section, "buttons");
        // Buttons follow the key order of the buttons section, and each defaults to enabled, STONE
        // and CUSTOM.
        for (String id : buttonSection.getKeys(false)) {
            ConfigurationSection button = section(buttonSection, id);
            Map<String, String> placeholders = new LinkedHashMap<>();
            ConfigurationSection values = section(button, "placeholders");
            // A LinkedHashMap keeps the placeholders in file order; each value is read as text,
            // empty when absent.
            values.getKeys(false).forEach(key -> placeholders.put(key, values.getString(key, "")));
            buttons.add(new Button(button.getBoolean("enabled", true), button.getInt("slot", -1), button.getString("permission", ""),
                    action(button.getString("action")), id, placeholders, material(button.getString("material"), Material.STONE),
                    button.getString("name", ""), button.getStringList("lore"), button.getInt("custom-model-data", -1),
                    button.getBoolean("glow", false), head(section(button, "head"))));
        }
        ConfigurationSection reserved = section(section, "reserved-area");
        // Size falls back to 54 and the title to empty text.
        return new MenuLayout(section.getInt("size", 54), section.getString("title", ""),
                new ReservedArea(reserved.getBoolean("enabled", false), reserved.getIntegerList("slots")), rules, staticItem, buttons);
    }

    private static ConfigurationSection section(ConfigurationSection parent, String path) {
        ConfigurationSection child = parent.getConfigurationSection(path);
        // createSection adds the empty child to the parent in memory, so the caller always gets a
        // section to read defaults from.
        return child != null ? child : parent.createSection(path);
    }

    private static HeadSpec head(ConfigurationSection head) {
        return new HeadSpec(head.getBoolean("enabled", false), head.getString("owner", ""), head.getString("texture", ""));
    }

    private static Material material(String name, Material fallback) {
        // matchMaterial ignores case, so stone and STONE both match; a null or unknown name gives
        // the fallback.
        Material material = name == null ? null : Material.matchMaterial(name);
        return material != null ? material : fallback;
    }

    private static Action action(String name) {
        try {
            // The name is trimmed and upper-cased, so " next_page " becomes NEXT_PAGE; null, or a
            // name no constant has such as "jump", becomes CUSTOM.
            return name == null ? Action.CUSTOM : Action.valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException unknown) {
            return Action.CUSTOM;
        }
    }
}
