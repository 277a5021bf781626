/*
 * Describes a protection block as an immutable value: either a block type id or an area given by
 * three radii and a material, plus a display name and nine boolean switches. The canonical
 * constructor normalizes every input, so every instance, including those built by the factories
 * and withName, holds non-null trimmed strings, X and Z radii that are null or non-negative, a Y
 * radius that is null or at least -1, and a material that is null or a non-air block. The
 * factories turn every switch on, while withName keeps the switches it finds.
 */
package app.protection;

import org.bukkit.Material;

public record ProtectionBlockDefinition(
        String blockTypeId,
        Integer xRadius,
        Integer yRadius,
        Integer zRadius,
        Material material,
        String name,
        boolean enforceWorldRestrictions,
        boolean enforceRegionLimits,
        boolean enforceBlockTypePermission,
        boolean placeProtectorBlock,
        boolean runDefinitionEvents,
        boolean createBackup,
        boolean sendWebhook,
        boolean writeLog,
        boolean save
) {
    /**
     * Null strings become empty before trimming, and null radii stay null. For example, radii (-3,
     * -7, 5) are stored as (0, -1, 5), and a Y radius of 0 stays 0. The nine switches are stored
     * unchanged.
     */
    public ProtectionBlockDefinition(String blockTypeId, Integer xRadius, Integer yRadius, Integer zRadius, Material material, String name, boolean enforceWorldRestrictions, boolean enforceRegionLimits, boolean enforceBlockTypePermission, boolean placeProtectorBlock, boolean runDefinitionEvents, boolean createBackup, boolean sendWebhook, boolean writeLog, boolean save) {
        String id = blockTypeId == null ? "" : blockTypeId.trim();
        Integer normalizedX = xRadius == null ? null : Math.max(0, xRadius);
        // Any negative Y radius collapses to -1
        Integer normalizedY = yRadius == null ? null : (yRadius < 0 ? -1 : yRadius);
        Integer normalizedZ = zRadius == null ? null : Math.max(0, zRadius);
        // A material that is not a block, or is air, is dropped to null. Callers must therefore
        // handle a null material even when they passed one in.
        Material validMaterial = material == null || !material.isBlock() || material.isAir() ? null : material;
        String trimmedName = name == null ? "" : name.trim();
        this.blockTypeId = id;
        this.xRadius = normalizedX;
        this.yRadius = normalizedY;
        this.zRadius = normalizedZ;
        this.material = validMaterial;
        this.name = trimmedName;
        this.enforceWorldRestrictions = enforceWorldRestrictions;
        this.enforceRegionLimits = enforceRegionLimits;
        this.enforceBlockTypePermission = enforceBlockTypePermission;
        this.placeProtectorBlock = placeProtectorBlock;
        this.runDefinitionEvents = runDefinitionEvents;
        this.createBackup = createBackup;
        this.sendWebhook = sendWebhook;
        this.writeLog = writeLog;
        this.save = save;
    }

    /**
     * Radii and material stay null, so the definition carries only the id.
     */
    public static ProtectionBlockDefinition ofBlockType(String blockTypeId) {
        return create(blockTypeId, null, null, null, null, "");
    }

    /**
     * The id is empty here. The int radii box to Integer and go through the same clamping, so
     * ofArea(-2, -9, 3, m) stores (0, -1, 3).
     */
    public static ProtectionBlockDefinition ofArea(int xRadius, int yRadius, int zRadius, Material material) {
        return create("", xRadius, yRadius, zRadius, material, "");
    }

    /**
     * All nine switches are set true. Only the full constructor can build a definition with any
     * switch off.
     */
    public static ProtectionBlockDefinition create(String blockTypeId, Integer xRadius, Integer yRadius, Integer zRadius, Material material, String name) {
        return new ProtectionBlockDefinition(blockTypeId, xRadius, yRadius, zRadius, material, name, true, true, true, true, true, true, true, true, true);
    }

    /**
     * The new name goes back through the canonical constructor, which normalizes again. Because
     * the stored values are already normalized, only the name changes, and it comes out trimmed.
     */
    public ProtectionBlockDefinition withName(String name) {
        return new ProtectionBlockDefinition(blockTypeId, xRadius, yRadius, zRadius, material, name, enforceWorldRestrictions, enforceRegionLimits, enforceBlockTypePermission, placeProtectorBlock, runDefinitionEvents, createBackup, sendWebhook, writeLog, save);
    }

    public String blockTypeId() {
        return blockTypeId;
    }

    public Integer xRadius() {
        return xRadius;
    }

    public Integer yRadius() {
        return yRadius;
    }

    public Integer zRadius() {
        return zRadius;
    }

    public Material material() {
        return material;
    }

    public String name() {
        return name;
    }

    public boolean enforceWorldRestrictions() {
        return enforceWorldRestrictions;
    }

    public boolean enforceRegionLimits() {
        return enforceRegionLimits;
    }

    public boolean enforceBlockTypePermission() {
        return enforceBlockTypePermission;
    }

    public boolean placeProtectorBlock() {
        return placeProtectorBlock;
    }

    public boolean runDefinitionEvents() {
        return runDefinitionEvents;
    }

    public boolean createBackup() {
        return createBackup;
    }

    public boolean sendWebhook() {
        return sendWebhook;
    }

    public boolean writeLog() {
        return writeLog;
    }

    public boolean save() {
        return save;
    }
}
