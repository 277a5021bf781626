/*
 * Starts the plug-in on a StandInServer and checks that it is an AxoProtectionBlock and enabled. A
 * player then joins, and the test checks that stopping the server leaves the plug-in disabled.
 */
package org.bralevan.axoprotectionblock;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class AxoProtectionBlockTest {
    @TempDir
    File directory;

    @Test
    void bootsFromPluginYmlAndDisablesOnStop() {
        StandInServer server = StandInServer.start(directory);
        assertInstanceOf(AxoProtectionBlock.class, server.plugin());
        assertTrue(server.plugin().isEnabled());
        server.join("Alice");
        server.stop();
        assertFalse(server.plugin().isEnabled());
    }
}
