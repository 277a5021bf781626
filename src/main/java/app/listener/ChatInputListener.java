package app.listener;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import scheduler.TaskScheduler;

/**
 * Chat prompts: the next chat line of a player who is awaited goes to the handler, on the player's thread, and is
 * not broadcast. A new prompt replaces the player's earlier one; quitting drops it.
 */
public final class ChatInputListener implements Listener {
    private final TaskScheduler scheduler;
    /**
     * Concurrent because prompts are set on the server thread while chat events arrive on async
     * threads.
     */
    private final Map<UUID, BiConsumer<Player, String>> awaiting = new ConcurrentHashMap<>();

    public ChatInputListener(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void awaitInput(Player player, BiConsumer<Player, String> handler) {
        awaiting.put(player.getUniqueId(), handler);
    }

    /**
     * LOWEST runs first, so the line is cancelled before other chat listeners see it.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // Removed, not read: only one line answers a prompt, and the player's next line is chatted
        // normally.
        BiConsumer<Player, String> handler = awaiting.remove(player.getUniqueId());
        if (handler == null) {
            return;
        }
        event.setCancelled(true);
        String input = event.getMessage();
        // The handler does not run on the async chat thread; the message is read first so the task
        // needs nothing from the event.
        scheduler.runForPlayer(player, () -> handler.accept(player, input));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        awaiting.remove(event.getPlayer().getUniqueId());
    }
}
