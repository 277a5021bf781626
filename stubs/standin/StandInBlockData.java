// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.util.Locale;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

/** Block data: the material and its block properties as written between brackets (such as facing=north), or "". */
public record StandInBlockData(Material material, String properties) implements BlockData {
    public StandInBlockData(Material material) {
        this(material, "");
    }

    static StandInBlockData parse(String data) {
        String name = data.contains("[") ? data.substring(0, data.indexOf('[')) : data;
        Material material = Material.matchMaterial(name);
        if (material == null || data.contains("[") && !data.endsWith("]")) {
            throw new IllegalArgumentException("Could not parse data: " + data);
        }
        return new StandInBlockData(material, data.contains("[") ? data.substring(data.indexOf('[') + 1, data.length() - 1) : "");
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    @Override
    public String getAsString() {
        return "minecraft:" + material.name().toLowerCase(Locale.ROOT) + (properties.isEmpty() ? "" : "[" + properties + "]");
    }
}
