package org.bralevan.axoprotectionblock.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import java.io.File;
import java.util.List;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInWorld;

class ProtectionBackupManagerTest {
    @TempDir
    File directory;

    static AxoProtectionBlock plugin(StandInServer server) {
        return (AxoProtectionBlock) server.plugin();
    }

    /** Runs ticks and waits for the async work they hand out, until the backup work is through. */
    static void settle(StandInServer server) {
        for (int i = 0; i < 40; i++) {
            server.tick(1);
            server.getScheduler().awaitAsync();
        }
    }

    @Test
    void playerBacksUpBreaksAndRestoresTheRegionHeStandsIn() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        StandInWorld world = server.getWorld("world");
        Region region = plugin(server).regionManager().createRegion(alice, world.getBlockAt(0, 64, 0), 2);
        assertTrue(plugin(server).regionManager().addRegion(region));
        server.execute("Alice place stone 1 64 1");
        server.execute("Alice place oak_planks 2 65 -2");

        server.execute("Alice /apb backup create");
        settle(server);
        List<ProtectionBackupMetadata> backups = plugin(server).backupManager().listMetadata(region.getUniqueId());
        assertEquals(1, backups.size());

        server.execute("Alice break 1 64 1");
        server.execute("Alice break 2 65 -2");
        server.execute("Alice /apb backup list");
        server.execute("Alice /apb backup restore " + backups.get(0).id());
        settle(server);
        server.execute("Alice /apb backup confirm");
        settle(server);
        assertEquals(Material.STONE, world.getBlockAt(1, 64, 1).getType());
        assertEquals(Material.OAK_PLANKS, world.getBlockAt(2, 65, -2).getType());

        int before = alice.received().size();
        server.execute("Alice /apb backup create");
        settle(server);
        assertEquals(1, plugin(server).backupManager().listMetadata(region.getUniqueId()).size());
        assertTrue(alice.received().size() > before);

        server.move(alice, new Location(world, 100, 64, 100));
        server.execute("Alice /apb backup create");
        settle(server);
        assertEquals("not-in-region", alice.received().getLast());
        server.stop();
    }
}
