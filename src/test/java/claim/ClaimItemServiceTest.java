/*
 * Exercises ClaimItemService: claim items carry a protection type and radii in ItemStack data that
 * readClaimItem reads back, and reload reads type files from the service's directory. Each test
 * must call start, which sets the server field; the AfterEach method stops that server.
 */
package claim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import config.text.SettingsDumper;
import geometry.radii.EllipsoidRadii;
import java.io.File;
import java.nio.file.Files;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import plugin.region.RegionTemplate;
import protection2.ProtectionConfig;
import standin.StandInServer;

class ClaimItemServiceTest {
    @TempDir
    File directory;
    StandInServer server;

    @AfterEach
    void stop() {
        server.stop();
    }

    private ClaimItemService start() {
        server = StandInServer.start(directory);
        return ((AxoProtectionBlock) server.plugin()).claimItems();
    }

    @Test
    void claimItemCarriesItsTypeAndTheRegionsRadii() {
        ClaimItemService items = start();
        // Takes the first configured type, so at least one has to exist by default.
        ProtectionConfig type = items.getAll().iterator().next();
        ItemStack item = items.createItem("Alice", type);
        EllipsoidRadii read = items.readClaimItem(item).orElseThrow();
        assertEquals(type.getName(), read.type().getName());
        // A new item's x radius starts at the type's base limit.
        assertEquals(type.getBaseLimit(), read.xRadius());
        // An item of the same material without the claim data is not a claim item.
        assertFalse(items.isClaimItem(new ItemStack(type.getMaterial())));

        // The radii 3, 2 and 4 differ, so a mix-up between axes fails the check below.
        Region region = Region.createWithHeight(server.join("Alice"), server.getWorld("world").getBlockAt(5, 64, 5), 3, 2, 4, java.util.Map.of());
        EllipsoidRadii back = items.readClaimItem(items.createClaimItem(type.getName(), region)).orElseThrow();
        assertEquals(type.getName(), back.type().getName());
        assertEquals(java.util.List.of(3, 2, 4), java.util.List.of(back.xRadius(), back.yRadius(), back.zRadius()));
    }

    @Test
    void typesAreReadFromTheDirectoryOnReload() throws Exception {
        ClaimItemService items = start();
        RegionTemplate template = RegionTemplate.createDefault().copyWithName("garden");
        template.maxSize = 7;
        template.material = Material.EMERALD_BLOCK;
        items.getDirectory().mkdirs();
        // The YAML that SettingsDumper writes for the template, stored as garden.yml, is read back
        // as type garden with base limit 7.
        Files.writeString(new File(items.getDirectory(), "garden.yml").toPath(), new SettingsDumper().describe(template));
        items.reload();
        ProtectionConfig garden = items.findSettings("garden").orElseThrow();
        assertEquals(7, garden.getBaseLimit());
        assertEquals(Material.EMERALD_BLOCK, garden.getMaterial());
        // The default type is still found after the reload.
        assertTrue(items.findSettings(RegionTemplate.createDefault().toSettings().getName()).isPresent());
    }
}
