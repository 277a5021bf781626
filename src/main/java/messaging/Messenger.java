package messaging;

import app.lang.MessageService;
import java.util.Map;
import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;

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
        if (!Component.empty().equals(text)) {
            sender.sendMessage(text);
        }
    }

    /** The message's text for the sender's locale, to be shown inside other text. */
    public String getMessage(CommandSender sender, String key) {
        return messages.getMessage(sender, key);
    }
}
