/*
 * Sells protection-block types from a paged inventory menu. The constructor reads the layout from
 * shop.yml and builds a PagedMenuRenderer, passing this object as its ClickHandler so page-item
 * and button clicks can come back to the two handlers here. open builds a fresh MenuHolder and
 * inventory for a page each time. A purchase goes through the PageProvider first and hands out the
 * item only after the money is taken.
 */
package gui.paged;

import claim.ClaimItemService;

import economy.PageProvider;

import gui.ClickHandler;
import gui.MenuHolder;

import layout.MenuLayout;

import menu8.SlotIndex;

import messaging.Messenger;

import paging.LayoutBuilder;

import text.color.ChatFormatter;

import java.io.File;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

import protection2.ProtectionConfig;

/**
 * The protection-block shop: the types whose shop option is on, laid out by shop.yml and paged; a click on a type
 * buys it (the price is withdrawn through Vault, then the claim item is given), the page buttons turn the page.
 */
public final class ProtectionShop implements ClickHandler {
    private final ClaimItemService items;
    private final SlotIndex slots;
    private final PageProvider economy;
    private final Messenger messages;
    private final PagedMenuRenderer renderer;
    private final MenuLayout layout;

    public ProtectionShop(JavaPlugin plugin, ClaimItemService items, PageProvider economy, Messenger messages) {
        this.items = items;
        this.slots = new SlotIndex(items);
        this.economy = economy;
        this.messages = messages;
        this.renderer = new PagedMenuRenderer(items, slots, new LayoutBuilder(), economy, this, messages.languageManager());
        // saveResource with false copies the bundled shop.yml only when the data folder has none,
        // so an edited file is kept; the layout is read from that copy here and nowhere else in
        // this class.
        plugin.saveResource("shop.yml", false);
        this.layout = MenuLayout.load(YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "shop.yml")));
    }

    public void open(Player player, int page) {
        // The requested page goes through resolvePage first, and its state feeds both the title
        // and the drawn contents.
        PagedMenuRenderer.PageState state = renderer.resolvePage(player, page, layout);
        // A new holder on each open carries no click actions from an earlier page, and
        // MenuClickListener recognises the inventory by this holder type.
        MenuHolder holder = new MenuHolder("shop");
        Inventory inventory = Bukkit.createInventory(holder, layout.size(), ChatFormatter.toComponent(renderer.formatTitle(player, layout, state)));
        // createInventory needed the holder first, so the holder is pointed back at its inventory
        // afterwards and before rendering.
        holder.setInventory(inventory);
        renderer.renderMenu(holder, inventory, player, layout, state);
        player.openInventory(inventory);
    }

    /** Without the money (or without an economy) the purchase is refused and nothing is given. */
    @Override
    public void onPageItemClick(Player player, String typeName, int page) {
        Optional<ProtectionConfig> type = slots.findItem(typeName);
        // A type name that slots cannot match just redraws the same page.
        if (type.isEmpty()) {
            open(player, page);
            return;
        }
        double price = type.get().getShopOption().price();
        // The placeholders are built before the withdrawal, so balance shows what the player had
        // before paying: a balance of 100 with a price of 30 still shows 100.
        Map<String, String> placeholders = Map.of("type", typeName, "price", economy.formatAmount(price),
                "balance", economy.formatAmount(economy.getBalance(player)));
        // withdraw runs only when has passed; a false from either sends the refusal and gives
        // nothing.
        if (!economy.has(player, price) || !economy.withdraw(player, price)) {
            messages.sendMessage(player, "shop-not-enough-money", placeholders);
            return;
        }
        // addItem returns the stacks that did not fit, and each of them is dropped at the player's
        // feet.
        player.getInventory().addItem(items.createItem(player.getName(), type.get())).values()
                .forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
        messages.sendMessage(player, "shop-bought", placeholders);
        open(player, page);
    }

    @Override
    public void onButtonClick(Player player, MenuLayout.Button button, int page) {
        switch (button.type()) {
            case PREVIOUS_PAGE -> open(player, page - 1);
            case NEXT_PAGE -> open(player, page + 1);
            case CLOSE -> player.closeInventory();
            // Other actions, such as REFUND or CUSTOM, do nothing in the shop.
            default -> {
            }
        }
    }
}
