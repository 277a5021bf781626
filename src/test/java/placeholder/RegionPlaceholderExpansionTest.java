package placeholder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import java.io.File;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class RegionPlaceholderExpansionTest {
    @TempDir
    File directory;

    /**
     * The expansion's identifier and key words are hidden strings, so no placeholder is asked for by name (README:
     * what the hidden strings leave out): the plug-in registers the expansion at start, so a second copy finds its
     * identifier taken; a word that is no key answers empty, as does a request without a player.
     */
    @Test
    void isRegisteredAtStartAndAnswersEmptyForAnUnknownKey() {
        StandInServer server = StandInServer.start(directory, "PlaceholderAPI");
        StandInPlayer alice = server.join("Alice");
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        RegionPlaceholderExpansion expansion = new RegionPlaceholderExpansion(plugin);
        // This second copy finds its identifier already taken, so register returns false.
        assertFalse(expansion.register());

        Region region = plugin.regionManager().createRegion(alice, server.getWorld("world").getBlockAt(0, 64, 0), 5);
        // A region exists, so the empty answer comes from the unknown key alone.
        assertTrue(plugin.regionManager().addRegion(region));
        assertEquals("", expansion.onPlaceholderRequest(alice, "no such key"));
        assertEquals("", expansion.onPlaceholderRequest(null, "no such key"));
        server.stop();
    }
}
