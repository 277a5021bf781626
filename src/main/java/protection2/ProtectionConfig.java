/*
 * Holds the settings of one protection type: limits, a world filter, enter and leave messages, a
 * block offset, region flags, shop and refund options, item look, recipe and event string lists.
 * Every shorter constructor funnels into the widest one. That constructor trims and lowercases the
 * name, clamps the limits, gives every RegionFlag a value and replaces each null part with that
 * part's default. The nested records normalise their own inputs in the same way and copy the lists
 * they receive. Default and fallback strings come from per-class bootstrap methods that unmask an
 * encoded constant into a ConstantCallSite. Linkage caches each call site, or the error raised
 * while building it, in one of 23 shared slots, so each one is linked only once.
 */
package protection2;

import state.FlagState;

import flag.RegionFlag;

import position.WorldPosition;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * Every field is final, and the constructor replaces null parts with defaults. As a result, the
 * nested-record getters, the name, the display name and the description never return null.
 * Material is stored exactly as passed and may be null.
 */
public final class ProtectionConfig {
    private final String name;
    private final Material material;
    private final String displayName;
    private final String description;
    /**
     * Larger of the clamped base limit and the upper limit, never below zero. When no shop option
     * is given, this value is what ShopOption.fromShopItem receives.
     */
    private final int maxLimit;
    private final int baseLimit;
    /**
     * Either -1 or a value of zero or more; see normalizeY.
     */
    private final int extraLimit;
    /**
     * Clamped to zero or more. The delegating constructors that take no upper limit pass baseLimit
     * here.
     */
    private final int upperLimit;
    private final ListFilter listFilter;
    private final boolean enterMessages;
    private final boolean leaveMessages;
    private final boolean notify;
    private final BlockOffset offset;
    /**
     * Holds an entry for every RegionFlag, including flags that were not configured. getFlag reads
     * it only for flags in explicitFlags.
     */
    private final EnumMap<RegionFlag, Boolean> flagValues;
    /**
     * Flags whose value was set on purpose. Any flag missing from this set reports
     * FlagState.INHERIT, whatever value is stored for it.
     */
    private final EnumSet<RegionFlag> explicitFlags;
    private final MessageSet messages;
    private final ShopItem itemDisplay;
    private final ItemBlockRule itemBlockRule;
    private final ItemBlockExemption itemBlockExemption;
    private final ItemBlockBypass itemBlockBypass;
    private final ShopOption shopOption;
    private final BlockFlags blockFlags;
    private final RegionFlags regionFlags;
    private final RegionEvents regionEvents;
    private static int loadTime;
    /**
     * Mixed with this class's own name hash and read by a, which unmasks the constants of
     * ProtectionConfig only. Each nested type keeps its own key, so its constants must go through
     * its own bootstrap.
     */
    private static int key = 31218 + 390 ^ 0x49501c6e ^ ProtectionConfig.class.getName().hashCode();

    static {
        loadTime = (int) System.nanoTime();
    }

    /**
     * Shortest form. The extra limit becomes -1, the upper limit equals baseLimit, and the
     * exemption, bypass and explicit flag set are empty. maxLimit therefore ends up as the clamped
     * base limit.
     */
    public ProtectionConfig(String name, Material material, String displayName, String description, int baseLimit, ListFilter listFilter, boolean enterMessages, boolean leaveMessages, boolean notify, BlockOffset offset, Map<RegionFlag, Boolean> flagValues, MessageSet messages, ShopItem itemDisplay, ItemBlockRule itemBlockRule, ShopOption shopOption, BlockFlags blockFlags, RegionFlags regionFlags, RegionEvents regionEvents) {
        this(name, material, displayName, description, baseLimit, -1, baseLimit, listFilter, enterMessages, leaveMessages, notify, offset, flagValues, messages, itemDisplay, itemBlockRule, ItemBlockExemption.disabled(), ItemBlockBypass.disabled(), shopOption, blockFlags, regionFlags, regionEvents);
    }

    /**
     * Adds the extra and upper limits. The exemption and bypass fall back to their disabled forms.
     */
    public ProtectionConfig(String name, Material material, String displayName, String description, int baseLimit, int extraLimit, int upperLimit, ListFilter listFilter, boolean enterMessages, boolean leaveMessages, boolean notify, BlockOffset offset, Map<RegionFlag, Boolean> flagValues, MessageSet messages, ShopItem itemDisplay, ItemBlockRule itemBlockRule, ShopOption shopOption, BlockFlags blockFlags, RegionFlags regionFlags, RegionEvents regionEvents) {
        this(name, material, displayName, description, baseLimit, extraLimit, upperLimit, listFilter, enterMessages, leaveMessages, notify, offset, flagValues, messages, itemDisplay, itemBlockRule, ItemBlockExemption.disabled(), ItemBlockBypass.disabled(), shopOption, blockFlags, regionFlags, regionEvents);
    }

    /**
     * Adds an exemption rule; the bypass stays disabled.
     */
    public ProtectionConfig(String name, Material material, String displayName, String description, int baseLimit, int extraLimit, int upperLimit, ListFilter listFilter, boolean enterMessages, boolean leaveMessages, boolean notify, BlockOffset offset, Map<RegionFlag, Boolean> flagValues, MessageSet messages, ShopItem itemDisplay, ItemBlockRule itemBlockRule, ItemBlockExemption itemBlockExemption, ShopOption shopOption, BlockFlags blockFlags, RegionFlags regionFlags, RegionEvents regionEvents) {
        this(name, material, displayName, description, baseLimit, extraLimit, upperLimit, listFilter, enterMessages, leaveMessages, notify, offset, flagValues, messages, itemDisplay, itemBlockRule, itemBlockExemption, ItemBlockBypass.disabled(), shopOption, blockFlags, regionFlags, regionEvents);
    }

    /**
     * Adds a bypass rule. No flag is marked explicit, so getFlag reports INHERIT for every flag of
     * a configuration built this way.
     */
    public ProtectionConfig(String name, Material material, String displayName, String description, int baseLimit, int extraLimit, int upperLimit, ListFilter listFilter, boolean enterMessages, boolean leaveMessages, boolean notify, BlockOffset offset, Map<RegionFlag, Boolean> flagValues, MessageSet messages, ShopItem itemDisplay, ItemBlockRule itemBlockRule, ItemBlockExemption itemBlockExemption, ItemBlockBypass itemBlockBypass, ShopOption shopOption, BlockFlags blockFlags, RegionFlags regionFlags, RegionEvents regionEvents) {
        this(name, material, displayName, description, baseLimit, extraLimit, upperLimit, listFilter, enterMessages, leaveMessages, notify, offset, flagValues, Set.of(), messages, itemDisplay, itemBlockRule, itemBlockExemption, itemBlockBypass, shopOption, blockFlags, regionFlags, regionEvents);
    }

    /**
     * Widest constructor, which all others reach. Order matters: the display name needs the
     * normalised name, maxLimit needs the clamped base limit, and the derived shop option needs
     * maxLimit and itemDisplay, so those fields are set first.
     */
    public ProtectionConfig(String name, Material material, String displayName, String description, int baseLimit, int extraLimit, int upperLimit, ListFilter listFilter, boolean enterMessages, boolean leaveMessages, boolean notify, BlockOffset offset, Map<RegionFlag, Boolean> flagValues, Set<RegionFlag> explicitFlags, MessageSet messages, ShopItem itemDisplay, ItemBlockRule itemBlockRule, ItemBlockExemption itemBlockExemption, ItemBlockBypass itemBlockBypass, ShopOption shopOption, BlockFlags blockFlags, RegionFlags regionFlags, RegionEvents regionEvents) {
        this.name = normalizeName(name);
        this.material = material;
        this.displayName = chooseDisplayName(displayName, this.name);
        this.description = description == null ? "" : description;
        // Negative base limits are clamped, so -3 becomes 0.
        this.baseLimit = Math.max(0, baseLimit);
        this.extraLimit = normalizeY(extraLimit);
        this.upperLimit = Math.max(0, upperLimit);
        // Reads the raw upperLimit, but the result equals the one the clamped value would give,
        // because this.baseLimit is already zero or more. Base 5 with upper -3 gives upperLimit 0
        // and maxLimit 5. Base -2 with upper 10 gives 0, 10 and 10.
        this.maxLimit = Math.max(this.baseLimit, upperLimit);
        this.listFilter = listFilter == null ? ListFilter.empty() : listFilter;
        this.enterMessages = enterMessages;
        this.leaveMessages = leaveMessages;
        this.notify = notify;
        this.offset = offset == null ? BlockOffset.defaultOffset() : offset;
        // A null map means nothing was configured, so every flag takes its own default in the loop
        // below.
        Map<RegionFlag, Boolean> values = flagValues == null ? Map.of() : flagValues;
        this.flagValues = new EnumMap<>(RegionFlag.class);
        RegionFlag[] allFlags = RegionFlag.values();
        int flagCount = allFlags.length;

        // Walks every RegionFlag constant so the map is complete. A configured value wins over
        // flag.defaultValue().
        for(int index = 0; index < flagCount; ++index) {
            RegionFlag flag = allFlags[index];
            this.flagValues.put(flag, values.getOrDefault(flag, flag.defaultValue()));
        }

        // A fresh EnumSet, so later changes to the caller's set do not reach this object.
        this.explicitFlags = EnumSet.noneOf(RegionFlag.class);
        // A null set leaves every flag non-explicit; null elements in a given set are skipped.
        if (explicitFlags != null) {
            explicitFlags.stream().filter(Objects::nonNull).forEach(this.explicitFlags::add);
        }

        this.messages = messages == null ? MessageSet.defaults() : messages;
        this.itemDisplay = itemDisplay == null ? ShopItem.defaults() : itemDisplay;
        this.itemBlockRule = itemBlockRule == null ? ItemBlockRule.disabled() : itemBlockRule;
        this.itemBlockExemption = itemBlockExemption == null ? ItemBlockExemption.disabled() : itemBlockExemption;
        this.itemBlockBypass = itemBlockBypass == null ? ItemBlockBypass.disabled() : itemBlockBypass;
        // Without a shop option, one is derived from the material, maxLimit and the item display.
        // The displayName and description parameters are passed as received, before trimming.
        this.shopOption = shopOption == null ? ShopOption.fromShopItem(material, this.maxLimit, displayName, description, this.itemDisplay) : shopOption;
        this.blockFlags = blockFlags == null ? BlockFlags.defaults() : blockFlags;
        this.regionFlags = regionFlags == null ? RegionFlags.defaults() : regionFlags;
        this.regionEvents = regionEvents == null ? RegionEvents.defaults() : regionEvents;
    }

    public String getName() {
        return this.name;
    }

    public Material getMaterial() {
        return this.material;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Lowercases with Locale.ROOT, so the result does not depend on the server's default locale.
     */
    public String getDisplayNameLower() {
        return this.displayName.toLowerCase(java.util.Locale.ROOT);
    }

    public String getDescription() {
        return this.description;
    }

    public int getMaxLimit() {
        return this.maxLimit;
    }

    public int getBaseLimit() {
        return this.baseLimit;
    }

    public int getExtraLimit() {
        return this.extraLimit;
    }

    public int getUpperLimit() {
        return this.upperLimit;
    }

    public ListFilter getListFilter() {
        return this.listFilter;
    }

    public boolean isEnterMessages() {
        return this.enterMessages;
    }

    public boolean isLeaveMessages() {
        return this.leaveMessages;
    }

    public boolean isNotify() {
        return this.notify;
    }

    public BlockOffset getOffset() {
        return this.offset;
    }

    /**
     * Returns a copy, so callers may change the map without touching this configuration.
     */
    public Map<RegionFlag, Boolean> getFlagValues() {
        return new EnumMap<>(this.flagValues);
    }

    /**
     * Only a flag in explicitFlags yields a concrete state, built from its stored boolean. A null
     * flag, or a flag that was never made explicit, yields FlagState.INHERIT.
     */
    public FlagState getFlag(RegionFlag flag) {
        return flag != null && this.explicitFlags.contains(flag) ? FlagState.fromBoolean(this.flagValues.getOrDefault(flag, flag.defaultValue())) : FlagState.INHERIT;
    }

    /**
     * Produces one entry per RegionFlag, each resolved through getFlag, so unset flags appear as
     * INHERIT rather than being left out.
     */
    public Map<RegionFlag, FlagState> getAllFlags() {
        EnumMap<RegionFlag, FlagState> result = new EnumMap<>(RegionFlag.class);
        RegionFlag[] allFlags = RegionFlag.values();
        int flagCount = allFlags.length;

        for(int index = 0; index < flagCount; ++index) {
            RegionFlag flag = allFlags[index];
            result.put(flag, this.getFlag(flag));
        }

        return result;
    }

    public MessageSet getMessages() {
        return this.messages;
    }

    public ShopItem getItemDisplay() {
        return this.itemDisplay;
    }

    public ItemBlockRule getItemBlockRule() {
        return this.itemBlockRule;
    }

    public ItemBlockExemption getItemBlockExemption() {
        return this.itemBlockExemption;
    }

    public ItemBlockBypass getItemBlockBypass() {
        return this.itemBlockBypass;
    }

    public ShopOption getShopOption() {
        return this.shopOption;
    }

    public BlockFlags getBlockFlags() {
        return this.blockFlags;
    }

    public RegionFlags getRegionFlags() {
        return this.regionFlags;
    }

    public RegionEvents getRegionEvents() {
        return this.regionEvents;
    }

    /**
     * Delegates to the list filter. With an empty list this is false for every value, which is why
     * isFiltered checks for emptiness first.
     */
    public boolean isAllowed(String value) {
        return this.listFilter.isAllowed(value);
    }

    /** A world the type's world list keeps its blocks out of; an empty list keeps them out of none. */
    public boolean isFiltered(String world) {
        // Example: with list ["arena"] and a type that keeps matches, "spawn" is filtered but
        // "Arena" is not, since matching ignores case.
        return !this.listFilter.list().isEmpty() && !this.isAllowed(world);
    }

    /**
     * Adds the offset to the block's integer coordinates, in the block's own world. With the
     * default offset, a block at 10, 64, -3 maps to 10.5, 65.0, -2.5, with yaw 0 and pitch 0.
     */
    public WorldPosition toWorldPosition(Block block) {
        return new WorldPosition(block.getWorld().getName(), (double)block.getX() + this.offset.x(), (double)block.getY() + this.offset.y(), (double)block.getZ() + this.offset.z(), this.offset.yaw(), this.offset.pitch());
    }

    /**
     * Trims and lowercases with Locale.ROOT, so " Spawn " becomes "spawn". A null or blank name
     * takes the fallback constant instead.
     */
    private static String normalizeName(String rawName) {
        return rawName != null && !rawName.isBlank() ? rawName.trim().toLowerCase(Locale.ROOT) : fallbackName();
    }

    /**
     * Trims a given display name but keeps its case. A null or blank one falls back to the already
     * normalised name, so display name "  " with name "Spawn" yields "spawn".
     */
    private static String chooseDisplayName(String displayName, String fallback) {
        return displayName != null && !displayName.isBlank() ? displayName.trim() : fallback;
    }

    /**
     * Collapses every negative value to -1 and keeps zero and above, so -7 becomes -1 and 0 stays
     * 0.
     */
    private static int normalizeY(int y) {
        return y < 0 ? -1 : y;
    }

    // Bootstrap that unmasks an encoded string constant into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step, int shift, int lengthFactor) {
        // The result depends only on the encoded text, the three integers and this class's key, so
        // the same arguments always give the same string.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // One mask shared by every position; for example, a length of 4 with lengthFactor 7 gives
        // 28.
        int lengthMask = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // Java precedence groups this as key ^ (index * step) ^ (index >> shift) ^ lengthMask.
            // With step 4 and shift 5, index 3 adds 12 and 0. The compound assignment narrows the
            // int back to char, so only the low 16 bits take effect.
            chars[index] ^= key ^ index * step ^ index >> shift ^ lengthMask;
        }
        String decoded = new String(chars);
        // MethodHandles.constant returns the same decoded String on every call, and a
        // ConstantCallSite can never be retargeted.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    private static String fallbackName() {
        // Slot 0 belongs to this constant alone; an empty slot means it has not been linked yet.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // Links through this class's bootstrap with the ()String type that Linkage.site
                // checks, using step 4, shift 5 and length factor 7. If two threads race, keep
                // stores the first result and both use it.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 4, 5, 7), null);
            } catch (LinkageError error) {
                // A failed link is cached too, so every later call rethrows the same error instead
                // of retrying.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // The cast to String and the empty argument list make the call's type exactly
            // ()String, as invokeExact requires. get rethrows any cached linkage error at this
            // point.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Rethrows anything, checked or not, without wrapping, by way of Linkage.pass.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Finds the static method a on this class once and caches it in slot 1. Every constant of
     * ProtectionConfig is linked through this handle.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ProtectionConfig.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflection failures are turned into the matching LinkageError before caching, so
                // get can throw them unchecked.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Must match a's parameters exactly (Lookup, String, MethodType, String and three ints), or
     * findStatic fails with NoSuchMethodException.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The type every decoded constant exposes: no arguments and a String result. Linkage.site
     * rejects a call site of any other type.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Holds a list-type word and a list of names. isAllowed either keeps or inverts a
     * case-insensitive membership test, depending on that word.
     */
    public record ListFilter(String listType, List<String> list) {
        private static int loadTime;
        /**
         * Separate key for ListFilter's constants, which therefore must be linked through
         * ListFilter.a and not the outer a.
         */
        private static int key = 5349 + 24932 ^ 0x8ba54690 ^ ListFilter.class.getName().hashCode();

        static {
            loadTime = (int) System.nanoTime();
        }

        /**
         * A null type takes the fallback constant; any other is trimmed and lowercased with
         * Locale.ROOT. The list is copied with List.copyOf, which rejects null elements with
         * NullPointerException and keeps later changes to the source list out of the record.
         */
        public ListFilter(String listType, List<String> list) {
            String type = listType == null ? fallbackListType() : listType.trim().toLowerCase(Locale.ROOT);
            List<String> copied = list == null ? List.of() : List.copyOf(list);
            this.listType = type;
            this.list = copied;
        }

        /**
         * Empty list, so isAllowed returns false for every value, and the outer isFiltered treats
         * this filter as filtering nothing.
         */
        public static ListFilter empty() {
            return new ListFilter(emptyListType(), List.of());
        }

        /**
         * Null values and empty lists are never allowed. Example: list ["World"] and value "world"
         * match. A type other than the two recognised ones then allows the value, and either
         * recognised type rejects it.
         */
        public boolean isAllowed(String value) {
            if (value != null && !this.list.isEmpty()) {
                String lower = value.toLowerCase(Locale.ROOT);
                // equalsIgnoreCase already ignores case, so the entries need no lowercasing of
                // their own.
                boolean anyMatch = this.list.stream().anyMatch(entry -> entry.equalsIgnoreCase(lower));
                String type = this.listType;
                // -1 marks a type that is neither recognised word and so keeps the match as it is.
                int kind = -1;
                // The hash code only narrows the choice; equals against the linked constant
                // confirms it. A different type with the same hash therefore still ends up as kind
                // -1.
                switch (type.hashCode()) {
                    case -1653850041:
                        if (type.equals(firstInvertedType())) {
                            kind = 0;
                        }
                        break;
                    case 372737895:
                        if (type.equals(secondInvertedType())) {
                            kind = 1;
                        }
                        break;
                    default:
                        break;
                }

                // Both recognised types invert the match; any other type keeps it.
                boolean result;
                switch (kind) {
                    case 0:
                    case 1:
                        result = !anyMatch;
                        break;
                    default:
                        result = anyMatch;
                        break;
                }
                return result;
            } else {
                return false;
            }
        }

        public String listType() {
            return this.listType;
        }

        public List<String> list() {
            return this.list;
        }

        /**
         * Same unmasking as the outer a, but using ListFilter's key.
         */
        private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step,
                int shift, int lengthFactor) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int lengthMask = length * lengthFactor;
            for (int index = 0; index < length; index++) {
                chars[index] ^= key ^ index * step ^ index >> shift ^ lengthMask;
            }
            String decoded = new String(chars);
            return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
        }

        /**
         * Slot 2, used when the constructor receives a null list type; linked with step 4, shift 6
         * and length factor 7.
         */
        private static String fallbackListType() {
            Linkage linked = Linkage.cells.get(2);
            if (linked == null) {
                try {
                    linked = Linkage.keep(2,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "", 4, 6, 7), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(2, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 3 caches the handle to ListFilter.a; each constant of ListFilter links through it.
         */
        private static MethodHandle bootstrapHandle() {
            Linkage linked = Linkage.cells.get(3);
            if (linked == null) {
                try {
                    linked = Linkage.keep(3, MethodHandles.lookup().findStatic(ListFilter.class, "a", bootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(3, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(3, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        /**
         * Same shape as the outer bootstrapType; it must match ListFilter.a for findStatic to
         * succeed.
         */
        private static MethodType bootstrapType() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                    int.class, int.class, int.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

        private static MethodType stringType() {
            Class<?>[] parameters = {};
            return MethodType.methodType(String.class, parameters);
        }

        /**
         * Slot 4 holds the type word given to empty(); linked with step 8, shift 6 and length
         * factor 2.
         */
        private static String emptyListType() {
            Linkage linked = Linkage.cells.get(4);
            if (linked == null) {
                try {
                    linked = Linkage.keep(4,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "", 8, 6, 2), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(4, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 5 holds one of the two type words that invert the match in isAllowed. It is
         * compared only after the hash check passes.
         */
        private static String firstInvertedType() {
            Linkage linked = Linkage.cells.get(5);
            if (linked == null) {
                try {
                    linked = Linkage.keep(5,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "", 13, 1, 15), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(5, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 6 holds the other inverting type word; linked with step 3, shift 2 and length
         * factor 3.
         */
        private static String secondInvertedType() {
            Linkage linked = Linkage.cells.get(6);
            if (linked == null) {
                try {
                    linked = Linkage.keep(6,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "", 3, 2, 3), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(6, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }
    }

    /**
     * Offset, plus facing, added to a block's coordinates when a position is derived from that
     * block. No component is clamped.
     */
    public record BlockOffset(double x, double y, double z, float yaw, float pitch) {
        private static int loadTime = (int) System.nanoTime();

        public BlockOffset(double x, double y, double z, float yaw, float pitch) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
        }

        /**
         * Half a block in on x and z and one block up, with no rotation.
         */
        public static BlockOffset defaultOffset() {
            return new BlockOffset(0.5D, 1.0D, 0.5D, 0.0F, 0.0F);
        }

        public double x() {
            return this.x;
        }

        public double y() {
            return this.y;
        }

        public double z() {
            return this.z;
        }

        public float yaw() {
            return this.yaw;
        }

        public float pitch() {
            return this.pitch;
        }
    }

    /**
     * Enter and leave texts, stored as given. Unlike most of the other records, a null part here
     * stays null.
     */
    public record MessageSet(String enter, String leave) {
        private static int loadTime;
        /**
         * Key used only by MessageSet.a to unmask this record's default texts.
         */
        private static int key = 12738 + 29458 ^ 0xf0ee6d3d ^ MessageSet.class.getName().hashCode();

        static {
            loadTime = (int) System.nanoTime();
        }

        public MessageSet(String enter, String leave) {
            this.enter = enter;
            this.leave = leave;
        }

        /**
         * Both texts come from linked constants, in slots 7 and 9.
         */
        public static MessageSet defaults() {
            return new MessageSet(defaultEnter(), defaultLeave());
        }

        public String enter() {
            return this.enter;
        }

        public String leave() {
            return this.leave;
        }

        /**
         * Same unmasking as the outer a, using MessageSet's key.
         */
        private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step,
                int shift, int lengthFactor) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int lengthMask = length * lengthFactor;
            for (int index = 0; index < length; index++) {
                chars[index] ^= key ^ index * step ^ index >> shift ^ lengthMask;
            }
            String decoded = new String(chars);
            return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
        }

        /**
         * Slot 7, linked with step 14, shift 3 and length factor 15.
         */
        private static String defaultEnter() {
            Linkage linked = Linkage.cells.get(7);
            if (linked == null) {
                try {
                    linked = Linkage.keep(7,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            14, 3, 15), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(7, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 8 caches the handle to MessageSet.a.
         */
        private static MethodHandle bootstrapHandle() {
            Linkage linked = Linkage.cells.get(8);
            if (linked == null) {
                try {
                    linked = Linkage.keep(8, MethodHandles.lookup().findStatic(MessageSet.class, "a", bootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(8, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(8, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        private static MethodType bootstrapType() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                    int.class, int.class, int.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

        private static MethodType stringType() {
            Class<?>[] parameters = {};
            return MethodType.methodType(String.class, parameters);
        }

        /**
         * Slot 9, linked with step 8, shift 6 and length factor 14.
         */
        private static String defaultLeave() {
            Linkage linked = Linkage.cells.get(9);
            if (linked == null) {
                try {
                    linked = Linkage.keep(9,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            8, 6, 14), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(9, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }
    }

    /**
     * Look and cost of the protection item: name, lore, glow, model data, price, head texture,
     * recipe and an optional template stack.
     */
    public record ShopItem(String displayName, List<String> lore, boolean enchantedEffect, int customModelData,
            double price, HeadTexture head, CraftRecipe recipe, ItemStack itemTemplate) {
        private static int loadTime;
        private static int key = 4313 + 13122 ^ 0x2130289a ^ ShopItem.class.getName().hashCode();

        static {
            loadTime = (int) System.nanoTime();
        }

        public ShopItem(String displayName, List<String> lore, boolean enchantedEffect, int customModelData, double price, HeadTexture head, CraftRecipe recipe, ItemStack itemTemplate) {
            // Only a null or blank name is replaced; a given name is kept untrimmed.
            String resolvedName = displayName != null && !displayName.isBlank() ? displayName : fallbackDisplayName();
            // Lore is copied, so later changes to the source list do not show through.
            List<String> loreList = lore == null ? List.of() : List.copyOf(lore);
            HeadTexture headValue = head == null ? HeadTexture.defaults() : head;
            CraftRecipe recipeValue = recipe == null ? CraftRecipe.disabled() : recipe;
            // A null template, or one whose type is air, is stored as null. Otherwise the stack is
            // cloned, so later changes to the caller's stack do not reach this record; the
            // accessor returns this clone itself.
            ItemStack templateStack = itemTemplate != null && !itemTemplate.getType().isAir() ? itemTemplate.clone() : null;
            this.displayName = resolvedName;
            this.lore = loreList;
            this.enchantedEffect = enchantedEffect;
            this.customModelData = customModelData;
            this.price = price;
            this.head = headValue;
            this.recipe = recipeValue;
            this.itemTemplate = templateStack;
        }

        public static ShopItem defaults() {
            // No glow, model data -1, price 0, the default head, a disabled recipe and no
            // template. The name and both lore lines are linked constants.
            return new ShopItem(defaultDisplayName(), List.of(firstDefaultLoreLine(), secondDefaultLoreLine()), false, -1, 0.0D, HeadTexture.defaults(), CraftRecipe.disabled(), null);
        }

        public String displayName() {
            return this.displayName;
        }

        public List<String> lore() {
            return this.lore;
        }

        public boolean enchantedEffect() {
            return this.enchantedEffect;
        }

        public int customModelData() {
            return this.customModelData;
        }

        public double price() {
            return this.price;
        }

        public HeadTexture head() {
            return this.head;
        }

        public CraftRecipe recipe() {
            return this.recipe;
        }

        public ItemStack itemTemplate() {
            return this.itemTemplate;
        }

        /**
         * Same unmasking as the outer a, using ShopItem's key.
         */
        private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step,
                int shift, int lengthFactor) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int lengthMask = length * lengthFactor;
            for (int index = 0; index < length; index++) {
                chars[index] ^= key ^ index * step ^ index >> shift ^ lengthMask;
            }
            String decoded = new String(chars);
            return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
        }

        /**
         * Slot 10 replaces a null or blank display name in the constructor; linked with step 4,
         * shift 3 and length factor 24.
         */
        private static String fallbackDisplayName() {
            Linkage linked = Linkage.cells.get(10);
            if (linked == null) {
                try {
                    linked = Linkage.keep(10,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            4, 3, 24), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(10, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 11 caches the handle to ShopItem.a.
         */
        private static MethodHandle bootstrapHandle() {
            Linkage linked = Linkage.cells.get(11);
            if (linked == null) {
                try {
                    linked = Linkage.keep(11, MethodHandles.lookup().findStatic(ShopItem.class, "a", bootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(11, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(11, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        private static MethodType bootstrapType() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                    int.class, int.class, int.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

        private static MethodType stringType() {
            Class<?>[] parameters = {};
            return MethodType.methodType(String.class, parameters);
        }

        /**
         * Slot 12 holds the name used by defaults(); linked with step 9, shift 3 and length factor
         * 4.
         */
        private static String defaultDisplayName() {
            Linkage linked = Linkage.cells.get(12);
            if (linked == null) {
                try {
                    linked = Linkage.keep(12,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            9, 3, 4), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(12, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 13 holds the first lore line of defaults(); linked with step 3, shift 5 and length
         * factor 9.
         */
        private static String firstDefaultLoreLine() {
            Linkage linked = Linkage.cells.get(13);
            if (linked == null) {
                try {
                    linked = Linkage.keep(13,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            3, 5, 9), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(13, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 14 holds the second lore line of defaults(); linked with step 12, shift 3 and
         * length factor 20.
         */
        private static String secondDefaultLoreLine() {
            Linkage linked = Linkage.cells.get(14);
            if (linked == null) {
                try {
                    linked = Linkage.keep(14,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            12, 3, 20), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(14, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }
    }

    /**
     * Item and block identifiers, trimmed, with null read as empty. A blank identifier means that
     * half of the rule is not set.
     */
    public record ItemBlockRule(String itemId, String blockId) {
        private static int loadTime = (int) System.nanoTime();

        public ItemBlockRule(String itemId, String blockId) {
            String normalizedItem = itemId == null ? "" : itemId.trim();
            String normalizedBlock = blockId == null ? "" : blockId.trim();
            this.itemId = normalizedItem;
            this.blockId = normalizedBlock;
        }

        /**
         * Both identifiers are empty, so hasItem and hasBlock both return false.
         */
        public static ItemBlockRule disabled() {
            return new ItemBlockRule("", "");
        }

        /**
         * Checks isBlank, so whitespace-only counts as absent; trimming in the constructor already
         * turns such input into an empty string.
         */
        public boolean hasItem() {
            return !this.itemId.isBlank();
        }

        public boolean hasBlock() {
            return !this.blockId.isBlank();
        }

        public String itemId() {
            return this.itemId;
        }

        public String blockId() {
            return this.blockId;
        }
    }

    /**
     * Same shape and normalisation as ItemBlockRule, kept as its own type for exemptions.
     */
    public record ItemBlockExemption(String itemId, String blockId) {
        private static int loadTime = (int) System.nanoTime();

        public ItemBlockExemption(String itemId, String blockId) {
            String normalizedItem = itemId == null ? "" : itemId.trim();
            String normalizedBlock = blockId == null ? "" : blockId.trim();
            this.itemId = normalizedItem;
            this.blockId = normalizedBlock;
        }

        /**
         * Passed by each ProtectionConfig constructor that takes no exemption.
         */
        public static ItemBlockExemption disabled() {
            return new ItemBlockExemption("", "");
        }

        public boolean hasItem() {
            return !this.itemId.isBlank();
        }

        public boolean hasBlock() {
            return !this.blockId.isBlank();
        }

        public String itemId() {
            return this.itemId;
        }

        public String blockId() {
            return this.blockId;
        }
    }

    /**
     * Same shape and normalisation as ItemBlockRule, kept as its own type for bypass rules.
     */
    public record ItemBlockBypass(String itemId, String blockId) {
        private static int loadTime = (int) System.nanoTime();

        public ItemBlockBypass(String itemId, String blockId) {
            String normalizedItem = itemId == null ? "" : itemId.trim();
            String normalizedBlock = blockId == null ? "" : blockId.trim();
            this.itemId = normalizedItem;
            this.blockId = normalizedBlock;
        }

        /**
         * Passed by each ProtectionConfig constructor that takes no bypass.
         */
        public static ItemBlockBypass disabled() {
            return new ItemBlockBypass("", "");
        }

        public boolean hasItem() {
            return !this.itemId.isBlank();
        }

        public boolean hasBlock() {
            return !this.blockId.isBlank();
        }

        public String itemId() {
            return this.itemId;
        }

        public String blockId() {
            return this.blockId;
        }
    }

    /**
     * Shop entry of a protection type. The constructor ensures price, material, model data,
     * priority, name, lore and refund are never null and stay within their ranges; slot is stored
     * as given and may be null.
     */
    public record ShopOption(boolean enabled, double price, Material material, int customModelData, boolean glow,
            Integer slot, int priority, String name, List<String> lore, RefundRule refund) {
        private static int loadTime;
        /**
         * Key used only by ShopOption.a for this record's default name and lore.
         */
        private static int key = 28333 + 7016 ^ 0x9b57f921 ^ ShopOption.class.getName().hashCode();

        static {
            loadTime = (int) System.nanoTime();
        }

        public ShopOption(boolean enabled, double price, Material material, int customModelData, boolean glow, Integer slot, int priority, String name, List<String> lore, RefundRule refund) {
            // Clamping examples: price -10 becomes 0, customModelData -5 becomes -1, and priority
            // -2 becomes 0. A null or air material becomes BEACON.
            double safePrice = Math.max(0.0D, price);
            Material safeMaterial = material != null && !material.isAir() ? material : Material.BEACON;
            int safeModel = Math.max(-1, customModelData);
            int safePriority = Math.max(0, priority);
            String safeName = name == null || name.isBlank() ? defaultName() : name;
            // Empty lore counts as absent and takes the default lore; a non-empty list is copied.
            List<String> safeLore = lore == null || lore.isEmpty() ? defaultLore() : List.copyOf(lore);
            RefundRule safeRefund = refund == null ? RefundRule.defaults() : refund;
            this.enabled = enabled;
            this.price = safePrice;
            this.material = safeMaterial;
            this.customModelData = safeModel;
            this.glow = glow;
            this.slot = slot;
            this.priority = safePriority;
            this.name = safeName;
            this.lore = safeLore;
            this.refund = safeRefund;
        }

        /**
         * Builds an enabled option with a null slot, priority 1, the generated name, the default
         * lore and the default refund. Price, glow and model data come from the shop item, or are
         * 0, false and -1 when it is null.
         */
        public static ShopOption fromShopItem(Material material, int limit, String rawName, String rawDescription, ShopItem shopItem) {
            Material safeMaterial = material != null && !material.isAir() ? material : Material.BEACON;
            double price = shopItem == null ? 0.0D : Math.max(0.0D, shopItem.price());
            boolean glow = shopItem != null && shopItem.enchantedEffect();
            int modelData = shopItem == null ? -1 : shopItem.customModelData();
            return new ShopOption(true, price, safeMaterial, modelData, glow, null, 1, generatedName(), defaultLore(), RefundRule.defaults());
        }

        /**
         * True for a null or negative slot such as -1; slot 0 and above return false.
         */
        public boolean autoSlot() {
            return this.slot == null || this.slot < 0;
        }

        private static String defaultName() {
            return defaultNameConstant();
        }

        /**
         * Seven lines, with empty strings at positions 1 and 5 between the linked lines. The list
         * is rebuilt on each call, but each constant is linked only once.
         */
        private static List<String> defaultLore() {
            return List.of(firstLoreLine(), "", secondLoreLine(), thirdLoreLine(), fourthLoreLine(), "", fifthLoreLine());
        }

        public boolean enabled() {
            return this.enabled;
        }

        public double price() {
            return this.price;
        }

        public Material material() {
            return this.material;
        }

        public int customModelData() {
            return this.customModelData;
        }

        public boolean glow() {
            return this.glow;
        }

        public Integer slot() {
            return this.slot;
        }

        public int priority() {
            return this.priority;
        }

        public String name() {
            return this.name;
        }

        public List<String> lore() {
            return this.lore;
        }

        public RefundRule refund() {
            return this.refund;
        }

        /**
         * Same unmasking as the outer a, using ShopOption's key.
         */
        private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step,
                int shift, int lengthFactor) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int lengthMask = length * lengthFactor;
            for (int index = 0; index < length; index++) {
                chars[index] ^= key ^ index * step ^ index >> shift ^ lengthMask;
            }
            String decoded = new String(chars);
            return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
        }

        /**
         * Slot 15 holds the name given to options built by fromShopItem; linked with step 5, shift
         * 1 and length factor 8.
         */
        private static String generatedName() {
            Linkage linked = Linkage.cells.get(15);
            if (linked == null) {
                try {
                    linked = Linkage.keep(15,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            5, 1, 8), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(15, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 16 caches the handle to ShopOption.a.
         */
        private static MethodHandle bootstrapHandle() {
            Linkage linked = Linkage.cells.get(16);
            if (linked == null) {
                try {
                    linked = Linkage.keep(16, MethodHandles.lookup().findStatic(ShopOption.class, "a", bootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(16, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(16, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        private static MethodType bootstrapType() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                    int.class, int.class, int.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

        private static MethodType stringType() {
            Class<?>[] parameters = {};
            return MethodType.methodType(String.class, parameters);
        }

        /**
         * Slot 17 replaces a null or blank name in the constructor; linked with step 10, shift 6
         * and length factor 3.
         */
        private static String defaultNameConstant() {
            Linkage linked = Linkage.cells.get(17);
            if (linked == null) {
                try {
                    linked = Linkage.keep(17,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            10, 6, 3), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(17, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 18 holds lore position 0 of defaultLore; linked with step 9, shift 5 and length
         * factor 14.
         */
        private static String firstLoreLine() {
            Linkage linked = Linkage.cells.get(18);
            if (linked == null) {
                try {
                    linked = Linkage.keep(18,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            9, 5, 14), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(18, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 19 holds lore position 2; linked with step 12, shift 4 and length factor 17.
         */
        private static String secondLoreLine() {
            Linkage linked = Linkage.cells.get(19);
            if (linked == null) {
                try {
                    linked = Linkage.keep(19,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            12, 4, 17), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(19, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 20 holds lore position 3; linked with step 12, shift 6 and length factor 22.
         */
        private static String thirdLoreLine() {
            Linkage linked = Linkage.cells.get(20);
            if (linked == null) {
                try {
                    linked = Linkage.keep(20,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            12, 6, 22), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(20, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 21 holds lore position 4; linked with step 5, shift 2 and length factor 18.
         */
        private static String fourthLoreLine() {
            Linkage linked = Linkage.cells.get(21);
            if (linked == null) {
                try {
                    linked = Linkage.keep(21,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            5, 2, 18), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(21, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Slot 22 holds lore position 6, the last line; linked with step 7, shift 4 and length
         * factor 19.
         */
        private static String fifthLoreLine() {
            Linkage linked = Linkage.cells.get(22);
            if (linked == null) {
                try {
                    linked = Linkage.keep(22,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                            "",
                            7, 4, 19), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(22, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }
    }

    /**
     * Refund settings; only the percentage is normalised.
     */
    public record RefundRule(boolean enabled, double percentage, boolean requireConfirmation,
            boolean removeProtectionAfterRefund, boolean giveBlockBack) {
        private static int loadTime = (int) System.nanoTime();

        public RefundRule(boolean enabled, double percentage, boolean requireConfirmation, boolean removeProtectionAfterRefund, boolean giveBlockBack) {
            // Clamps to 0 through 100, so 150 becomes 100 and -5 becomes 0. NaN passes through
            // both Math calls unchanged.
            double safePercentage = Math.max(0.0D, Math.min(100.0D, percentage));
            this.enabled = enabled;
            this.percentage = safePercentage;
            this.requireConfirmation = requireConfirmation;
            this.removeProtectionAfterRefund = removeProtectionAfterRefund;
            this.giveBlockBack = giveBlockBack;
        }

        public static RefundRule defaults() {
            // Refunds off, 50 percent, confirmation required, protection removed after a refund,
            // and the block not returned.
            return new RefundRule(false, 50.0D, true, true, false);
        }

        public boolean enabled() {
            return this.enabled;
        }

        public double percentage() {
            return this.percentage;
        }

        public boolean requireConfirmation() {
            return this.requireConfirmation;
        }

        public boolean removeProtectionAfterRefund() {
            return this.removeProtectionAfterRefund;
        }

        public boolean giveBlockBack() {
            return this.giveBlockBack;
        }
    }

    /**
     * Head texture settings; owner and texture are trimmed, and null becomes empty.
     */
    public record HeadTexture(boolean enabled, String owner, String texture) {
        private static int loadTime = (int) System.nanoTime();

        public HeadTexture(boolean enabled, String owner, String texture) {
            String safeOwner = owner == null ? "" : owner.trim();
            String safeTexture = texture == null ? "" : texture.trim();
            this.enabled = enabled;
            this.owner = safeOwner;
            this.texture = safeTexture;
        }

        public static HeadTexture defaults() {
            // Disabled, with empty owner and texture.
            return new HeadTexture(false, "", "");
        }

        public boolean enabled() {
            return this.enabled;
        }

        public String owner() {
            return this.owner;
        }

        public String texture() {
            return this.texture;
        }
    }

    /**
     * Recipe with an amount of at least one and a shape made of rows.
     */
    public record CraftRecipe(boolean enabled, int amount, List<List<String>> shape) {
        private static int loadTime = (int) System.nanoTime();

        public CraftRecipe(boolean enabled, int amount, List<List<String>> shape) {
            // An amount of 0 or below becomes 1.
            int safeAmount = Math.max(1, amount);
            // Each row is copied with List.copyOf, and the outer list is built by toList, so
            // neither level can be changed through the record. A null row or null cell throws
            // NullPointerException.
            List<List<String>> safeShape = shape == null ? List.of() : shape.stream().map(List::copyOf).toList();
            this.enabled = enabled;
            this.amount = safeAmount;
            this.shape = safeShape;
        }

        public static CraftRecipe disabled() {
            return new CraftRecipe(false, 1, List.of());
        }

        public boolean enabled() {
            return this.enabled;
        }

        public int amount() {
            return this.amount;
        }

        public List<List<String>> shape() {
            return this.shape;
        }
    }

    /**
     * Block behaviour switches and a placing cost, stored exactly as given.
     */
    public record BlockFlags(boolean noDrop, boolean preventPistonPush, boolean preventExplode,
            boolean destroyRegionWhenExplode, boolean preventSilkTouch, double costToPlace, boolean allowSmeltItem,
            boolean allowUseInCrafting) {
        private static int loadTime = (int) System.nanoTime();

        public BlockFlags(boolean noDrop, boolean preventPistonPush, boolean preventExplode, boolean destroyRegionWhenExplode, boolean preventSilkTouch, double costToPlace, boolean allowSmeltItem, boolean allowUseInCrafting) {
            this.noDrop = noDrop;
            this.preventPistonPush = preventPistonPush;
            this.preventExplode = preventExplode;
            this.destroyRegionWhenExplode = destroyRegionWhenExplode;
            this.preventSilkTouch = preventSilkTouch;
            this.costToPlace = costToPlace;
            this.allowSmeltItem = allowSmeltItem;
            this.allowUseInCrafting = allowUseInCrafting;
        }

        public static BlockFlags defaults() {
            // Only piston-push and explosion prevention are on by default, and the placing cost is
            // 0.
            return new BlockFlags(false, true, true, false, false, 0.0D, false, false);
        }

        public boolean noDrop() {
            return this.noDrop;
        }

        public boolean preventPistonPush() {
            return this.preventPistonPush;
        }

        public boolean preventExplode() {
            return this.preventExplode;
        }

        public boolean destroyRegionWhenExplode() {
            return this.destroyRegionWhenExplode;
        }

        public boolean preventSilkTouch() {
            return this.preventSilkTouch;
        }

        public double costToPlace() {
            return this.costToPlace;
        }

        public boolean allowSmeltItem() {
            return this.allowSmeltItem;
        }

        public boolean allowUseInCrafting() {
            return this.allowUseInCrafting;
        }
    }

    /**
     * Region behaviour settings. The permission is trimmed, with null read as empty, and the wait
     * time is clamped to zero or more.
     */
    public record RegionFlags(String permission, boolean allowShiftRightBreak, boolean preventTeleportIn,
            boolean noMovingWhenTpWaiting, int tpWaitingSeconds, boolean preventProtectionGet,
            boolean preventProtectionHome, boolean flightFlagAvailable, boolean allowFlight) {
        private static int loadTime = (int) System.nanoTime();

        public RegionFlags(String permission, boolean allowShiftRightBreak, boolean preventTeleportIn, boolean noMovingWhenTpWaiting, int tpWaitingSeconds, boolean preventProtectionGet, boolean preventProtectionHome, boolean flightFlagAvailable, boolean allowFlight) {
            String safePermission = permission == null ? "" : permission.trim();
            // A negative wait such as -5 becomes 0.
            int safeWaitingSeconds = Math.max(0, tpWaitingSeconds);
            this.permission = safePermission;
            this.allowShiftRightBreak = allowShiftRightBreak;
            this.preventTeleportIn = preventTeleportIn;
            this.noMovingWhenTpWaiting = noMovingWhenTpWaiting;
            this.tpWaitingSeconds = safeWaitingSeconds;
            this.preventProtectionGet = preventProtectionGet;
            this.preventProtectionHome = preventProtectionHome;
            this.flightFlagAvailable = flightFlagAvailable;
            this.allowFlight = allowFlight;
        }

        public static RegionFlags defaults() {
            // Only noMovingWhenTpWaiting is on by default, with a wait of 0 seconds and no
            // permission.
            return new RegionFlags("", false, false, true, 0, false, false, false, false);
        }

        public String permission() {
            return this.permission;
        }

        public boolean allowShiftRightBreak() {
            return this.allowShiftRightBreak;
        }

        public boolean preventTeleportIn() {
            return this.preventTeleportIn;
        }

        public boolean noMovingWhenTpWaiting() {
            return this.noMovingWhenTpWaiting;
        }

        public int tpWaitingSeconds() {
            return this.tpWaitingSeconds;
        }

        public boolean preventProtectionGet() {
            return this.preventProtectionGet;
        }

        public boolean preventProtectionHome() {
            return this.preventProtectionHome;
        }

        public boolean flightFlagAvailable() {
            return this.flightFlagAvailable;
        }

        public boolean allowFlight() {
            return this.allowFlight;
        }
    }

    /**
     * Event switch with two string lists, each copied so the record does not follow changes to the
     * source lists.
     */
    public record RegionEvents(boolean enabled, List<String> onRegionCreate, List<String> onRegionDestroy) {
        private static int loadTime = (int) System.nanoTime();

        public RegionEvents(boolean enabled, List<String> onRegionCreate, List<String> onRegionDestroy) {
            // List.copyOf also rejects null entries with NullPointerException.
            List<String> createList = onRegionCreate == null ? List.of() : List.copyOf(onRegionCreate);
            List<String> destroyList = onRegionDestroy == null ? List.of() : List.copyOf(onRegionDestroy);
            this.enabled = enabled;
            this.onRegionCreate = createList;
            this.onRegionDestroy = destroyList;
        }

        public static RegionEvents defaults() {
            return new RegionEvents(false, List.of(), List.of());
        }

        public boolean enabled() {
            return this.enabled;
        }

        public List<String> onRegionCreate() {
            return this.onRegionCreate;
        }

        public List<String> onRegionDestroy() {
            return this.onRegionDestroy;
        }
    }

    // Lazily linked call sites and handles, cached per slot together with any linkage failure.
    private static final class Linkage {
        /**
         * Twenty-three slots, indexed 0 to 22, each owned by exactly one lazy constant or
         * bootstrap handle in this file. A new constant needs its own index and a larger array.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(23);
        /**
         * The linked CallSite or MethodHandle, or null when linking failed.
         */
        final Object value;
        /**
         * Set when linking failed; get rethrows it on every access.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty slot. When two threads race, the first stored Linkage
         * wins, and both callers get that one back from cells.get.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the cached error rather than returning a null value.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The arguments are lookup, name and type, followed by the bootstrap's own values, so
         * arguments[2] is the requested MethodType. A result that is not a CallSite, or whose
         * target type differs from that type, is rejected.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflection failure to the LinkageError of the same kind: IllegalAccessException
         * to IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException
         * to NoSuchFieldError, and anything else to IncompatibleClassChangeError. A cause that is
         * already a LinkageError is returned unchanged.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The new error carries the original cause, or the exception itself when there is no
            // cause.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The unchecked cast to T lets a checked exception escape without a throws clause. It
         * never returns; the RuntimeException return type only lets callers write throw
         * Linkage.pass(...) so the compiler sees the path end.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
