/*
 * Buys protection items through the shop menu with the plug-in's economy, then checks balances,
 * claim items held and messages sent. Two types are saved for sale at slot 0 with different
 * prices. Alice pays from a balance of 150, and Bob is refused while his balance is 0.
 */
package gui.paged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import backup.ConfigFileStore;
import claim.ClaimItemService;
import config.text.SettingsDumper;
import java.io.File;
import java.util.Arrays;
import java.util.Objects;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import permissions2.PermissionChecks;
import plugin.region.RegionTemplate;
import standin.StandInPlayer;
import standin.StandInServer;

class ProtectionShopTest {
    @TempDir
    File directory;

    /**
     * Saves a default template renamed and priced for sale at slot 0. The test reloads the service
     * after both saves so that the shop lists them.
     */
    private static void forSale(ConfigFileStore store, String name, double price) throws Exception {
        RegionTemplate template = RegionTemplate.createDefault();
        template.name = name;
        template.shopPrice = price;
        template.slot = 0;
        store.save(template);
    }

    private static long claimItems(StandInPlayer player, ClaimItemService types) {
        // Counts the non-null slots holding a claim item, so it counts stacks, not the amounts
        // inside them.
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).filter(types::isClaimItem).count();
    }

    @Test
    void aliceBuysWithHerMoneyBobWithNoneIsRefusedAndTheSecondTypeIsOnTheNextPage() throws Exception {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        ClaimItemService types = plugin.claimItems();
        ConfigFileStore store = new ConfigFileStore(plugin, types, new SettingsDumper());
        forSale(store, "small", 100);
        forSale(store, "tower", 40);
        types.reload();
        StandInPlayer alice = server.join("Alice");
        StandInPlayer bob = server.join("Bob");
        alice.grant(PermissionChecks.shopOpenPermission);
        bob.grant(PermissionChecks.shopOpenPermission);
        server.execute("money Alice 150");

        server.execute("Alice /apb shop");
        server.execute("Alice click 0");
        // 150 minus the price of 100 for "small" leaves 50.
        assertEquals(50, plugin.economy().getBalance(alice));
        assertEquals(1, claimItems(alice, types));

        server.execute("Bob /apb shop");
        // The message count taken before the click lets the check below see the refusal as a new
        // message.
        int before = bob.received().size();
        server.execute("Bob click 0");
        assertEquals(0, plugin.economy().getBalance(bob));
        assertEquals(0, claimItems(bob, types));
        assertTrue(bob.received().size() > before);

        // with a full inventory the bought item is dropped at the buyer's feet
        server.execute("money Bob 100");
        // Bukkit's addItem returns what did not fit, so the loop keeps adding stone until a stack
        // is left over and the inventory is full.
        while (bob.getInventory().addItem(new ItemStack(Material.STONE, 64)).isEmpty()) {
        }
        server.execute("Bob click 0");
        // Bob's 100 pays for "small" exactly, leaving 0.
        assertEquals(0, plugin.economy().getBalance(bob));
        assertTrue(server.getWorld("world").getEntities().stream().anyMatch(entity -> entity instanceof Item item && types.isClaimItem(item.getItemStack())));

        // "tower" asks for the same slot as "small", so it stands on the second page
        server.execute("Alice click 53");
        // Slot 53 has to bring Alice to the page holding "tower", since this click on slot 0 then
        // buys it: 50 minus 40 leaves 10.
        server.execute("Alice click 0");
        assertEquals(10, plugin.economy().getBalance(alice));
        assertEquals(2, claimItems(alice, types));
        server.stop();
    }
}
