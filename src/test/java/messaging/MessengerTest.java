package messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;
import java.util.Map;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class MessengerTest {
    @TempDir
    File directory;

    @Test
    void playerReceivesWhatMessageServiceResolvesForTheirLocale() {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        StandInPlayer alice = server.join("Alice");
        Map<String, String> placeholders = Map.of("player", "Alice");
        String expected = PlainTextComponentSerializer.plainText()
                .serialize(plugin.messages().getComponent(alice, "region.created", placeholders));

        plugin.messenger().sendMessage(alice, "region.created", placeholders);

        assertEquals(List.of(expected), alice.received());
        server.stop();
    }
}
