// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.title.Title;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.permissions.PermissionAttachmentInfo;

/** A player who joins and quits by console line or test call; all it receives is printed and kept. */
public final class StandInPlayer extends StandInEntity implements Player {
    private final StandInServer server;
    private final String name;
    private final StandInInventory inventory;
    private final Set<String> permissions = new LinkedHashSet<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private boolean online;
    private boolean op;
    private Locale locale = Locale.US;
    private long firstPlayed;
    private long lastLogin;
    private long lastSeen;
    private View view;

    StandInPlayer(StandInServer server, String name, UUID id, Location location) {
        super(id, EntityType.PLAYER, location);
        this.server = server;
        this.name = name;
        this.inventory = new StandInInventory(this, 36, Component.text(String.valueOf(name)));
    }

    void joined() {
        online = true;
        lastLogin = System.currentTimeMillis();
        if (firstPlayed == 0) {
            firstPlayed = lastLogin;
        }
    }

    void quit() {
        closeInventory();
        online = false;
        lastSeen = System.currentTimeMillis();
    }

    /** Everything this player received (messages, action bars, titles), oldest first. */
    public List<String> received() {
        synchronized (received) {
            return List.copyOf(received);
        }
    }

    private void receive(String kind, String text) {
        received.add(text);
        server.print("[" + name + kind + "] " + text);
    }

    private static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    @Override
    public void sendMessage(String message) {
        receive("", message);
    }

    @Override
    public void sendMessage(Component message) {
        receive("", plain(message));
    }

    @Override
    public void sendActionBar(Component message) {
        receive(" action bar", plain(message));
    }

    @Override
    public void showTitle(Title title) {
        receive(" title", plain(title.title()) + " / " + plain(title.subtitle()));
    }

    /** Boss bars are printed when shown and hidden; what they show meanwhile is not. */
    @Override
    public void showBossBar(BossBar bar) {
        server.print("[" + name + " boss bar shown] " + plain(bar.name()));
    }

    @Override
    public void hideBossBar(BossBar bar) {
        server.print("[" + name + " boss bar hidden] " + plain(bar.name()) + " " + Math.round(bar.progress() * 100) + "%");
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void grant(String permission) {
        permissions.add(permission);
    }

    public void revoke(String permission) {
        permissions.remove(permission);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        Set<PermissionAttachmentInfo> granted = new HashSet<>();
        permissions.forEach(permission -> granted.add(new PermissionAttachmentInfo(permission, true)));
        return granted;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    @Override
    public Locale locale() {
        return locale;
    }

    public void setLocation(Location location) {
        this.location = location.clone();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean isValid() {
        return online;
    }

    @Override
    public boolean hasPlayedBefore() {
        return firstPlayed != 0;
    }

    @Override
    public long getFirstPlayed() {
        return firstPlayed;
    }

    @Override
    public long getLastLogin() {
        return lastLogin;
    }

    @Override
    public long getLastSeen() {
        return online ? System.currentTimeMillis() : lastSeen;
    }

    @Override
    public StandInInventory getInventory() {
        return inventory;
    }

    /** The inventory this player has open, or null. */
    public Inventory getOpenInventory() {
        return view == null ? null : view.top;
    }

    InventoryView view() {
        return view;
    }

    @Override
    public InventoryView openInventory(Inventory top) {
        view = new View(top);
        StringBuilder shown = new StringBuilder("[" + name + " opens] ");
        shown.append(top instanceof StandInInventory stand ? plain(stand.title()) : "inventory")
                .append(" (").append(top.getSize()).append(" slots)");
        for (int slot = 0; slot < top.getSize(); slot++) {
            if (top.getItem(slot) != null) {
                shown.append("\n  ").append(slot).append(": ").append(StandInServer.describe(top.getItem(slot)));
            }
        }
        server.print(shown.toString());
        return view;
    }

    @Override
    public void closeInventory() {
        view = null;
    }

    private final class View implements InventoryView {
        private final Inventory top;

        private View(Inventory top) {
            this.top = top;
        }

        @Override
        public Inventory getTopInventory() {
            return top;
        }

        @Override
        public HumanEntity getPlayer() {
            return StandInPlayer.this;
        }

        @Override
        public Component title() {
            return top instanceof StandInInventory stand ? stand.title() : Component.empty();
        }
    }

    @Override
    public String toString() {
        return "Player{" + name + "}";
    }
}
