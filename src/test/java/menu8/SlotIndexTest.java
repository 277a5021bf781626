/*
 * Writes region type files straight into the claim item service's folder and reloads the service.
 * It then checks that SlotIndex lists only the types for sale, in sorted order, and finds them by
 * name regardless of case.
 */
package menu8;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claim.ClaimItemService;
import config.text.SettingsDumper;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import plugin.region.RegionTemplate;
import standin.StandInServer;

class SlotIndexTest {
    @TempDir
    File directory;

    private static void write(ClaimItemService types, String name, int priority, int radius, boolean forSale) throws IOException {
        RegionTemplate template = RegionTemplate.createDefault();
        template.name = name;
        template.priority = priority;
        // The one radius value goes into both maxSize and maxY.
        template.maxSize = radius;
        template.maxY = radius;
        template.shopEnabled = forSale;
        // The folder is created first because Files.writeString does not create parent folders.
        types.getDirectory().mkdirs();
        Files.writeString(new File(types.getDirectory(), name + ".yml").toPath(), new SettingsDumper().describe(template));
    }

    @Test
    void typesForSaleAreOrderedByPriorityThenRadiusThenName() throws IOException {
        StandInServer server = StandInServer.start(directory);
        ClaimItemService types = ((AxoProtectionBlock) server.plugin()).claimItems();
        write(types, "zeta", 0, 50, true);
        write(types, "gamma", 5, 10, true);
        write(types, "beta", 5, 3, true);
        write(types, "alpha", 5, 10, true);
        write(types, "hidden", 0, 1, false);
        types.reload();
        SlotIndex index = new SlotIndex(types);
        // Priority 0 puts zeta first. Among priority 5, beta with radius 3 comes before alpha and
        // gamma, whose equal radius of 10 leaves the name to decide.
        assertEquals(java.util.List.of("zeta", "beta", "alpha", "gamma"),
                index.listSlots().stream().map(entry -> entry.type().getName()).filter(name -> !name.equals(RegionTemplate.createDefault().getId())).toList());
        // "hidden" is written with shopEnabled false, so findItem finds nothing for it.
        assertTrue(index.findItem("hidden").isEmpty());
        assertTrue(index.findItem("ALPHA").isPresent());
        server.stop();
    }
}
