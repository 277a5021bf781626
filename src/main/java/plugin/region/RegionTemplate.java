/*
 * Holds one region template as flat public fields and converts it to and from a ProtectionConfig.
 * fromSettings copies each part of a config into the fields, copying lists and cloning the item,
 * and resets the bookkeeping fields the config does not carry. toSettings builds a new config,
 * replacing nulls and blanks with defaults and clamping the numeric limits. copyWithName runs both
 * in turn and then restores the bookkeeping fields by hand, while createDefault seeds a config
 * with fixed values and then overrides some text. The text constants come from private accessors
 * that link a call site on first use and cache it, or its linkage error, in a shared atomic array
 * indexed by slot.
 */
package plugin.region;

import flag.RegionFlag;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import protection2.ProtectionConfig;

/**
 * Fields are public and mutable, and nothing checks them on assignment. Values are only defaulted
 * and clamped when toSettings builds a config, so a field may hold null or out-of-range values
 * until then.
 */
public final class RegionTemplate {
    // <editor-fold defaultstate="collapsed" desc="Fields">
    public String parentName;
    /**
     * Source text for computeId, and so for the id and the fallback title; toSettings passes only
     * its sanitized form, never the raw name.
     */
    public String name;
    public Material material;
    /**
     * A null or blank title makes getTitle and toSettings fall back to computeId.
     */
    public String title, description;
    /**
     * A null or blank listType is replaced by a fixed constant in toSettings, and a null listItems
     * by an empty list.
     */
    public String listType;
    public List<String> listItems;
    /**
     * Read from isEnterMessages, isLeaveMessages and isNotify in that order, and passed back in
     * the same three constructor positions by toSettings.
     */
    public boolean allowBreak, allowPlace, allowInteract;
    /**
     * Filled from getMaxLimit, getBaseLimit, getExtraLimit and getUpperLimit in that order.
     * toSettings passes maxSize, minY and maxY, clamped to at least 0, -1 and 0.
     */
    public int minLevel, maxSize, minY, maxY;
    /**
     * Copied from the config's offset and written back unchanged as a BlockOffset.
     */
    public double spawnX, spawnY, spawnZ;
    public float spawnYaw, spawnPitch;
    /**
     * Held as an EnumMap copy; a null map is replaced on export by a map with every RegionFlag at
     * its default value.
     */
    public EnumMap<RegionFlag, Boolean> flags;
    public String enterMessage, leaveMessage;
    public String displayName;
    public List<String> lore;
    public boolean enchantedEffect;
    public int customModelData;
    public double price;
    public String itemId, blockId;
    public String secondaryItemId, secondaryBlockId;
    public String tertiaryItemId, tertiaryBlockId;
    public boolean headEnabled;
    public String headOwner, headTexture;
    public boolean recipeEnabled;
    public int recipeAmount;
    /**
     * The outer list is a mutable ArrayList whose rows are unmodifiable copies, as built by
     * copyShape.
     */
    public List<List<String>> shape;
    /**
     * Cloned on the way in and on the way out, so edits to this stack do not reach the config it
     * came from or the one toSettings builds.
     */
    public ItemStack itemTemplate;
    public boolean shopEnabled;
    public double shopPrice;
    public Material shopMaterial;
    public int shopModelData;
    public boolean glow;
    /**
     * Boxed so it can hold null; it is passed to the ShopOption as is, with no default.
     */
    public Integer slot;
    public int priority;
    public boolean autoRegister;
    public String shopName;
    public List<String> shopLore;
    /**
     * Copied from and written back to the config's BlockFlags together with costToPlace.
     */
    public boolean noDrop, preventPistonPush, preventExplode, destroyRegionWhenExplode, preventSilkTouch, allowSmeltItem, allowUseInCrafting;
    public double costToPlace;
    public String permission;
    /**
     * Copied from and written back to the config's RegionFlags together with permission and
     * tpWaitingSeconds.
     */
    public boolean allowShiftRightBreak, preventTeleportIn, noMovingWhenTpWaiting, preventProtectionGet, preventProtectionHome, allowFlight;
    public int tpWaitingSeconds;
    public boolean regionEnabled;
    /**
     * Null lists become empty lists on export.
     */
    public List<String> onRegionCreate, onRegionDestroy;
    /**
     * This field and the ones after it, like autoRegister, have no place in ProtectionConfig.
     * fromSettings always resets them, and only copyWithName carries them across.
     */
    public int useCount;
    public int maxUseCount;
    public boolean locked;
    public List<String> members;
    public boolean hidden;
    public String tag;
    public boolean pendingFlag;
    public List<String> extraCommands, extraLines;
    // </editor-fold>

    public static RegionTemplate createDefault() {
        // The config is built with BEACON as the material, 16 as the limit, an empty list filter,
        // three true switches and default parts. It then goes through fromSettings so every field
        // is filled before the lines below replace some of the text.
        RegionTemplate template = fromSettings(new ProtectionConfig(stringConst0(), Material.BEACON, stringConst1(), "", 16, ProtectionConfig.ListFilter.empty(), true, true, true, ProtectionConfig.BlockOffset.defaultOffset(), defaultFlags(), ProtectionConfig.MessageSet.defaults(), ProtectionConfig.ShopItem.defaults(), ProtectionConfig.ItemBlockRule.disabled(), ProtectionConfig.ShopOption.fromShopItem(Material.BEACON, 16, stringConst2(), "", ProtectionConfig.ShopItem.defaults()), ProtectionConfig.BlockFlags.defaults(), ProtectionConfig.RegionFlags.defaults(), ProtectionConfig.RegionEvents.defaults()));
        // fromSettings copied the config name into parentName; clearing it makes hasParent return
        // false for the default template.
        template.parentName = "";
        template.name = stringConst3();
        template.title = stringConst4();
        template.description = stringConst5();
        template.displayName = stringConst6();
        template.shopMaterial = Material.BEACON;
        template.shopName = stringConst7();
        // Seven lines, with blank strings in the second and sixth positions as separators. The
        // list is wrapped in an ArrayList so callers can edit it, which List.of alone would not
        // allow.
        template.shopLore = new ArrayList<>(List.of(stringConst8(), "", stringConst9(), stringConst10(), stringConst11(), "", stringConst12()));
        return template;
    }

    public static RegionTemplate fromSettings(ProtectionConfig settings) {
        RegionTemplate template = new RegionTemplate();
        template.parentName = settings.getName();
        template.name = settings.getName();
        template.material = settings.getMaterial();
        template.title = settings.getDisplayName();
        template.description = settings.getDescription();
        template.listType = settings.getListFilter().listType();
        // Lists are copied into new ArrayLists so edits to the template do not write through to
        // the config, and so they stay mutable even when the config returns an unmodifiable list.
        template.listItems = new ArrayList<>(settings.getListFilter().list());
        template.allowBreak = settings.isEnterMessages();
        template.allowPlace = settings.isLeaveMessages();
        template.allowInteract = settings.isNotify();
        template.minLevel = settings.getMaxLimit();
        template.maxSize = settings.getBaseLimit();
        template.minY = settings.getExtraLimit();
        template.maxY = settings.getUpperLimit();
        template.spawnX = settings.getOffset().x();
        template.spawnY = settings.getOffset().y();
        template.spawnZ = settings.getOffset().z();
        template.spawnYaw = settings.getOffset().yaw();
        template.spawnPitch = settings.getOffset().pitch();
        // An EnumMap copy, so flag changes stay local to this template.
        template.flags = new EnumMap<>(settings.getFlagValues());
        template.enterMessage = settings.getMessages().enter();
        template.leaveMessage = settings.getMessages().leave();
        template.displayName = settings.getItemDisplay().displayName();
        template.lore = new ArrayList<>(settings.getItemDisplay().lore());
        template.enchantedEffect = settings.getItemDisplay().enchantedEffect();
        template.customModelData = settings.getItemDisplay().customModelData();
        template.price = settings.getItemDisplay().price();
        template.itemId = settings.getItemBlockRule().itemId();
        template.blockId = settings.getItemBlockRule().blockId();
        template.secondaryItemId = settings.getItemBlockExemption().itemId();
        template.secondaryBlockId = settings.getItemBlockExemption().blockId();
        template.tertiaryItemId = settings.getItemBlockBypass().itemId();
        template.tertiaryBlockId = settings.getItemBlockBypass().blockId();
        template.headEnabled = settings.getItemDisplay().head().enabled();
        template.headOwner = settings.getItemDisplay().head().owner();
        template.headTexture = settings.getItemDisplay().head().texture();
        template.recipeEnabled = settings.getItemDisplay().recipe().enabled();
        template.recipeAmount = settings.getItemDisplay().recipe().amount();
        // copyShape turns a null shape into an empty list and null rows into empty rows.
        template.shape = copyShape(settings.getItemDisplay().recipe().shape());
        // The null check lets the item stay optional; a non-null stack is cloned so the template
        // owns its own copy.
        template.itemTemplate = settings.getItemDisplay().itemTemplate() == null ? null : settings.getItemDisplay().itemTemplate().clone();
        template.shopEnabled = settings.getShopOption().enabled();
        template.shopPrice = settings.getShopOption().price();
        template.shopMaterial = settings.getShopOption().material();
        template.shopModelData = settings.getShopOption().customModelData();
        template.glow = settings.getShopOption().glow();
        template.slot = settings.getShopOption().slot();
        template.priority = settings.getShopOption().priority();
        // autoRegister and the fields from useCount on have no source in the config, so each
        // starts at a fixed value here.
        template.autoRegister = false;
        template.shopName = settings.getShopOption().name();
        template.shopLore = new ArrayList<>(settings.getShopOption().lore());
        template.noDrop = settings.getBlockFlags().noDrop();
        template.preventPistonPush = settings.getBlockFlags().preventPistonPush();
        template.preventExplode = settings.getBlockFlags().preventExplode();
        template.destroyRegionWhenExplode = settings.getBlockFlags().destroyRegionWhenExplode();
        template.preventSilkTouch = settings.getBlockFlags().preventSilkTouch();
        template.costToPlace = settings.getBlockFlags().costToPlace();
        template.allowSmeltItem = settings.getBlockFlags().allowSmeltItem();
        template.allowUseInCrafting = settings.getBlockFlags().allowUseInCrafting();
        template.permission = settings.getRegionFlags().permission();
        template.allowShiftRightBreak = settings.getRegionFlags().allowShiftRightBreak();
        template.preventTeleportIn = settings.getRegionFlags().preventTeleportIn();
        template.noMovingWhenTpWaiting = settings.getRegionFlags().noMovingWhenTpWaiting();
        template.tpWaitingSeconds = settings.getRegionFlags().tpWaitingSeconds();
        template.preventProtectionGet = settings.getRegionFlags().preventProtectionGet();
        template.preventProtectionHome = settings.getRegionFlags().preventProtectionHome();
        template.allowFlight = settings.getRegionFlags().allowFlight();
        template.regionEnabled = settings.getRegionEvents().enabled();
        template.onRegionCreate = new ArrayList<>(settings.getRegionEvents().onRegionCreate());
        template.onRegionDestroy = new ArrayList<>(settings.getRegionEvents().onRegionDestroy());
        template.useCount = 0;
        template.maxUseCount = 0;
        template.locked = false;
        template.members = new ArrayList<>();
        template.hidden = false;
        // The tag starts as a fixed constant, not as an empty string.
        template.tag = stringConst13();
        template.pendingFlag = false;
        template.extraCommands = new ArrayList<>();
        template.extraLines = new ArrayList<>();
        return template;
    }

    public ProtectionConfig toSettings() {
        // Builds a fresh config on each call. The id comes from computeId, and the material goes
        // through validMaterial, so null, air or a non-block becomes BEACON; a blank title becomes
        // the id. With maxSize -3, minY -10 and maxY 64 the config gets 0, -1 and 64. Lists pass
        // through List.copyOf, which gives unmodifiable copies and throws NullPointerException on
        // a null element, while null lists become List.of(). Null messages take the MessageSet
        // defaults, the refund rule is always the default, and RegionFlags gets a fixed true after
        // preventProtectionHome.
        return new ProtectionConfig(computeId(), validMaterial(material), title == null || title.isBlank() ? computeId() : title, description == null ? "" : description, Math.max(0, maxSize), Math.max(-1, minY), Math.max(0, maxY), new ProtectionConfig.ListFilter(listType == null || listType.isBlank() ? stringConst15() : listType, listItems == null ? List.of() : List.copyOf(listItems)), allowBreak, allowPlace, allowInteract, new ProtectionConfig.BlockOffset(spawnX, spawnY, spawnZ, spawnYaw, spawnPitch), flags == null ? defaultFlags() : new EnumMap<>(flags), new ProtectionConfig.MessageSet(enterMessage == null ? ProtectionConfig.MessageSet.defaults().enter() : enterMessage, leaveMessage == null ? ProtectionConfig.MessageSet.defaults().leave() : leaveMessage), new ProtectionConfig.ShopItem(displayName, lore == null ? List.of() : List.copyOf(lore), enchantedEffect, customModelData, price, new ProtectionConfig.HeadTexture(headEnabled, headOwner, headTexture), new ProtectionConfig.CraftRecipe(recipeEnabled, recipeAmount, copyShape(shape)), itemTemplate == null ? null : itemTemplate.clone()), new ProtectionConfig.ItemBlockRule(itemId, blockId), new ProtectionConfig.ItemBlockExemption(secondaryItemId, secondaryBlockId), new ProtectionConfig.ItemBlockBypass(tertiaryItemId, tertiaryBlockId), new ProtectionConfig.ShopOption(shopEnabled, shopPrice, validMaterial(shopMaterial), shopModelData, glow, slot, priority, shopName, shopLore == null ? List.of() : List.copyOf(shopLore), ProtectionConfig.RefundRule.defaults()), new ProtectionConfig.BlockFlags(noDrop, preventPistonPush, preventExplode, destroyRegionWhenExplode, preventSilkTouch, costToPlace, allowSmeltItem, allowUseInCrafting), new ProtectionConfig.RegionFlags(permission, allowShiftRightBreak, preventTeleportIn, noMovingWhenTpWaiting, tpWaitingSeconds, preventProtectionGet, preventProtectionHome, true, allowFlight), new ProtectionConfig.RegionEvents(regionEnabled, onRegionCreate == null ? List.of() : List.copyOf(onRegionCreate), onRegionDestroy == null ? List.of() : List.copyOf(onRegionDestroy)));
    }

    public String computeId() {
        // Trims, lower-cases in the ROOT locale so results do not vary with the server locale,
        // turns spaces into underscores, then deletes every match of a pattern constant. For
        // example "  Spawn Area " becomes "spawn_area" before the pattern step. A null name is
        // treated as empty.
        String sanitized = (name == null ? "" : name.trim().toLowerCase(java.util.Locale.ROOT)).replace(' ', '_').replaceAll(stringConst16(), "");
        // When nothing survives, as with a null, blank or fully stripped name, a fixed fallback id
        // is returned instead.
        return sanitized.isBlank() ? stringConst17() : sanitized;
    }

    /**
     * True only for a non-null, non-blank parentName. Templates from createDefault and
     * copyWithName return false until parentName is set again.
     */
    public boolean hasParent() { return parentName != null && !parentName.isBlank(); }
    /**
     * Recomputed on each call, so changing name changes the id.
     */
    public String getId() { return computeId(); }
    /**
     * Uses the same fallback that toSettings uses for the config title.
     */
    public String getTitle() { return title == null || title.isBlank() ? computeId() : title; }

    public RegionTemplate copyWithName(String newName) {
        // Round-trips through toSettings and fromSettings to copy every config-backed field
        // deeply. The copy therefore also picks up the defaults and clamps that toSettings
        // applies, such as BEACON for an invalid material.
        RegionTemplate copy = fromSettings(toSettings());
        copy.parentName = "";
        copy.name = newName;
        // A null or blank title is replaced by the new name; otherwise a fixed suffix is appended
        // to the old title.
        copy.title = title == null || title.isBlank() ? newName : title + stringConst14();
        // The round trip reset these bookkeeping fields, so they are copied from this template by
        // hand.
        copy.autoRegister = autoRegister;
        copy.useCount = useCount;
        copy.maxUseCount = maxUseCount;
        copy.locked = locked;
        // members, extraCommands and extraLines must be non-null here, because the ArrayList copy
        // constructor throws NullPointerException on null.
        copy.members = new ArrayList<>(members);
        copy.hidden = hidden;
        copy.tag = tag;
        copy.pendingFlag = pendingFlag;
        copy.extraCommands = new ArrayList<>(extraCommands);
        copy.extraLines = new ArrayList<>(extraLines);
        return copy;
    }

    /**
     * Accepts only non-air block materials; null, AIR or an item-only material such as DIAMOND all
     * map to BEACON.
     */
    private static Material validMaterial(Material value) { return value == null || !value.isBlock() || value.isAir() ? Material.BEACON : value; }
    /**
     * Builds a map holding every RegionFlag constant mapped to its own defaultValue, used wherever
     * no flag map is supplied.
     */
    private static EnumMap<RegionFlag, Boolean> defaultFlags() { EnumMap<RegionFlag, Boolean> values = new EnumMap<>(RegionFlag.class); for (RegionFlag flag : RegionFlag.values()) { values.put(flag, flag.defaultValue()); } return values; }
    /**
     * Returns a new mutable outer list whose rows are immutable copies. A null source gives an
     * empty list and a null row gives an empty row, while a null string inside a row makes
     * List.copyOf throw NullPointerException.
     */
    private static java.util.List<java.util.List<String>> copyShape(java.util.List<java.util.List<String>> source) { if (source == null) return new java.util.ArrayList<>(); java.util.List<java.util.List<String>> target = new java.util.ArrayList<>(source.size()); for (java.util.List<String> row : source) target.add(row == null ? java.util.List.of() : java.util.List.copyOf(row)); return target; }

    // <editor-fold defaultstate="collapsed" desc="callsite obf">
    // key for the string decoder, bound to the class name
    private static int decodeKey = 17326 + 20094 ^ 0xC2e1456D ^ RegionTemplate.class.getName().hashCode();

    // invokedynamic bootstrap
    private static java.lang.invoke.CallSite a(java.lang.invoke.MethodHandles.Lookup l, String name, java.lang.invoke.MethodType callsiteType, String encstr, int encKey, int encPos, int encTime) {
        // Bootstrap for the string call sites. It ignores the lookup, name and type arguments and
        // builds its String only from encstr and the three ints; the type check is left to
        // CallSiteLinker.site.
        char[] chars = encstr.toCharArray();
        int numchars = chars.length;
        // Depends on the text length, so the same encTime gives a different mix for texts of
        // different lengths.
        int lengthMix = encTime * numchars;
        // Each char is XORed with decodeKey, the index times encKey, the index shifted right by
        // encPos, and lengthMix; with encKey 3, for instance, the index term at position 4 is 12.
        // Because decodeKey mixes in the hash of the class name, renaming or moving this class
        // changes every result.
        for (int i = 0; i < numchars; i++)
            chars[i] ^= decodeKey ^ (i * encKey) ^ (i >> encPos) ^ lengthMix;
        String s = new String(chars);
        // The String is bound into a ConstantCallSite of type ()String, so its target can never be
        // replaced and each call returns the same instance.
        return new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.constant(String.class, s));
    }

    /**
     * A write-once cell that holds either a linked value or the LinkageError its linking failed
     * with, so later lookups of the same slot repeat the same result or the same error.
     */
    private static final class CallSiteLinker {
        /**
         * Nineteen slots: slot 1 caches the bootstrap handle, and slots 0 and 2 to 18 hold the
         * eighteen string call sites, so each index must stay unique to one accessor.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinker> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(19);
        final Object value;
        final java.lang.LinkageError error;
        CallSiteLinker(Object value, java.lang.LinkageError error) { this.value = value; this.error = error; }
        static CallSiteLinker keep(int index, Object value, java.lang.LinkageError error) {
            // compareAndSet from null means only the first finished link is stored. A thread that
            // loses the race reads the winner's cell back, so all callers see one value.
            cells.compareAndSet(index, null, new CallSiteLinker(value, error));
            return cells.get(index);
        }
        Object get() {
            // A stored error is rethrown on every call; the link is not retried.
            if (error != null) {
                throw error;
            } else {
                return value;
            }
        }
        static Object site(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            // Errors pass through untouched. Any other throwable, including the two raised below,
            // is wrapped in BootstrapMethodError, which is a LinkageError, so the accessors that
            // catch LinkageError cache it.
            try {
                // The args go in order as the lookup, the name, the type, then the bootstrap's own
                // arguments, so args[2] is the requested MethodType.
                Object result = bootstrap.invokeWithArguments(args);
                if (result instanceof java.lang.invoke.CallSite cs) {
                    // The call site's target must have exactly the requested type, here ()String,
                    // or a WrongMethodTypeException is raised; a result that is not a CallSite
                    // raises ClassCastException.
                    if (cs.getTarget().type().equals(args[2])) return result;
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                throw new ClassCastException();
            } catch (java.lang.Error e) { throw e; }
            catch (java.lang.Throwable t) { throw new java.lang.BootstrapMethodError(t); }
        }
        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) throw new java.lang.BootstrapMethodError();
                Object result = bootstrap.invokeWithArguments(args);
                return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(result);
            } catch (java.lang.Error e) { throw e; }
            catch (java.lang.Throwable t) { throw new java.lang.BootstrapMethodError(t); }
        }
        /**
         * Turns a reflective lookup failure into the matching LinkageError. A LinkageError cause
         * is returned as is; otherwise the last matching check wins, giving IllegalAccessError,
         * NoSuchMethodError, NoSuchFieldError or, for any other type,
         * IncompatibleClassChangeError.
         */
        static java.lang.LinkageError failure(java.lang.ReflectiveOperationException e) {
            if (e.getCause() instanceof java.lang.LinkageError err) return err;
            java.lang.LinkageError result = new java.lang.IncompatibleClassChangeError(e.getMessage());
            if (e instanceof java.lang.IllegalAccessException) result = new java.lang.IllegalAccessError(e.getMessage());
            if (e instanceof java.lang.NoSuchMethodException) result = new java.lang.NoSuchMethodError(e.getMessage());
            if (e instanceof java.lang.NoSuchFieldException) result = new java.lang.NoSuchFieldError(e.getMessage());
            // Keeps the underlying cause when there is one, else the exception itself, so the
            // stack trace shows the reflective failure.
            result.initCause(e.getCause() != null ? e.getCause() : e);
            return result;
        }
        /**
         * Throws t unchanged, checked or not. T is inferred as an unchecked type at the call site,
         * so no wrapping or throws clause is needed; the return type only lets callers write throw
         * pass(t), and the method never returns.
         */
        @SuppressWarnings("unchecked") static <T extends java.lang.Throwable> RuntimeException pass(java.lang.Throwable t) throws T { throw (T) t; }
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        // Slot 1 holds the handle for method a, looked up once and shared by all the string
        // accessors.
        CallSiteLinker linker = CallSiteLinker.cells.get(1);
        if (linker == null) {
            // findStatic needs bootstrapType to match the parameter list of a exactly. A mismatch
            // gives NoSuchMethodException, which failure turns into NoSuchMethodError, and that
            // error is cached.
            try { linker = CallSiteLinker.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(RegionTemplate.class, "a", bootstrapType()), null); }
            catch (java.lang.ReflectiveOperationException e) { linker = CallSiteLinker.keep(1, null, CallSiteLinker.failure(e)); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(1, null, e); }
        }
        // Returns the handle or rethrows the cached failure.
        return (java.lang.invoke.MethodHandle) linker.get();
    }
    /**
     * Returns CallSite and takes Lookup, String, MethodType, String and three ints, in the same
     * order as the parameters of a.
     */
    private static java.lang.invoke.MethodType bootstrapType() { return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class, String.class, int.class, int.class, int.class); }
    /**
     * The type each string call site must have; invokeExact in the accessors depends on it
     * matching exactly.
     */
    private static java.lang.invoke.MethodType noArgStringType() { return java.lang.invoke.MethodType.methodType(String.class); }

    /**
     * Slot 0 holds the config name that createDefault passes first, which fromSettings then copies
     * into name and parentName.
     */
    private static String stringConst0() {
        CallSiteLinker linker = CallSiteLinker.cells.get(0);
        if (linker == null) {
            // The first call links the site and stores it. Only LinkageError is cached, which
            // covers the BootstrapMethodError that site throws and a failure from bootstrapHandle;
            // other errors propagate and leave the slot empty, so a later call retries.
            try { linker = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8a23\u8a26\u8a26\u8a38\u8a04\u8a78\u8a77\u8a5a\u8a5a\u8a52\u8ab7\u8abc\u8a89\u8a96", 14, 2, 26), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(0, null, e); }
        }
        // invokeExact needs the call type to be exactly ()String, which the (String) cast
        // supplies; any throwable is rethrown unchanged through pass.
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 2, skipping the bootstrap handle's slot 1; holds the text passed right after the
     * material in createDefault's config.
     */
    private static String stringConst1() {
        CallSiteLinker linker = CallSiteLinker.cells.get(2);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8b8b\u8b8a\u8b86\u8ba4\u8bbd\u8ba5\u8bb6\u8bd7\u8bd0\u8bdc\u8bf5\u8be2\u8bf2\u8b09", 10, 6, 14), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(2, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 3; the text argument given to ShopOption.fromShopItem in createDefault.
     */
    private static String stringConst2() {
        CallSiteLinker linker = CallSiteLinker.cells.get(3);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8b09\u8b06\u8b18\u8b34\u8b07\u8b01\u8b10\u8b0f\u8b22\u8b20\u8b3b\u8b22\u8b38\u8b3d", 4, 4, 5), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(3, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 4; the default template name, which also feeds computeId.
     */
    private static String stringConst3() {
        CallSiteLinker linker = CallSiteLinker.cells.get(4);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8b41\u8b44\u8b44\u8b5a\u8b66\u8b1a\u8b15\u8b38\u8b38\u8b30\u8bd5\u8bde\u8beb\u8bf4", 14, 2, 1), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(4, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 5; the default title.
     */
    private static String stringConst4() {
        CallSiteLinker linker = CallSiteLinker.cells.get(5);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8aeb\u8ae9\u8ae0\u8ac1\u8ad1\u8ada\u8adc\u8ace\u8aa9\u8ab6\u8aaa\u8a8e\u8a87\u8a9f", 9, 3, 30), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(5, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 6; the default description.
     */
    private static String stringConst5() {
        CallSiteLinker linker = CallSiteLinker.cells.get(6);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8bdd\u8bfc\u8be5\u8bf1\u8be6\u8be3\u8be8\u8bf2\u8bfe\u8bfc\u8bb6\u8bca\u8bdd\u8bc9\u8bc1\u8bd3\u8bd0\u8bd2\u8b92\u8bdb\u8bc9\u8bd7\u8ba9\u8be3\u8bbd\u8ba2\u8bab\u8bf1\u8bbe\u8bba\u8bf5\u8bb8\u8b9c\u8b93\u8b9f\u8bd5\u8b96\u8b94\u8b85\u8b9f\u8b8e\u8b90\u8bc8", 3, 1, 4), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(6, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 7; the default item display name.
     */
    private static String stringConst6() {
        CallSiteLinker linker = CallSiteLinker.cells.get(7);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(7, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u891b\u895e\u896f\u894c\u8956\u894c\u895e\u8959\u8940\u895c\u8959\u8959\u8910\u8973\u895e\u895c\u894c\u8945", 1, 3, 30), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(7, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 8; the default shop name.
     */
    private static String stringConst7() {
        CallSiteLinker linker = CallSiteLinker.cells.get(8);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(8, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8877\u8863\u8863\u8823\u8828\u8810\u8803\u8862\u8866\u886a\u8843\u8854\u8845\u88be\u88fe\u88e1\u8885\u888d\u888e\u889f\u88f9\u88e5\u88fc\u88db\u88c8\u88c3\u890c\u8921\u8911\u8906\u891b\u8904\u8970\u8966\u897e\u8922\u8948\u890f\u8954\u89ac\u89a4\u89b5\u899a\u8996\u8996\u89f1\u89f9\u89e2\u89e2\u89ce\u89f6\u89d1\u8a35\u8a2a\u8a29\u8a0f\u8a1c\u8a40\u8a63\u8a34\u8a76\u8a4e\u8a5d\u8a5c\u8aa4\u8aa8\u8aa1\u8ab6\u8a87\u8a9c\u8aa3\u8afc\u8acc\u8aeb\u8ac6\u8ac9\u8ad3\u8b35\u8b3d\u8b71", 10, 2, 11), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(8, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 9; the first line of the default shop lore.
     */
    private static String stringConst8() {
        CallSiteLinker linker = CallSiteLinker.cells.get(9);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(9, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u89f0\u89e5\u898e\u89a8\u89a9\u89b6\u89ab\u89a9\u8982\u899b\u8991\u8994\u89c6\u8980\u8982\u8985\u89f5\u89f9\u89be\u89fc\u89e9\u89f0\u89ae\u89f3\u89d9\u89c7\u89cc\u899a\u89c4\u89c3\u89dd\u89cf\u8978", 4, 6, 23), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(9, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 10; the third line of the default shop lore, after a blank line.
     */
    private static String stringConst9() {
        CallSiteLinker linker = CallSiteLinker.cells.get(10);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(10, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8f04\u8f16\u8f17\u8f26\u8f34\u8f78\u8f39\u8f1f\u8f38\u8f2b\u8f60\u8f86\u8f94\u8f89\u8faf\u8fe6\u8f90\u8f81\u8f8e\u8fa3\u8fb1\u8faa\u8e43\u8e59\u8e6c\u8e51\u8e62\u8e39\u8e00\u8e1f\u8e2e\u8e3f\u8ed7\u8edd\u8e9f\u8efe\u8eb7\u8eee\u8e98\u8e99\u8eb6\u8eab\u8eb9\u8d52\u8d5b\u8d51\u8d64\u8d49\u8d1b\u8d31\u8d08\u8d27\u8d36\u8d37\u8ddf\u8dc5\u8da7\u8df6\u8dbf\u8d96\u8d80\u8d91\u8dbe\u8db3\u8c40\u8c5b\u8c52\u8c68\u8c7d\u8c40\u8c11\u8c28\u8c31\u8c2e\u8c3f\u8cce\u8cc6\u8ccc\u8cae", 12, 6, 13), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(10, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 11; the fourth line of the default shop lore.
     */
    private static String stringConst10() {
        CallSiteLinker linker = CallSiteLinker.cells.get(11);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(11, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8ab5\u8aaa\u8abc\u8ab0\u8ab0\u8af1\u8ad5\u8ae7\u8afc\u8af9\u8aa1\u8aba\u8aba\u8afe\u8abb\u8aef\u8af5\u8ae9\u8af1\u8ae1\u8ae1\u8af7\u8ae9\u8aee\u8ae3\u8ad3\u8aee\u8afc\u8aed\u8ae8\u8aaf", 1, 2, 14), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(11, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 12; the fifth line of the default shop lore, before the second blank line.
     */
    private static String stringConst11() {
        CallSiteLinker linker = CallSiteLinker.cells.get(12);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(12, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8be9\u8bf4\u8be4\u8be6\u8be5\u8ba6\u8b8d\u8ba8\u8bbe\u8bb7\u8bb4\u8bd4\u8bcb\u8bce\u8b84\u8bc6\u8bda\u8b8c\u8b8b\u8b99\u8b87\u8b95\u8bee\u8bfe\u8bee\u8beb\u8bef\u8bc1\u8beb\u8bea\u8bfc\u8bf1\u8bcb\u8b88", 3, 5, 7), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(12, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 13; the last line of the default shop lore.
     */
    private static String stringConst12() {
        CallSiteLinker linker = CallSiteLinker.cells.get(13);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(13, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8a6f\u8a70\u8a75\u8a6a\u8a6a\u8a28\u8a0d\u8a23\u8a2a\u8a21\u8a2a\u8a60\u8a32\u8a28\u8a64\u8a27\u8a28\u8a25", 1, 2, 20), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(13, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 14; the tag that fromSettings gives every new template.
     */
    private static String stringConst13() {
        CallSiteLinker linker = CallSiteLinker.cells.get(14);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(14, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8b71\u8b78\u8b74\u8b6d\u8b6f\u8b70\u8b7d", 2, 2, 3), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(14, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 15; the suffix that copyWithName appends to a non-blank title.
     */
    private static String stringConst14() {
        CallSiteLinker linker = CallSiteLinker.cells.get(15);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(15, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8b10\u8b29\u8b2a\u8b30\u8b22", 5, 5, 22), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(15, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 16; the list type that toSettings uses when listType is null or blank.
     */
    private static String stringConst15() {
        CallSiteLinker linker = CallSiteLinker.cells.get(16);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(16, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8be1\u8beb\u8bea\u8bec\u8bf8\u8bfb\u8bf2\u8bec\u8bd7", 4, 4, 18), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(16, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 17; the regular expression given to replaceAll in computeId. Its text must stay a valid
     * pattern, or computeId throws PatternSyntaxException.
     */
    private static String stringConst16() {
        CallSiteLinker linker = CallSiteLinker.cells.get(17);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(17, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8b9d\u8b93\u8bb1\u8bca\u8b90\u8bc1\u8ba9\u8bb2\u8bc1\u8b88\u8bf5", 11, 4, 21), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(17, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }

    /**
     * Slot 18; the id that computeId returns when the sanitized name is blank.
     */
    private static String stringConst17() {
        CallSiteLinker linker = CallSiteLinker.cells.get(18);
        if (linker == null) {
            try { linker = CallSiteLinker.keep(18, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u8a69\u8a6f\u8a6a\u8a7f\u8a43\u8a34\u8a26\u8a28\u8a0b\u8a10\u8af0\u8ae0\u8af5\u8ac1", 13, 3, 21), null); }
            catch (java.lang.LinkageError e) { linker = CallSiteLinker.keep(18, null, e); }
        }
        try { return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(); }
        catch (java.lang.Throwable t) { throw CallSiteLinker.pass(t); }
    }
    // </editor-fold>
}
