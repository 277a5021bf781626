/*
 * Carries out everything the menus ask for: region lookups and access checks go to the plugin's
 * RegionManager, texts go to the Messenger, and layout goes to one MenuConfig built at
 * construction. Each navigation call builds a fresh menu object with the region, view, page and
 * origin it must return to. Each click handler follows the same order: an access check, the
 * change, an asynchronous save, then reopening the menu it came from so the new state is shown.
 * Flag changes add a lock check before the change and an audit entry after it. As an
 * ExtraFlagSource, it also reports the value a locked flag keeps.
 */
package core;

import actions.RegionAction;
import app.menu2.PlayerProfileMenu;
import app.menu3.PagedMenu;
import app.regions.RegionManager;
import app.team.menu.MemberPermissionsMenu;
import backupmenu.BackupMenu;
import claim.ClaimItemService;
import claims4.Region;
import config.MenuConfig;
import extra.ExtraFlagSource;
import flag.RegionFlag;
import gui.MenuHolder;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import menu.confirm.ConfirmMenu;
import menu5.ShopMenu;
import menu6.PlayerMenu;
import messaging.Messenger;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bralevan.axoprotectionblock.backup.ProtectionBackupManager;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import permissions2.PermissionChecks;
import position.WorldPosition;
import settings.Settings;
import state.FlagState;
import text.color.ChatFormatter;

/** The menu context the plug-in creates at enable: it opens the menus and carries out their clicks. */
public final class PluginMenuContext implements MenuContext, ExtraFlagSource {
    /**
     * Source of the region manager, messages, scheduler, backups, teleports and audit log; all are
     * read through it on each call.
     */
    private final AxoProtectionBlock plugin;
    private final MenuConfig menuConfig;

    public PluginMenuContext(AxoProtectionBlock plugin) {
        this.plugin = plugin;
        // Built once, so every menu shares this layout object.
        this.menuConfig = new MenuConfig(plugin, plugin.messages());
    }

    public void openMainMenu(Player player) {
        new ShopMenu().openMenu(this, player);
    }

    /** The backups of the region the player stands in. */
    public void openBackupMenu(Player player) {
        // Opens in the admin view, at page 0, with MAIN as origin and the first backup page.
        // Outside any region, the player gets the not-in-region message.
        regionManager().findRegionAt(player.getLocation()).ifPresentOrElse(
                region -> openBackupList(player, region.getUniqueId(), true, 0, Settings.MAIN, 0),
                () -> messenger().sendMessage(player, AxoProtectionBlock.NOT_IN_REGION_KEY));
    }

    /** The flags of the named member in the region the player stands in. */
    public void openMemberMenu(Player player, String memberName) {
        Region region = regionManager().findRegionAt(player.getLocation()).orElse(null);
        if (region == null) {
            messenger().sendMessage(player, AxoProtectionBlock.NOT_IN_REGION_KEY);
            return;
        }
        // Bukkit.getOfflinePlayer(String) returns a player object even for a name that has never
        // joined, so a UUID is always passed on. The menu opens in the non-admin view with default
        // origin, not embedded.
        openMember(player, region.getUniqueId(), Bukkit.getOfflinePlayer(memberName).getUniqueId(), false, 0, 0, Settings.defaults(false), false);
    }

    @Override
    public Optional<Region> findRegion(UUID regionId) {
        return regionManager().findRegionById(regionId);
    }

    @Override
    public Collection<Region> regions() {
        return regionManager().listRegions();
    }

    @Override
    public Collection<Region> regionsOf(Player player) {
        return regionManager().listRegionsFor(player.getUniqueId());
    }

    @Override
    public RegionManager regionManager() {
        return plugin.regionManager();
    }

    @Override
    public ClaimItemService protectionBlockManager() {
        return plugin.claimItems();
    }

    @Override
    public boolean canManage(Player player, Region region) {
        return regionManager().canManage(player, region, false);
    }

    @Override
    public boolean canReset(Region region) {
        // Only active regions can be reset; hasToggle uses the same test.
        return region.isActive();
    }

    @Override
    public boolean canCreate(Player player) {
        return player.hasPermission(PermissionChecks.adminCreatorPermission);
    }

    @Override
    public boolean hasAdminAccess(Player player) {
        return PermissionChecks.hasExtendedPermission(player);
    }

    @Override
    public boolean canViewBackups(Player player) {
        // Backups use the same permission check as admin access.
        return hasAdminAccess(player);
    }

    @Override
    public ProtectionBackupManager backups() {
        return plugin.backupManager();
    }

    @Override
    public boolean isEnabled() {
        return menuConfig.isEnabled();
    }

    @Override
    public boolean hasMenu(String menu) {
        return menuConfig.isEnabled(menu, null);
    }

    @Override
    public List<RegionFlag> flags(Region region, String list) {
        // Returns every flag in declaration order; the region and list name don't narrow it.
        return List.of(RegionFlag.values());
    }

    @Override
    public boolean isGlobal(RegionFlag flag) {
        // The key keeps underscores, unlike config.yml's flag keys: FOO_BAR is checked as
        // locked-flags.foo_bar.
        return menuConfig.isDisabled("locked-flags." + flag.name().toLowerCase(Locale.ROOT));
    }

    /** The region's extra flags are the ones locked in it. */
    @Override
    public boolean isLocked(Region region, RegionFlag flag) {
        return region.hasExtraFlag(flag);
    }

    /** A locked flag keeps the value the region holds for it. */
    @Override
    public boolean lockedState(Region region, RegionFlag flag) {
        // A locked flag reports the region's current value for it.
        return isAllowed(region, flag);
    }

    @Override
    public boolean isAllowed(Region region, RegionFlag flag) {
        return region.getFlag(flag);
    }

    @Override
    public boolean hasToggle(Region region) {
        return region.isActive();
    }

    @Override
    public String describeState(Player player, FlagState state, boolean allowed) {
        // The key is built from the state and the outcome: INHERIT with allowed true reads
        // menus.flag-state.inherit.allowed.
        return messenger().getMessage(player, "menus.flag-state." + state.name().toLowerCase(Locale.ROOT) + (allowed ? ".allowed" : ".denied"));
    }

    @Override
    public String describeFlag(RegionFlag flag) {
        return plugin.messages().formatDefaultMessage("menus.flag." + flag.name().toLowerCase(Locale.ROOT));
    }

    @Override
    public String clickHint(Player player) {
        return messenger().getMessage(player, "menus.flag-click");
    }

    @Override
    public Messenger messenger() {
        return plugin.messenger();
    }

    @Override
    public MenuConfig menuConfig() {
        return menuConfig;
    }

    @Override
    public Inventory createInventory(MenuHolder holder, String title) {
        // 27 slots is three rows.
        return create(holder, 27, title);
    }

    @Override
    public Inventory createInventory(MenuHolder holder, String title, int entries) {
        // Rows for the entries are rounded up, with at least one, plus one button row, capped at
        // six. For example, 10 entries give (10+8)/9 = 2 rows plus 1, so 27 slots; 0 entries give
        // 18; 60 entries would give 8 rows but are capped at 54, leaving 45 content slots.
        return create(holder, Math.min(6, Math.max(1, (entries + 8) / 9) + 1) * 9, title);
    }

    private static Inventory create(MenuHolder holder, int size, String title) {
        Inventory inventory = Bukkit.createInventory(holder, size, ChatFormatter.toComponent(title));
        // Links the holder back to its inventory before any caller uses it.
        holder.setInventory(inventory);
        return inventory;
    }

    @Override
    public void decorate(Inventory inventory) {
        // Every slot, the bottom row included, gets the filler; callers then place their items
        // over it.
        if (menuConfig.hasFiller()) {
            ItemStack filler = menuConfig.getFiller(null);
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                inventory.setItem(slot, filler);
            }
        }
    }

    @Override
    public int bottomRowStart(Inventory inventory) {
        // One row up from the end: a 27-slot inventory gives 18.
        return inventory.getSize() - 9;
    }

    @Override
    public int nextSlot(Inventory inventory, Set<Integer> used, int preferred) {
        int content = bottomRowStart(inventory);
        // Set.add returns false for a slot already taken, so this test also reserves the slot.
        // With used {3}, preferred 3 falls through to the scan, which takes slot 0.
        if (preferred >= 0 && preferred < content && used.add(preferred)) {
            return preferred;
        }
        for (int slot = 0; slot < content; slot++) {
            if (used.add(slot)) {
                return slot;
            }
        }
        // Every content slot is already in used.
        return -1;
    }

    @Override
    public void open(Player player, Inventory inventory) {
        player.openInventory(inventory);
    }

    @Override
    public void closeMenu(Player player) {
        player.closeInventory();
    }

    @Override
    public void openRegion(Player player, UUID regionId, boolean admin, int page, Settings origin) {
        new PlayerProfileMenu(regionId, admin, page, origin).openMenu(this, player);
    }

    @Override
    public void openPreviousMenu(Player player, UUID regionId, boolean admin, int page, Settings origin) {
        // An origin not listed in this switch opens nothing.
        switch (origin) {
            case MAIN -> openMainMenu(player);
            // Returns to the admin list without a search filter.
            case ADMIN -> openAdminMenu(player, page, null);
            case PROTECTIONS -> openPage(player, page);
        }
    }

    @Override
    public void openPlayerMenu(Player player, UUID regionId, boolean admin, int page, Settings origin) {
        new menu3.ListMenu(regionId, admin, page, origin).open(this, player);
    }

    @Override
    public void openOptionsMenu(Player player, UUID regionId, boolean admin, int page, int offset, Settings origin) {
        new PlayerMenu(regionId, admin, page, offset, origin).openMenu(this, player);
    }

    @Override
    public void toggle(Player player, UUID regionId, boolean admin, int page, int offset, Settings origin) {
        // The public full-access switch is flipped and the options menu reopens, even when change
        // refused the player.
        change(player, regionId, region -> region.setPublicFullAccess(!region.hasPublicFullAccess()));
        openOptionsMenu(player, regionId, admin, page, offset, origin);
    }

    /** Takes the player to the region's spawn, through TeleportSync (a region names no other server: the teleport is local). */
    @Override
    public void selectRegion(Player player, Region region) {
        // A stored spawn is used first; otherwise one is derived from the region itself.
        WorldPosition spawn = region.getSpawn() != null ? region.getSpawn() : WorldPosition.fromRegionSpawn(region);
        // When the position yields no Bukkit location, nothing happens and the menu stays open.
        if (spawn.toBukkit() != null) {
            closeMenu(player);
            // This server's own name is passed as the target.
            plugin.teleportSync().teleportOrRelay(player, plugin.teleportSync().getServerName(), spawn);
        }
    }

    @Override
    public void openPage(Player player, int page) {
        new menu7.PagedItemMenu(page).populate(this, player);
    }

    @Override
    public void openTeleportMenu(Player player, int page) {
        new PagedMenu(page).openPage(this, player);
    }

    @Override
    public void openAdminMenu(Player player, int page, String filter) {
        new gui.paging.PagedItemMenu(page, filter).openPage(this, player);
    }

    /** The book shows the /apb help. */
    @Override
    public void openBookMenu(Player player) {
        closeMenu(player);
        // Runs /apb help for the player through the plug-in's command handler, as if the player
        // had typed it.
        plugin.command().onCommand(player, plugin.getCommand("apb"), "apb", new String[] {"help"});
    }

    /** The admin list's search asks in chat, then lists the regions whose name holds the line. */
    @Override
    public void promptSearch(Player player) {
        closeMenu(player);
        messenger().sendMessage(player, "menus.search");
        // The callback receives the player who typed and the line, and opens the admin list at
        // page 0 filtered by that line.
        plugin.chatInput().awaitInput(player, (typed, line) -> openAdminMenu(typed, 0, line));
    }

    /** Protection types are made in the editor. */
    @Override
    public void openCreator(Player player, int page) {
        plugin.protectionMenus().openOrStart(player);
    }

    @Override
    public void clickFlag(Player player, UUID regionId, RegionFlag flag, boolean admin, int page, Settings origin) {
        // The current value is flipped. Going through changeFlag adds the lock check and the audit
        // entry; the region menu then reopens.
        changeFlag(player, regionId, flag, region -> region.setFlag(flag, !region.getFlag(flag)));
        openPlayerMenu(player, regionId, admin, page, origin);
    }

    @Override
    public void resetFlag(Player player, UUID regionId, RegionFlag flag, boolean admin, int page, Settings origin) {
        // Resetting sets INHERIT instead of a value.
        changeFlag(player, regionId, flag, region -> region.setFlagState(flag, FlagState.INHERIT));
        openPlayerMenu(player, regionId, admin, page, origin);
    }

    /** Asks first; on confirm every flag the region set that is not locked goes back to its default. */
    @Override
    public void resetFlags(Player player, UUID regionId, boolean admin, int page, Settings origin) {
        // The same runnable serves as the cancel action and as the follow-up after a confirm.
        Runnable back = () -> openPlayerMenu(player, regionId, admin, page, origin);
        new ConfirmMenu(null, () -> {
            // Only flags the region set explicitly are visited, and global or locked ones are
            // skipped. Each reset is logged on its own.
            change(player, regionId, region -> region.getExplicitFlags().keySet().forEach(flag -> {
                if (isGlobal(flag) || isLocked(region, flag)) {
                    return;
                }
                region.setFlagState(flag, FlagState.INHERIT);
                logFlagChange(player, region, flag);
            }));
            back.run();
        }, back).open(this, player);
    }

    @Override
    public void clickFlag(Player player, UUID regionId, RegionFlag flag, boolean admin, int page, int offset, Settings origin) {
        // Same flip as the six-argument version, but it returns to the options menu at the given
        // offset.
        changeFlag(player, regionId, flag, region -> region.setFlag(flag, !region.getFlag(flag)));
        openOptionsMenu(player, regionId, admin, page, offset, origin);
    }

    @Override
    public void resetFlag(Player player, UUID regionId, RegionFlag flag, boolean admin, int page, int offset, Settings origin) {
        changeFlag(player, regionId, flag, region -> region.setFlagState(flag, FlagState.INHERIT));
        openOptionsMenu(player, regionId, admin, page, offset, origin);
    }

    @Override
    public void clickMemberFlag(Player player, UUID regionId, UUID memberId, RegionFlag flag, boolean admin, int page, int offset, Settings origin, boolean embedded) {
        changeFlag(player, regionId, flag, region -> {
            if (RegionFlag.isPlayerFlag(flag)) {
                // A member with no explicit value counts as true, so the first click stores false
                // for them.
                region.trySetPlayerFlag(memberId, flag, !region.getExplicitPlayerFlag(memberId, flag).orElse(true));
            } else {
                // A flag that isn't a player flag changes for the whole region, even from a
                // member's menu.
                region.setFlag(flag, !region.getFlag(flag));
            }
        });
        openMember(player, regionId, memberId, admin, page, offset, origin, embedded);
    }

    @Override
    public void resetMemberFlag(Player player, UUID regionId, UUID memberId, RegionFlag flag, boolean admin, int page, int offset, Settings origin, boolean embedded) {
        changeFlag(player, regionId, flag, region -> {
            if (RegionFlag.isPlayerFlag(flag)) {
                region.trySetPlayerFlagState(memberId, flag, FlagState.INHERIT);
            } else {
                region.setFlagState(flag, FlagState.INHERIT);
            }
        });
        openMember(player, regionId, memberId, admin, page, offset, origin, embedded);
    }

    @Override
    public void toggleMember(Player player, UUID regionId, UUID memberId, boolean admin, int page, int offset, Settings origin, boolean embedded) {
        // Like member flags, a missing full-access value counts as true, so the first click stores
        // false.
        change(player, regionId, region -> region.trySetFullAccess(memberId, !region.getExplicitFullAccess(memberId).orElse(true)));
        openMember(player, regionId, memberId, admin, page, offset, origin, embedded);
    }

    @Override
    public void removeMember(Player player, UUID regionId, UUID memberId, boolean admin, int page, int offset, Settings origin) {
        // Removal returns to the options menu, not to the member menu.
        change(player, regionId, region -> region.removeBuilder(memberId));
        openOptionsMenu(player, regionId, admin, page, offset, origin);
    }

    private void openMember(Player player, UUID regionId, UUID memberId, boolean admin, int page, int offset, Settings origin, boolean embedded) {
        new MemberPermissionsMenu(regionId, memberId, admin, page, offset, origin, embedded).openPermissionsMenu(this, player);
    }

    /** A flag the server or the region locks is not changed; a change is logged (audit.log.flag-changes). */
    private void changeFlag(Player player, UUID regionId, RegionFlag flag, Consumer<Region> change) {
        Region region = findRegion(regionId).orElse(null);
        // The lock check runs only when the region exists; a missing region goes on to change,
        // which sends the no-access message.
        if (region != null && (isGlobal(flag) || isLocked(region, flag))) {
            messenger().sendMessage(player, "menus.flag-locked");
            return;
        }
        // andThen puts logging after the change, and both run only once change has passed its
        // access check.
        change(player, regionId, change.andThen(changed -> logFlagChange(player, changed, flag)));
    }

    /** A player's flag change goes to the audit log (audit.log.flag-changes); the API's changes come here too. */
    public void logFlagChange(Player player, Region region, RegionFlag flag) {
        // The flag's enum name is the entry's detail text.
        plugin.actionReporter().logPlayerAction(player, region, RegionAction.FLAG_CHANGE, null, null, 0, flag.name());
    }

    /** Changes the region for a player who may manage it, and saves the regions. */
    private void change(Player player, UUID regionId, Consumer<Region> change) {
        Region region = findRegion(regionId).orElse(null);
        // A missing region and a player without management rights get the same message, and
        // nothing is saved.
        if (region == null || !canManage(player, region)) {
            messenger().sendMessage(player, "menus.no-access");
            return;
        }
        change.accept(region);
        // Every accepted change triggers a save of the regions.
        regionManager().saveRegionsAsync();
    }

    @Override
    public void handleSummaryClick(Player player, UUID regionId, boolean admin, int page, Settings origin, int listPage) {
        Region region = findRegion(regionId).orElse(null);
        // A missing region or a player without backup access gets no reply.
        if (region != null && canViewBackups(player)) {
            // The list reopens once the backup reports it is done; runForSender hands that
            // reopening to the scheduler for this player.
            backups().createManualBackup(player, region, () -> plugin.scheduler().runForSender(player,
                    () -> openBackupList(player, regionId, admin, page, origin, listPage)));
        }
    }

    @Override
    public void openBackupList(Player player, UUID regionId, boolean admin, int page, Settings origin, int listPage) {
        new BackupMenu(regionId, admin, page, origin, listPage).openMenu(this, player);
    }

    @Override
    public void openBackupDetails(Player player, UUID regionId, String backupId, boolean admin, int page, Settings origin, int listPage) {
        // Confirming closes the menu and restores only if the region still exists; cancelling
        // returns to the same backup list page.
        new ConfirmMenu(null, () -> {
            closeMenu(player);
            findRegion(regionId).ifPresent(region -> backups().restoreBackup(player, region, backupId));
        }, () -> openBackupList(player, regionId, admin, page, origin, listPage)).open(this, player);
    }
}
