package core;

import app.regions.RegionManager;
import claim.ClaimItemService;
import claims4.Region;
import config.MenuConfig;
import flag.RegionFlag;
import gui.MenuHolder;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import messaging.Messenger;
import org.bralevan.axoprotectionblock.backup.ProtectionBackupManager;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import settings.Settings;
import state.FlagState;

/**
 * What the menus are built from and what their clicks call: regions and access, flags, messages, inventories and
 * the navigation between the menus. The boolean that navigation hands on is the admin view; the Settings is where
 * the region's menu was opened from.
 */
public interface MenuContext {
    // regions and access
    Optional<Region> findRegion(UUID regionId);

    /**
     * Every region. regionsOf narrows to the player's own.
     */
    Collection<Region> regions();

    Collection<Region> regionsOf(Player player);

    RegionManager regionManager();

    /** The protection-block types, for the item a region is shown with. */
    ClaimItemService protectionBlockManager();

    boolean canManage(Player player, Region region);

    boolean canReset(Region region);

    boolean canCreate(Player player);

    boolean hasAdminAccess(Player player);

    boolean canViewBackups(Player player);

    ProtectionBackupManager backups();

    /** Whether the menus are on at all, and whether the named menu is. */
    boolean isEnabled();

    boolean hasMenu(String menu);

    // flags
    List<RegionFlag> flags(Region region, String list);

    /** A flag the server keeps as it is, in every region. */
    boolean isGlobal(RegionFlag flag);

    /**
     * Locked flags are refused by the click handlers in the same way as global ones.
     */
    boolean isLocked(Region region, RegionFlag flag);

    boolean isAllowed(Region region, RegionFlag flag);

    /**
     * Gates the public-access toggle in the options menu.
     */
    boolean hasToggle(Region region);

    String describeState(Player player, FlagState state, boolean allowed);

    String describeFlag(RegionFlag flag);

    String clickHint(Player player);

    // messages and layout
    Messenger messenger();

    MenuConfig menuConfig();

    // inventories
    Inventory createInventory(MenuHolder holder, String title);

    /** An inventory with room for the entries and a bottom row for the buttons. */
    Inventory createInventory(MenuHolder holder, String title, int entries);

    void decorate(Inventory inventory);

    /** The first slot of the bottom row, which is also the number of content slots above it. */
    int bottomRowStart(Inventory inventory);

    /** The preferred slot if it is free, else the first free content slot; -1 when none is. */
    int nextSlot(Inventory inventory, Set<Integer> used, int preferred);

    void open(Player player, Inventory inventory);

    void closeMenu(Player player);

    // navigation
    default void openRegion(Player player, UUID regionId, boolean admin, int page) {
        // Callers without an origin get the default back target for the admin or player view.
        openRegion(player, regionId, admin, page, Settings.defaults(admin));
    }

    void openRegion(Player player, UUID regionId, boolean admin, int page, Settings origin);

    /** Back from a region's menu to where it was opened from. */
    void openPreviousMenu(Player player, UUID regionId, boolean admin, int page, Settings origin);

    void openPlayerMenu(Player player, UUID regionId, boolean admin, int page, Settings origin);

    void openOptionsMenu(Player player, UUID regionId, boolean admin, int page, int offset, Settings origin);

    void toggle(Player player, UUID regionId, boolean admin, int page, int offset, Settings origin);

    void selectRegion(Player player, Region region);

    void openPage(Player player, int page);

    void openTeleportMenu(Player player, int page);

    void openAdminMenu(Player player, int page, String filter);

    void openBookMenu(Player player);

    void promptSearch(Player player);

    void openCreator(Player player, int page);

    // flag clicks
    void clickFlag(Player player, UUID regionId, RegionFlag flag, boolean admin, int page, Settings origin);

    void resetFlag(Player player, UUID regionId, RegionFlag flag, boolean admin, int page, Settings origin);

    void resetFlags(Player player, UUID regionId, boolean admin, int page, Settings origin);

    void clickFlag(Player player, UUID regionId, RegionFlag flag, boolean admin, int page, int offset, Settings origin);

    void resetFlag(Player player, UUID regionId, RegionFlag flag, boolean admin, int page, int offset, Settings origin);

    // a member's flags
    void clickMemberFlag(Player player, UUID regionId, UUID memberId, RegionFlag flag, boolean admin, int page, int offset, Settings origin, boolean embedded);

    void resetMemberFlag(Player player, UUID regionId, UUID memberId, RegionFlag flag, boolean admin, int page, int offset, Settings origin, boolean embedded);

    void toggleMember(Player player, UUID regionId, UUID memberId, boolean admin, int page, int offset, Settings origin, boolean embedded);

    void removeMember(Player player, UUID regionId, UUID memberId, boolean admin, int page, int offset, Settings origin);

    // backups
    /** The summary entry makes a backup of the region. */
    void handleSummaryClick(Player player, UUID regionId, boolean admin, int page, Settings origin, int listPage);

    /**
     * listPage is the page inside the backup list. page belongs to the list the region was opened
     * from.
     */
    void openBackupList(Player player, UUID regionId, boolean admin, int page, Settings origin, int listPage);

    /** Restores the backup once the player confirms. */
    void openBackupDetails(Player player, UUID regionId, String backupId, boolean admin, int page, Settings origin, int listPage);
}
