// Stand-in for the Paper API (not served here): the materials this project and the stand-in server name.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR(Kind.AIR),
    ANVIL(Kind.SOLID),
    BARRIER(Kind.SOLID),
    BEACON(Kind.SOLID),
    BEDROCK(Kind.SOLID),
    CACTUS(Kind.SOLID),
    CARTOGRAPHY_TABLE(Kind.SOLID),
    CHAIN_COMMAND_BLOCK(Kind.SOLID),
    CHEST(Kind.SOLID),
    COBBLESTONE(Kind.SOLID),
    COMMAND_BLOCK(Kind.SOLID),
    CRAFTING_TABLE(Kind.SOLID),
    DIAMOND_BLOCK(Kind.SOLID),
    DIRT(Kind.SOLID),
    EMERALD_BLOCK(Kind.SOLID),
    FARMLAND(Kind.SOLID),
    GLASS(Kind.SOLID),
    GOLD_BLOCK(Kind.SOLID),
    GRASS_BLOCK(Kind.SOLID),
    HOPPER(Kind.SOLID),
    IRON_BLOCK(Kind.SOLID),
    LIME_CONCRETE(Kind.SOLID),
    MAGMA_BLOCK(Kind.SOLID),
    NOTE_BLOCK(Kind.SOLID),
    OAK_LOG(Kind.SOLID),
    OAK_PLANKS(Kind.SOLID),
    OBSIDIAN(Kind.SOLID),
    REDSTONE_BLOCK(Kind.SOLID),
    RED_CONCRETE(Kind.SOLID),
    SPONGE(Kind.SOLID),
    STONE(Kind.SOLID),
    TNT(Kind.SOLID),
    YELLOW_CONCRETE(Kind.SOLID),
    BUBBLE_COLUMN(Kind.FLOW),
    CAMPFIRE(Kind.PASSABLE),
    COMPARATOR(Kind.PASSABLE),
    FIRE(Kind.FLOW),
    KELP(Kind.PASSABLE),
    KELP_PLANT(Kind.FLOW),
    LAVA(Kind.FLOW),
    LEVER(Kind.PASSABLE),
    OAK_SIGN(Kind.PASSABLE),
    PLAYER_HEAD(Kind.PASSABLE),
    PLAYER_WALL_HEAD(Kind.FLOW),
    POWDER_SNOW(Kind.FLOW),
    REDSTONE_TORCH(Kind.PASSABLE),
    REPEATER(Kind.PASSABLE),
    SEAGRASS(Kind.PASSABLE),
    SOUL_CAMPFIRE(Kind.PASSABLE),
    SOUL_FIRE(Kind.FLOW),
    SPRUCE_SIGN(Kind.PASSABLE),
    STONE_BUTTON(Kind.PASSABLE),
    SUNFLOWER(Kind.PASSABLE),
    TALL_SEAGRASS(Kind.PASSABLE),
    TRIPWIRE_HOOK(Kind.PASSABLE),
    WATER(Kind.FLOW),
    ARMOR_STAND(Kind.ITEM),
    ARROW(Kind.ITEM),
    BLAZE_POWDER(Kind.ITEM),
    BOOK(Kind.ITEM),
    CLOCK(Kind.ITEM),
    COMPASS(Kind.ITEM),
    DIAMOND(Kind.ITEM),
    ENCHANTED_BOOK(Kind.ITEM),
    ENDER_PEARL(Kind.ITEM),
    FEATHER(Kind.ITEM),
    GOLD_INGOT(Kind.ITEM),
    GOLD_NUGGET(Kind.ITEM),
    GRAY_DYE(Kind.ITEM),
    ITEM_FRAME(Kind.ITEM),
    LIME_DYE(Kind.ITEM),
    MAP(Kind.ITEM),
    MILK_BUCKET(Kind.ITEM),
    NAME_TAG(Kind.ITEM),
    PAPER(Kind.ITEM),
    POTION(Kind.ITEM),
    SPLASH_POTION(Kind.ITEM),
    STICK(Kind.ITEM),
    WRITABLE_BOOK(Kind.ITEM);

    private enum Kind { AIR, SOLID, PASSABLE, FLOW, ITEM }

    private final Kind kind;

    Material(Kind kind) {
        this.kind = kind;
    }

    public boolean isAir() {
        return kind == Kind.AIR;
    }

    public boolean isBlock() {
        return kind != Kind.ITEM;
    }

    public boolean isItem() {
        return kind != Kind.AIR && kind != Kind.FLOW;
    }

    public boolean isSolid() {
        return kind == Kind.SOLID;
    }

    /** Matches a name such as {@code stone} or {@code minecraft:stone}; null when none. */
    public static Material matchMaterial(String name) {
        // Null gives null in this stub; Bukkit rejects a null name with an
        // IllegalArgumentException.
        if (name == null) {
            return null;
        }
        // Only single spaces become underscores here; Bukkit turns each run of whitespace into one
        // underscore and drops other non-word characters.
        String key = name.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
        if (key.startsWith("MINECRAFT:")) {
            key = key.substring("MINECRAFT:".length());
        }
        try {
            return valueOf(key);
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }
}
