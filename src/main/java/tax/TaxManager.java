package tax;

import app.regions.RegionManager;
import app.rental.RentalManager;
import claims4.Region;
import data.Entry;
import economy.PageProvider;
import messaging.Messenger;
import scheduler.TaskScheduler;
import session.SessionData;
import store2.YamlEntryStore;
import taxaction.UnpaidTaxAction;
import types.EntryKind;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Region tax: every interval each region's tax (its protection-block type's rate, times the size multiplier) is
 * taken from its owner through the economy. What cannot be paid becomes debt, up to the maximum debt; once the
 * debt is at its maximum and the grace period since the last full payment has passed, the unpaid action applies.
 * The accounts are kept by YamlEntryStore across restarts.
 */
public final class TaxManager implements Listener {
    private final JavaPlugin plugin;
    private final Messenger messenger;
    private final RegionManager regions;
    private final RentalManager rentals;
    private final PageProvider economy;
    private final TaskScheduler scheduler;
    private final YamlEntryStore store;
    /**
     * Keyed by the region's unique id, which is also the entry's id.
     */
    private final Map<UUID, Entry> accounts = new ConcurrentHashMap<>();
    volatile UnpaidTaxSettings settings;
    private TaskScheduler.ScheduledTask chargeTask;

    public TaxManager(JavaPlugin plugin, Messenger messenger, RegionManager regions, RentalManager rentals,
                      PageProvider economy, TaskScheduler scheduler) {
        this.plugin = plugin;
        this.messenger = messenger;
        this.regions = regions;
        this.rentals = rentals;
        this.economy = economy;
        this.scheduler = scheduler;
        this.store = new YamlEntryStore(plugin);
        this.settings = UnpaidTaxSettings.fromConfiguration(plugin.getConfig());
    }

    /** Reads the settings and the accounts again. */
    public void reload() {
        settings = UnpaidTaxSettings.fromConfiguration(plugin.getConfig());
        // Accounts held only in memory and not yet in the store are lost here.
        accounts.clear();
        accounts.putAll(store.loadEntries());
    }

    /** Charges every interval, the first time one interval from now, while the tax is on. */
    public void start() {
        // Cancels any earlier task so a second start never leaves two charges running. This also
        // saves the accounts.
        stop();
        if (!settings.enabled()) {
            return;
        }
        long interval = settings.intervalMillis();
        chargeTask = scheduler.scheduleRepeating(() -> scheduler.runGuarded(() -> chargeAll(System.currentTimeMillis())),
                interval, interval, TimeUnit.MILLISECONDS);
    }

    /** Stops the charges and saves the accounts. */
    public void stop() {
        if (chargeTask != null) {
            chargeTask.cancel();
            chargeTask = null;
        }
        save();
    }

    /** One charge of every region's tax, at the time given. */
    void chargeAll(long now) {
        // Checked on every run, since a reload can turn the tax off while the task is still
        // scheduled.
        if (!settings.enabled()) {
            return;
        }
        for (Region region : regions.listRegions()) {
            charge(region, now);
        }
        // Drops accounts whose region no longer exists, including those just removed by the unpaid
        // action.
        accounts.keySet().removeIf(id -> regions.findRegionById(id).isEmpty());
        save();
    }

    private void charge(Region region, long now) {
        // Creates the account if it is missing and refreshes its name and kind before the charge.
        Entry account = accountOf(region, now);
        double amount = taxFor(region);
        // A zero or negative tax charges nothing and leaves the debt and the last payment time as
        // they are.
        if (amount <= 0.0D) {
            return;
        }
        if (economy.withdrawOffline(Bukkit.getOfflinePlayer(account.owner()), amount)) {
            // A paid interval keeps any earlier debt but sets the last payment time to now, which
            // restarts the grace period.
            accounts.put(account.id(), withDebt(account, account.balance(), now));
            notifyOwner(region, "tax.charged", account);
            return;
        }
        // The debt cap is the number of intervals in the maximum debt time. For example, a tax of
        // 10 with a 24-hour interval and 72 hours of maximum debt gives a cap of 30.
        double maxDebt = amount * settings.maxDebtMillis() / settings.intervalMillis();
        // The last payment time is kept, so the grace period counts from the last full payment,
        // not from this failure.
        Entry unpaid = withDebt(account, Math.min(account.balance() + amount, maxDebt), account.lastSeen());
        accounts.put(unpaid.id(), unpaid);
        // The action needs both conditions: the debt is at its cap, and the grace period has
        // passed.
        if (unpaid.balance() >= maxDebt && now - unpaid.lastSeen() > settings.gracePeriodMillis()) {
            applyUnpaidAction(region, unpaid);
        } else {
            notifyOwner(region, "tax.unpaid", unpaid);
        }
    }

    /** The tax of one interval: the rate of the region's protection-block type, times the size multiplier. */
    public double taxFor(Region region) {
        double tax = settings.taxRate(region.getTypeName());
        if (settings.regionSizeMultiplierEnabled()) {
            // The bounds are inclusive, and the product is taken as a long. For example, x and z
            // from 0 to 10 give 121 blocks; at 0.01 per block that multiplies the tax by 2.21.
            long area = (long) (region.getMaxX() - region.getMinX() + 1) * (region.getMaxZ() - region.getMinZ() + 1);
            tax *= 1.0D + area * settings.regionSizePerBlock();
        }
        return tax;
    }

    private void applyUnpaidAction(Region region, Entry account) {
        UnpaidTaxAction action = settings.actionOnUnpaid();
        if (action == UnpaidTaxAction.DISABLE) {
            regions.setActive(region, false);
        } else if (action == UnpaidTaxAction.REMOVE) {
            regions.removeRegion(region);
            // The account goes with the region, so a removed region is never charged again.
            accounts.remove(account.id());
        }
        // Saved for every action, including NONE.
        regions.saveRegionsAsync();
        notifyOwner(region, "tax.action", account);
    }

    /** Pays the debt of the player's region named; a region disabled for its debt protects again. */
    public boolean payTax(Player player, String regionName) {
        // Only the account's payer may pay. Anyone else gets the same "tax.not-found" as for an
        // unknown region.
        Optional<Entry> found = findAccount(regionName).filter(account -> player.getUniqueId().equals(account.owner()));
        if (found.isEmpty()) {
            messenger.sendMessage(player, "tax.not-found");
            return false;
        }
        Entry account = found.get();
        // When manual payment is off, the player is told there is nothing to pay, even if there is
        // a debt.
        if (!settings.allowManualPay() || account.balance() <= 0.0D) {
            messenger.sendMessage(player, "tax.nothing-to-pay");
            return false;
        }
        if (!economy.withdraw(player, account.balance())) {
            messenger.sendMessage(player, "tax.cannot-afford", Map.of("debt", economy.formatAmount(account.balance())));
            return false;
        }
        // Clearing the debt also sets the last payment time to now, which restarts the grace
        // period.
        Entry paid = withDebt(account, 0.0D, System.currentTimeMillis());
        accounts.put(paid.id(), paid);
        save();
        regions.findRegionById(paid.id()).ifPresent(region -> {
            // Sets the region active whatever the reason it was inactive.
            regions.setActive(region, true);
            // The placeholders use the account from before payment, so "debt" shows the amount
            // just paid.
            messenger.sendMessage(player, "tax.paid", buildPlaceholders(region, account));
        });
        return true;
    }

    /** The account of the region named (by id, short id or title). */
    public Optional<Entry> findAccount(String regionName) {
        // A lookup stores a new account in memory for a region that has none. It is written at the
        // next save.
        return regions.findRegionByName(regionName).map(region -> accountOf(region, System.currentTimeMillis()));
    }

    /** Replaces an account (admin assign and update) and saves. */
    public void updateAccount(Entry account) {
        accounts.put(account.id(), account);
        save();
    }

    /** A transferred region's account goes to its new owner, unless an admin made someone else its payer. */
    public void transferAccount(Region region, UUID formerOwner) {
        Entry account = accounts.get(region.getUniqueId());
        // Only an account still paid by the former owner follows the region; a payer an admin
        // assigned stays.
        if (account != null && formerOwner.equals(account.owner())) {
            updateAccount(new Entry(account.id(), region.getOwnerId(), account.name(), account.balance(), account.lastSeen(), account.createdAt(), account.kind()));
        }
    }

    public List<Entry> getOwnedTaxes(UUID owner) {
        return getAllTaxes().stream().filter(account -> owner.equals(account.owner())).toList();
    }

    /** The accounts of the regions the player rents. */
    public List<Entry> getRentedTaxes(UUID renter) {
        return getAllTaxes().stream().filter(account -> account.kind() == EntryKind.RENTED).filter(account -> {
            SessionData rental = rentals.getRental(account.id());
            return rental != null && renter.equals(rental.getHolderId());
        }).toList();
    }

    public List<Entry> getAllTaxes() {
        // Sorted by region title, ignoring case.
        return accounts.values().stream().sorted(Comparator.comparing(Entry::name, String.CASE_INSENSITIVE_ORDER)).toList();
    }

    public Map<String, String> buildPlaceholders(Region region, Entry account) {
        Map<String, String> placeholders = new LinkedHashMap<>();
        placeholders.put("region", region.getTitle());
        placeholders.put("region-id", region.getUniqueId().toString());
        placeholders.put("owner", region.getOwnerName());
        placeholders.put("tax-amount", economy.formatAmount(taxFor(region)));
        placeholders.put("debt", economy.formatAmount(account.balance()));
        placeholders.put("kind", account.kind().name());
        // Whole hours, rounded down: a 90-minute interval shows 1.
        placeholders.put("interval-hours", Long.toString(TimeUnit.MILLISECONDS.toHours(settings.intervalMillis())));
        return placeholders;
    }

    /** On join the owner is told of each region in debt, when the settings say so. */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (!settings.enabled() || !settings.notifyOnJoin()) {
            return;
        }
        Player player = event.getPlayer();
        for (Entry account : getOwnedTaxes(player.getUniqueId())) {
            if (account.balance() > 0.0D) {
                // The debt message is deferred with a delay of 80 and not sent inside the join
                // event.
                regions.findRegionById(account.id()).ifPresent(region ->
                        scheduler.runLater(player, () -> messenger.sendMessage(player, "tax.debt", buildPlaceholders(region, account)), 80L));
            }
        }
    }

    private Entry accountOf(Region region, long now) {
        EntryKind kind = rentals.isRented(region.getUniqueId()) ? EntryKind.RENTED : EntryKind.OWNED;
        Entry account = accounts.get(region.getUniqueId());
        // An existing account keeps its payer, debt and dates. Its name and kind follow the region
        // and its rental every time.
        Entry current = account == null
                ? new Entry(region.getUniqueId(), region.getOwnerId(), region.getTitle(), 0.0D, now, now, kind)
                : new Entry(account.id(), account.owner(), region.getTitle(), account.balance(), account.lastSeen(), account.createdAt(), kind);
        accounts.put(current.id(), current);
        return current;
    }

    private static Entry withDebt(Entry account, double debt, long lastPaid) {
        return new Entry(account.id(), account.owner(), account.name(), debt, lastPaid, account.createdAt(), account.kind());
    }

    private void notifyOwner(Region region, String key, Entry account) {
        // The region's owner is told, not the account's payer, and only while that owner is
        // online.
        Player owner = Bukkit.getPlayer(region.getOwnerId());
        if (settings.notifyPlayer() && owner != null && owner.isOnline()) {
            messenger.sendMessage(owner, key, buildPlaceholders(region, account));
        }
    }

    private void save() {
        // The store gets a snapshot copy, because the map can change while it is written.
        store.saveEntries(List.copyOf(accounts.values()));
    }
}
