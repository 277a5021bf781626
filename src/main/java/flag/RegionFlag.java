package flag;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * What a region allows. Player flags are actions a player takes and can be set per member; public
 * flags are the ones guests can be given (the player flags and ENTRY); the others hold for the whole
 * region. The default value is what a region allows until it sets the flag.
 */
public enum RegionFlag {
    /**
     * Each constant's scope decides everything else: grantsMembers, allowsOverride, isPublicFlag
     * and isPlayerFlag all read it.
     */
    BLOCK_BREAK(false, Scope.PLAYER),
    BLOCK_PLACE(false, Scope.PLAYER),
    BUTTONS(false, Scope.PLAYER),
    CONTAINER_ACCESS(false, Scope.PLAYER),
    CREEPER_EXPLOSION(false, Scope.REGION),
    DOORS(false, Scope.PLAYER),
    ENDERMAN_GRIEF(false, Scope.REGION),
    ENTITY_DAMAGE(false, Scope.PLAYER),
    ENTRY(true, Scope.PUBLIC),
    EXPLOSIONS(false, Scope.REGION),
    FIRE_SPREAD(false, Scope.REGION),
    GHAST_FIREBALL(false, Scope.REGION),
    INTERACT(false, Scope.PLAYER),
    INVINCIBLE(false, Scope.REGION),
    LEVERS(false, Scope.PLAYER),
    LIGHTER(false, Scope.PLAYER),
    LIQUID_FLOW(false, Scope.REGION),
    MOB_DAMAGE(true, Scope.REGION),
    PISTONS(false, Scope.REGION),
    PLAYER_DAMAGE(true, Scope.REGION),
    PVP(false, Scope.REGION),
    TRAMPLE_BLOCKS(false, Scope.PLAYER),
    WITHER_DAMAGE(false, Scope.REGION);

    private enum Scope { PLAYER, PUBLIC, REGION }

    /**
     * Filled by the static block below with every flag whose scope is not REGION, so ENTRY and all
     * PLAYER flags.
     */
    private static final Set<RegionFlag> PUBLIC_FLAGS = EnumSet.noneOf(RegionFlag.class);

    static {
        // Enum constants are created before this block runs, so values() is complete here.
        for (RegionFlag flag : values()) {
            if (flag.scope != Scope.REGION) {
                PUBLIC_FLAGS.add(flag);
            }
        }
    }

    private final boolean defaultValue;
    private final Scope scope;

    RegionFlag(boolean defaultValue, Scope scope) {
        this.defaultValue = defaultValue;
        this.scope = scope;
    }

    public boolean defaultValue() {
        return defaultValue;
    }

    /** The message a player gets when this flag refuses them. */
    public String messageKey() {
        // BLOCK_BREAK gives "flag-denied.block-break".
        return "flag-denied." + name().toLowerCase(Locale.ROOT).replace('_', '-');
    }

    /** Members (owner, co-owners, members) may do what this flag guards even where the region denies it. */
    public boolean grantsMembers() {
        return scope != Scope.REGION;
    }

    /** An allow given to a member or to guests outranks the region's deny. */
    public boolean allowsOverride() {
        return scope != Scope.REGION;
    }

    /** The flag can be set per member and for guests (public), and such a setting outranks the region's. */
    public static boolean supportsMemberOverride(RegionFlag flag) {
        // Gives the same answer as allowsOverride, but it also takes null, which gives false.
        return isPublicFlag(flag);
    }

    /** A player with no access to the region is refused this player action unless the flag is public there. */
    public static boolean deniesOutsiders(RegionFlag flag) {
        // Only PLAYER scope counts: ENTRY is public but is not a player flag, so it is not counted
        // here.
        return isPlayerFlag(flag);
    }

    public static boolean isPublicFlag(RegionFlag flag) {
        return flag != null && flag.scope != Scope.REGION;
    }

    public static boolean isPlayerFlag(RegionFlag flag) {
        return flag != null && flag.scope == Scope.PLAYER;
    }

    public static Set<RegionFlag> publicFlags() {
        // A copy, so callers may change it without touching PUBLIC_FLAGS.
        return EnumSet.copyOf(PUBLIC_FLAGS);
    }
}
