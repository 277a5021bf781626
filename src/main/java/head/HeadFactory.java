package head;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Turns a menu item into a player head, keeping its name and lore: the owner's skin (the owner may be a {placeholder})
 * or, when a texture is given, that texture under a profile id fixed by the context key.
 */
public final class HeadFactory {
    private HeadFactory() {
    }

    public static ItemStack withHead(ItemStack item, String owner, String texture, String contextKey, Map<String, String> placeholders) {
        ItemStack head = item.clone();
        // The meta is taken first and set back after the type change, so the name and lore come
        // through it.
        ItemMeta kept = head.getItemMeta();
        head.setType(Material.PLAYER_HEAD);
        head.setItemMeta(kept);
        // Without skull meta the head is returned with its name and lore only.
        if (!(head.getItemMeta() instanceof SkullMeta meta)) {
            return head;
        }
        if (texture != null && !texture.isBlank()) {
            // A name-based UUID: the same context key and texture always give the same profile id.
            PlayerProfile profile = Bukkit.createProfile(UUID.nameUUIDFromBytes((contextKey + texture).getBytes(StandardCharsets.UTF_8)), null);
            profile.setProperty(new ProfileProperty("textures", texture));
            meta.setPlayerProfile(profile);
        } else {
            String name = owner;
            for (Map.Entry<String, String> placeholder : placeholders.entrySet()) {
                // An empty key is skipped, since it would replace every "{}" in the owner.
                if (!placeholder.getKey().isEmpty()) {
                    name = name.replace("{" + placeholder.getKey() + "}", placeholder.getValue());
                }
            }
            meta.setOwningPlayer(Bukkit.getOfflinePlayer(name));
        }
        head.setItemMeta(meta);
        return head;
    }
}
