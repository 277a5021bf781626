package claim;

import claims4.Region;
import config.text.SettingsDumper;
import geometry.radii.EllipsoidRadii;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import flag.RegionFlag;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import plugin.region.RegionTemplate;
import protection2.ProtectionConfig;

/**
 * The registry of protection-block types (the default type and the files of {@link #getDirectory()}), the claim
 * items that carry a type and its radii, and the protection block each region shows in its world.
 */
public final class ClaimItemService {
    private final JavaPlugin plugin;
    /**
     * Keyed by the lower-cased type name. Insertion order keeps the default type first (a file of
     * the same name replaces its value in place), and the fallbacks that take the first value rely
     * on that.
     */
    private final Map<String, ProtectionConfig> types = new LinkedHashMap<>();
    /**
     * These key names are stored on items; renaming one makes claim items made earlier
     * unrecognised.
     */
    private final NamespacedKey typeKey;
    private final NamespacedKey xRadiusKey;
    private final NamespacedKey yRadiusKey;
    private final NamespacedKey zRadiusKey;

    public ClaimItemService(JavaPlugin plugin) {
        this.plugin = plugin;
        this.typeKey = new NamespacedKey(plugin, "claim-type");
        this.xRadiusKey = new NamespacedKey(plugin, "claim-radius-x");
        this.yRadiusKey = new NamespacedKey(plugin, "claim-radius-y");
        this.zRadiusKey = new NamespacedKey(plugin, "claim-radius-z");
        reload();
    }

    /** The folder in the data folder that holds one file per protection-block type. */
    public File getDirectory() {
        return new File(plugin.getDataFolder(), "protections");
    }

    /** Loads the types again: the default type, then each type file of the directory (a file may replace the default). */
    public void reload() {
        // Cleared and refilled with the default first, so once reload returns the map is not empty
        // and iterator().next() finds a type.
        types.clear();
        ProtectionConfig defaults = RegionTemplate.createDefault().toSettings();
        types.put(defaults.getName().toLowerCase(Locale.ROOT), defaults);
        // null when the folder is missing or cannot be listed; only the default type is then
        // known.
        File[] files = getDirectory().listFiles(File::isFile);
        if (files == null) {
            return;
        }
        // Sorted by name so loading is repeatable: when two files give the same type name, the
        // later in name order wins.
        Arrays.sort(files, Comparator.comparing(File::getName));
        SettingsDumper reader = new SettingsDumper();
        for (File file : files) {
            try {
                // The id is the file name before its suffix (the editor's ConfigFileStore appends its own suffix to the id).
                String name = file.getName().split("[^A-Za-z0-9_-]", 2)[0];
                RegionTemplate template = reader.read(name, Files.readString(file.toPath(), StandardCharsets.UTF_8));
                // A file the reader gives no template for is skipped without a warning.
                if (template != null) {
                    ProtectionConfig type = template.toSettings();
                    types.put(type.getName().toLowerCase(Locale.ROOT), type);
                }
            } catch (IOException | RuntimeException error) {
                // One bad file is logged and skipped; the others still load.
                plugin.getLogger().warning("Could not read the protection type " + file.getName() + ": " + error.getMessage());
            }
        }
    }

    /** The type of that id. */
    public Optional<ProtectionConfig> findSettings(String id) {
        // Trimmed and lower-cased like the keys, so " Farm " finds farm; a null id finds nothing.
        return id == null ? Optional.empty() : Optional.ofNullable(types.get(id.trim().toLowerCase(Locale.ROOT)));
    }

    public Collection<ProtectionConfig> getAll() {
        // An unmodifiable copy, so callers cannot change the registry through it.
        return List.copyOf(types.values());
    }

    /** The type a region was made with, by its type name. */
    public Optional<ProtectionConfig> findType(Region region) {
        return findSettings(region.getTypeName());
    }

    /** The claim item of the type, with the type's radii. */
    public ItemStack createItem(String playerName, ProtectionConfig type) {
        return claimItem(type, type.getBaseLimit(), type.getExtraLimit(), type.getUpperLimit());
    }

    /** The claim item given back for a region: its type (the default type when it is unknown) with the region's radii. */
    public ItemStack createClaimItem(String typeId, Region region) {
        // An unknown id falls back to the first type, the default one.
        ProtectionConfig type = findSettings(typeId).orElseGet(() -> types.values().iterator().next());
        return claimItem(type, region.getRadiusX(), region.getRadiusY(), region.getRadiusZ());
    }

    private ItemStack claimItem(ProtectionConfig type, int xRadius, int yRadius, int zRadius) {
        ItemStack item = new ItemStack(type.getMaterial());
        ItemMeta meta = item.getItemMeta();
        meta.displayName(MiniMessage.miniMessage().deserialize(type.getDisplayName()));
        if (!type.getItemDisplay().lore().isEmpty()) {
            meta.lore(type.getItemDisplay().lore().stream().map(line -> MiniMessage.miniMessage().deserialize(line)).toList());
        }
        // 0 means the type sets no custom model data.
        if (type.getItemDisplay().customModelData() != 0) {
            meta.setCustomModelData(type.getItemDisplay().customModelData());
        }
        if (type.getItemDisplay().enchantedEffect()) {
            meta.setEnchantmentGlintOverride(true);
        }
        PersistentDataContainer data = meta.getPersistentDataContainer();
        // readClaimItem reads these back; an item is bound to its type by name, so an item whose
        // type name is no longer loaded reads as empty.
        data.set(typeKey, PersistentDataType.STRING, type.getName());
        data.set(xRadiusKey, PersistentDataType.INTEGER, xRadius);
        data.set(yRadiusKey, PersistentDataType.INTEGER, yRadius);
        data.set(zRadiusKey, PersistentDataType.INTEGER, zRadius);
        item.setItemMeta(meta);
        return item;
    }

    public boolean isClaimItem(ItemStack item) {
        return typeOf(item) != null;
    }

    /** The type the claim item carries, with the radii it carries; empty for any other item or an unknown type. */
    public Optional<EllipsoidRadii> readClaimItem(ItemStack item) {
        String typeName = typeOf(item);
        Optional<ProtectionConfig> type = findSettings(typeName);
        if (type.isEmpty()) {
            return Optional.empty();
        }
        PersistentDataContainer data = item.getItemMeta().getPersistentDataContainer();
        Integer x = data.get(xRadiusKey, PersistentDataType.INTEGER);
        Integer y = data.get(yRadiusKey, PersistentDataType.INTEGER);
        Integer z = data.get(zRadiusKey, PersistentDataType.INTEGER);
        ProtectionConfig config = type.get();
        // A sized copy is made only when all three radii are stored and one differs from the
        // type's; an item missing any of them gets the type's own radii.
        if (x != null && y != null && z != null
                && (x != config.getBaseLimit() || y != config.getExtraLimit() || z != config.getUpperLimit())) {
            RegionTemplate sized = RegionTemplate.fromSettings(config);
            sized.maxSize = x;
            sized.minY = y;
            sized.maxY = z;
            config = sized.toSettings();
        }
        return Optional.of(new EllipsoidRadii(config));
    }

    private String typeOf(ItemStack item) {
        // hasItemMeta is checked first so no meta is made for plain items.
        if (item == null || item.getType().isAir() || !item.hasItemMeta()) {
            return null;
        }
        return item.getItemMeta().getPersistentDataContainer().get(typeKey, PersistentDataType.STRING);
    }

    /** A type with a permission may be placed only by players who hold it. */
    public boolean canUse(Player player, ProtectionConfig type) {
        String permission = type.getRegionFlags().permission();
        // A null or blank permission lets anyone place the type.
        return permission == null || permission.isBlank() || player.hasPermission(permission);
    }

    /**
     * A new region takes its type's name (its flags are read through the type), enter and leave texts and spawn
     * offset; the offset replaces the spawn RegionManager gave it, so with regions.spawn off it stays without one.
     */
    public void applySettings(Region region, ProtectionConfig type, Block block) {
        region.setTypeName(type.getName());
        region.setEnterMessage(type.getMessages().enter());
        region.setExitMessage(type.getMessages().leave());
        if (region.getSpawn() != null) {
            region.setSpawn(type.toWorldPosition(block));
        }
    }

    /** The protection block stands at the claimed block; the region kept at that block makes it known after a restart. */
    public void markClaimBlock(Block block, ProtectionConfig type, String playerName) {
        // An existing block is never replaced; false skips the physics update.
        if (block.getType().isAir()) {
            block.setType(type.getMaterial(), false);
        }
    }

    /** The protection block of a removed claim is taken away. */
    public void clearClaimBlock(Block block) {
        block.setType(Material.AIR, false);
    }

    /** Runs the type's commands for a new region, when its region events are on. */
    public void onClaimCreated(Player player, Region region, ProtectionConfig type) {
        runEvents(type.getRegionEvents().enabled(), type.getRegionEvents().onRegionCreate());
    }

    /** Runs the type's commands for a removed region, when its region events are on. */
    public void onClaimRemoved(Player player, Region region) {
        findType(region).ifPresent(type -> runEvents(type.getRegionEvents().enabled(), type.getRegionEvents().onRegionDestroy()));
    }

    private static void runEvents(boolean enabled, List<String> commands) {
        if (enabled) {
            // Each command runs as the console exactly as the type lists it.
            commands.forEach(command -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command));
        }
    }

    /** The region has the flag: it has unlocked it (an extra flag such as INVINCIBLE). */
    public boolean hasFlag(Region region, RegionFlag flag) {
        return region.hasExtraFlag(flag);
    }

    /** The item a menu shows a region with: its type's block, else the region's own, else an emerald block. */
    public ItemStack itemFor(Region region) {
        // A known type's block wins over the region's icon; a null or non-item material falls back
        // to an emerald block.
        Material material = findType(region).map(ProtectionConfig::getMaterial).orElse(region.getIcon());
        return new ItemStack(material != null && material.isItem() ? material : Material.EMERALD_BLOCK);
    }

    /** Places the type's block at the region's protection block, unless the region is hidden. */
    public void refreshBlock(Region region, ProtectionConfig type) {
        setBlock(region, region.isHidden() ? Material.AIR : type.getMaterial());
    }

    public void hideBlock(Region region) {
        setBlock(region, Material.AIR);
    }

    public void showBlock(Region region) {
        // Uses the region's icon, not its type's block as refreshBlock does.
        setBlock(region, region.getIcon());
    }

    private static void setBlock(Region region, Material material) {
        // An unloaded or unknown world leaves the block as it is.
        World world = Bukkit.getWorld(region.getWorldName());
        if (world != null) {
            world.getBlockAt(region.getCenterX(), region.getCenterY(), region.getCenterZ()).setType(material, false);
        }
    }
}
