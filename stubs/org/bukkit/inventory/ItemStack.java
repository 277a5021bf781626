// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import standin.StandInDataContainer;

public class ItemStack implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    private Material type;
    private int amount;
    private Meta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy of the stack's meta; null for air, as on a real server. */
    public ItemMeta getItemMeta() {
        if (type == null || type.isAir()) {
            return null;
        }
        return meta == null ? new Meta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : (Meta) itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack stack && type == stack.type && amount == stack.amount
                && Objects.equals(meta, stack.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
    }

    /** Item meta; names and lore are held as MiniMessage text so that a stack survives Java serialization. */
    private static final class Meta implements ItemMeta, Serializable {
        private static final long serialVersionUID = 1L;
        private String displayName;
        private List<String> lore;
        private Integer customModelData;
        private Boolean glint;
        private StandInDataContainer data = new StandInDataContainer();

        @Override
        public Component displayName() {
            return displayName == null ? null : MiniMessage.miniMessage().deserialize(displayName);
        }

        @Override
        public void displayName(Component name) {
            this.displayName = name == null ? null : MiniMessage.miniMessage().serialize(name);
        }

        @Override
        public List<Component> lore() {
            if (lore == null) {
                return null;
            }
            List<Component> lines = new ArrayList<>();
            lore.forEach(line -> lines.add(MiniMessage.miniMessage().deserialize(line)));
            return lines;
        }

        @Override
        public void lore(List<? extends Component> lines) {
            if (lines == null) {
                this.lore = null;
                return;
            }
            this.lore = new ArrayList<>();
            lines.forEach(line -> this.lore.add(MiniMessage.miniMessage().serialize(line)));
        }

        @Override
        public void setCustomModelData(Integer data) {
            this.customModelData = data;
        }

        @Override
        public void setEnchantmentGlintOverride(Boolean value) {
            this.glint = value;
        }

        @Override
        public PersistentDataContainer getPersistentDataContainer() {
            return data;
        }

        @Override
        public Meta clone() {
            Meta copy = new Meta();
            copy.displayName = displayName;
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.customModelData = customModelData;
            copy.glint = glint;
            copy.data = data.copy();
            return copy;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Meta meta && Objects.equals(displayName, meta.displayName)
                    && Objects.equals(lore, meta.lore) && Objects.equals(customModelData, meta.customModelData)
                    && Objects.equals(glint, meta.glint) && Objects.equals(data, meta.data);
        }

        @Override
        public int hashCode() {
            return Objects.hash(displayName, lore, customModelData, glint, data);
        }

        @Override
        public String toString() {
            return "name=" + displayName + (lore == null ? "" : ", lore=" + lore);
        }
    }
}
