package limit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import permissions2.PermissionChecks;
import standin.StandInPlayer;
import standin.StandInServer;

class TimeLimitCheckerTest {
    @TempDir
    File directory;

    @Test
    void aLimitPermissionWinsOverTheConfiguredDefault() throws Exception {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        plugin.getConfig().set("regions.limit", 0);
        StandInPlayer alice = server.join("Alice");
        TimeLimitChecker limits = plugin.limitChecker();
        assertEquals(0, limits.getLimit(alice));
        assertFalse(limits.hasTimeLeft(alice));

        // The unlimited permission is the code's own (opaque) value.
        Method unlimited = PermissionChecks.class.getDeclaredMethod("decodeString28");
        unlimited.setAccessible(true);
        alice.grant((String) unlimited.invoke(null));
        assertEquals(-1, limits.getLimit(alice));
        assertTrue(limits.hasTimeLeft(alice));
        server.stop();
    }
}
