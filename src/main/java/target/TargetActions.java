package target;

import app.regions.RegionManager;
import data.Entry;
import messaging.Messenger;
import tax.TaxManager;

import java.util.Map;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** The /apb tax actions on the tax accounts: a region's tax, paying it, and the admin lookup, assign and update. */
public final class TargetActions {
    private final Messenger messenger;
    private final TaxManager taxes;
    private final RegionManager regions;

    public TargetActions(Messenger messenger, TaxManager taxes, RegionManager regions) {
        this.messenger = messenger;
        this.taxes = taxes;
        this.regions = regions;
    }

    /** The tax of the region named, or with no name of the region the player stands in. */
    public void showInfo(CommandSender sender, String name) {
        // A blank name falls back to the player's current region only for a player; from the
        // console a blank name is looked up like any other. Either lookup creates the account in
        // memory if the region has none yet.
        Optional<Entry> account = name.isBlank() && sender instanceof Player player
                ? regions.findRegionAt(player.getLocation()).flatMap(region -> taxes.findAccount(region.getUniqueId().toString()))
                : taxes.findAccount(name);
        send(sender, account, "tax.info");
    }

    /** The player pays the tax debt of the region named. */
    public void setTarget(Player player, String target) {
        // payTax sends its own messages for every outcome, so its boolean result is not needed
        // here.
        taxes.payTax(player, target);
    }

    public void adminLookup(CommandSender sender, String region) {
        send(sender, taxes.findAccount(region), "tax.info");
    }

    /** Makes the player named the one who pays the region's tax. */
    public void adminAssign(CommandSender sender, String region, String playerName) {
        Optional<Entry> account = taxes.findAccount(region);
        OfflinePlayer payer = Bukkit.getOfflinePlayer(playerName);
        if (account.isPresent()) {
            Entry entry = account.get();
            // Only the payer changes; debt, dates and kind are kept. An unknown region updates
            // nothing and sends "tax.not-found".
            taxes.updateAccount(new Entry(entry.id(), payer.getUniqueId(), entry.name(), entry.balance(), entry.lastSeen(), entry.createdAt(), entry.kind()));
        }
        // The account is read again so the message shows the payer just stored.
        send(sender, taxes.findAccount(region), "tax.assigned");
    }

    /** Sets the region's tax debt to the amount. */
    public void adminUpdate(CommandSender sender, String region, String amount) {
        Optional<Entry> account = taxes.findAccount(region);
        double debt;
        try {
            // Negative amounts become zero. Text that does not parse sends "tax.invalid-amount"
            // and changes nothing.
            debt = Math.max(0.0D, Double.parseDouble(amount));
        } catch (NumberFormatException invalid) {
            messenger.sendMessage(sender, "tax.invalid-amount", Map.of("amount", amount));
            return;
        }
        if (account.isPresent()) {
            Entry entry = account.get();
            taxes.updateAccount(new Entry(entry.id(), entry.owner(), entry.name(), debt, entry.lastSeen(), entry.createdAt(), entry.kind()));
        }
        send(sender, taxes.findAccount(region), "tax.updated");
    }

    private void send(CommandSender sender, Optional<Entry> account, String key) {
        if (account.isEmpty()) {
            messenger.sendMessage(sender, "tax.not-found");
            return;
        }
        // An account whose region can no longer be found by its id gets no message at all.
        regions.findRegionById(account.get().id()).ifPresent(region -> messenger.sendMessage(sender, key, taxes.buildPlaceholders(region, account.get())));
    }
}
