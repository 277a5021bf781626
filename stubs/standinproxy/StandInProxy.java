// Stand-in for the Velocity proxy (not served here): a plain host that loads a proxy plug-in with Guice, holds named
// backend servers and players, and passes the plug-in messages the backends send.
package standinproxy;

import com.google.inject.Guice;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.PluginMessageEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.proxy.ConnectionRequestBuilder;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.messages.ChannelRegistrar;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

/**
 * The proxy: loads the plug-in class named by {@code -Dstandin.proxy.plugin} (reading its {@code @Plugin}), has Guice
 * create it with this {@link ProxyServer} and a logger, fires {@link ProxyInitializeEvent}, and then turns console lines
 * into players joining and backends sending plug-in messages. It prints what each backend receives and each switch.
 */
public final class StandInProxy implements ProxyServer, ChannelRegistrar {
    /** One message a backend received, through the connection of the named player. */
    public record Received(ChannelIdentifier channel, byte[] data, String through) {
    }

    private final PrintStream out;
    private final Map<String, Backend> servers = new LinkedHashMap<>();
    private final Map<UUID, ProxiedPlayer> players = new LinkedHashMap<>();
    private final Set<ChannelIdentifier> channels = new LinkedHashSet<>();
    private final List<Object> plugins = new ArrayList<>();

    public StandInProxy(PrintStream out, String... serverNames) {
        this.out = out;
        for (String name : serverNames) {
            servers.put(name, new Backend(name));
        }
    }

    /** Starts a proxy with these backends, loads the plug-in class and fires ProxyInitializeEvent. */
    public static StandInProxy start(Class<?> pluginClass, String... serverNames) {
        StandInProxy proxy = new StandInProxy(System.out, serverNames);
        proxy.load(pluginClass);
        proxy.fire(new ProxyInitializeEvent());
        return proxy;
    }

    public static void main(String[] args) throws Exception {
        StandInProxy proxy = start(Class.forName(System.getProperty("standin.proxy.plugin",
                "org.bralevan.axoprotectionblock.velocity.AxoVelocityPlugin")), args.length > 0 ? args : new String[] {"lobby", "survival"});
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
                proxy.execute(line);
            }
        }
    }

    /** Reads the class's @Plugin and has Guice create it: the ProxyServer is this proxy, the Logger Guice's own. */
    public Object load(Class<?> pluginClass) {
        Plugin description = pluginClass.getAnnotation(Plugin.class);
        if (description == null) {
            throw new IllegalArgumentException(pluginClass.getName() + " is not annotated with @Plugin");
        }
        // Only ProxyServer is bound here. Velocity also injects an SLF4J Logger, the plug-in's
        // container and description, and its @DataDirectory path, so a plug-in that asks for those
        // cannot be created by this stub.
        Object plugin = Guice.createInjector(binder -> binder.bind(ProxyServer.class).toInstance(this)).getInstance(pluginClass);
        plugins.add(plugin);
        print("[proxy] Loaded plugin " + description.id() + " " + description.version() + " by " + String.join(", ", description.authors()));
        return plugin;
    }

    /** Calls each @Subscribe method of the plug-ins whose parameter takes the event. */
    public <E> E fire(E event) {
        for (Object plugin : plugins) {
            // The @Subscribe order is ignored, and getMethods returns methods in no set order.
            // Velocity instead calls handlers in the order they declare.
            for (Method method : plugin.getClass().getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(plugin, event);
                    } catch (InvocationTargetException | IllegalAccessException error) {
                        print("[proxy] " + method + " failed: " + (error.getCause() != null ? error.getCause() : error));
                    }
                }
            }
        }
        return event;
    }

    void print(String line) {
        out.println(line);
    }

    /** Runs one console line: {@code join <player> <server>} or {@code <server> send <player> <channel> <fields…>}. */
    public void execute(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words.length == 3 && words[0].equals("join")) {
                join(words[1], words[2]);
            } else if (words.length >= 4 && words[1].equals("send")) {
                sendFromBackend(words[0], words[2], words[3], encode(Arrays.asList(words).subList(4, words.length)));
            } else if (!line.isBlank()) {
                print("[proxy] Unknown line: " + line);
            }
        } catch (RuntimeException | IOException error) {
            print("[proxy] Could not run '" + line.trim() + "': " + error);
        }
    }

    /**
     * Writes the fields as TeleportSync writes its messages: a whole number as an int, a decimal as a double, one
     * ending in f as a float, {@code @<player>} as the player's UUID in UTF, {@code +} as an int length and then the
     * rest of the fields, and any other field as a UTF string.
     */
    public byte[] encode(List<String> fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        for (int i = 0; i < fields.size(); i++) {
            String field = fields.get(i);
            if (field.equals("+")) {
                byte[] rest = encode(fields.subList(i + 1, fields.size()));
                data.writeInt(rest.length);
                data.write(rest);
                break;
            } else if (field.matches("-?\\d+")) {
                data.writeInt(Integer.parseInt(field));
            } else if (field.matches("-?\\d*\\.\\d+")) {
                data.writeDouble(Double.parseDouble(field));
            } else if (field.matches("-?\\d*\\.?\\d+f")) {
                data.writeFloat(Float.parseFloat(field));
            } else if (field.startsWith("@") && player(field.substring(1)) != null) {
                data.writeUTF(player(field.substring(1)).uuid.toString());
            } else {
                data.writeUTF(field);
            }
        }
        return bytes.toByteArray();
    }

    /** The player joins the proxy (an offline-mode UUID, as the stand-in Paper server gives) on the server. */
    public void join(String name, String serverName) {
        Backend server = backend(serverName);
        ProxiedPlayer player = player(name);
        if (player == null) {
            player = new ProxiedPlayer(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
            players.put(player.uuid, player);
        }
        player.connect(server);
    }

    /**
     * A backend sends a plug-in message through the player's connection. The BungeeCord channel is answered by the
     * proxy itself (Connect switches the player's server); a registered channel fires PluginMessageEvent; a message
     * left unhandled goes on to the player's client.
     */
    public void sendFromBackend(String serverName, String playerName, String channel, byte[] data) throws IOException {
        Backend server = backend(serverName);
        ProxiedPlayer player = player(playerName);
        if (player == null || player.server != server) {
            throw new IllegalArgumentException(playerName + " is not on " + serverName);
        }
        // Only Connect is answered here. Velocity also answers other BungeeCord subchannels, such
        // as PlayerCount and GetServer.
        if (channel.equals("BungeeCord") || channel.equals("bungeecord:main")) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            String subchannel = in.readUTF();
            if (subchannel.equals("Connect")) {
                player.connect(backend(in.readUTF()));
            } else {
                print("[proxy] BungeeCord message " + subchannel + " is not answered by the stand-in");
            }
            return;
        }
        ChannelIdentifier identifier = channels.stream().filter(known -> known.getId().equals(channel)).findFirst().orElse(null);
        if (identifier == null || fire(new PluginMessageEvent(player.connection, identifier, data)).getResult().isAllowed()) {
            print("[" + playerName + " client receives] " + channel + " (" + data.length + " bytes)");
        }
    }

    private Backend backend(String name) {
        Backend server = servers.get(name);
        if (server == null) {
            throw new IllegalArgumentException("no server " + name);
        }
        return server;
    }

    public Backend server(String name) {
        return servers.get(name);
    }

    ProxiedPlayer player(String name) {
        return players.values().stream().filter(player -> player.name.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** The name of the server the player is on, or null. */
    public String serverOf(String playerName) {
        ProxiedPlayer player = player(playerName);
        return player == null || player.server == null ? null : player.server.name;
    }

    @Override
    public ChannelRegistrar getChannelRegistrar() {
        return this;
    }

    @Override
    public void register(ChannelIdentifier... identifiers) {
        for (ChannelIdentifier identifier : identifiers) {
            channels.add(identifier);
            print("[proxy] Registered channel " + identifier.getId());
        }
    }

    @Override
    public Optional<Player> getPlayer(UUID uuid) {
        return Optional.ofNullable(players.get(uuid));
    }

    @Override
    public Optional<RegisteredServer> getServer(String name) {
        return Optional.ofNullable(servers.get(name));
    }

    /** A backend server: what it receives is printed and kept. */
    public final class Backend implements RegisteredServer {
        private final String name;
        private final List<Received> received = new ArrayList<>();

        Backend(String name) {
            this.name = name;
        }

        public List<Received> received() {
            return List.copyOf(received);
        }

        @Override
        public boolean sendPluginMessage(ChannelIdentifier identifier, byte[] data) {
            ProxiedPlayer through = players.values().stream().filter(player -> player.server == this).findFirst().orElse(null);
            if (through == null) {
                print("[" + name + " receives nothing] " + identifier.getId() + ": no player is connected to carry it");
                return false;
            }
            received.add(new Received(identifier, data.clone(), through.name));
            print("[" + name + " receives] " + identifier.getId() + " (" + data.length + " bytes) through " + through.name);
            return true;
        }
    }

    /** A player on the proxy, connected to one backend at a time. */
    final class ProxiedPlayer implements Player {
        private final String name;
        private final UUID uuid;
        private final ServerConnection connection = new ServerConnection() {
        };
        private Backend server;

        ProxiedPlayer(String name, UUID uuid) {
            this.name = name;
            this.uuid = uuid;
        }

        void connect(Backend target) {
            if (target != server) {
                // A join or a switch fires no ServerPreConnectEvent or ServerConnectedEvent here,
                // unlike Velocity, so no plug-in can deny or redirect it.
                print("[proxy] " + name + ": " + (server == null ? "joins" : server.name) + " -> " + target.name);
                server = target;
            }
        }

        @Override
        public ConnectionRequestBuilder createConnectionRequest(RegisteredServer target) {
            return () -> connect((Backend) target);
        }
    }
}
