/*
 * Edits config.yml and writes menus.yml on disk, then runs /apb reload first as Bob and then from
 * the console. Only the console's reload applies the new values, and the plug-in stays enabled
 * afterwards.
 */
package org.bralevan.axoprotectionblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class ReloadTest {
    @TempDir
    File directory;

    @Test
    void reloadReadsTheChangedSettingsOnlyForThoseAllowed() throws Exception {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        File config = new File(plugin.getDataFolder(), "config.yml");
        // The replace needs the default config to contain exactly "retention-days: 30". If it does
        // not, nothing changes and the check for 7 fails.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("retention-days: 30", "retention-days: 7"));
        Files.writeString(new File(plugin.getDataFolder(), "menus.yml").toPath(), "enabled: false\n");

        StandInPlayer bob = server.join("Bob");
        server.execute("Bob /apb reload");
        // Bob gets one message and the retention stays at 30, so his reload changed nothing.
        assertEquals(1, bob.received().size());
        assertEquals(30, plugin.pluginConfig().getAuditRetention());

        server.execute("/apb reload");
        assertEquals(7, plugin.pluginConfig().getAuditRetention());
        // menus.yml now holds only "enabled: false", which the console reload carries over to the
        // market menu.
        assertFalse(plugin.marketMenu().isEnabled());
        assertFalse(server.getConsoleSender().received().isEmpty());
        assertTrue(plugin.isEnabled());
        server.stop();
    }
}
