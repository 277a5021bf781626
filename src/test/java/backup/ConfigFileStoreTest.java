/*
 * Checks that ConfigFileStore saves a RegionTemplate under its name, loads it back after the
 * plugin's ClaimItemService reloads, and deletes it. delete reports whether a file was there, and
 * load gives null once the template is gone. The store is built directly on the running plugin's
 * ClaimItemService with a new SettingsDumper.
 */
package backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claim.ClaimItemService;
import config.text.SettingsDumper;
import java.io.File;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import plugin.region.RegionTemplate;
import standin.StandInServer;

class ConfigFileStoreTest {
    @TempDir
    File directory;

    @Test
    void aSavedTemplateLoadsBackAfterTheReloadAndIsGoneAfterDelete() throws Exception {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        ClaimItemService types = plugin.claimItems();
        ConfigFileStore store = new ConfigFileStore(plugin, types, new SettingsDumper());
        RegionTemplate template = RegionTemplate.createDefault();
        // The name becomes the id that load reads back.
        template.name = "castle";
        template.maxSize = 7;
        template.maxY = 7;
        template.material = Material.DIAMOND_BLOCK;
        template.shopPrice = 100;
        template.slot = 4;
        store.save(template);
        // Reloading between save and load shows the saved template still loads after a reload.
        types.reload();

        RegionTemplate loaded = store.load("castle");
        assertEquals("castle", loaded.getId());
        assertEquals(7, loaded.maxSize);
        assertEquals(Material.DIAMOND_BLOCK, loaded.material);
        assertEquals(100, loaded.shopPrice);
        assertEquals(4, loaded.slot);

        assertTrue(store.delete("castle"));
        assertFalse(store.exists("castle"));
        assertNull(store.load("castle"));
        // A second delete finds nothing and gives false.
        assertFalse(store.delete("castle"));
        server.stop();
    }
}
