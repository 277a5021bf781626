/*
 * Drives the protection-type editor as an op through inventory clicks and chat answers: setting a
 * name, a size and a material, refusing bad input, copying a type from the list, and deleting it
 * from disk, from the loaded types and from /apb give.
 */
package app.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import backup.ConfigFileStore;
import claim.ClaimItemService;
import config.text.SettingsDumper;
import java.io.File;
import java.util.Arrays;
import java.util.Objects;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import plugin.region.RegionTemplate;
import standin.StandInPlayer;
import standin.StandInServer;

class ProtectionMenusTest {
    @TempDir
    File directory;

    private StandInServer server;
    private StandInPlayer admin;

    /**
     * Starts the server, joins and ops Admin and opens the editor, so each test begins with Admin
     * in an editor session.
     */
    private AxoProtectionBlock start() {
        server = StandInServer.start(directory);
        admin = server.join("Admin");
        server.execute("op Admin");
        server.execute("Admin /apb editor");
        return (AxoProtectionBlock) server.plugin();
    }

    /**
     * Three rounds of one tick followed by waiting for async work, so saves and deletes that run
     * off the main thread are done before the asserts.
     */
    private void settle() {
        for (int tick = 0; tick < 3; tick++) {
            server.tick(1);
            server.getScheduler().awaitAsync();
        }
    }

    private void answer(int slot, String text) {
        server.execute("Admin click " + slot);
        server.execute("Admin chat " + text);
        server.execute("tick");
    }

    @Test
    void anOpSetsNameRadiusAndMaterialThroughTheMenusAndChatPromptsAndBadInputIsRefused() {
        AxoProtectionBlock plugin = start();
        admin.getInventory().addItem(new ItemStack(Material.DIAMOND_BLOCK));
        RegionTemplate session = plugin.protectionMenus().findSession(admin);
        answer(10, "castle");
        assertEquals("castle", session.name);
        assertFalse(admin.received().contains("<Admin> castle"));
        int received = admin.received().size();
        // A non-number is refused: the size stays 16 and Admin gets a message.
        answer(13, "many");
        assertEquals(16, session.maxSize);
        assertTrue(admin.received().size() > received);
        answer(13, "5");
        assertEquals(5, session.maxSize);
        assertEquals(5, session.maxY);
        // Slot 14 then slot 0 picks the diamond block put in Admin's inventory above.
        server.execute("Admin click 14");
        server.execute("Admin click 0");
        assertEquals(Material.DIAMOND_BLOCK, session.material);

        answer(10, "bad name!");
        received = admin.received().size();
        // Slot 32 with the name "bad name!" is refused: Admin gets a message, no type is
        // registered under the session's id and no file starting with "bad" is written.
        server.execute("Admin click 32");
        settle();
        assertTrue(admin.received().size() > received);
        assertTrue(plugin.claimItems().findSettings(session.getId()).isEmpty());
        String[] files = plugin.claimItems().getDirectory().list();
        assertTrue(files == null || Arrays.stream(files).noneMatch(name -> name.startsWith("bad")));
        server.stop();
    }

    @Test
    void anOpCopiesATypeFromTheListAndDeletesItFromDiskAndFromTheGiveList() throws Exception {
        AxoProtectionBlock plugin = start();
        ClaimItemService types = plugin.claimItems();
        ConfigFileStore store = new ConfigFileStore(plugin, types, new SettingsDumper());
        RegionTemplate keep = RegionTemplate.createDefault();
        keep.name = "keep";
        store.save(keep);
        types.reload();

        // Slot 49 opens the type list; right-clicking the keep entry at slot 10 starts a session
        // on a copy whose name begins with keep but is not keep.
        server.execute("Admin click 49");
        server.execute("Admin click 10 right");
        RegionTemplate copy = plugin.protectionMenus().findSession(admin);
        assertTrue(copy.name.startsWith("keep"));
        assertNotEquals("keep", copy.name);

        // A drop on the same entry deletes it; after settling, the file and the loaded type are
        // gone, the session is closed and giving keep leaves the inventory empty.
        server.execute("Admin click 49");
        server.execute("Admin click 10 drop");
        settle();
        assertFalse(store.exists("keep"));
        assertTrue(types.findSettings("keep").isEmpty());
        assertNull(plugin.protectionMenus().findSession(admin));
        server.execute("/apb give keep Admin");
        assertEquals(0, Arrays.stream(admin.getInventory().getContents()).filter(Objects::nonNull).count());
        server.stop();
    }
}
