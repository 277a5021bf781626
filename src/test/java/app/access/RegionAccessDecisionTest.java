package app.access;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.protect.AccessDecision;
import claims4.Region;
import flag.RegionFlag;
import java.io.File;
import java.util.List;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class RegionAccessDecisionTest {
    @TempDir
    File directory;

    @Test
    void fromSnapshotKeepsTheVerdictAndTurnsTheRegionsIntoClaims() {
        StandInServer server = StandInServer.start(directory);
        Region region = ((AxoProtectionBlock) server.plugin()).regionManager()
                .createRegion(server.join("Alice"), server.getWorld("world").getBlockAt(0, 64, 0), 3);

        RegionAccessDecision denied = RegionAccessDecision.fromSnapshot(
                AccessDecision.deny(RegionFlag.BLOCK_BREAK, null, null, List.of(region), List.of(region)));
        assertTrue(denied.denied());
        assertEquals(RegionFlag.BLOCK_BREAK, denied.flag());
        assertEquals("", denied.messageKey());
        assertEquals(region.getUniqueId(), denied.blockingRegions().get(0).id());
        assertEquals(denied.matchedRegions(), denied.blockingRegions());
        RegionAccessDecision allowed = RegionAccessDecision.fromSnapshot(AccessDecision.allow(RegionFlag.PVP, "free", null));
        assertTrue(allowed.allowed());
        assertEquals(List.of(), allowed.matchedRegions());
        server.stop();
    }
}
