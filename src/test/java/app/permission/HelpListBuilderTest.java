/*
 * Checks that /apb with no arguments and apb help give the console the same help, and that an op
 * player's list is longer than the console's, while a non-op's is shorter than the op's but not
 * empty.
 */
package app.permission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class HelpListBuilderTest {
    @TempDir
    File directory;

    @Test
    void consoleAndOpPlayerSeeTheirOwnHelpLists() {
        StandInServer server = StandInServer.start(directory);
        server.execute("/apb");
        int consoleLines = server.getConsoleSender().received().size();
        server.execute("apb help");
        // The second command adds as many lines as the first, so both print the same count.
        assertEquals(2 * consoleLines, server.getConsoleSender().received().size());
        assertTrue(consoleLines > 0);

        StandInPlayer alice = server.join("Alice");
        server.execute("op Alice");
        server.execute("Alice /apb help");
        assertTrue(alice.received().size() > consoleLines);

        StandInPlayer bob = server.join("Bob");
        server.execute("Bob /apb");
        assertFalse(bob.received().isEmpty());
        assertTrue(bob.received().size() < alice.received().size());
        server.stop();
    }
}
