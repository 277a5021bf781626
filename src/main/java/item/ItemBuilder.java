package item;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import text.color.ChatFormatter;

/** Builds a menu item: a stack of the material with a formatted name and lore. */
public final class ItemBuilder {
    /**
     * Changed in place by name and lore. build hands out copies, so the builder can be used again.
     */
    private final ItemStack stack;

    private ItemBuilder(ItemStack stack) {
        this.stack = stack;
    }

    public static ItemBuilder of(Material material) {
        return new ItemBuilder(new ItemStack(material));
    }

    /** Takes the text in the formats ChatFormatter reads. */
    public ItemBuilder name(String name) {
        ItemMeta meta = stack.getItemMeta();
        // Meta is null for AIR, and then the name or lore is left out.
        if (meta != null) {
            meta.displayName(ChatFormatter.toComponent(name));
            stack.setItemMeta(meta);
        }
        return this;
    }

    public ItemBuilder lore(List<String> lore) {
        ItemMeta meta = stack.getItemMeta();
        if (meta != null) {
            meta.lore(lore.stream().map(ChatFormatter::toComponent).toList());
            stack.setItemMeta(meta);
        }
        return this;
    }

    public ItemStack build() {
        return stack.clone();
    }

    /** The finished item: a copy of the stack, which the caller may change or hand out. */
    public static ItemStack build(ItemStack stack) {
        // Clones first, so the caller's stack is never changed.
        return new ItemBuilder(stack.clone()).build();
    }
}
