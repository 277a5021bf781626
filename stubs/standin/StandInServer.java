// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import dev.lone.itemsadder.api.CustomBlock;
import dev.lone.itemsadder.api.Events.CustomBlockBreakEvent;
import dev.lone.itemsadder.api.Events.CustomBlockInteractEvent;
import dev.lone.itemsadder.api.Events.CustomBlockPlaceEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;
import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The host: loads the plug-in named by plugin.yml on the classpath, enables it, and turns console lines
 * into what players and the console do. Tests start it the same way through {@link #start(File)}.
 */
public final class StandInServer implements Server {
    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
    }

    private final Logger logger = Logger.getLogger("Server");
    private final PrintStream out;
    private final File directory;
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    private final StandInServicesManager servicesManager = new StandInServicesManager();
    private final StandInScheduler scheduler = new StandInScheduler(this);
    private final StandInMessenger messenger = new StandInMessenger(this);
    private final Map<String, StandInWorld> worlds = new LinkedHashMap<>();
    private final Map<UUID, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Console console = new Console();
    private final Thread serverThread = Thread.currentThread();
    private JavaPlugin plugin;
    private StandInEconomy economy;

    public StandInServer(File directory, PrintStream out) {
        this.directory = directory;
        this.out = out;
        worlds.put("world", new StandInWorld("world"));
        Bukkit.setServer(this);
        YamlConfiguration played = YamlConfiguration.loadConfiguration(new File(directory, "players.yml"));
        for (String id : played.getKeys(false)) {
            StandInPlayer player = new StandInPlayer(this, played.getString(id + ".name"), UUID.fromString(id),
                    worlds.get("world").getSpawnLocation());
            player.played(played.getLong(id + ".first-played"), played.getLong(id + ".last-login"), played.getLong(id + ".last-seen"));
            players.put(player.getUniqueId(), player);
        }
    }

    /**
     * Starts a server in the directory, enables the named stand-in plug-ins first (PlaceholderAPI, EternalCombat, ItemsAdder), as
     * if their jars were in the plugins folder, then loads and enables the plug-in of plugin.yml.
     */
    public static StandInServer start(File directory, String... standInPlugins) {
        StandInServer server = new StandInServer(directory, System.out);
        for (String name : standInPlugins) {
            switch (name) {
                case "PlaceholderAPI" -> server.loadPlaceholderApi();
                case "EternalCombat" -> server.loadEternalCombat();
                case "ItemsAdder" -> server.loadItemsAdder();
                default -> throw new IllegalArgumentException("No stand-in plug-in " + name);
            }
        }
        server.loadPlugin();
        return server;
    }

    /** Enables the PlaceholderAPI stand-in (me.clip.placeholderapi), as if its jar were in the plugins folder. */
    public void loadPlaceholderApi() {
        try {
            PlaceholderAPIPlugin placeholderApi = new PlaceholderAPIPlugin();
            placeholderApi.init(this, new PluginDescriptionFile(new StringReader(
                    "name: PlaceholderAPI\nversion: stand-in\nmain: " + PlaceholderAPIPlugin.class.getName())),
                    new File(new File(directory, "plugins"), "PlaceholderAPI"));
            pluginManager.add(placeholderApi);
            pluginManager.enablePlugin(placeholderApi);
        } catch (Exception error) {
            throw new IllegalStateException("Could not load PlaceholderAPI", error);
        }
    }

    private void loadEternalCombat() {
        try {
            JavaPlugin combat = new com.eternalcode.combat.CombatPlugin();
            combat.init(this, new PluginDescriptionFile(new StringReader(
                    "name: EternalCombat\nversion: stand-in\nmain: com.eternalcode.combat.CombatPlugin\n")),
                    new File(new File(directory, "plugins"), "EternalCombat"));
            pluginManager.add(combat);
            pluginManager.enablePlugin(combat);
        } catch (Exception error) {
            throw new IllegalStateException("Could not load the EternalCombat stand-in", error);
        }
    }

    /** Enables the ItemsAdder stand-in, whose custom items items.yml in its folder names. */
    private void loadItemsAdder() {
        try {
            JavaPlugin itemsAdder = new StandInItemsAdder();
            itemsAdder.init(this, new PluginDescriptionFile(new StringReader(
                    "name: ItemsAdder\nversion: stand-in\nmain: standin.StandInItemsAdder\n")),
                    new File(new File(directory, "plugins"), "ItemsAdder"));
            pluginManager.add(itemsAdder);
            pluginManager.enablePlugin(itemsAdder);
        } catch (Exception error) {
            throw new IllegalStateException("Could not load the ItemsAdder stand-in", error);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(new File(System.getProperty("standin.dir", "run")),
                Arrays.stream(System.getProperty("standin.plugins", "").split(",")).filter(name -> !name.isBlank()).toArray(String[]::new));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException error) {
                server.getLogger().warning("Console closed: " + error.getMessage());
            }
            lines.add("stop");
        }, "console-reader");
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.nanoTime();
        while (true) {
            String line = lines.poll(Math.max(0, nextTick - System.nanoTime()), TimeUnit.NANOSECONDS);
            if (line != null && !server.execute(line)) {
                break;
            }
            if (System.nanoTime() >= nextTick) {
                server.scheduler.tick();
                nextTick += TimeUnit.MILLISECONDS.toNanos(50);
            }
        }
        System.exit(0);
    }

    /** Reads plugin.yml from the classpath, creates the main class, registers its commands and enables it. */
    public JavaPlugin loadPlugin() {
        loadEconomy();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("No plugin.yml on the classpath");
            }
            PluginDescriptionFile description = new PluginDescriptionFile(new InputStreamReader(in, StandardCharsets.UTF_8));
            plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(this, description, new File(new File(directory, "plugins"), description.getName()));
            for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
                PluginCommand command = new PluginCommand(entry.getKey(), plugin);
                Map<String, Object> settings = entry.getValue();
                if (settings.get("aliases") instanceof List<?> aliases) {
                    command.setAliases(aliases.stream().map(String::valueOf).toList());
                } else if (settings.get("aliases") != null) {
                    command.setAliases(List.of(settings.get("aliases").toString()));
                }
                if (settings.get("usage") != null) {
                    command.setUsage(settings.get("usage").toString());
                }
                if (settings.get("description") != null) {
                    command.setDescription(settings.get("description").toString());
                }
                if (settings.get("permission") != null) {
                    command.setPermission(settings.get("permission").toString());
                }
                // Each name and alias is stored only bare; Paper also registers every command
                // under a prefix of the lower-cased plug-in name and a colon, which this table
                // never holds.
                commands.put(entry.getKey().toLowerCase(Locale.ROOT), command);
                command.getAliases().forEach(alias -> commands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command));
            }
            pluginManager.add(plugin);
        } catch (Exception error) {
            throw new IllegalStateException("Could not load the plug-in", error);
        }
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    public JavaPlugin plugin() {
        return plugin;
    }

    /** Loads and enables the "Vault" plug-in with its in-memory economy, before the plug-in that hooks it. */
    private void loadEconomy() {
        try {
            economy = new StandInEconomy();
            economy.init(this, new PluginDescriptionFile(new StringReader("name: Vault\nmain: standin.StandInEconomy\nversion: 1.7.3\n")),
                    new File(new File(directory, "plugins"), "Vault"));
        } catch (Exception error) {
            throw new IllegalStateException("Could not load the economy", error);
        }
        pluginManager.add(economy);
        pluginManager.enablePlugin(economy);
    }

    public StandInEconomy economy() {
        return economy;
    }

    /** Disables the plug-in and stops the scheduler. */
    public void stop() {
        players.values().stream().filter(StandInPlayer::isOnline).toList().forEach(player -> quit(player.getName()));
        if (plugin != null) {
            pluginManager.disablePlugin(plugin);
        }
        scheduler.shutdown();
    }

    void print(String line) {
        out.println(line);
    }

    /** Runs one console line; false once the line is "stop". */
    public boolean execute(String line) {
        String trimmed = line.trim();
        if (trimmed.isEmpty()) {
            return true;
        }
        String[] words = trimmed.split("\\s+");
        try {
            switch (words[0].toLowerCase(Locale.ROOT)) {
                case "stop" -> {
                    stop();
                    return false;
                }
                case "join" -> join(words[1]);
                case "quit" -> quit(words[1]);
                case "op" -> player(words[1]).setOp(true);
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "explode" -> explode(blockAt(worlds.get("world"), words, 1));
                case "piston" -> piston(blockAt(worlds.get("world"), words, 1), BlockFace.valueOf(words[4].toUpperCase(Locale.ROOT)));
                case "pull" -> pull(blockAt(worlds.get("world"), words, 1), BlockFace.valueOf(words[4].toUpperCase(Locale.ROOT)));
                case "flow" -> flow(blockAt(worlds.get("world"), words, 1),
                        words.length > 4 ? BlockFace.valueOf(words[4].toUpperCase(Locale.ROOT)) : BlockFace.DOWN);
                case "mob" -> attack(new StandInMob(EntityType.valueOf(words[1].toUpperCase(Locale.ROOT)), player(words[3]).getLocation()),
                        player(words[3]));
                case "money" -> economy.set(getOfflinePlayer(words[1]), Double.parseDouble(words[2]));
                default -> {
                    StandInPlayer player = getPlayerExact(words[0]);
                    if (player != null && words.length > 1) {
                        act(player, Arrays.copyOfRange(words, 1, words.length), trimmed.substring(words[0].length()).trim());
                    } else {
                        // Console lines reach dispatchCommand directly, with no ServerCommandEvent
                        // called first as Paper's console does, so listeners of that event never
                        // see them.
                        dispatchCommand(console, trimmed.startsWith("/") ? trimmed.substring(1) : trimmed);
                    }
                }
            }
        } catch (RuntimeException error) {
            print("[console] Could not run '" + trimmed + "': " + error);
        }
        return true;
    }

    private void act(StandInPlayer player, String[] words, String rest) {
        switch (words[0].toLowerCase(Locale.ROOT)) {
            case "place" -> place(player, Material.valueOf(words[1].toUpperCase(Locale.ROOT)), blockAt(player, words, 2));
            case "break" -> breakBlock(player, blockAt(player, words, 1));
            case "interact" -> interact(player, blockAt(player, words, 1));
            case "custom" -> custom(player, words[1], words[2], blockAt(player, words, 3));
            case "click" -> click(player, Integer.parseInt(words[1]),
                    words.length > 2 ? ClickType.valueOf(words[2].toUpperCase(Locale.ROOT)) : ClickType.LEFT);
            case "papi" -> print("[" + player.getName() + " papi] " + PlaceholderAPI.setPlaceholders(player, rest.substring(words[0].length()).trim()));
            case "chat" -> chat(player, rest.substring(words[0].length()).trim());
            case "move" -> move(player, new Location(player.getWorld(), Double.parseDouble(words[1]),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3])));
            case "teleport" -> teleport(player, new Location(player.getWorld(), Double.parseDouble(words[1]),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3])), PlayerTeleportEvent.TeleportCause.COMMAND);
            case "attack" -> attack(player, player(words[1]));
            case "shoot" -> shoot(player, player(words[1]));
            default -> {
                if (!rest.startsWith("/")) {
                    throw new IllegalArgumentException("unknown action " + words[0]);
                }
                // No PlayerCommandPreprocessEvent is called before the command, unlike a player
                // command on Paper, so listeners of that event cannot change or cancel it.
                dispatchCommand(player, rest.substring(1));
            }
        }
    }

    private static Block blockAt(Player player, String[] words, int from) {
        return blockAt(player.getWorld(), words, from);
    }

    private static Block blockAt(World world, String[] words, int from) {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    /** A player joins: known again by name, or new, at the world's spawn. */
    public StandInPlayer join(String name) {
        StandInPlayer player = players.values().stream().filter(known -> known.getName().equalsIgnoreCase(name)).findFirst()
                .orElseGet(() -> {
                    // A new player always gets the offline-mode UUID derived from the name, as on
                    // a server in offline mode; an online-mode Paper server uses the account's
                    // UUID.
                    StandInPlayer created = new StandInPlayer(this, name,
                            UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
                            worlds.get("world").getSpawnLocation());
                    players.put(created.getUniqueId(), created);
                    return created;
                });
        if (!player.isOnline()) {
            player.joined();
            savePlayers();
            // The join line is fixed and printed before the event, so a join message a listener
            // sets is never shown, unlike Paper, which broadcasts the event's message.
            print(name + " joined the game");
            pluginManager.callEvent(new PlayerJoinEvent(player));
        }
        return player;
    }

    public void quit(String name) {
        StandInPlayer player = player(name);
        // As with join, the printed line ignores any quit message a listener sets on the event.
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.quit();
        savePlayers();
        print(name + " left the game");
    }

    /** Keeps each player's name and first-played, last-login and last-seen times in players.yml across runs. */
    private void savePlayers() {
        YamlConfiguration played = new YamlConfiguration();
        for (StandInPlayer player : players.values()) {
            String id = player.getUniqueId().toString();
            played.set(id + ".name", player.getName());
            played.set(id + ".first-played", player.getFirstPlayed());
            played.set(id + ".last-login", player.getLastLogin());
            played.set(id + ".last-seen", player.getLastSeen());
        }
        try {
            played.save(new File(directory, "players.yml"));
        } catch (IOException error) {
            logger.warning("Could not save players.yml: " + error.getMessage());
        }
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            scheduler.tick();
        }
    }

    /** The player places a block of the material (their main-hand item when it is that material), clicking the block below. */
    public boolean place(StandInPlayer player, Material material, Block target) {
        ItemStack hand = player.getInventory().getItemInMainHand();
        ItemStack item = hand != null && hand.getType() == material ? hand : new ItemStack(material);
        Block against = target.getWorld().getBlockAt(target.getX(), target.getY() - 1, target.getZ());
        PlayerInteractEvent interact = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, item, against, EquipmentSlot.HAND);
        pluginManager.callEvent(interact);
        if (interact.isCancelled()) {
            return false;
        }
        Material before = target.getType();
        target.setType(material);
        BlockPlaceEvent event = new BlockPlaceEvent(target, player, item);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            target.setType(before);
            return false;
        }
        if (item == hand) {
            hand.setAmount(hand.getAmount() - 1);
            if (hand.getAmount() <= 0) {
                player.getInventory().setItemInMainHand(null);
            }
        }
        return true;
    }

    /** The player left-clicks the block, then breaks it. */
    public boolean breakBlock(StandInPlayer player, Block block) {
        PlayerInteractEvent interact = new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK,
                player.getInventory().getItemInMainHand(), block, EquipmentSlot.HAND);
        pluginManager.callEvent(interact);
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        // The block becomes air with nothing dropped; Paper would drop the block's items when the
        // event allows drops.
        block.setType(Material.AIR);
        return true;
    }

    /** The player right-clicks the block with the main hand; a container opens unless the click is refused. */
    public boolean interact(StandInPlayer player, Block block) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK,
                player.getInventory().getItemInMainHand(), block, EquipmentSlot.HAND);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && block.getState() instanceof org.bukkit.block.Container container) {
            player.openInventory(container.getInventory());
        }
        return !event.isCancelled();
    }

    /** With the stand-in ItemsAdder: the player places (main-hand item), right-clicks or breaks the custom block of the id. */
    public boolean custom(StandInPlayer player, String action, String id, Block block) {
        if (CustomBlock.getInstance(id) == null) {
            throw new IllegalArgumentException("no custom block " + id);
        }
        switch (action.toLowerCase(Locale.ROOT)) {
            case "place" -> {
                ItemStack hand = player.getInventory().getItemInMainHand();
                CustomBlockPlaceEvent event = new CustomBlockPlaceEvent(id, block, player, hand);
                pluginManager.callEvent(event);
                if (event.isCancelled()) {
                    return false;
                }
                CustomBlock.place(id, block.getLocation());
                if (hand != null) {
                    hand.setAmount(hand.getAmount() - 1);
                    if (hand.getAmount() <= 0) {
                        player.getInventory().setItemInMainHand(null);
                    }
                }
                return true;
            }
            case "interact" -> {
                CustomBlockInteractEvent event = new CustomBlockInteractEvent(id, block, player, EquipmentSlot.HAND, Action.RIGHT_CLICK_BLOCK);
                pluginManager.callEvent(event);
                return !event.isCancelled();
            }
            case "break" -> {
                CustomBlockBreakEvent event = new CustomBlockBreakEvent(id, block, player);
                pluginManager.callEvent(event);
                if (event.isCancelled()) {
                    return false;
                }
                CustomBlock placed = CustomBlock.byAlreadyPlaced(block);
                if (placed != null) {
                    placed.remove();
                }
                return true;
            }
            default -> throw new IllegalArgumentException("unknown custom action " + action);
        }
    }

    /** The player clicks a slot of the open view (their own inventory when none is open): the top inventory first, then their own. */
    public boolean click(StandInPlayer player, int slot, ClickType type) {
        InventoryView view = player.view();
        if (view == null) {
            // With no menu open the click lands in the player's own inventory, as the client opens it.
            view = player.openInventory(player.getInventory());
        }
        // Paper's own-inventory view has the 5-slot crafting grid on top, with raw slots 5 to 8
        // the armour; here the whole player inventory is the top, so raw slot 0 is its first slot.
        Inventory top = view.getTopInventory();
        Inventory clicked = slot < top.getSize() ? top : player.getInventory();
        // Raw slots past the top map onto the player's inventory from index 0, e.g. with a 27-slot
        // chest raw 27 gives index 0 and raw 54 gives 27; Paper's convertSlot gives 9 and 0 there,
        // putting the main rows first and the hotbar last.
        int index = slot < top.getSize() ? slot : slot - top.getSize();
        InventoryClickEvent event = new InventoryClickEvent(view, clicked, index, type);
        pluginManager.callEvent(event);
        return !event.isCancelled();
    }

    /** The player says the text: AsyncPlayerChatEvent, then the line goes to the recipients unless it is cancelled. */
    public boolean chat(StandInPlayer player, String text) {
        // The event is flagged asynchronous but runs on the caller's thread, usually the server
        // thread, whereas Paper calls it off the main thread; Paper's own chat event is not called
        // here at all.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, text, new LinkedHashSet<>(getOnlinePlayers()));
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        // Each recipient gets a fixed "<name> message" line, so a format a listener sets with
        // setFormat is ignored, unlike Bukkit, which builds the line from the event's format.
        event.getRecipients().forEach(recipient -> recipient.sendMessage("<" + player.getName() + "> " + event.getMessage()));
        return true;
    }

    /** The player walks to the location; the move stands unless it is cancelled. */
    public boolean move(StandInPlayer player, Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        player.setLocation(event.getTo());
        return true;
    }

    /** The player is teleported: PlayerTeleportEvent, then the player moves unless it is cancelled. */
    public boolean teleport(StandInPlayer player, Location to, PlayerTeleportEvent.TeleportCause cause) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(player, player.getLocation(), to, cause);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        player.setLocation(event.getTo());
        print(player.getName() + " teleported to " + event.getTo().getX() + " " + event.getTo().getY() + " " + event.getTo().getZ());
        return true;
    }

    /** The attacker (a player, a mob or a projectile) hits the victim: EntityDamageByEntityEvent; true when the hit stands. */
    public boolean attack(Entity attacker, StandInPlayer victim) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, victim, 1.0);
        pluginManager.callEvent(event);
        print(victim.getName() + (event.isCancelled() ? " was not hurt by " : " was hurt by ") + attacker.getName());
        // The victim's health is not lowered; on Paper the event's final damage is taken from it
        // when the hit stands.
        return !event.isCancelled();
    }

    /** The shooter looses an arrow (ProjectileLaunchEvent) that hits the victim. */
    public boolean shoot(StandInPlayer shooter, StandInPlayer victim) {
        StandInProjectile arrow = new StandInProjectile(shooter, shooter.getLocation());
        ProjectileLaunchEvent launch = new ProjectileLaunchEvent(arrow);
        pluginManager.callEvent(launch);
        if (launch.isCancelled()) {
            return false;
        }
        arrow.location = victim.getLocation();
        return attack(arrow, victim);
    }

    /** The block explodes (BlockExplodeEvent): the blocks within 2 of it that the event keeps are destroyed; how many is returned. */
    public int explode(Block center) {
        List<Block> blocks = new ArrayList<>();
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    Block block = center.getWorld().getBlockAt(center.getX() + dx, center.getY() + dy, center.getZ() + dz);
                    if (!block.isEmpty()) {
                        blocks.add(block);
                    }
                }
            }
        }
        BlockExplodeEvent event = new BlockExplodeEvent(center, blocks, 1.0f);
        pluginManager.callEvent(event);
        int destroyed = event.isCancelled() ? 0 : event.blockList().size();
        if (!event.isCancelled()) {
            event.blockList().forEach(block -> block.setType(Material.AIR));
        }
        print("explosion at " + center.getX() + " " + center.getY() + " " + center.getZ() + " destroyed " + destroyed + " blocks");
        return destroyed;
    }

    /** A piston at the block pushes the blocks in front of it (up to 12) one block on (BlockPistonExtendEvent). */
    public boolean piston(Block piston, BlockFace direction) {
        List<Block> moved = new ArrayList<>();
        // Collection stops at 12, and those 12 are pushed even when a 13th block follows; a Paper
        // piston does not extend at all then. Any non-empty block is moved, including ones Paper
        // pistons cannot move, such as obsidian.
        for (Block next = piston.getRelative(direction); !next.isEmpty() && moved.size() < 12; next = next.getRelative(direction)) {
            moved.add(next);
        }
        BlockPistonExtendEvent event = new BlockPistonExtendEvent(piston, moved, direction);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            for (int i = moved.size() - 1; i >= 0; i--) {
                moved.get(i).getRelative(direction).setType(moved.get(i).getType());
                moved.get(i).setType(Material.AIR);
            }
        }
        print("piston at " + piston.getX() + " " + piston.getY() + " " + piston.getZ() + (event.isCancelled() ? " was stopped" : " pushed " + moved.size() + " blocks"));
        return !event.isCancelled();
    }

    /**
     * A sticky piston whose head points in the direction retracts and pulls the block two ahead back one block
     * (BlockPistonRetractEvent, whose direction is the one the pulled block moves in).
     */
    public boolean pull(Block piston, BlockFace facing) {
        Block pulled = piston.getRelative(facing).getRelative(facing);
        List<Block> moved = pulled.isEmpty() ? List.of() : List.of(pulled);
        BlockPistonRetractEvent event = new BlockPistonRetractEvent(piston, moved, facing.getOppositeFace());
        pluginManager.callEvent(event);
        if (!event.isCancelled() && !moved.isEmpty()) {
            piston.getRelative(facing).setType(pulled.getType());
            pulled.setType(Material.AIR);
        }
        print("piston at " + piston.getX() + " " + piston.getY() + " " + piston.getZ() + (event.isCancelled() ? " was stopped" : " pulled " + moved.size() + " blocks"));
        return !event.isCancelled();
    }

    /** The liquid in the block flows into the next block in the direction (BlockFromToEvent). */
    public boolean flow(Block from, BlockFace direction) {
        Block to = from.getRelative(direction);
        BlockFromToEvent event = new BlockFromToEvent(from, to);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            to.setType(from.getType());
        }
        print(from.getType() + " at " + from.getX() + " " + from.getY() + " " + from.getZ() + (event.isCancelled() ? " was stopped" : " flowed " + direction));
        return !event.isCancelled();
    }

    static String describe(ItemStack item) {
        StringBuilder text = new StringBuilder(item.getType().name());
        if (item.getAmount() != 1) {
            text.append(" x").append(item.getAmount());
        }
        ItemMeta meta = item.getItemMeta();
        if (meta != null && meta.displayName() != null) {
            text.append(" \"").append(PlainTextComponentSerializer.plainText().serialize(meta.displayName())).append('"');
        }
        if (meta != null && meta.lore() != null) {
            meta.lore().forEach(line -> text.append(" | ").append(PlainTextComponentSerializer.plainText().serialize(line)));
        }
        return text.toString();
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public StandInServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public StandInWorld getWorld(String name) {
        return worlds.get(name);
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        StandInPlayer known = players.get(id);
        return known != null ? known : new StandInPlayer(this, null, id, worlds.get("world").getSpawnLocation());
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        StandInPlayer known = players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
        // An unknown name gets the offline-mode UUID without any lookup and is not stored; an
        // online-mode Paper server may look the name up over the network instead.
        return known != null ? known : new StandInPlayer(this, name,
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), worlds.get("world").getSpawnLocation());
    }

    @Override
    public StandInPlayer getPlayer(UUID id) {
        StandInPlayer player = players.get(id);
        return player != null && player.isOnline() ? player : null;
    }

    @Override
    public StandInPlayer getPlayerExact(String name) {
        return players.values().stream().filter(player -> player.isOnline() && player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public Collection<StandInPlayer> getOnlinePlayers() {
        // The list is a snapshot that does not change as players join or quit, unlike Paper's
        // collection, which is a live view of the online players.
        return players.values().stream().filter(StandInPlayer::isOnline).toList();
    }

    @Override
    public Console getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size, Component title) {
        return new StandInInventory(holder, size, title);
    }

    @Override
    public BlockData createBlockData(String data) {
        return StandInBlockData.parse(data);
    }

    /** A game profile whose properties are kept in memory. */
    @Override
    public PlayerProfile createProfile(UUID id, String name) {
        Map<String, ProfileProperty> properties = new LinkedHashMap<>();
        // The id and name arguments are not kept, and the lambda only stores properties by name,
        // whereas Paper's profile reports the id and name it was created with.
        return property -> properties.put(property.getName(), property);
    }

    @Override
    public boolean isPrimaryThread() {
        return Thread.currentThread() == serverThread;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        // Only commands from plugin.yml are found; Paper also runs its built-in and vanilla
        // commands, such as help, which here get the unknown-command reply.
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public StandInMessenger getMessenger() {
        return messenger;
    }

    /** The console: may do everything; what it receives is printed and kept. */
    public final class Console implements ConsoleCommandSender {
        private final List<String> received = new ArrayList<>();

        public List<String> received() {
            return List.copyOf(received);
        }

        private void receive(String text) {
            received.add(text);
            print("[console] " + text);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            receive(message);
        }

        @Override
        public void sendMessage(Component message) {
            receive(PlainTextComponentSerializer.plainText().serialize(message));
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }
    }
}
