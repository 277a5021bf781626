// Stand-in for the ItemsAdder API (not served here): only the members this project calls. The items are those the
// stand-in ItemsAdder plug-in (standin.StandInItemsAdder) reads from its items.yml.
package dev.lone.itemsadder.api;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class CustomStack {
    static final Map<String, CustomStack> REGISTRY = new ConcurrentHashMap<>();
    private final String namespacedId;
    private final Material material;

    protected CustomStack(String namespacedId, Material material) {
        this.namespacedId = namespacedId;
        this.material = material;
    }

    /** Registers an item (a block when its material is a block); called by the stand-in ItemsAdder plug-in. */
    public static void register(String namespacedId, Material material) {
        String id = namespacedId.toLowerCase(Locale.ROOT);
        REGISTRY.put(id, material.isBlock() ? new CustomBlock(id, material) : new CustomStack(id, material));
    }

    public static void clear() {
        REGISTRY.clear();
        CustomBlock.PLACED.clear();
    }

    public static CustomStack getInstance(String namespacedId) {
        return find(namespacedId);
    }

    static CustomStack find(String id) {
        if (id == null) {
            return null;
        }
        String key = id.toLowerCase(Locale.ROOT);
        CustomStack exact = REGISTRY.get(key);
        if (exact != null || key.contains(":")) {
            return exact;
        }
        return REGISTRY.values().stream().filter(stack -> stack.getId().equals(key)).findFirst().orElse(null);
    }

    public static CustomStack byItemStack(ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return null;
        }
        return REGISTRY.get(String.valueOf(item.getItemMeta().getPersistentDataContainer().get(idKey(), PersistentDataType.STRING)));
    }

    static NamespacedKey idKey() {
        Plugin plugin = Bukkit.getPluginManager().getPlugin("ItemsAdder");
        return new NamespacedKey(plugin, "id");
    }

    public ItemStack getItemStack() {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.getPersistentDataContainer().set(idKey(), PersistentDataType.STRING, namespacedId);
        item.setItemMeta(meta);
        return item;
    }

    public String getNamespacedID() {
        return namespacedId;
    }

    public String getId() {
        return namespacedId.substring(namespacedId.indexOf(':') + 1);
    }

    Material material() {
        return material;
    }
}
