/*
 * Moves players to stored positions, either on this server or on another server reached through a
 * proxy, using plugin messages. For another server, teleportOrRelay writes the position as a
 * binary payload on the sync channel and then asks the proxy channel to move the player. On the
 * receiving server, onPluginMessageReceived parses that payload into pendingTeleports keyed by
 * player UUID, and onPlayerJoin takes the entry out and teleports the player shortly after
 * joining. Channel settings come from the plugin config and are read again by registerChannels,
 * and both incoming handlers do nothing while sync is disabled. Fixed strings used as message
 * tags, log prefixes and message keys come from static accessors that build a constant call site
 * once and cache it in CallSiteLinker.
 */
package app.sync;

import config.PluginConfig;

import messaging.Messenger;

import channel.ChannelSettings;

import position.WorldPosition;

import scheduler.TaskScheduler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.messaging.PluginMessageListener;

public final class TeleportSync implements PluginMessageListener, Listener {
    /**
     * Maximum age in milliseconds of a received pending teleport at the moment the player joins;
     * older entries are dropped rather than applied.
     */
    private static final long PENDING_TIMEOUT_MS = 60_000L;

    private final AxoProtectionBlock plugin;
    private final PluginConfig config;
    private final Messenger messages;
    private final TaskScheduler scheduler;

    /**
     * Not final because registerChannels replaces it with freshly read settings, so a reload picks
     * up config changes without a new instance.
     */
    private ChannelSettings channels;
    /**
     * Written from the plugin message thread and read on join, hence the concurrent map. At most
     * one entry per player: a newer message for the same UUID replaces the older one.
     */
    private final Map<UUID, PendingTeleport> pendingTeleports = new ConcurrentHashMap<>();

    public TeleportSync(AxoProtectionBlock plugin, PluginConfig config, Messenger messages,
                        TaskScheduler scheduler) {
        this.plugin = plugin;
        this.config = config;
        this.messages = messages;
        this.scheduler = scheduler;
        this.channels = ChannelSettings.fromConfig(config.getSyncConfig());
    }

    public void registerChannels() {
        // Settings are re-read here rather than reusing the constructor's copy, so reload sees the
        // current config before deciding whether to register anything.
        channels = ChannelSettings.fromConfig(config.getSyncConfig());
        // When disabled, neither channels nor the join listener are registered, so no messages
        // arrive and no joins are handled.
        if (!channels.isEnabled()) return;

        var messenger = Bukkit.getMessenger();
        messenger.registerOutgoingPluginChannel(plugin, channels.getProxyChannel());
        messenger.registerOutgoingPluginChannel(plugin, channels.getSyncChannel());
        // Only the sync channel is listened to. The proxy channel is outgoing only, since it
        // carries just the relay request.
        messenger.registerIncomingPluginChannel(plugin, channels.getSyncChannel(), this);

        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Unregister first so the old channel names are released and pending state is cleared before
     * the possibly changed names are registered.
     */
    public void reload() {
        unregisterChannels();
        registerChannels();
    }

    public void unregisterChannels() {
        // Failures from the messenger are swallowed so that the pending map below is still
        // cleared.
        try {
            var messenger = Bukkit.getMessenger();
            messenger.unregisterOutgoingPluginChannel(plugin);
            messenger.unregisterIncomingPluginChannel(plugin);
        } catch (Exception ignored) {}
        // Pending teleports received under the old settings are discarded. A player whose data was
        // lost here joins without being moved.
        pendingTeleports.clear();
    }

    public ChannelSettings getChannels() { return channels; }

    /**
     * Delegates to the current settings; this name decides in teleportOrRelay whether a target
     * counts as the local server.
     */
    public String getServerName() { return channels.getServerName(); }

    /**
     * Returns false for any null argument and for a local target whose world is not loaded. For a
     * remote target it returns true once both messages have been attempted.
     */
    public boolean teleportOrRelay(Player player, String targetServer, WorldPosition location) {
        if (player == null || targetServer == null || location == null) return false;

        // Case-insensitive, so a target of "Lobby" matches a configured name "lobby" and is
        // teleported locally without any messaging.
        if (targetServer.equalsIgnoreCase(channels.getServerName())) {
            var world = Bukkit.getWorld(location.getWorldName());
            if (world != null) {
                player.teleportAsync(new Location(world, location.getX(), location.getY(),
                        location.getZ(), location.getYaw(), location.getPitch()));
                return true;
            }
            return false;
        }

        // The position goes out before the relay request so the target server can store it before
        // the player arrives. onPlayerJoin finds nothing if the data lands after the join.
        sendPendingTeleport(player, targetServer, new PendingTeleport(
                player.getUniqueId(), location.getWorldName(),
                location.getX(), location.getY(), location.getZ(),
                location.getYaw(), location.getPitch(), System.currentTimeMillis()));

        sendRelayRequest(player, targetServer);
        return true;
    }

    /**
     * Writes two UTF strings, a fixed tag and the target server name, and sends them on the proxy
     * channel through the player's connection.
     */
    public void sendRelayRequest(Player player, String targetServer) {
        try {
            var baos = new ByteArrayOutputStream();
            var out = new DataOutputStream(baos);
            // writeUTF prefixes each string with a two-byte length, so each field is limited to
            // 65535 encoded bytes; a longer one throws and is logged below.
            out.writeUTF(firstTag());
            out.writeUTF(targetServer);
            player.sendPluginMessage(plugin, channels.getProxyChannel(), baos.toByteArray());
        } catch (Exception e) {
            plugin.getLogger().warning(failedSendPrefix() + e.getMessage());
        }
    }

    /**
     * Builds an inner payload of tag, player UUID, world name, three doubles and two floats, then
     * wraps it with a relay tag, the target name and the inner length. Any failure is silently
     * ignored.
     */
    private void sendPendingTeleport(Player player, String targetServer, PendingTeleport pending) {
        try {
            var data = new ByteArrayOutputStream();
            var dataOut = new DataOutputStream(data);
            dataOut.writeUTF(pendingTag());
            dataOut.writeUTF(player.getUniqueId().toString());
            dataOut.writeUTF(pending.getWorldName());
            dataOut.writeDouble(pending.getX());
            dataOut.writeDouble(pending.getY());
            dataOut.writeDouble(pending.getZ());
            dataOut.writeFloat(pending.getYaw());
            dataOut.writeFloat(pending.getPitch());
            // After the three strings the inner payload holds 3 × 8 + 2 × 4 = 32 bytes of
            // coordinates and rotation.
            byte[] dataBytes = data.toByteArray();

            var baos = new ByteArrayOutputStream();
            var out = new DataOutputStream(baos);
            out.writeUTF(relayTag());
            out.writeUTF(targetServer);
            // The explicit int length lets a reader take the inner payload as an opaque block
            // without parsing its fields.
            out.writeInt(dataBytes.length);
            out.write(dataBytes);
            player.sendPluginMessage(plugin, channels.getSyncChannel(), baos.toByteArray());
        } catch (Exception ignored) {}
    }

    /**
     * Reads fields in exactly the order sendPendingTeleport writes the inner payload; changing
     * either side's order breaks the other.
     */
    @Override
    public void onPluginMessageReceived(String channel, Player receiver, byte[] message) {
        if (!channels.isEnabled()) return;
        // An empty message cannot hold even the tag, so it is skipped before any read.
        if (message == null || message.length == 0) return;

        try (var in = new DataInputStream(new ByteArrayInputStream(message))) {
            String tag = in.readUTF();
            // Messages with any other tag are ignored without error. The tag comparison ignores
            // case.
            if (expectedTag().equalsIgnoreCase(tag)) {
                UUID uuid = UUID.fromString(in.readUTF());
                String worldName = in.readUTF();
                double x = in.readDouble();
                double y = in.readDouble();
                double z = in.readDouble();
                float yaw = in.readFloat();
                float pitch = in.readFloat();
                // The timestamp is the local receive time, not the sender's, so the timeout
                // measures how long the entry waited on this server.
                pendingTeleports.put(uuid, new PendingTeleport(
                        uuid, worldName, x, y, z, yaw, pitch, System.currentTimeMillis()));
            }
        } catch (Exception e) {
            plugin.getLogger().warning(receiveFailurePrefix() + e.getMessage());
        }
    }

    /**
     * Registered only by registerChannels, and only when sync is enabled at that time.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (!channels.isEnabled()) return;
        Player player = event.getPlayer();
        // The entry is removed before the age check, so a stale entry is discarded and never
        // applied on a later join either.
        PendingTeleport pending = pendingTeleports.remove(player.getUniqueId());
        if (pending == null) return;
        // Example: an entry stored at 1000 with a join at 61001 gives 60001 > 60000 and is
        // dropped; a join at 61000 still teleports.
        if (System.currentTimeMillis() - pending.getTimestamp() > PENDING_TIMEOUT_MS) return;

        // Deferred by 10 through the scheduler, keyed to the player, rather than teleporting
        // inside the join event itself.
        scheduler.runLater(player, () -> {
            World world = Bukkit.getWorld(pending.getWorldName());
            // An unknown world name falls back to the first loaded world, keeping the stored
            // coordinates. With no worlds at all nothing happens and no message is sent.
            if (world == null && !Bukkit.getWorlds().isEmpty()) {
                world = Bukkit.getWorlds().get(0);
            }
            if (world != null) {
                player.teleportAsync(new Location(world, pending.getX(), pending.getY(),
                        pending.getZ(), pending.getYaw(), pending.getPitch()));
                // The join message gets this server's name as its single placeholder value.
                messages.sendMessage(player, joinMessageKey(),
                        Map.of(joinMessageArg(), channels.getServerName()));
            }
        }, 10L);
    }

    /**
     * Immutable snapshot of a target position for one player, plus the time it was created or
     * received, which onPlayerJoin uses for expiry.
     */
    public static final class PendingTeleport {
        private final UUID uuid;
        private final String worldName;
        private final double x, y, z;
        private final float yaw, pitch;
        private final long timestamp;
        private static int seed = (int) System.nanoTime();

        public PendingTeleport(UUID uuid, String worldName, double x, double y, double z,
                               float yaw, float pitch, long timestamp) {
            this.uuid = uuid;
            this.worldName = worldName;
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
            this.timestamp = timestamp;
        }

        public UUID getUuid() { return uuid; }
        public String getWorldName() { return worldName; }
        public double getX() { return x; }
        public double getY() { return y; }
        public double getZ() { return z; }
        public float getYaw() { return yaw; }
        public float getPitch() { return pitch; }
        public long getTimestamp() { return timestamp; }
    }

    // Key for the encoded string constants below.
    private static final int key = 0xB3AAEFC6 ^ 20678 ^ 0x05C02EEB;
    private static int seed = (int) System.nanoTime();

    // Decodes an encoded string into a constant call site; looked up by name in bootstrapHandle().
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String enc, int kMul, int kShift, int kConst) {
        // Each character is XORed with key ^ (i * kMul) ^ (i >> kShift) ^ (n * kConst). For
        // example, with kMul 6 and kShift 5, index 3 uses 18 for the multiply term and 0 for the
        // shift term.
        char[] chars = enc.toCharArray();
        int n = chars.length;
        int m = n * kConst;
        for (int i = 0; i < n; i++) {
            chars[i] ^= (char) (key ^ (i * kMul) ^ (i >> kShift) ^ m);
        }
        String decoded = new String(chars);
        // The call site's target takes no arguments and always returns the same string, matching
        // stringType().
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Like every string accessor below, it links its call site once into a fixed cell and returns
     * the cell's value on later calls. A cached linkage error is rethrown on every call.
     */
    private static String firstTag() {
        // Cell 0 belongs to this accessor; each accessor and bootstrapHandle use their own index
        // in the nine-slot array.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u91df\u91f5\u91fe\u91e0\u91e1\u91e1\u91cc", 6, 5, 17), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's symbolic type to be exactly ()String; the cast to
            // String supplies that return type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable unchanged; the throw keyword only satisfies the
            // compiler.
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Looks up the static method a once and caches the handle in cell 1, or the linkage error if
     * the lookup fails.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                // findStatic matches the full signature, so bootstrapType must list exactly a's
                // parameter types or the lookup fails.
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(TeleportSync.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures become the corresponding LinkageError, so get() can rethrow
                // them unchecked.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches a: Lookup, name, MethodType, encoded string and three int parameters, returning
     * CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Type of a call site that takes nothing and returns a String.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String failedSendPrefix() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u90bf\u9086\u9094\u90bf\u90b1\u909d\u90ce\u90f5\u90a8\u90e3\u901a\u9014\u9038\u902e\u904f\u900b\u9073\u9075\u906c\u9187\u9186\u91b3\u91ae\u919d\u91ee\u91d7\u91fe\u91e1\u9110\u910e\u911a\u9120\u915c\u9152\u914b\u917b\u917f\u92cf\u92c7",
                        14, 2, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String pendingTag() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9097\u90a5\u90a7\u90b6\u90b2\u908a\u908a\u90a2\u909a\u9094\u90e4\u90fa\u90fc\u90ee\u90d1", 7,
                        5, 20), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String relayTag() {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u90a3\u908b\u9095\u9091\u9080\u9092\u9087\u90b6\u9082\u90bf\u908a\u909c\u909f\u908d\u9099", 1,
                        6, 18), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String expectedTag() {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u90d3\u90e7\u90ee\u90e5\u90ec\u90ea\u90e1\u90d3\u90ea\u90e2\u90e9\u90fd\u90e6\u90fa\u90fe", 1,
                        1, 24), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String receiveFailurePrefix() {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9028\u9018\u9011\u9017\u9003\u906e\u9037\u902e\u903a\u9031\u904e\u9053\u9058\u9058\u906b\u906b\u903c\u9076\u9077\u9087\u9093\u909e\u909c\u90a8\u90e4\u90a0\u90a8\u90be\u90db\u90d4\u9093\u90c6\u90ea\u90fa\u90f7\u90ff\u90e1\u9156\u9145",
                        7, 4, 10), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String joinMessageKey() {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(7,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u90f8\u90e3\u90e0\u90f6\u90c0\u9084\u90d4\u90b8\u90b9\u90b7\u909a\u9087\u90ce\u906d\u9072\u9061\u905e\u9041\u9040\u9057\u9027\u902c\u9023",
                        10, 5, 16), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String joinMessageArg() {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(8,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u912c\u9130\u9139\u9137\u9113\u911e", 10, 2, 30), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    // Caches each linked call site (or its linkage error) by cell index.
    private static final class CallSiteLinker {
        /**
         * Nine slots, indexed 0 to 8, one per accessor above. A slot is empty until its first
         * call.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(9);

        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) { this.value = value; this.error = error; }

        /**
         * If another thread has already filled slot i, its entry is kept and returned instead of
         * the new one, so all callers see the same result.
         */
        static CallSiteLinker keep(int i, Object value, LinkageError error) {
            CallSiteLinker fresh = new CallSiteLinker(value, error);
            cells.compareAndSet(i, null, fresh);
            return cells.get(i);
        }

        /**
         * A failed link stays failed: every later call throws the same stored error.
         */
        Object get() { if (error != null) throw error; return value; }

        /**
         * Invokes the handle with args in order lookup, name, type and the rest, then checks that
         * the result is a CallSite whose target type equals the requested type.
         */
        static Object site(MethodHandle spinUp, Object... args) {
            try {
                Object csO = spinUp.invokeWithArguments(args);
                if (!(csO instanceof CallSite)) throw new ClassCastException();
                // args[2] is the MethodType the caller asked for, stringType() for every accessor
                // here.
                Object expected = args[2];
                MethodType actual = ((CallSite) csO).getTarget().type();
                // Errors pass through unchanged; any other throwable is wrapped in
                // BootstrapMethodError.
                if (!actual.equals(expected)) throw new WrongMethodTypeException();
                return csO;
            } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); }
        }

        static Object constant(MethodHandle spinUp, Object... args) {
            try {
                if (spinUp.type().parameterCount() < 2
                        || spinUp.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(spinUp.invokeWithArguments(args));
            } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); }
        }

        /**
         * Maps a reflective exception to the matching LinkageError: IllegalAccess to
         * IllegalAccessError, NoSuchMethod to NoSuchMethodError, NoSuchField to NoSuchFieldError,
         * and anything else to IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            // A LinkageError already present as the cause is returned as is, without wrapping.
            if (e.getCause() instanceof LinkageError flink) return flink;
            LinkageError link = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) link = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) link = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) link = new NoSuchFieldError(e.getMessage());
            // The new error's cause is the reflective exception's own cause when there is one,
            // otherwise the exception itself.
            link.initCause(e.getCause() == null ? e : e.getCause());
            return link;
        }

        /**
         * Throws t with an unchecked type parameter, so checked throwables leave without a throws
         * clause. The RuntimeException return type lets callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }
    }
}
