// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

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
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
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
    }

    /** Starts a server in the directory and loads and enables the plug-in of plugin.yml. */
    public static StandInServer start(File directory) {
        StandInServer server = new StandInServer(directory, System.out);
        server.loadPlugin();
        return server;
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(new File(System.getProperty("standin.dir", "run")));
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
                case "money" -> economy.set(getOfflinePlayer(words[1]), Double.parseDouble(words[2]));
                default -> {
                    StandInPlayer player = getPlayerExact(words[0]);
                    if (player != null && words.length > 1) {
                        act(player, Arrays.copyOfRange(words, 1, words.length), trimmed.substring(words[0].length()).trim());
                    } else {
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
            case "click" -> click(player, Integer.parseInt(words[1]),
                    words.length > 2 ? ClickType.valueOf(words[2].toUpperCase(Locale.ROOT)) : ClickType.LEFT);
            case "chat" -> chat(player, rest.substring(words[0].length()).trim());
            case "move" -> move(player, new Location(player.getWorld(), Double.parseDouble(words[1]),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3])));
            default -> {
                if (!rest.startsWith("/")) {
                    throw new IllegalArgumentException("unknown action " + words[0]);
                }
                dispatchCommand(player, rest.substring(1));
            }
        }
    }

    private static Block blockAt(Player player, String[] words, int from) {
        return player.getWorld().getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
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
                    StandInPlayer created = new StandInPlayer(this, name,
                            UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
                            worlds.get("world").getSpawnLocation());
                    players.put(created.getUniqueId(), created);
                    return created;
                });
        if (!player.isOnline()) {
            player.joined();
            print(name + " joined the game");
            pluginManager.callEvent(new PlayerJoinEvent(player));
        }
        return player;
    }

    public void quit(String name) {
        StandInPlayer player = player(name);
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.quit();
        print(name + " left the game");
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
        block.setType(Material.AIR);
        return true;
    }

    /** The player right-clicks the block with the main hand. */
    public boolean interact(StandInPlayer player, Block block) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK,
                player.getInventory().getItemInMainHand(), block, EquipmentSlot.HAND);
        pluginManager.callEvent(event);
        return !event.isCancelled();
    }

    /** The player clicks a slot of the open view: the top inventory first, then their own. */
    public boolean click(StandInPlayer player, int slot, ClickType type) {
        InventoryView view = player.view();
        if (view == null) {
            throw new IllegalStateException(player.getName() + " has no inventory open");
        }
        Inventory top = view.getTopInventory();
        Inventory clicked = slot < top.getSize() ? top : player.getInventory();
        int index = slot < top.getSize() ? slot : slot - top.getSize();
        InventoryClickEvent event = new InventoryClickEvent(view, clicked, index, type);
        pluginManager.callEvent(event);
        return !event.isCancelled();
    }

    /** The player says the text: AsyncPlayerChatEvent, then the line goes to the recipients unless it is cancelled. */
    public boolean chat(StandInPlayer player, String text) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, text, new LinkedHashSet<>(getOnlinePlayers()));
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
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
        return property -> properties.put(property.getName(), property);
    }

    @Override
    public boolean isPrimaryThread() {
        return Thread.currentThread() == serverThread;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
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
