package placeholder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class RegionPlaceholderExpansionTest {
    @TempDir
    File directory;

    /** The expansion's own hidden words, read at run time. */
    private static String word(String accessor) throws Exception {
        Method method = RegionPlaceholderExpansion.class.getDeclaredMethod(accessor);
        method.setAccessible(true);
        return (String) method.invoke(null);
    }

    /** Each key accessor's placeholder, %<identifier>_<key>%, replaced by PlaceholderAPI for the player. */
    private static List<String> resolve(Player player, String... keyAccessors) throws Exception {
        List<String> values = new ArrayList<>();
        for (String accessor : keyAccessors) {
            values.add(PlaceholderAPI.setPlaceholders(player, "%" + word("identifier") + "_" + word(accessor) + "%"));
        }
        return values;
    }

    /**
     * Only the in-region key answers here: the other key words the expansion decodes at run time don't reach the
     * cases of its switch, so they answer empty (README: what the hidden strings leave out).
     */
    @Test
    void tellsWhetherAliceStandsInARegionThroughPlaceholderApi() throws Exception {
        StandInServer server = StandInServer.start(directory, "PlaceholderAPI");
        StandInPlayer alice = server.join("Alice");
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        Region region = plugin.regionManager().createRegion(alice, server.getWorld("world").getBlockAt(0, 64, 0), 5);
        assertTrue(plugin.regionManager().addRegion(region));
        assertEquals(List.of("true"), resolve(alice, "allKey"));
        server.move(alice, new Location(server.getWorld("world"), 200, 64, 200));
        assertEquals(List.of("false", ""), resolve(alice, "allKey", "key0"));
        server.stop();
    }
}
