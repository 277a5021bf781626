// Stand-in for the ItemsAdder plug-in (not served here): a plug-in named ItemsAdder whose custom items and blocks are
// read from items.yml in its folder (namespaced id: material).
package standin;

import dev.lone.itemsadder.api.CustomStack;
import java.io.File;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/** The server loads it before the plug-in when the folder plugins/ItemsAdder exists. */
public final class StandInItemsAdder extends JavaPlugin {
    @Override
    public void onEnable() {
        CustomStack.clear();
        YamlConfiguration items = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "items.yml"));
        for (String id : items.getKeys(false)) {
            Material material = Material.matchMaterial(items.getString(id, ""));
            if (material == null) {
                getLogger().warning("Unknown material for " + id);
            } else {
                CustomStack.register(id, material);
            }
        }
    }
}
