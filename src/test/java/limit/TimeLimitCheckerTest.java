/*
 * Checks how the limit checker turns the configured region limit and an op's permissions into a
 * limit and a yes or no for time left.
 */
package limit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class TimeLimitCheckerTest {
    @TempDir
    File directory;

    /** The limit permissions are hidden strings; an op holds every node, the unlimited one included. */
    @Test
    void theUnlimitedPermissionWinsOverTheConfiguredDefault() {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        // With the configured limit at 0, getLimit gives 0 and hasTimeLeft answers false.
        plugin.getConfig().set("regions.limit", 0);
        StandInPlayer alice = server.join("Alice");
        TimeLimitChecker limits = plugin.limitChecker();
        assertEquals(0, limits.getLimit(alice));
        assertFalse(limits.hasTimeLeft(alice));

        alice.setOp(true);
        // -1 is the unlimited answer. It wins over the configured 0, and hasTimeLeft then turns
        // true.
        assertEquals(-1, limits.getLimit(alice));
        assertTrue(limits.hasTimeLeft(alice));
        server.stop();
    }
}
