// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageListener;
import org.bukkit.plugin.messaging.PluginMessageListenerRegistration;

/**
 * Plug-in channels: what a player sends on a registered outgoing channel is kept, per channel, as the proxy would
 * get it; what a proxy sends back is handed to the listeners of its incoming channel.
 */
public final class StandInMessenger implements Messenger {
    /** One message sent through a player's connection towards the proxy. */
    public record Sent(Player player, String channel, byte[] data) {
    }

    private final StandInServer server;
    private final Map<Plugin, Set<String>> outgoing = new LinkedHashMap<>();
    private final List<PluginMessageListenerRegistration> incoming = new CopyOnWriteArrayList<>();
    private final List<Sent> sent = new CopyOnWriteArrayList<>();

    StandInMessenger(StandInServer server) {
        this.server = server;
    }

    @Override
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        // The channel name is not checked here; Paper throws on a malformed or reserved one.
        outgoing.computeIfAbsent(plugin, key -> new LinkedHashSet<>()).add(channel);
    }

    @Override
    public void unregisterOutgoingPluginChannel(Plugin plugin) {
        outgoing.remove(plugin);
    }

    @Override
    public PluginMessageListenerRegistration registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        // A repeated registration is added again, so its listener gets each message twice; Paper
        // throws instead.
        PluginMessageListenerRegistration registration = new PluginMessageListenerRegistration(plugin, channel, listener);
        incoming.add(registration);
        return registration;
    }

    @Override
    public void unregisterIncomingPluginChannel(Plugin plugin) {
        incoming.removeIf(registration -> registration.getPlugin() == plugin);
    }

    /** Player.sendPluginMessage: refused, as by Paper, on a channel the plug-in has not registered for sending. */
    void send(Player player, Plugin source, String channel, byte[] data) {
        if (!outgoing.getOrDefault(source, Set.of()).contains(channel)) {
            throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'");
        }
        sent.add(new Sent(player, channel, data.clone()));
        server.print("[" + player.getName() + " -> proxy] " + channel + " (" + data.length + " bytes)");
    }

    /** Everything sent towards the proxy, oldest first. */
    public List<Sent> sent() {
        return List.copyOf(sent);
    }

    /** What was sent on one channel, oldest first. */
    public List<Sent> sent(String channel) {
        return sent.stream().filter(message -> message.channel().equals(channel)).toList();
    }

    /** A message the proxy sends to this server (through the player's connection, or none): each listener of the channel gets it. */
    public void deliver(String channel, Player player, byte[] data) {
        List<PluginMessageListenerRegistration> listening = new ArrayList<>(incoming);
        listening.stream().filter(registration -> registration.getChannel().equals(channel))
                .forEach(registration -> registration.getListener().onPluginMessageReceived(channel, player, data));
    }
}
