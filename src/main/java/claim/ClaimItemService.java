package claim;

import claims4.Region;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import plugin.region.RegionTemplate;
import protection2.ProtectionConfig;

/** The registry of protection-block types, and the protection block each region shows in its world. */
public final class ClaimItemService {
    private final Map<String, ProtectionConfig> types = new LinkedHashMap<>();

    public ClaimItemService() {
        reload();
    }

    /** Loads the types again: the default type. */
    public void reload() {
        types.clear();
        ProtectionConfig defaults = RegionTemplate.createDefault().toSettings();
        types.put(defaults.getName().toLowerCase(Locale.ROOT), defaults);
    }

    /** The type a region was made with, by its type name. */
    public Optional<ProtectionConfig> findType(Region region) {
        return Optional.ofNullable(types.get(region.getTypeName().toLowerCase(Locale.ROOT)));
    }

    /** The item a menu shows a region with: its type's block, else the region's own. */
    public ItemStack itemFor(Region region) {
        return new ItemStack(findType(region).map(ProtectionConfig::getMaterial).orElse(region.getIcon()));
    }

    /** Places the type's block at the region's protection block, unless the region is hidden. */
    public void refreshBlock(Region region, ProtectionConfig type) {
        setBlock(region, region.isHidden() ? Material.AIR : type.getMaterial());
    }

    public void hideBlock(Region region) {
        setBlock(region, Material.AIR);
    }

    public void showBlock(Region region) {
        setBlock(region, region.getIcon());
    }

    private static void setBlock(Region region, Material material) {
        World world = Bukkit.getWorld(region.getWorldName());
        if (world != null) {
            world.getBlockAt(region.getCenterX(), region.getCenterY(), region.getCenterZ()).setType(material, false);
        }
    }
}
