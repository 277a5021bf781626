/*
 * Keeps the rental listings for regions. Each region id maps to one SessionData that is either
 * vacant, meaning listed and waiting for a renter, or held by a renter until its end time. Player
 * commands such as createRental, rentRegion, extendRental and cancelRental check config limits and
 * balances, move money through PageProvider, update the Region's renter, and then persist both
 * stores asynchronously. reload fills the map from RecordStore, and syncRentals copies owner and
 * title back from the region store. A repeating task started by startRefresh runs
 * processExpirations, which sends warnings, auto-renews or ends held rentals. Message keys and
 * placeholder names come from the textN methods, which rebuild each string from an encoded char
 * array through the static bootstrap a and cache the result in CallSiteCache.
 */
package app.rental;

import messaging.Messenger;

import claims4.Region;

import app.regions.RegionManager;

import rental.RentalConfig;

import session.SessionData;

import app.store.RecordStore;

import scheduler.TaskScheduler;

import economy.PageProvider;

import permissions2.PermissionChecks;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Implements Listener so that onPlayerJoin can receive join events once the instance is
 * registered. The constructor leaves rentals empty, so nothing is listed until reload or restart
 * has run.
 */
public final class RentalManager implements Listener {
    /**
     * KEY_HEAD, KEY_TAIL and KEY_SALT are read only to build decodeKey. Changing any of them
     * changes every string that a rebuilds, so the encoded arrays in the textN methods would stop
     * matching.
     */
    private static final int KEY_HEAD = 24606;
    private static final int KEY_TAIL = 31580;
    private static final int KEY_SALT = 0xAA54E3A9;
    // name hash the encoded strings were made with; must not follow renames of this class
    private static final int CLASS_NAME_HASH = 96957688;

    /**
     * a reads this on every decode. It must stay declared above durationPattern: static fields
     * initialize in source order, and durationPattern's initializer already calls text0, which
     * decodes with this value.
     */
    private static int decodeKey = (KEY_HEAD + KEY_TAIL) ^ KEY_SALT ^ CLASS_NAME_HASH;

    /**
     * Compiled once at class load from the text0 string. parseDuration reads group 1 as the number
     * and group 2 as an optional unit, so the pattern must keep those two groups in that order.
     */
    private static final Pattern durationPattern = Pattern.compile(text0());
    private final JavaPlugin plugin;
    private final Messenger messenger;
    /**
     * Holds region ownership, title and the for-rent flag. Most rental paths look the region up
     * here by id and drop the rental when the region is gone.
     */
    private final RegionManager regionStore;
    private final TaskScheduler scheduler;
    /**
     * Created by the constructor from the plugin rather than passed in. saveRentals hands it a
     * copied list, so the async write in save does not iterate the live map.
     */
    private final RecordStore storage;
    /**
     * Also created here. Its economy hook only happens in reload, so balance checks before the
     * first reload depend on PageProvider's unhooked state.
     */
    private final PageProvider economy;
    /**
     * Keyed by region id. Each SessionData's getRegionId() returns the same id it is stored under,
     * which is why entries are removed with rentals.remove(rental.getRegionId()).
     */
    private final ConcurrentMap<UUID, SessionData> rentals = new ConcurrentHashMap<>();

    /**
     * reload replaces this as a whole. It is volatile so that the refresh task and command threads
     * see the new RentalConfig as soon as it is assigned, without a lock.
     */
    private volatile RentalConfig settings;
    /**
     * Handle of the repeating expiry task, or null when none runs. startRefresh and stopRefresh
     * are the only writers.
     */
    private volatile TaskScheduler.ScheduledTask refreshTask;

    /**
     * Orders listings by rental name, then by holder name, both ignoring case, and finally by
     * region id text. The last key gives two rentals with equal names and holders a fixed order
     * between calls.
     */
    private static final Comparator<SessionData> rentalOrder = Comparator
        .comparing(SessionData::getName, String.CASE_INSENSITIVE_ORDER)
        .thenComparing(SessionData::getHolderName, String.CASE_INSENSITIVE_ORDER)
        .thenComparing(r -> r.getRegionId().toString());

    /**
     * Loads settings from the plugin config but leaves rentals empty and the economy unhooked.
     * reload or restart must run before lookups return anything.
     */
    public RentalManager(JavaPlugin plugin, Messenger messenger, RegionManager regions, TaskScheduler scheduler) {
        this.plugin = plugin;
        this.messenger = messenger;
        this.regionStore = regions;
        this.scheduler = scheduler;
        this.storage = new RecordStore(plugin);
        this.economy = new PageProvider(plugin);
        this.settings = RentalConfig.fromConfig(plugin.getConfig());
    }

    /**
     * The order matters. Settings load first so that syncRentals and its processExpirations use
     * the new config. clear and then putAll refill the same ConcurrentMap instance, so other
     * threads may briefly see an empty map between the two calls.
     */
    public void reload() {
        settings = RentalConfig.fromConfig(plugin.getConfig());
        economy.hookEconomy();
        rentals.clear();
        rentals.putAll(storage.loadRecords());
        syncRentals();
    }

    /**
     * Calling stopRefresh first means a second call never leaves two repeating tasks, and it also
     * saves the current map. When the config is disabled no task is scheduled, and
     * processExpirations would return early in that state anyway.
     */
    public void startRefresh() {
        stopRefresh();
        if (!settings.enabled()) return;
        // Each run of processExpirations goes through runGuarded. The values 1 and 5 are passed
        // with TimeUnit.MINUTES.
        refreshTask = scheduler.scheduleRepeating(() -> scheduler.runGuarded(this::processExpirations), 1L, 5L, TimeUnit.MINUTES);
    }

    /**
     * reload runs before startRefresh so that startRefresh reads the enabled flag from the
     * settings reload just installed. Swapping the two calls would schedule by the old flag.
     */
    public void restart() {
        reload();
        startRefresh();
    }

    /**
     * Copies the volatile field to a local so the null check and cancel act on the same task even
     * if another thread replaces it.
     */
    public void stopRefresh() {
        TaskScheduler.ScheduledTask task = refreshTask;
        if (task != null) {
            task.cancel();
            refreshTask = null;
        }
        // Uses saveRentals, not save, so the write happens on the calling thread before this
        // method returns rather than on an async task.
        saveRentals();
    }

    public RentalConfig getSettings() { return settings; }

    public PageProvider getEconomy() { return economy; }

    public boolean isEnabled() { return settings.enabled(); }

    /**
     * An entry alone is not enough, because vacant listings are also stored in rentals, so isHeld
     * must be true as well.
     */
    public boolean isRented(UUID regionId) {
        SessionData rental = rentals.get(regionId);
        return rental != null && rental.isHeld();
    }

    public SessionData getRental(UUID regionId) {
        return rentals.get(regionId);
    }

    /**
     * Returns an unmodifiable sorted snapshot from Stream.toList. Later changes to the map do not
     * show up in a list already returned.
     */
    public List<SessionData> getAllRentals() {
        return rentals.values().stream().sorted(rentalOrder).toList();
    }

    public List<SessionData> getListedRentals() {
        // Vacant entries are the listings that rentRegion accepts.
        return getAllRentals().stream().filter(SessionData::isVacant).toList();
    }

    /**
     * Matches on getOwnerId. syncRentals copies the region owner's uuid into that field on every
     * load.
     */
    public List<SessionData> getRentalsOwnedBy(UUID owner) {
        // A null owner yields an empty list instead of reaching owner.equals, which would throw.
        if (owner == null) return List.of();
        return getAllRentals().stream().filter(r -> owner.equals(r.getOwnerId())).toList();
    }

    public List<SessionData> getRentalsRentedBy(UUID renter) {
        // Same null guard as getRentalsOwnedBy. Rentals made by createRental start with a null
        // holder id, so they match no renter until claim sets one.
        if (renter == null) return List.of();
        return getAllRentals().stream().filter(r -> renter.equals(r.getHolderId())).toList();
    }

    public List<SessionData> getRentalsFor(Player player) {
        // Owned rentals go in first, and a rented one is added only when no owned entry shares its
        // region id. A player who is both stored owner and holder of one rental therefore sees it
        // once.
        List<SessionData> result = new ArrayList<>();
        result.addAll(getRentalsOwnedBy(player.getUniqueId()));
        for (SessionData rental : getRentalsRentedBy(player.getUniqueId())) {
            if (result.stream().noneMatch(r -> r.getRegionId().equals(rental.getRegionId()))) {
                result.add(rental);
            }
        }
        // Sorted again because appending the rented entries after the owned ones breaks the order
        // that getAllRentals produced.
        return result.stream().sorted(rentalOrder).toList();
    }

    public List<Region> getAvailableRegionsFor(Player player) {
        // Lists regions the player owns that are flagged for rent and have no entry at all in
        // rentals, vacant or held, sorted by title ignoring case. These are the regions
        // createRental could list anew.
        return regionStore.listRegions().stream()
            .filter(Region::isForRent)
            .filter(r -> r.getOwnerId().equals(player.getUniqueId()))
            .filter(r -> !rentals.containsKey(r.getUniqueId()))
            .sorted(Comparator.comparing(Region::getTitle, String.CASE_INSENSITIVE_ORDER))
            .toList();
    }

    /**
     * The checks run in a fixed order, and the first failing check decides the message: enabled,
     * region found, region not rented, price range, duration range, per-owner limit. The new entry starts with no
     * holder, an empty holder name, zero start and end times and auto-renew off.
     */
    public boolean createRental(Player player, String regionName, double price, long duration) {
        if (!settings.enabled()) {
            messenger.sendMessage(player, text1());
            return false;
        }
        // A blank name means the region the player stands in. findTargetRegion decides how
        // ownership and the base permission narrow the result.
        Region region = findTargetRegion(player, regionName).orElse(null);
        if (region == null) {
            messenger.sendMessage(player, text2());
            return false;
        }
        SessionData existing = rentals.get(region.getUniqueId());
        // A vacant entry is let through and later replaced. Only a non-vacant one blocks, and it
        // reuses the same text2 message as a region that was not found.
        if (existing != null && !existing.isVacant()) {
            messenger.sendMessage(player, text2());
            return false;
        }
        if (!settings.isPriceInRange(price)) {
            // Map.of rejects duplicate keys, so text4 and text5 must give different strings.
            // Otherwise this line throws IllegalArgumentException instead of sending the message.
            messenger.sendMessage(player, text3(), Map.of(text4(), economy.formatAmount(settings.minPrice()), text5(), economy.formatAmount(settings.maxPrice())));
            return false;
        }
        if (!settings.isDurationInRange(duration)) {
            // The limits pass through formatDuration, which rounds down to whole hours, so a
            // minimum of 90 minutes is shown as one hour.
            messenger.sendMessage(player, text6(), Map.of(text7(), formatDuration(settings.minDurationMillis()), text8(), formatDuration(settings.maxDurationMillis())));
            return false;
        }
        // Counts every rental whose stored owner id is the calling player, vacant or held,
        // including an existing vacant entry for this same region that put is about to replace.
        // With a limit of 3 and three listings already, a fourth is refused. The count uses the
        // caller's id, not the region owner's.
        if (getRentalsOwnedBy(player.getUniqueId()).size() >= settings.maxRentedProtectionsPerOwner()) {
            messenger.sendMessage(player, text9());
            return false;
        }
        // Owner id and title are copied from the region at this moment. syncRentals refreshes both
        // on later reloads.
        SessionData rental = new SessionData(region.getUniqueId(), region.getOwnerId(), region.getTitle(), null, "", price, duration, 0L, 0L, false, Set.of());
        // put replaces any vacant entry already stored under this region id.
        rentals.put(region.getUniqueId(), rental);
        // save runs asynchronously, so the reply below can reach the player before the record
        // reaches storage.
        save();
        messenger.sendMessage(player, text10(), buildPlaceholders(region, rental));
        return true;
    }

    public boolean unlistRental(Player player, String regionName) {
        Region region = findTargetRegion(player, regionName).orElse(null);
        if (region == null) {
            messenger.sendMessage(player, text11());
            return false;
        }
        SessionData rental = rentals.get(region.getUniqueId());
        // Only vacant listings can be unlisted. A held rental has to go through cancelRental or
        // forceEndRental, which also clear the renter from the region.
        if (rental == null || !rental.isVacant()) {
            messenger.sendMessage(player, text13());
            return false;
        }
        rentals.remove(region.getUniqueId());
        save();
        messenger.sendMessage(player, text12(), buildPlaceholders(region, rental));
        return true;
    }

    public boolean rentRegion(Player renter, String identifier) {
        if (!settings.enabled()) {
            messenger.sendMessage(renter, text14());
            return false;
        }
        // Looks up the listing by region id text, short id or title across all rentals, whoever
        // owns them. A blank or null identifier never matches.
        SessionData rental = findRentalByKey(identifier).orElse(null);
        if (rental == null || !rental.isVacant()) {
            messenger.sendMessage(renter, text21());
            return false;
        }
        Region region = regionStore.findRegionById(rental.getRegionId()).orElse(null);
        // A listing whose region has vanished or is no longer for rent is removed on the spot and
        // saved, so a later attempt gets the text21 not-found reply instead of this one.
        if (region == null || !region.isForRent()) {
            rentals.remove(rental.getRegionId());
            save();
            messenger.sendMessage(renter, text20());
            return false;
        }
        // Owners cannot rent their own region. The check uses the live region owner, not the owner
        // id stored on the rental.
        if (region.getOwnerId().equals(renter.getUniqueId())) {
            messenger.sendMessage(renter, text15());
            return false;
        }
        // Counts every rental currently holding this renter's id, which then must stay below
        // maxRentsPerPlayer.
        if (getRentalsRentedBy(renter.getUniqueId()).size() >= settings.maxRentsPerPlayer()) {
            messenger.sendMessage(renter, text16());
            return false;
        }
        // canAfford checks the balance for the rental's rate, which is then withdrawn.
        if (!canAfford(renter, rental.getRate())) {
            messenger.sendMessage(renter, text17(), buildPlaceholders(region, rental));
            return false;
        }
        // The renter pays and the owner is paid before the rental is claimed. rental.claim then
        // records the renter and the start time `now`.
        economy.withdraw(renter, rental.getRate());
        payOwner(rental);
        long now = System.currentTimeMillis();
        rental.claim(renter.getUniqueId(), renter.getName(), now);
        // The region keeps its own renter field apart from the rental record. The two stores are
        // saved by separate async calls in the next lines.
        region.setRenter(renter.getUniqueId(), renter.getName());
        regionStore.saveRegionsAsync();
        save();
        messenger.sendMessage(renter, text18(), buildPlaceholders(region, rental));
        // notifyOwner only reaches an owner who is online when it runs; an offline owner gets no
        // message now or later.
        notifyOwner(region, text19(), buildPlaceholders(region, rental));
        return true;
    }

    public boolean cancelRental(Player player, String identifier) {
        SessionData rental = findRentalFor(player, identifier).orElse(null);
        if (rental == null) {
            messenger.sendMessage(player, text22());
            return false;
        }
        Region region = regionStore.findRegionById(rental.getRegionId()).orElse(null);
        // With the region gone, the record is dropped and saved without calling endRental, which
        // calls methods on the region, so no refund is paid here.
        if (region == null) {
            rentals.remove(rental.getRegionId());
            save();
            messenger.sendMessage(player, text23());
            return false;
        }
        // The owner and renter flags are checked separately. A player with neither role needs the
        // permission from PermissionChecks.hasBasePermission.
        boolean owner = region.getOwnerId().equals(player.getUniqueId());
        boolean renter = player.getUniqueId().equals(rental.getHolderId());
        // A player who is both owner and holder must pass both config flags; either flag being off
        // stops the cancel.
        if (owner && !settings.allowOwnerCancel()) {
            messenger.sendMessage(player, text24());
            return false;
        }
        if (renter && !settings.allowRenterCancel()) {
            messenger.sendMessage(player, text25());
            return false;
        }
        // The base permission is only consulted for players with neither role. An owner or renter
        // blocked by the flags above never reaches it.
        if (!owner && !renter && !PermissionChecks.hasBasePermission(player)) {
            messenger.sendMessage(player, text26());
            return false;
        }
        // refund true sends money back to the holder only when refundOnCancel is also set in the
        // config.
        endRental(region, rental, true);
        messenger.sendMessage(player, text27(), buildPlaceholders(region, rental));
        return true;
    }

    public boolean extendRental(Player renter, String identifier) {
        SessionData rental = findRentalFor(renter, identifier).orElse(null);
        // Only the current holder may extend. An owner or permission holder who found the rental
        // still gets text32. There is no enabled check in this method, unlike createRental and
        // rentRegion.
        if (rental == null || !renter.getUniqueId().equals(rental.getHolderId())) {
            messenger.sendMessage(renter, text32());
            return false;
        }
        Region region = regionStore.findRegionById(rental.getRegionId()).orElse(null);
        if (region == null) {
            messenger.sendMessage(renter, text28());
            return false;
        }
        if (!canAfford(renter, rental.getRate())) {
            messenger.sendMessage(renter, text29(), buildPlaceholders(region, rental));
            return false;
        }
        // Charges one more rate and pays the owner in the same way as rentRegion. extend then
        // receives the current time.
        economy.withdraw(renter, rental.getRate());
        payOwner(rental);
        rental.extend(System.currentTimeMillis());
        // setRenter is applied again with the renter's current name before both stores are saved.
        region.setRenter(renter.getUniqueId(), renter.getName());
        regionStore.saveRegionsAsync();
        save();
        messenger.sendMessage(renter, text30(), buildPlaceholders(region, rental));
        notifyOwner(region, text31(), buildPlaceholders(region, rental));
        return true;
    }

    public boolean setAutoRenew(Player renter, String identifier, boolean enabled) {
        // Checked before the lookup, so with auto-renew off in the config every caller gets
        // text33, holder or not.
        if (!settings.allowAutoRenew()) {
            messenger.sendMessage(renter, text33());
            return false;
        }
        SessionData rental = findRentalFor(renter, identifier).orElse(null);
        if (rental == null || !renter.getUniqueId().equals(rental.getHolderId())) {
            messenger.sendMessage(renter, text36());
            return false;
        }
        Region region = regionStore.findRegionById(rental.getRegionId()).orElse(null);
        // The flag is stored even when the region is missing. processExpirations removes such
        // rentals on its next pass.
        rental.setActive(enabled);
        save();
        // Without a region buildPlaceholders cannot run, so the reply gets a one-entry map that
        // holds only the new flag as true or false.
        messenger.sendMessage(renter, text34(), region == null ? Map.of(text35(), Boolean.toString(enabled)) : buildPlaceholders(region, rental));
        return true;
    }

    public void showRental(CommandSender target, String identifier) {
        // Any CommandSender can view any rental by identifier; no ownership or permission filter
        // applies here.
        SessionData rental = findRentalByKey(identifier).orElse(null);
        if (rental == null) {
            messenger.sendMessage(target, text37());
            return;
        }
        Region region = regionStore.findRegionById(rental.getRegionId()).orElse(null);
        if (region == null) {
            messenger.sendMessage(target, text38());
            return;
        }
        messenger.sendMessage(target, text39(), buildPlaceholders(region, rental));
    }

    public void showPlayerRentals(CommandSender target, String name) {
        // resolvePlayer returns null for names that are neither online nor have played before,
        // which yields the text40 reply.
        OfflinePlayer subject = resolvePlayer(name);
        if (subject == null) {
            messenger.sendMessage(target, text40(), Map.of(text41(), name));
            return;
        }
        List<SessionData> matches = getAllRentals().stream()
            .filter(r -> subject.getUniqueId().equals(r.getOwnerId()) || subject.getUniqueId().equals(r.getHolderId()))
            .toList();
        // The empty check runs before any region lookup. If every match has lost its region, the
        // sender gets no line at all.
        if (matches.isEmpty()) {
            messenger.sendMessage(target, text42(), Map.of(text43(), name));
            return;
        }
        for (SessionData rental : matches) {
            // Each rental whose region still exists produces one text44 line, in the sorted order
            // of getAllRentals.
            regionStore.findRegionById(rental.getRegionId()).ifPresent(region -> messenger.sendMessage(target, text44(), buildPlaceholders(region, rental)));
        }
    }

    public boolean forceEndRental(CommandSender sender, String name, String identifier) {
        OfflinePlayer subject = resolvePlayer(name);
        if (subject == null) {
            messenger.sendMessage(sender, text45(), Map.of(text46(), name));
            return false;
        }
        // Takes the first match in the sorted order of getAllRentals. When two rentals of this
        // player share a title, the one with the lower holder name wins, then the lower region id
        // text.
        SessionData rental = getAllRentals().stream()
            .filter(r -> subject.getUniqueId().equals(r.getOwnerId()) || subject.getUniqueId().equals(r.getHolderId()))
            .filter(r -> matchesRental(r, identifier))
            .findFirst()
            .orElse(null);
        if (rental == null) {
            messenger.sendMessage(sender, text47());
            return false;
        }
        Region region = regionStore.findRegionById(rental.getRegionId()).orElse(null);
        if (region == null) {
            rentals.remove(rental.getRegionId());
            save();
            messenger.sendMessage(sender, text48());
            return false;
        }
        // refund false means a forced end never pays the holder back, and the non-refund messages
        // are sent.
        endRental(region, rental, false);
        messenger.sendMessage(sender, text49(), buildPlaceholders(region, rental));
        return true;
    }

    public void sendPriceLimits(Player player) {
        messenger.sendMessage(player, text50(), Map.of(text51(), economy.formatAmount(settings.minPrice()), text52(), economy.formatAmount(settings.maxPrice()), text53(), formatDuration(settings.minDurationMillis()), text54(), formatDuration(settings.maxDurationMillis())));
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // The list is taken at join time and holds only held rentals of this player. The delayed
        // task reports those same objects, even if one has ended in between, as long as its region
        // is still found.
        if (!settings.enabled()) return;
        Player player = event.getPlayer();
        List<SessionData> due = getRentalsRentedBy(player.getUniqueId()).stream()
            .filter(SessionData::isHeld)
            .toList();
        if (due.isEmpty()) return;

        // runLater receives the player and a delay of 80L. The region lookup happens inside the
        // task, when it runs, not at join time.
        scheduler.runLater(player, () -> {
            for (SessionData rental : due) {
                regionStore.findRegionById(rental.getRegionId()).ifPresent(region -> messenger.sendMessage(player, text55(), buildPlaceholders(region, rental)));
            }
        }, 80L);
    }

    public Map<String, String> buildPlaceholders(Region region, SessionData rental) {
        // LinkedHashMap keeps insertion order. A repeated key would overwrite the earlier value
        // rather than add a second entry.
        Map<String, String> placeholders = new LinkedHashMap<>();
        placeholders.put(text56(), region.getShortId());
        placeholders.put(text57(), region.getUniqueId().toString());
        // Two placeholder names, text58 and text59, both receive the region title.
        placeholders.put(text58(), region.getTitle());
        placeholders.put(text59(), region.getTitle());
        // A null rental or a blank holder name falls back to the text61 string.
        placeholders.put(text60(), rental == null || rental.getHolderName().isBlank() ? text61() : rental.getHolderName());
        // text62 and text64 always get the fixed values text63 and text65, whatever the rental
        // holds.
        placeholders.put(text62(), text63());
        placeholders.put(text64(), text65());
        // A null rental shows a price of 0.0, formatted by the economy.
        placeholders.put(text66(), economy.formatAmount(rental == null ? 0.0 : rental.getRate()));
        // remainingLabel shows the full term for a vacant listing and the time left for a held
        // one.
        placeholders.put(text67(), rental == null ? text68() : remainingLabel(rental));
        // The auto-renew label is looked up through the language manager's getDefaultMessage, so
        // it follows the message files rather than a fixed string.
        placeholders.put(text69(), rental != null && rental.isActive() ? messenger.languageManager().getDefaultMessage(text70()) : messenger.languageManager().getDefaultMessage(text71()));
        placeholders.put(text72(), statusLabel(rental));
        // Shows the rental's configured term, not the time left, through formatDuration.
        placeholders.put(text73(), rental == null ? text74() : formatDuration(rental.getDuration()));
        return placeholders;
    }

    /**
     * Trims the input, then the whole string must match durationPattern. Group 1 goes to
     * Long.parseLong: more digits than a long holds, or a null group, throws NumberFormatException
     * and gives empty. Group 2 equal to text75, ignoring case, means days; any other unit, or
     * none, means hours. For example, a value of 3 gives 259200000 ms as days and 10800000 ms as
     * hours. TimeUnit conversion saturates at Long.MAX_VALUE instead of overflowing.
     */
    public static Optional<Long> parseDuration(String input) {
        if (input == null || input.isBlank()) return Optional.empty();
        Matcher matcher = durationPattern.matcher(input.trim());
        if (!matcher.matches()) return Optional.empty();
        long value;
        try {
            value = Long.parseLong(matcher.group(1));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
        String unit = matcher.group(2);
        if (unit != null && unit.equalsIgnoreCase(text75())) {
            return Optional.of(TimeUnit.DAYS.toMillis(value));
        }
        return Optional.of(TimeUnit.HOURS.toMillis(value));
    }

    private void processExpirations() {
        if (!settings.enabled()) return;
        long now = System.currentTimeMillis();
        boolean changed = false;
        // Works over a copy of the values so entries can be removed from rentals mid-loop without
        // affecting the iteration.
        List<SessionData> snapshot = new ArrayList<>(rentals.values());
        for (SessionData rental : snapshot) {
            Region region = regionStore.findRegionById(rental.getRegionId()).orElse(null);
            if (region == null) {
                // A rental whose region is gone is removed without a refund or any message.
                rentals.remove(rental.getRegionId());
                changed = true;
                continue;
            }
            if (rental.isVacant()) continue;
            // Warnings are sent before the expiry check, but notifyExpiring returns at once when
            // no time remains, so an expired rental gets no warning here.
            notifyExpiring(region, rental, now);
            // A rental whose end time equals now is treated as expired.
            if (rental.getEndTime() > now) continue;
            // Auto-renew needs both the rental's own flag and the config flag. If tryAutoRenew
            // fails, control falls through and the rental ends without a refund.
            if (rental.isActive() && settings.allowAutoRenew()) {
                if (tryAutoRenew(region, rental, now)) {
                    changed = true;
                    continue;
                }
            }
            endRental(region, rental, false);
            changed = true;
        }
        // One save covers the removals and renewals made in this pass. endRental and
        // notifyExpiring also call save themselves.
        if (changed) save();
    }

    /**
     * Tries each configured hour mark in turn. A mark fires when the remaining time is at or below
     * it and addSlot(hours) returns true. With marks 24 and 1 and 10 hours left, 24 fires and 1
     * does not; at 30 minutes left, both pass the time test in the same run. Each firing triggers
     * its own save.
     */
    private void notifyExpiring(Region region, SessionData rental, long now) {
        long remaining = rental.getEndTime() - now;
        if (remaining <= 0L) return;
        for (int hours : settings.notifyBeforeHours()) {
            long threshold = TimeUnit.HOURS.toMillis(hours);
            if (remaining <= threshold && rental.addSlot(hours)) {
                Map<String, String> placeholders = buildPlaceholders(region, rental);
                notifyRenter(rental, text76(), placeholders);
                notifyOwner(region, text77(), placeholders);
                save();
            }
        }
    }

    /**
     * The checks short-circuit in order, so withdrawOffline only runs after the economy is
     * available and hasOffline has passed. A holder id of null fails the renewal.
     */
    private boolean tryAutoRenew(Region region, SessionData rental, long now) {
        // Bukkit.getOfflinePlayer by uuid returns an object even for unknown ids, so a null renter
        // here comes only from a missing holder id.
        OfflinePlayer renter = rental.getHolderId() == null ? null : Bukkit.getOfflinePlayer(rental.getHolderId());
        if (renter == null || !economy.isAvailable() || !economy.hasOffline(renter, rental.getRate()) || !economy.withdrawOffline(renter, rental.getRate())) {
            // Both sides hear about the failure. The caller then runs endRental, which queues the
            // end messages as well.
            notifyRenter(rental, text80(), buildPlaceholders(region, rental));
            notifyOwner(region, text81(), buildPlaceholders(region, rental));
            return false;
        }
        // The charge above uses withdrawOffline, so renewal works while the renter is offline.
        // This method does not save rentals; processExpirations does so once through its changed
        // flag.
        payOwner(rental);
        rental.extend(now);
        region.setRenter(rental.getHolderId(), rental.getHolderName());
        regionStore.saveRegionsAsync();
        notifyRenter(rental, text78(), buildPlaceholders(region, rental));
        notifyOwner(region, text79(), buildPlaceholders(region, rental));
        return true;
    }

    /**
     * Clears the renter from the region first, then refunds, then removes the record and saves
     * both stores. Placeholders are built after the removal, which still works because the
     * SessionData object itself is not changed.
     */
    private void endRental(Region region, SessionData rental, boolean refund) {
        if (rental.getHolderId() != null) {
            region.clearRenter(rental.getHolderId());
        }
        // A refund needs all three: a cancel path passing refund true, refundOnCancel in the
        // config, and a holder id. The deposit goes to the holder even while they are offline.
        if (refund && settings.refundOnCancel() && rental.getHolderId() != null) {
            OfflinePlayer player = Bukkit.getOfflinePlayer(rental.getHolderId());
            economy.deposit(player, rental.getRate());
        }
        rentals.remove(rental.getRegionId());
        regionStore.saveRegionsAsync();
        save();
        Map<String, String> placeholders = buildPlaceholders(region, rental);
        // refund picks the message pair: text82 and text84 for cancels, text83 and text85 for
        // expiry and forced ends.
        notifyRenter(rental, refund ? text82() : text83(), placeholders);
        notifyOwner(region, refund ? text84() : text85(), placeholders);
    }

    /**
     * A price of zero or less always counts as affordable, even with no economy hooked. Any
     * positive price needs an available economy and a large enough balance. This only checks;
     * callers withdraw separately.
     */
    private boolean canAfford(Player player, double price) {
        if (price <= 0D) return true;
        return economy.isAvailable() && economy.has(player, price);
    }

    private void payOwner(SessionData rental) {
        // Deposits exactly the rental rate to the stored owner id, so with a rate of 50 the renter
        // pays 50 and the owner receives 50. Skipped when owner pay is off, the owner id is null,
        // or the rate is zero or less.
        if (!settings.payOwnerOnRent() || rental.getOwnerId() == null || rental.getRate() <= 0D) return;
        OfflinePlayer owner = Bukkit.getOfflinePlayer(rental.getOwnerId());
        economy.deposit(owner, rental.getRate());
    }

    /**
     * The owner and name are copied from the region onto each rental, so later lookups by
     * getOwnerId follow ownership changes. Held rentals also push their holder back onto the
     * region.
     */
    private void syncRentals() {
        // changed is set for every held rental because setRenter alters the region, so any held
        // rental leads to saving both stores.
        boolean changed = false;
        List<SessionData> snapshot = new ArrayList<>(rentals.values());
        for (SessionData rental : snapshot) {
            Region region = regionStore.findRegionById(rental.getRegionId()).orElse(null);
            if (region == null) {
                rentals.remove(rental.getRegionId());
                changed = true;
                continue;
            }
            rental.setOwnerId(region.getOwnerId());
            rental.setName(region.getTitle());
            // Only held rentals push their holder to the region; vacant listings leave the
            // region's renter as it is.
            if (!rental.isVacant()) {
                region.setRenter(rental.getHolderId(), rental.getHolderName());
                changed = true;
            }
        }
        // processExpirations runs after the owner ids and titles are refreshed, so its messages
        // and owner lookups use current data. It saves rentals itself when it changes something.
        processExpirations();
        if (changed) {
            regionStore.saveRegionsAsync();
            save();
        }
    }

    private Optional<Region> findTargetRegion(Player player, String regionName) {
        if (regionName == null || regionName.isBlank()) {
            // With no name, the region at the player's location counts only if the player owns it
            // or has the base permission.
            return regionStore.findRegionAt(player.getLocation()).filter(region -> region.getOwnerId().equals(player.getUniqueId()) || PermissionChecks.hasBasePermission(player));
        }
        // With a name, the player's own region of that name comes first. Only holders of the base
        // permission fall back to a region of that name owned by anyone.
        return regionStore.findOwnedRegion(player, regionName).or(() -> PermissionChecks.hasBasePermission(player) ? regionStore.findRegionByName(regionName) : Optional.empty());
    }

    private Optional<SessionData> findRentalByKey(String key) {
        if (key == null || key.isBlank()) return Optional.empty();
        // Scans every rental in the map's order, which ConcurrentHashMap does not define, so when
        // titles collide the match returned is not fixed. Each non-id comparison costs a region
        // lookup in matchesRental.
        return rentals.values().stream().filter(rental -> matchesRental(rental, key)).findFirst();
    }

    private Optional<SessionData> findRentalFor(Player player, String identifier) {
        if (identifier == null || identifier.isBlank()) {
            // With no identifier, the rental comes from the region the player stands in, without
            // the ownership filter applied below. If that region has no rental, map yields an
            // empty Optional.
            return regionStore.findRegionAt(player.getLocation()).map(region -> rentals.get(region.getUniqueId()));
        }
        // With an identifier, the match is kept only for holders of the base permission, the
        // stored owner, or the holder.
        return findRentalByKey(identifier).filter(rental -> PermissionChecks.hasBasePermission(player) || player.getUniqueId().equals(rental.getOwnerId()) || player.getUniqueId().equals(rental.getHolderId()));
    }

    private boolean matchesRental(SessionData rental, String identifier) {
        // The region id text is compared first and needs no lookup. Short id and title need the
        // region, so a rental whose region is gone matches only by id.
        if (rental.getRegionId().toString().equalsIgnoreCase(identifier)) return true;
        Region region = regionStore.findRegionById(rental.getRegionId()).orElse(null);
        return region != null && (region.getShortId().equalsIgnoreCase(identifier) || region.getTitle().equalsIgnoreCase(identifier));
    }

    private OfflinePlayer resolvePlayer(String name) {
        // An exact online name wins. Otherwise the name lookup must point to someone who has
        // played before or is online, so an unknown name gives null instead of a blank profile.
        Player online = Bukkit.getPlayerExact(name);
        if (online != null) return online;
        OfflinePlayer offline = Bukkit.getOfflinePlayer(name);
        return offline.hasPlayedBefore() || offline.isOnline() ? offline : null;
    }

    private void notifyOwner(Region region, String messageKey, Map<String, String> placeholders) {
        // Bukkit.getPlayer returns null for offline owners, so nothing is queued for them. The
        // send itself is handed to runForPlayer with this owner.
        Player owner = Bukkit.getPlayer(region.getOwnerId());
        if (owner == null || !owner.isOnline()) return;
        scheduler.runForPlayer(owner, () -> messenger.sendMessage(owner, messageKey, placeholders));
    }

    private void notifyRenter(SessionData rental, String messageKey, Map<String, String> placeholders) {
        // A rental with no holder, such as a vacant listing, has no one to notify.
        if (rental.getHolderId() == null) return;
        Player online = Bukkit.getPlayer(rental.getHolderId());
        if (online == null || !online.isOnline()) return;
        scheduler.runForPlayer(online, () -> messenger.sendMessage(online, messageKey, placeholders));
    }

    private String statusLabel(SessionData rental) {
        // Four outcomes: no rental, vacant, held, and a rental that is neither vacant nor held.
        if (rental == null) return text86();
        if (rental.isVacant()) return text87();
        return rental.isHeld() ? text88() : text89();
    }

    private String remainingLabel(SessionData rental) {
        // A vacant listing shows its full term. A held one shows the time left, clamped at zero,
        // so an expired but not yet processed rental passes 0 and formatDuration then shows one
        // hour.
        if (rental.isVacant()) return formatDuration(rental.getDuration());
        return formatDuration(Math.max(0L, rental.getEndTime() - System.currentTimeMillis()));
    }

    /**
     * Converts to whole hours, rounding down, then splits them into days and hours. 90000000 ms is
     * 25 hours and takes the first branch as 1 day and 1 hour. 172800000 ms is 48 hours and takes
     * the days-only branch. Anything under one hour, including zero or negative input, reaches the
     * last line as 0 hours and is shown as 1.
     */
    public String formatDuration(long millis) {
        long hours = Math.max(0L, Duration.ofMillis(millis).toHours());
        long days = hours / 24L;
        long remainingHours = hours % 24L;
        if (days > 0L && remainingHours > 0L) {
            return days + text91() + remainingHours + text90();
        }
        if (days > 0L) {
            return days + text92();
        }
        return Math.max(1L, remainingHours) + text93();
    }

    private void save() {
        // Hands the write to runAsync, so callers return before storage finishes. Several saves in
        // quick succession each write their own snapshot.
        scheduler.runAsync(this::saveRentals);
    }

    private void saveRentals() {
        // Copies the values into a new list so storage works on a fixed snapshot while other
        // threads keep changing the map.
        storage.saveRecords(new ArrayList<>(rentals.values()));
    }

    // resolved by name through findStatic in bootstrapHandle()
    private static CallSite a(MethodHandles.Lookup lookup, String methodName, MethodType methodType, String ciphered, int scaleLeft, int scaleRight, int scaleMix) {
        // Each char is XORed with decodeKey, its index times scaleLeft, its index shifted right by
        // scaleRight, and the length times scaleMix. The result is narrowed back to char, so only
        // the low 16 bits count. Applying the same XOR again restores the chars, which is how the
        // encoded arrays in the textN methods turn back into text. The string becomes the constant
        // target of a ConstantCallSite that takes no arguments and returns a String, matching
        // noArgsType.
        char[] chars = ciphered.toCharArray();
        int size = chars.length, lenMix = size * scaleMix;
        for (int i = 0; i < size; i++) {
            chars[i] ^= (decodeKey ^ (i * scaleLeft) ^ (i >> scaleRight) ^ lenMix);
        }
        String value = new String(chars);
        return new ConstantCallSite(MethodHandles.constant(String.class, value));
    }

    /**
     * Provides the pattern source for durationPattern and runs during class initialization. Like
     * every textN method, it checks its own cell first. On the first call it runs a through
     * CallSiteCache.site and stores either the call site or the LinkageError, so a failed decode
     * is rethrown on every later call rather than retried.
     */
    private static String text0() {
        CallSiteCache cell = CallSiteCache.cells.get(0);
        if (cell == null) {
            try {
                // keep uses compareAndSet, so if two threads decode at once, only the first stored
                // cell survives and both return it.
                cell = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4E62,0x4E7F,0x4E37,0x4E7D,0x4E3C,0x4E50,0x4E2D,0x4E3C,0x4E37,0x4E29,0x4E73,0x4E0F,0x4E1B,0x4EE0,0x4E9D,0x4EB4,0x4E8F,0x4EBC,0x4ED6,0x4ECA,0x4EA7}), 10, 4, 29), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(0, null, e);
            }
        }
        // invokeExact needs the call's type to be exactly ()String, which the cast to String
        // supplies. pass rethrows whatever the target throws without wrapping it.
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * This ()String type reaches the bootstrap as its methodType argument, and site compares the
     * built call site's target type against it.
     */
    private static MethodType noArgsType() {
        return MethodType.methodType(String.class,new Class<?>[]{});
    }

    /**
     * Gives the message key createRental sends while rentals are disabled. It uses cell 2 because
     * cell 1 holds the bootstrap handle, so from here on textN reads cell N+1.
     */
    private static String text1() {
        CallSiteCache cell = CallSiteCache.cells.get(2);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CB3,0x4CAE,0x4CBB,0x4CAB,0x4CC5,0x4C96,0x4C95,0x4CF5,0x4CF2,0x4CFB,0x4CCB,0x4CC8,0x4CDE}), 10, 2, 18), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(2, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key createRental shares for a region that is not found and one that is
     * already taken.
     */
    private static String text2() {
        CallSiteCache cell = CallSiteCache.cells.get(3);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C09,0x4C18,0x4C10,0x4C00,0x4C0C,0x4C0B,0x4C72,0x4C3F,0x4C25,0x4C38,0x4C6B,0x4C5E,0x4C5D,0x4C41,0x4C40,0x4C44}), 6, 3, 5), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(3, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for a price outside the configured range, sent with the two price
     * limits.
     */
    private static String text3() {
        CallSiteCache cell = CallSiteCache.cells.get(4);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D79,0x4D6F,0x4D67,0x4D7C,0x4D22,0x4D67,0x4D63,0x4D7A,0x4D62,0x4D6E,0x4D68,0x4D64,0x4D2A,0x4D76,0x4D77,0x4D6D,0x4D78,0x4D7F}), 1, 6, 16), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(4, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name paired with the formatted minimum price in createRental. It must
     * differ from text5 for Map.of to accept both.
     */
    private static String text4() {
        CallSiteCache cell = CallSiteCache.cells.get(5);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C04,0x4C05,0x4C0D}), 5, 3, 22), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(5, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name paired with the formatted maximum price in createRental.
     */
    private static String text5() {
        CallSiteCache cell = CallSiteCache.cells.get(6);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C5D,0x4C5A,0x4C5E}), 11, 5, 9), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(6, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for a duration outside the configured range.
     */
    private static String text6() {
        CallSiteCache cell = CallSiteCache.cells.get(7);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CE4,0x4CF6,0x4CF3,0x4CEC,0x4CAD,0x4CE4,0x4CE5,0x4CC0,0x4CDB,0x4CD3,0x4CC8,0x4CC0,0x4C81,0x4CB5,0x4CA2,0x4CA8,0x4CAF,0x4CBF,0x4CAC,0x4CAF,0x4C96}), 5, 1, 9), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(7, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the formatted minimum duration in createRental's range
     * message.
     */
    private static String text7() {
        CallSiteCache cell = CallSiteCache.cells.get(8);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C5D,0x4C5D,0x4C56}), 4, 2, 9), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(8, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the formatted maximum duration in that same message.
     */
    private static String text8() {
        CallSiteCache cell = CallSiteCache.cells.get(9);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C7A,0x4C75,0x4C68}), 3, 1, 20), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(9, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key sent when the caller already has maxRentedProtectionsPerOwner rentals.
     */
    private static String text9() {
        CallSiteCache cell = CallSiteCache.cells.get(10);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(10, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C09,0x4C15,0x4C03,0x4C2E,0x4C7B,0x4C22,0x4C4F,0x4C59,0x4C44,0x4C68,0x4C3A,0x4C6C,0x4C95,0x4C9A,0x4C8B,0x4CA9}), 11, 2, 5), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(10, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key confirming a new listing, filled from buildPlaceholders.
     */
    private static String text10() {
        CallSiteCache cell = CallSiteCache.cells.get(11);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(11, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D51,0x4D47,0x4D4F,0x4D54,0x4D0A,0x4D4A,0x4D4C,0x4D57,0x4D5F,0x4D4F,0x4D4D}), 1, 5, 24), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(11, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key unlistRental sends when no target region is found.
     */
    private static String text11() {
        CallSiteCache cell = CallSiteCache.cells.get(12);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(12, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CE9,0x4CFF,0x4CFF,0x4CF0,0x4CF2,0x4CF2,0x4CB3,0x4CF1,0x4CF8,0x4CE2,0x4CB9,0x4CF3,0x4CFE,0x4CE5,0x4CFC,0x4CF7}), 1, 1, 11), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(12, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key confirming that a vacant listing was removed.
     */
    private static String text12() {
        CallSiteCache cell = CallSiteCache.cells.get(13);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(13, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D0D,0x4D1B,0x4D13,0x4D08,0x4D56,0x4D16,0x4D10,0x4D0B,0x4D03,0x4D1F,0x4D1B,0x4D13,0x4D5E,0x4D00,0x4D14,0x4D1D,0x4D01,0x4D19,0x4D09,0x4D09}), 1, 4, 17), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(13, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for a region with no vacant listing to remove.
     */
    private static String text13() {
        CallSiteCache cell = CallSiteCache.cells.get(14);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(14, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4DCC,0x4DD5,0x4DCC,0x4DE0,0x4DAB,0x4D96,0x4D85,0x4DA8,0x4DE2,0x4DAD,0x4D5A,0x4D56,0x4D63,0x4D6C,0x4D1F}), 14, 3, 27), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(14, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key rentRegion sends while rentals are disabled.
     */
    private static String text14() {
        CallSiteCache cell = CallSiteCache.cells.get(15);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(15, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C18,0x4C0B,0x4C0C,0x4C12,0x4C56,0x4C1B,0x4C1A,0x4C04,0x4C29,0x4C2E,0x4C2C,0x4C21,0x4C3D}), 4, 2, 5), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(15, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key refusing an owner who tries to rent their own region.
     */
    private static String text15() {
        CallSiteCache cell = CallSiteCache.cells.get(16);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(16, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C9F,0x4C8E,0x4C8F,0x4C8B,0x4CD8,0x4C9C,0x4CBE,0x4CA9,0x4CB8,0x4CA9,0x4CFC,0x4CCC,0x4CC4,0x4CCD,0x4CD7,0x4CD8,0x4CF8,0x4CA7,0x4CF2,0x4CFB,0x4CFA,0x4CE6}), 6, 4, 9), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(16, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key sent when the renter is at maxRentsPerPlayer.
     */
    private static String text16() {
        CallSiteCache cell = CallSiteCache.cells.get(17);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(17, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D92,0x4D84,0x4D8C,0x4D97,0x4DC9,0x4D95,0x4D8A,0x4D86,0x4D91,0x4D8C,0x4D98,0x4DC6,0x4D80,0x4D84,0x4D83,0x4D86,0x4D84}), 1, 6, 27), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(17, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for a renter who cannot pay the rate, filled from buildPlaceholders.
     */
    private static String text17() {
        CallSiteCache cell = CallSiteCache.cells.get(18);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(18, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C4E,0x4C51,0x4C42,0x4C50,0x4C31,0x4C7D,0x4C62,0x4C77,0x4C09,0x4C12,0x4C0A,0x4C0D,0x4C3F,0x4C3D,0x4C29,0x4C2A,0x4CC8,0x4C99,0x4CC1,0x4CCB,0x4CF2,0x4CF1,0x4CF5}), 8, 6, 1), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(18, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key confirming a successful rent to the renter.
     */
    private static String text18() {
        CallSiteCache cell = CallSiteCache.cells.get(19);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(19, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C41,0x4C54,0x4C58,0x4C40,0x4C14,0x4C48,0x4C48,0x4C5F,0x4C55,0x4C51,0x4C47,0x4C44}), 2, 1, 2), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(19, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key telling an online owner that their region was rented.
     */
    private static String text19() {
        CallSiteCache cell = CallSiteCache.cells.get(20);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(20, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4E45,0x4E59,0x4E4F,0x4E62,0x4E36,0x4E6F,0x4E02,0x4E14,0x4E0A,0x4E26,0x4E74,0x4E3D,0x4EC7,0x4ED9,0x4EDF,0x4EE6,0x4EE2,0x4EE8}), 11, 5, 30), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(20, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key sent after a listing was dropped because its region is gone or no
     * longer for rent.
     */
    private static String text20() {
        CallSiteCache cell = CallSiteCache.cells.get(21);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(21, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CC9,0x4CD0,0x4CC0,0x4CF8,0x4CEC,0x4C93,0x4CC2,0x4CB7,0x4CA4,0x4CB1,0x4C1A,0x4C47,0x4C7C,0x4C78,0x4C11,0x4C0D}), 14, 5, 9), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(21, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for an identifier that matches no vacant listing.
     */
    private static String text21() {
        CallSiteCache cell = CallSiteCache.cells.get(22);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(22, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D31,0x4D27,0x4D2F,0x4D34,0x4D6A,0x4D28,0x4D2A,0x4D30,0x4D66,0x4D2B,0x4D3F,0x4D29,0x4D26,0x4D22,0x4D2C,0x4D2E,0x4D3E,0x4D36}), 1, 4, 20), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(22, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key cancelRental sends when no rental is found for the caller.
     */
    private static String text22() {
        CallSiteCache cell = CallSiteCache.cells.get(23);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(23, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CB7,0x4CA4,0x4CA3,0x4CBD,0x4CF8,0x4CBF,0x4CB2,0x4CAD,0x4CC8,0x4C87,0x4C82,0x4C9C,0x4C9B,0x4C95}), 4, 5, 17), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(23, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key cancelRental sends after dropping a rental whose region is gone.
     */
    private static String text23() {
        CallSiteCache cell = CallSiteCache.cells.get(24);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(24, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C89,0x4C9B,0x4C96,0x4C9D,0x4C81,0x4C8D,0x4CC9,0x4CB7,0x4CBE,0x4CA0,0x4CE6,0x4CA8,0x4CAB,0x4CCC,0x4CD0,0x4CD7}), 5, 2, 13), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(24, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for an owner cancel while allowOwnerCancel is off.
     */
    private static String text24() {
        CallSiteCache cell = CallSiteCache.cells.get(25);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(25, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4DE3,0x4DFF,0x4DE8,0x4DC5,0x4D92,0x4DCB,0x4DA7,0x4DB1,0x4DA8,0x4D84,0x4DD7,0x4D8E,0x4D72,0x4D76,0x4D6F,0x4D56,0x4D45,0x4D0F,0x4D3A,0x4D20,0x4D34,0x4D1D,0x4D0A,0x4D0B,0x4CF0,0x4CEA}), 11, 1, 17), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(25, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for a renter cancel while allowRenterCancel is off.
     */
    private static String text25() {
        CallSiteCache cell = CallSiteCache.cells.get(26);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(26, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C35,0x4C2C,0x4C35,0x4C19,0x4C52,0x4C73,0x4C76,0x4C4B,0x4C43,0x4C5C,0x4CB9,0x4CF0,0x4C8C,0x4C90,0x4CED,0x4CF6,0x4CC2,0x4CC5,0x4C96,0x4D29,0x4D36,0x4D12,0x4D12,0x4D67,0x4D7B,0x4D7C,0x4D4F}), 14, 6, 4), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(26, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for a caller with neither role nor the base permission.
     */
    private static String text26() {
        CallSiteCache cell = CallSiteCache.cells.get(27);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(27, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CEC,0x4CEF,0x4CAB,0x4CF4,0x4CEF,0x4CFA,0x4CE3,0x4CE5,0x4CE1,0x4CE3,0x4CFF,0x4CFB,0x4CF4}), 2, 5, 13), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(27, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key confirming a cancel to the caller, sent after endRental has already
     * queued the end notices.
     */
    private static String text27() {
        CallSiteCache cell = CallSiteCache.cells.get(28);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(28, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C61,0x4C7B,0x4C67,0x4C40,0x4C0A,0x4C31,0x4C3C,0x4C26,0x4C18,0x4C03,0x4CFD,0x4CF0,0x4CEA,0x4CDE}), 13, 4, 4), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(28, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key extendRental sends when the region is missing; unlike other paths, the
     * rental is kept.
     */
    private static String text28() {
        CallSiteCache cell = CallSiteCache.cells.get(29);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(29, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D89,0x4D93,0x4D87,0x4DB4,0x4DA2,0x4DD6,0x4D9B,0x4DCD,0x4DF8,0x4DFE,0x4D51,0x4D17,0x4D0E,0x4D21,0x4D24,0x4D5B}), 13, 1, 29), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(29, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for a holder who cannot pay another term.
     */
    private static String text29() {
        CallSiteCache cell = CallSiteCache.cells.get(30);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(30, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4DA3,0x4DB1,0x4DB5,0x4DAA,0x4DE8,0x4DA1,0x4DA1,0x4D81,0x4D8C,0x4D9A,0x4D85,0x4D8F,0x4D8E,0x4DF9,0x4DF2,0x4DF4,0x4DF4,0x4DA8,0x4DE7,0x4DE0,0x4DDA,0x4DDC,0x4DC7}), 5, 4, 22), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(30, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key confirming an extension to the renter.
     */
    private static String text30() {
        CallSiteCache cell = CallSiteCache.cells.get(31);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(31, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CED,0x4CF4,0x4CED,0x4CC1,0x4C8A,0x4CAB,0x4CAE,0x4C93,0x4C8A,0x4C96,0x4C76,0x4C61}), 14, 4, 15), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(31, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key telling an online owner about an extension.
     */
    private static String text31() {
        CallSiteCache cell = CallSiteCache.cells.get(32);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(32, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C03,0x4C12,0x4C13,0x4C17,0x4C44,0x4C00,0x4C22,0x4C35,0x4C24,0x4C35,0x4C60,0x4C41,0x4C5C,0x4C51,0x4C40,0x4C5C,0x4C74,0x4C73}), 6, 6, 5), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(32, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for an extend attempt by someone other than the holder, or with no
     * match.
     */
    private static String text32() {
        CallSiteCache cell = CallSiteCache.cells.get(33);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(33, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C57,0x4C48,0x4C5B,0x4C49,0x4C28,0x4C63,0x4C7A,0x4C69,0x4C48,0x4C0B,0x4C1A,0x4C08,0x4C2B,0x4C29}), 8, 4, 1), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(33, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key sent while allowAutoRenew is off in the config.
     */
    private static String text33() {
        CallSiteCache cell = CallSiteCache.cells.get(34);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(34, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C77,0x4C6A,0x4C7F,0x4C6F,0x4C01,0x4C57,0x4C4D,0x4C36,0x4C38,0x4C2F,0x4C06,0x4C07,0x4C1B,0x4CF3,0x4CA7,0x4CF4,0x4CC8,0x4CD8,0x4CD4,0x4CDD,0x4CA4,0x4CB7,0x4CB8}), 10, 2, 2), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(34, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key confirming the auto-renew change, with full or fallback placeholders.
     */
    private static String text34() {
        CallSiteCache cell = CallSiteCache.cells.get(35);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(35, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4DD5,0x4DC5,0x4DC7,0x4DC6,0x4D96,0x4DE5,0x4DF8,0x4DE2,0x4DF0,0x4DEA,0x4D84,0x4D84,0x4D96,0x4D8B,0x4DE8,0x4DBB,0x4DA7,0x4DB4,0x4DB8,0x4D56,0x4D4E,0x4D50}), 7, 5, 18), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(35, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name in the one-entry fallback map, holding the flag as true or false.
     */
    private static String text35() {
        CallSiteCache cell = CallSiteCache.cells.get(36);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(36, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D68,0x4D74,0x4D6D,0x4D7E,0x4D76,0x4D53,0x4D5C,0x4D5F,0x4D2D,0x4D37}), 8, 3, 29), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(36, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for an auto-renew change by someone other than the holder.
     */
    private static String text36() {
        CallSiteCache cell = CallSiteCache.cells.get(37);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(37, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D41,0x4D5F,0x4D4F,0x4D5C,0x4D3A,0x4D70,0x4D6A,0x4D78,0x4D56,0x4D04,0x4D06,0x4D25,0x4D31,0x4D22}), 9, 5, 20), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(37, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key showRental sends when the identifier matches nothing.
     */
    private static String text37() {
        CallSiteCache cell = CallSiteCache.cells.get(38);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(38, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C27,0x4C35,0x4C31,0x4C2E,0x4C6C,0x4C22,0x4C24,0x4C02,0x4C51,0x4C1F,0x4C09,0x4C16,0x4C06,0x4C71}), 5, 3, 9), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(38, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key showRental sends when the rental's region is missing.
     */
    private static String text38() {
        CallSiteCache cell = CallSiteCache.cells.get(39);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(39, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C79,0x4C66,0x4C7C,0x4C7A,0x4C44,0x4C4D,0x4C16,0x4C5D,0x4C24,0x4C37,0x4C76,0x4C35,0x4C04,0x4C16,0x4C15,0x4C17}), 8, 5, 2), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(39, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for showRental's detail view, filled from buildPlaceholders.
     */
    private static String text39() {
        CallSiteCache cell = CallSiteCache.cells.get(40);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(40, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C65,0x4C78,0x4C6D,0x4C7D,0x4C12,0x4C4C,0x4C45,0x4C37,0x4C28,0x4C60,0x4C16,0x4C17,0x4C1B,0x4CE7,0x4CE2}), 10, 6, 4), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(40, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for an unresolved player name in showPlayerRentals.
     */
    private static String text40() {
        CallSiteCache cell = CallSiteCache.cells.get(41);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(41, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D0B,0x4D10,0x4D14,0x4D17,0x4D02,0x4D2A,0x4D7C,0x4D24,0x4D2C,0x4D30,0x4D10,0x4D50,0x4D40,0x4D55,0x4D77,0x4D76}), 7, 5, 21), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(41, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name that carries the raw name typed by the sender.
     */
    private static String text41() {
        CallSiteCache cell = CallSiteCache.cells.get(42);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(42, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C19,0x4C0B,0x4C14,0x4C3A,0x4C34,0x4C5D}), 14, 6, 11), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(42, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for a resolved player with no owned or rented entries.
     */
    private static String text42() {
        CallSiteCache cell = CallSiteCache.cells.get(43);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(43, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D7F,0x4D62,0x4D77,0x4D67,0x4D08,0x4D5E,0x4D55,0x4D26,0x4D34,0x4D39,0x4D44,0x4D0D,0x4D1A,0x4DA2,0x4DF3,0x4DFE,0x4DCF,0x4DC9,0x4DCA,0x4DD6,0x4DB7}), 10, 4, 14), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(43, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the raw name in that empty reply.
     */
    private static String text43() {
        CallSiteCache cell = CallSiteCache.cells.get(44);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(44, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C01,0x4C18,0x4C1A,0x4C07,0x4C01,0x4C1B}), 5, 2, 15), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(44, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for each listed rental line in showPlayerRentals.
     */
    private static String text44() {
        CallSiteCache cell = CallSiteCache.cells.get(45);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(45, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CED,0x4CFF,0x4CFB,0x4CE4,0x4CA6,0x4CEF,0x4CEF,0x4CDA,0x4CD8,0x4C9F,0x4CC8,0x4CC6,0x4CD7,0x4CAC,0x4CA0}), 5, 4, 12), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(45, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for an unresolved player name in forceEndRental.
     */
    private static String text45() {
        CallSiteCache cell = CallSiteCache.cells.get(46);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(46, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D1B,0x4D0E,0x4D18,0x4D09,0x4D2B,0x4D35,0x4D71,0x4D3B,0x4D4E,0x4D4C,0x4D1E,0x4D6C,0x4D6B,0x4D68,0x4D78,0x4D8B}), 9, 2, 20), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(46, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the raw name in that reply.
     */
    private static String text46() {
        CallSiteCache cell = CallSiteCache.cells.get(47);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(47, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C6B,0x4C79,0x4C66,0x4C48,0x4C46,0x4C2F}), 14, 6, 8), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(47, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for no rental of that player matching the identifier.
     */
    private static String text47() {
        CallSiteCache cell = CallSiteCache.cells.get(48);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(48, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4DFD,0x4DE1,0x4DF7,0x4DDA,0x4D8F,0x4DD7,0x4DA3,0x4DB7,0x4DF8,0x4D88,0x4D8C,0x4D81,0x4D66,0x4D67}), 11, 2, 30), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(48, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key sent after dropping a forced target whose region is gone.
     */
    private static String text48() {
        CallSiteCache cell = CallSiteCache.cells.get(49);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(49, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C49,0x4C5D,0x4C5A,0x4C5B,0x4C58,0x4C5A,0x4C04,0x4C40,0x4C4C,0x4C54,0x4C08,0x4C7C,0x4C70,0x4C69,0x4C7F,0x4C72}), 3, 4, 1), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(49, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key confirming a forced end to the sender.
     */
    private static String text49() {
        CallSiteCache cell = CallSiteCache.cells.get(50);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(50, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D75,0x4D6E,0x4D70,0x4D56,0x4D18,0x4D58,0x4D28,0x4D3D,0x4D0A,0x4D01,0x4D57,0x4DE5,0x4DF0,0x4DF3,0x4DCB,0x4DD1,0x4DA3,0x4DAF,0x4DB3,0x4D8E}), 12, 1, 15), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(50, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key sendPriceLimits fills with all four limits.
     */
    private static String text50() {
        CallSiteCache cell = CallSiteCache.cells.get(51);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(51, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C2C,0x4C38,0x4C36,0x4C23,0x4C7F,0x4C32,0x4C24,0x4C2A,0x4C32,0x4C68,0x4C33,0x4C1A,0x4C0E}), 3, 4, 9), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(51, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the formatted minimum price in sendPriceLimits.
     */
    private static String text51() {
        CallSiteCache cell = CallSiteCache.cells.get(52);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(52, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C6C,0x4C61,0x4C7C}), 9, 1, 14), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(52, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the formatted maximum price in sendPriceLimits.
     */
    private static String text52() {
        CallSiteCache cell = CallSiteCache.cells.get(53);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(53, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C79,0x4C7D,0x4C7D}), 8, 1, 21), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(53, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the formatted minimum duration in sendPriceLimits.
     */
    private static String text53() {
        CallSiteCache cell = CallSiteCache.cells.get(54);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(54, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D52,0x4D55,0x4D57,0x4D69,0x4D57,0x4D45,0x4D5F,0x4D4B,0x4D52,0x4D4C,0x4D4F,0x4D71}), 3, 3, 23), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(54, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the formatted maximum duration in sendPriceLimits.
     */
    private static String text54() {
        CallSiteCache cell = CallSiteCache.cells.get(55);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(55, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CA2,0x4CA5,0x4CA1,0x4CB1,0x4C87,0x4C8D,0x4CFF,0x4CE3,0x4CE2,0x4CC4,0x4CCF,0x4CD9}), 11, 3, 19), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(55, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for the delayed reminder sent to a renter who joins with held rentals.
     */
    private static String text55() {
        CallSiteCache cell = CallSiteCache.cells.get(56);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(56, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C79,0x4C62,0x4C7D,0x4C5B,0x4C16,0x4C5D,0x4C2C,0x4C36,0x4C04,0x4C4B,0x4C13,0x4CED,0x4CEE,0x4CFF,0x4CD4,0x4CDB}), 12, 3, 2), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(56, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the region's short id.
     */
    private static String text56() {
        CallSiteCache cell = CallSiteCache.cells.get(57);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(57, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CB1,0x4CB6,0x4CA4,0x4CBA,0x4CB0,0x4CBB,0x4CAB,0x4C8B,0x4C86,0x4C82,0x4CAC,0x4C9F,0x4C99}), 5, 6, 18), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(57, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the region's full uuid text.
     */
    private static String text57() {
        CallSiteCache cell = CallSiteCache.cells.get(58);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(58, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CAB,0x4CA0,0x4CA6,0x4CB4,0x4C9A,0x4C95,0x4C99,0x4C8D,0x4CFD,0x4CE5,0x4CDF,0x4CCC,0x4CC3,0x4CC6,0x4CC0}), 9, 3, 16), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(58, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the first of two placeholder names that both receive the region title.
     */
    private static String text58() {
        CallSiteCache cell = CallSiteCache.cells.get(59);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(59, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CF7,0x4CE3,0x4CE4,0x4CE5,0x4CE6,0x4CE4}), 3, 5, 29), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(59, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the second placeholder name that receives the region title.
     */
    private static String text59() {
        CallSiteCache cell = CallSiteCache.cells.get(60);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(60, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CC6,0x4CD6,0x4CD7,0x4CD4,0x4CFB}), 8, 6, 26), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(60, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the holder name or its fallback.
     */
    private static String text60() {
        CallSiteCache cell = CallSiteCache.cells.get(61);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(61, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C5F,0x4C45,0x4C59,0x4C7E,0x4C7D,0x4C1F}), 13, 2, 1), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(61, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the fallback shown when there is no rental or the holder name is blank.
     */
    private static String text61() {
        CallSiteCache cell = CallSiteCache.cells.get(62);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(62, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C11}), 4, 4, 23), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(62, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives a placeholder name that always receives the fixed text63 value.
     */
    private static String text62() {
        CallSiteCache cell = CallSiteCache.cells.get(63);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(63, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C6D,0x4C7B,0x4C66,0x4C4E,0x4C76,0x4C79,0x4C67,0x4C7A,0x4C6B,0x4C72}), 3, 1, 5), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(63, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the fixed value stored under text62 for every rental.
     */
    private static String text63() {
        CallSiteCache cell = CallSiteCache.cells.get(64);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(64, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C16}), 7, 4, 13), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(64, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives a placeholder name that always receives the fixed text65 value.
     */
    private static String text64() {
        CallSiteCache cell = CallSiteCache.cells.get(65);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(65, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C17,0x4C17,0x4C13,0x4C04,0x4C28,0x4C17,0x4C18,0x4C1B,0x4C0E,0x4C14,0x4C0D}), 1, 6, 8), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(65, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the fixed value stored under text64 for every rental.
     */
    private static String text65() {
        CallSiteCache cell = CallSiteCache.cells.get(66);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(66, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C12}), 4, 3, 9), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(66, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the formatted rate.
     */
    private static String text66() {
        CallSiteCache cell = CallSiteCache.cells.get(67);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(67, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C37,0x4C21,0x4C29,0x4C32,0x4C1E,0x4C30,0x4C31,0x4C2B,0x4C2E,0x4C29}), 1, 4, 11), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(67, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the remaining-time label.
     */
    private static String text67() {
        CallSiteCache cell = CallSiteCache.cells.get(68);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(68, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D23,0x4D38,0x4D26,0x4D00,0x4D3C,0x4D1B,0x4D73,0x4D6B,0x4D50,0x4D66,0x4D40,0x4DB5,0x4DA1,0x4DBF}), 12, 1, 27), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(68, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the remaining-time fallback used when buildPlaceholders gets no rental.
     */
    private static String text68() {
        CallSiteCache cell = CallSiteCache.cells.get(69);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(69, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C05}), 4, 3, 3), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(69, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the auto-renew label looked up through the language manager.
     */
    private static String text69() {
        CallSiteCache cell = CallSiteCache.cells.get(70);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(70, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C32,0x4C2A,0x4C3F,0x4C18,0x4C3C,0x4C1D,0x4C7E,0x4C69,0x4C56,0x4C48}), 12, 5, 12), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(70, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the language key whose default message is used while auto-renew is on.
     */
    private static String text70() {
        CallSiteCache cell = CallSiteCache.cells.get(71);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(71, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4DEC,0x4DE9,0x4DF0,0x4DF9,0x4DC4,0x4DCC,0x4D97,0x4DD5,0x4DA9,0x4DBF,0x4DB7,0x4D80,0x4D86,0x4D9E}), 9, 4, 30), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(71, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the language key whose default message is used while auto-renew is off or there is no
     * rental.
     */
    private static String text71() {
        CallSiteCache cell = CallSiteCache.cells.get(72);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(72, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CDE,0x4CD4,0x4CDC,0x4CC2,0x4CCA,0x4CCD,0x4CB7,0x4CF3,0x4CE5,0x4CF9,0x4CE1,0x4C9C,0x4C98,0x4C97,0x4C8C}), 6, 3, 10), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(72, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for statusLabel's result.
     */
    private static String text72() {
        CallSiteCache cell = CallSiteCache.cells.get(73);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(73, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4CF0,0x4CF4,0x4CE4,0x4CFE,0x4CFA,0x4CFF}), 3, 5, 28), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(73, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the placeholder name for the rental's formatted term.
     */
    private static String text73() {
        CallSiteCache cell = CallSiteCache.cells.get(74);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(74, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C27,0x4C3D,0x4C27,0x4C03,0x4C1B,0x4C1D,0x4C6E,0x4C60}), 11, 3, 13), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(74, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the term fallback used when buildPlaceholders gets no rental.
     */
    private static String text74() {
        CallSiteCache cell = CallSiteCache.cells.get(75);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(75, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C0B}), 9, 5, 13), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(75, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the unit that parseDuration treats as days, compared ignoring case; every other unit
     * counts as hours.
     */
    private static String text75() {
        CallSiteCache cell = CallSiteCache.cells.get(76);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(76, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C47}), 14, 5, 8), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(76, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for the renter's expiry warning at a configured hour mark.
     */
    private static String text76() {
        CallSiteCache cell = CallSiteCache.cells.get(77);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(77, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D19,0x4D0F,0x4D07,0x4D1C,0x4D42,0x4D0B,0x4D15,0x4D1C,0x4D0B,0x4D11,0x4D09,0x4D0F,0x4D01,0x4D4A,0x4D16,0x4D00,0x4D17,0x4D0C,0x4D1E,0x4D08}), 1, 3, 16), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(77, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key for the owner's expiry warning at the same mark.
     */
    private static String text77() {
        CallSiteCache cell = CallSiteCache.cells.get(78);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(78, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4D0F,0x4D1C,0x4D1B,0x4D05,0x4D40,0x4D0C,0x4D1D,0x4D11,0x4D34,0x4D2B,0x4D3C,0x4D3F,0x4D2A,0x4D64,0x4D2A,0x4D36,0x4D53,0x4D5C,0x4D47}), 4, 5, 18), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(78, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key telling the renter that auto-renew charged them and extended the
     * rental.
     */
    private static String text78() {
        CallSiteCache cell = CallSiteCache.cells.get(79);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(79, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4DC9,0x4DDC,0x4DD1,0x4DC9,0x4D9F,0x4DD1,0x4DC3,0x4DC0,0x4DC6,0x4DD9,0x4DC8,0x4DC1,0x4DC5,0x4DD5,0x4DC1,0x4DC2}), 2, 2, 25), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(79, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key telling the owner about a successful auto-renew.
     */
    private static String text79() {
        CallSiteCache cell = CallSiteCache.cells.get(80);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(80, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4DD5,0x4DC5,0x4DC7,0x4DC6,0x4D96,0x4DEB,0x4DFA,0x4DF8,0x4DFA,0x4DEA,0x4DCC,0x4D98,0x4D96,0x4D92,0x4DA0,0x4DB9,0x4DB2,0x4DB4}), 7, 6, 22), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(80, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key telling the renter that auto-renew failed, just before the rental
     * ends.
     */
    private static String text80() {
        CallSiteCache cell = CallSiteCache.cells.get(81);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(81, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4E6E,0x4E78,0x4E70,0x4E6B,0x4E35,0x4E78,0x4E6F,0x4E6F,0x4E7B,0x4E67,0x4E73,0x4E79,0x4E75,0x4E66,0x4E3F,0x4E75,0x4E6C,0x4E65,0x4E63,0x4E6B,0x4E6D}), 1, 4, 27), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(81, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key telling the owner that auto-renew failed.
     */
    private static String text81() {
        CallSiteCache cell = CallSiteCache.cells.get(82);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(82, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C4B,0x4C56,0x4C43,0x4C53,0x4C3D,0x4C6F,0x4C7C,0x4C0E,0x4C02,0x4C13,0x4C3A,0x4C31,0x4C6F,0x4CD7,0x4CC1,0x4CC2,0x4CF8,0x4CE5}), 10, 2, 1), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(82, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key sent to the renter when a cancel ends the rental.
     */
    private static String text82() {
        CallSiteCache cell = CallSiteCache.cells.get(83);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(83, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C27,0x4C38,0x4C2B,0x4C39,0x4C58,0x4C1E,0x4C04,0x4C03,0x4C77,0x4C79,0x4C68,0x4C60,0x4C51,0x4C58,0x4C09,0x4C5E,0x4CB2,0x4CB1,0x4CB3,0x4CAA,0x4C85}), 8, 3, 6), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(83, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key sent to the renter when expiry or a forced end ends the rental.
     */
    private static String text83() {
        CallSiteCache cell = CallSiteCache.cells.get(84);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(84, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4DB7,0x4DAA,0x4DBF,0x4DAF,0x4DC0,0x4D92,0x4D81,0x4DF3,0x4DFC,0x4DED,0x4DC4,0x4DCF,0x4D90,0x4D35,0x4D2C,0x4D3D,0x4D10,0x4D0B,0x4D02}), 10, 4, 26), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(84, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key sent to the owner when a cancel ends the rental.
     */
    private static String text84() {
        CallSiteCache cell = CallSiteCache.cells.get(85);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(85, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C4D,0x4C5F,0x4C5B,0x4C44,0x4C06,0x4C45,0x4C40,0x4C72,0x4C74,0x4C77,0x4C61,0x4C64,0x4C66,0x4C1A,0x4C54,0x4C1B,0x4C18,0x4C04,0x4C00,0x4C12}), 5, 6, 1), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(85, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the message key sent to the owner when expiry or a forced end ends the rental.
     */
    private static String text85() {
        CallSiteCache cell = CallSiteCache.cells.get(86);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(86, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4DBF,0x4DA4,0x4DBB,0x4D9D,0x4DD0,0x4D94,0x4DFD,0x4DE9,0x4DC4,0x4DD3,0x4DD0,0x4D2D,0x4D70,0x4D3E,0x4D12,0x4D17,0x4D68,0x4D73}), 12, 6, 27), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(86, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the status label for a missing rental.
     */
    private static String text86() {
        CallSiteCache cell = CallSiteCache.cells.get(87);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(87, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C25,0x4C2A,0x4C39,0x4C04}), 14, 4, 16), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(87, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the status label for a vacant listing.
     */
    private static String text87() {
        CallSiteCache cell = CallSiteCache.cells.get(88);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(88, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C80,0x4C99,0x4C9C,0x4CA2,0x4CB4,0x4CC7,0x4CD6,0x4CEE,0x4CF6}), 14, 2, 26), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(88, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the status label for a held rental.
     */
    private static String text88() {
        CallSiteCache cell = CallSiteCache.cells.get(89);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(89, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C19,0x4C06,0x4C15,0x4C07,0x4C2E,0x4C27}), 8, 6, 16), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(89, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the status label for a rental that is neither vacant nor held.
     */
    private static String text89() {
        CallSiteCache cell = CallSiteCache.cells.get(90);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(90, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C69,0x4C75,0x4C7E,0x4C66,0x4C7A,0x4C6C,0x4C6E}), 1, 4, 1), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(90, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the suffix after the hour count in the days-and-hours form of formatDuration.
     */
    private static String text90() {
        CallSiteCache cell = CallSiteCache.cells.get(91);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(91, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C49}), 9, 2, 10), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(91, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the text placed between the day count and the hour count in that combined form.
     */
    private static String text91() {
        CallSiteCache cell = CallSiteCache.cells.get(92);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(92, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C7F,0x4C39}), 2, 5, 24), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(92, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the suffix after the day count when formatDuration has no leftover hours.
     */
    private static String text92() {
        CallSiteCache cell = CallSiteCache.cells.get(93);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(93, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C4E}), 13, 4, 1), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(93, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Gives the suffix after the hour count when the total is under one day.
     */
    private static String text93() {
        CallSiteCache cell = CallSiteCache.cells.get(94);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(94, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), new String(new char[]{0x4C56}), 11, 6, 21), null);
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(94, null, e);
            }
        }
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
    }

    /**
     * Resolves a through findStatic once and caches the handle in cell 1. Reflective failures
     * become the matching LinkageError through failure, so every textN call after a failed lookup
     * rethrows that same error and caches it in its own cell too.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache cell = CallSiteCache.cells.get(1);
        if (cell == null) {
            try {
                cell = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(RentalManager.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                cell = CallSiteCache.keep(1, null, CallSiteCache.failure(e));
            } catch (LinkageError e) {
                cell = CallSiteCache.keep(1, null, e);
            }
        }
        return (MethodHandle) cell.get();
    }

    private static MethodType bootstrapType() {
        // Must list the return and parameter types of a exactly and in order, or findStatic fails
        // with NoSuchMethodException.
        return MethodType.methodType(CallSite.class,new Class<?>[]{MethodHandles.Lookup.class,
            String.class, MethodType.class, String.class, int.class, int.class, int.class});
    }

    /**
     * Write-once cells shared by bootstrapHandle and all textN methods. Each cell holds either a
     * value or the LinkageError raised while creating it.
     */
    private static final class CallSiteCache {
        /**
         * 95 slots: index 0 for text0, 1 for the bootstrap handle, and 2 to 94 for text1 to
         * text93.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(95);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCache keep(int index, Object value, LinkageError error) {
            // Stores only when the slot is still empty, then returns whatever the slot holds. The
            // first writer wins, and later callers get its cell rather than their own.
            cells.compareAndSet(index, null, new CallSiteCache(value, error));
            return cells.get(index);
        }

        Object get() {
            // Rethrows the same stored LinkageError instance on every call instead of returning a
            // value.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                // args[2] is the MethodType passed after the lookup and the name. A result that is
                // not a CallSite, or whose target type differs from it, is rejected below.
                Object value = bootstrap.invokeWithArguments(args);
                if (!(value instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) value).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return value;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // Requires a bootstrap that takes at least two parameters, with a Lookup first.
                // Its result is then converted through identity of the Class in args[2], and a
                // mismatch ends up wrapped in BootstrapMethodError.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object value = bootstrap.invokeWithArguments(args);
                return MethodHandles.identity((Class<?>) args[2]).invoke(value);
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException e) {
            // Prefers a LinkageError already set as the cause. Otherwise it starts from
            // IncompatibleClassChangeError and swaps in IllegalAccessError, NoSuchMethodError or
            // NoSuchFieldError by exception type. It then attaches the original cause, or the
            // exception itself when there is none.
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            // Throws t as T without a checked-exception check. Callers write throw pass(t) so the
            // compiler sees the path end, though the call itself always throws before returning.
            throw (T) t;
        }
    }
}
