/*
 * Gives a configured claim item to players when they join, optionally only on their first join.
 * onPlayerJoin checks the settings and schedules giveItem through the TaskScheduler after the
 * configured delay. giveItem looks up the item settings, builds the item for the player's name,
 * and drops whatever the inventory cannot hold at the player's location.
 */
package rewards;

import config.PluginConfig;

import scheduler.TaskScheduler;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

import claim.ClaimItemService;

import protection2.ProtectionConfig;

public final class JoinRewardListener implements Listener {
    private final PluginConfig config;
    private final ClaimItemService itemRegistry;
    private final TaskScheduler taskRunner;

    public JoinRewardListener(PluginConfig config, ClaimItemService itemRegistry, TaskScheduler taskRunner) {
        this.config = config;
        this.itemRegistry = itemRegistry;
        this.taskRunner = taskRunner;
    }

    /**
     * MONITOR priority runs this handler after the handlers of other priorities.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (!this.config.isJoinItemEnabled()) return;
        // hasPlayedBefore is false only for a player new to the server, so with first-join-only
        // set, returning players get nothing.
        if (this.config.isFirstJoinOnly() && event.getPlayer().hasPlayedBefore()) return;
        Player player = event.getPlayer();
        // Because the grant is deferred, the player may have left by the time it runs, which
        // giveItem checks.
        this.taskRunner.runLater(player, () -> {
            this.giveItem(player);
        }, this.config.getJoinItemDelay());
    }

    private void giveItem(Player player) {
        if (!player.isOnline()) return;
        // An unknown item id gives nothing and raises no error.
        ProtectionConfig cfg = this.itemRegistry.findSettings(this.config.getJoinItemId()).orElse(null);
        if (cfg == null) return;
        ItemStack item = this.itemRegistry.createItem(player.getName(), cfg);
        // The whole amount goes on one stack; addItem spreads it across slots and returns any
        // leftover stacks in a map.
        item.setAmount(this.config.getJoinItemAmount());
        HashMap<Integer, ItemStack> overflow = player.getInventory().addItem(new ItemStack[]{item});

        // Leftovers are dropped at the player's location, so nothing is lost when the inventory is
        // full.
        overflow.values().forEach(i ->
                player.getWorld().dropItemNaturally(player.getLocation(), i)
        );
    }
}
