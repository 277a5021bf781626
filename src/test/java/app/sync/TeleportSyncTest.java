/*
 * Exercises TeleportSync's cross-server teleport. With sync on and a target that is another
 * server, teleportOrRelay sends a message on the sync channel carrying a pending-teleport block,
 * followed by one on the proxy channel; passing them to the proxy moves the player to the target
 * server. The target server stores a delivered block as a pending teleport keyed by player UUID
 * and applies it once that player joins, unless the entry is more than 60 seconds old.
 * startWithSync writes the sync settings into the plugin's config.yml before starting, because the
 * plugin reads them at startup.
 */
package app.sync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bralevan.axoprotectionblock.velocity.AxoVelocityPlugin;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import position.WorldPosition;
import standin.StandInMessenger;
import standin.StandInPlayer;
import standin.StandInServer;
import standinproxy.StandInProxy;

class TeleportSyncTest {
    /** The relay plug-in's channel identifier is a hidden string, so both servers are handed a channel of their own. */
    private static final String SYNC_CHANNEL = "apb:sync";
    /**
     * x of 100.5 differs from the 0.5 where players start in these tests, so a completed teleport
     * is plain to see.
     */
    private static final WorldPosition SPAWN = new WorldPosition("world", 100.5, 70, -20.5, 90f, 0f);

    @TempDir
    File directory;

    /** A server named on the proxy, sync on, on the test's sync channel. */
    static StandInServer startWithSync(File directory, String serverName) throws Exception {
        // Starting from the bundled config.yml keeps every other default and overrides only the
        // three sync keys.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new InputStreamReader(
                TeleportSyncTest.class.getResourceAsStream("/config.yml"), StandardCharsets.UTF_8));
        config.set("sync.enabled", true);
        config.set("sync.server-name", serverName);
        config.set("sync.sync-channel", SYNC_CHANNEL);
        // The file has to be in the plugin's folder under the server directory before
        // StandInServer.start runs, or the defaults without sync are used.
        File folder = new File(directory, "plugins/AxoProtectionBlock");
        folder.mkdirs();
        config.save(new File(folder, "config.yml"));
        return StandInServer.start(directory);
    }

    static TeleportSync sync(StandInServer server) {
        return ((AxoProtectionBlock) server.plugin()).teleportSync();
    }

    /** The pending-teleport block of a relay message: after the tag, the target server and the block's length. */
    static byte[] pendingBlock(byte[] relayMessage) throws Exception {
        // The reads have to match the order the sender writes in: two UTF strings, an int length
        // and then that many bytes; readFully throws EOFException if the message is shorter than
        // the length claims.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(relayMessage));
        in.readUTF();
        in.readUTF();
        byte[] block = new byte[in.readInt()];
        in.readFully(block);
        return block;
    }

    @Test
    void relaysTheTeleportThroughTheProxyAndAppliesItWhenAliceJoinsTheTarget() throws Exception {
        StandInProxy proxy = StandInProxy.start(AxoVelocityPlugin.class, "lobby", "survival");
        // Alice is placed on the proxy on lobby first so the proxy has a player to move.
        proxy.join("Alice", "lobby");
        StandInServer lobby = startWithSync(new File(directory, "lobby"), "lobby");
        assertTrue(sync(lobby).teleportOrRelay(lobby.join("Alice"), "survival", SPAWN));
        List<StandInMessenger.Sent> sent = lobby.getMessenger().sent();
        // Both the channels and their order are fixed: the sync message first, then the proxy
        // message.
        assertEquals(List.of(SYNC_CHANNEL, sync(lobby).getChannels().getProxyChannel()),
                sent.stream().map(StandInMessenger.Sent::channel).toList());
        for (StandInMessenger.Sent message : sent) {
            // Each message goes to the proxy in the order sent, as if it came from Alice on the
            // lobby backend.
            proxy.sendFromBackend("lobby", "Alice", message.channel(), message.data());
        }
        lobby.stop();
        assertEquals("survival", proxy.serverOf("Alice"));

        StandInServer survival = startWithSync(new File(directory, "survival"), "survival");
        // Only the inner block is delivered on the sync channel, with no player, and before Alice
        // joins, so it is held as a pending teleport.
        survival.getMessenger().deliver(SYNC_CHANNEL, null, pendingBlock(sent.get(0).data()));
        StandInPlayer alice = survival.join("Alice");
        // The teleport is applied within ten ticks of the join, not during the join itself.
        survival.tick(10);
        Location at = alice.getLocation();
        assertEquals(List.of(100.5, 70.0, -20.5, 90f), List.of(at.getX(), at.getY(), at.getZ(), at.getYaw()));
        assertEquals(1, alice.received().size());
        survival.stop();
    }

    @Test
    void teleportsLocallyOnItsOwnServerAndSendsNothingWithSyncOff() {
        // Started without startWithSync, so sync is off.
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        TeleportSync sync = sync(server);
        // Sync is off and the target is another server, so nothing is sent and Alice stays at x
        // 0.5; the return value is not checked here.
        sync.teleportOrRelay(alice, "survival", SPAWN);
        assertTrue(server.getMessenger().sent().isEmpty());
        assertEquals(0.5, alice.getLocation().getX());
        // Naming the server's own name teleports locally and returns true.
        assertTrue(sync.teleportOrRelay(alice, sync.getServerName(), SPAWN));
        assertEquals(100.5, alice.getLocation().getX());
        server.stop();
    }

    @Test
    void aPendingTeleportOlderThanSixtySecondsIsDropped() throws Exception {
        StandInServer server = startWithSync(directory, "survival");
        StandInPlayer alice = server.join("Alice");
        sync(server).teleportOrRelay(alice, "lobby", SPAWN);
        server.quit("Alice");
        // The server's own sent block is delivered back to it while Alice is offline, leaving a
        // pending entry for her.
        server.getMessenger().deliver(SYNC_CHANNEL, null, pendingBlock(server.getMessenger().sent().get(0).data()));
        // Reaches the private pendingTeleports map and swaps in a copy whose timestamp is 60,001
        // ms earlier, one millisecond past the 60-second limit.
        Field field = TeleportSync.class.getDeclaredField("pendingTeleports");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<UUID, TeleportSync.PendingTeleport> pending = (Map<UUID, TeleportSync.PendingTeleport>) field.get(sync(server));
        TeleportSync.PendingTeleport fresh = pending.get(alice.getUniqueId());
        pending.put(alice.getUniqueId(), new TeleportSync.PendingTeleport(fresh.getUuid(), fresh.getWorldName(), fresh.getX(),
                fresh.getY(), fresh.getZ(), fresh.getYaw(), fresh.getPitch(), fresh.getTimestamp() - 60_001L));
        server.join("Alice");
        server.tick(10);
        // The stale entry is not applied and is taken out of the map, not left for later.
        assertEquals(0.5, alice.getLocation().getX());
        assertTrue(pending.isEmpty());
        server.stop();
    }
}
