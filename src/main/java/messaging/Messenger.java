package messaging;

import app.lang.MessageService;
import java.util.Map;
import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import text.StringFilter;
import text.color.ChatFormatter;

/** Sends a message key to a player or the console as MessageService resolves it for their locale. */
public final class Messenger {
    private final MessageService messages;

    public Messenger(MessageService messages) {
        this.messages = messages;
    }

    public MessageService languageManager() {
        return messages;
    }

    public void sendMessage(CommandSender sender, String key) {
        sendMessage(sender, key, Map.of());
    }

    /** A message that resolves to nothing is not sent. */
    public void sendMessage(CommandSender sender, String key, Map<String, String> placeholders) {
        Component text = messages.getComponent(sender, key, placeholders);
        // Only an exactly empty component counts as nothing; any other result is sent.
        if (!Component.empty().equals(text)) {
            sender.sendMessage(text);
        }
    }

    /** Sends text that is not a key (such as a region's own enter message) with the placeholders applied; blank text is not sent. */
    public void sendRaw(Player player, String text, Map<String, String> placeholders) {
        // Placeholders are applied by the message service before the blank check.
        String resolved = messages.resolveMessage(player, text, placeholders);
        if (!StringFilter.isEmptyValue(resolved)) {
            player.sendMessage(ChatFormatter.toComponent(resolved));
        }
    }

    /** True when the key resolves to nothing for this player. */
    public boolean isBlank(Player player, String key, Map<String, String> placeholders) {
        // Resolves the key the same way sendMessage does, so true means sendMessage would send
        // nothing.
        return Component.empty().equals(render(player, key, placeholders));
    }

    public Component render(Player player, String key, Map<String, String> placeholders) {
        return messages.getComponent(player, key, placeholders);
    }

    /** The message's text for the sender's locale, to be shown inside other text. */
    public String getMessage(CommandSender sender, String key) {
        return messages.getMessage(sender, key);
    }
}
