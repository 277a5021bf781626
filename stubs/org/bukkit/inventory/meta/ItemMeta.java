// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.inventory.meta;

import java.util.List;
import net.kyori.adventure.text.Component;
import org.bukkit.persistence.PersistentDataHolder;

public interface ItemMeta extends Cloneable, PersistentDataHolder {
    Component displayName();

    void displayName(Component name);

    List<Component> lore();

    void lore(List<? extends Component> lore);

    void setCustomModelData(Integer data);

    void setEnchantmentGlintOverride(Boolean glint);

    ItemMeta clone();
}
