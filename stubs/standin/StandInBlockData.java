// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.util.Locale;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Switch;

/** Block data that holds only the material. */
public record StandInBlockData(Material material) implements BlockData {
    /** The block data of a material: buttons and levers are switches. */
    static BlockData of(Material material) {
        return material == Material.LEVER || material.name().endsWith("_BUTTON") ? new Switched(material) : new StandInBlockData(material);
    }

    /** A button's or a lever's data. */
    record Switched(Material material) implements Switch {
        @Override
        public Material getMaterial() {
            return material;
        }

        @Override
        public String getAsString() {
            return new StandInBlockData(material).getAsString();
        }
    }

    static StandInBlockData parse(String data) {
        String name = data.contains("[") ? data.substring(0, data.indexOf('[')) : data;
        Material material = Material.matchMaterial(name);
        if (material == null) {
            throw new IllegalArgumentException("Could not parse data: " + data);
        }
        return new StandInBlockData(material);
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    @Override
    public String getAsString() {
        return "minecraft:" + material.name().toLowerCase(Locale.ROOT);
    }
}
