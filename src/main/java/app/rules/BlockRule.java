/*
 * Holds one protection rule's settings as an immutable record and builds it from a
 * ProtectionConfig by copying that config's values into the record's components in order.
 */
package app.rules;

import flag.RegionFlag;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

import protection2.ProtectionConfig;

/**
 * Components are filled by position, so fromConfig must pass its arguments in exactly this order.
 */
public record BlockRule(
        String id,
        String alias,
        String description,
        Material material,
        int radius,
        int xRadius,
        int yRadius,
        int zRadius,
        Map<RegionFlag, Boolean> flags,
        boolean restrictObtaining,
        boolean preventBlockPlaceInRestrictedWorld,
        boolean allowPlacingInWild,
        String worldListType,
        List<String> worldList,
        String permission,
        boolean shopEnabled,
        double shopPrice,
        boolean refundEnabled,
        double refundPercentage,
        boolean noDrop,
        boolean craftEngineItem,
        boolean craftEngineBlock,
        boolean itemsAdderItem,
        boolean itemsAdderBlock,
        boolean nexoItem,
        boolean nexoBlock
) {
    // Null collections become empty ones; all collections are stored as immutable copies.
    public BlockRule {
        // Map.copyOf rejects null keys or values with a NullPointerException, so flag entries must
        // map to real Booleans.
        flags = flags == null ? Map.of() : Map.copyOf(flags);
        // List.copyOf likewise throws on any null world name.
        worldList = worldList == null ? List.of() : List.copyOf(worldList);
    }

    /**
     * Each component takes the getter at the same position, for example getMaxLimit as radius,
     * getBaseLimit as xRadius and isEnterMessages as restrictObtaining.
     */
    public static BlockRule fromConfig(ProtectionConfig config) {
        // Building the EnumMap from a non-EnumMap that holds no entries throws
        // IllegalArgumentException, and the compact constructor then copies it again.
        return new BlockRule(
                config.getName(),
                config.getDisplayName(),
                config.getDescription(),
                config.getMaterial(),
                config.getMaxLimit(),
                config.getBaseLimit(),
                config.getExtraLimit(),
                config.getUpperLimit(),
                new EnumMap<>(config.getFlagValues()),
                config.isEnterMessages(),
                config.isLeaveMessages(),
                config.isNotify(),
                config.getListFilter().listType(),
                config.getListFilter().list(),
                config.getRegionFlags().permission(),
                config.getShopOption().enabled(),
                config.getShopOption().price(),
                config.getShopOption().refund().enabled(),
                config.getShopOption().refund().percentage(),
                config.getBlockFlags().noDrop(),
                config.getItemBlockRule().hasItem(),
                config.getItemBlockRule().hasBlock(),
                config.getItemBlockExemption().hasItem(),
                config.getItemBlockExemption().hasBlock(),
                config.getItemBlockBypass().hasItem(),
                config.getItemBlockBypass().hasBlock()
        );
    }
}
