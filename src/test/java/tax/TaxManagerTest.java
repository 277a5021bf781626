/*
 * Drives TaxManager end to end on a StandInServer. Each test injects tax settings and creates
 * typed regions for joined players. It sets wallets with the money command, then moves time
 * forward either by ticking the server in hour steps or by calling chargeAll with explicit
 * timestamps. Wallets are read through the server's economy and debt through getOwnedTaxes or
 * getAllTaxes, so the tests cover charging, the debt cap, the unpaid action and its grace,
 * payment, ownership transfer and the join notice.
 */
package tax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import data.Entry;
import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import services.ServiceLocator;
import standin.StandInPlayer;
import standin.StandInServer;
import taxaction.UnpaidTaxAction;

class TaxManagerTest {
    static final long HOUR = TimeUnit.HOURS.toMillis(1);
    /**
     * 20 ticks per second times 3,600 seconds gives 72,000 ticks, one HOUR charge interval at
     * normal server speed.
     */
    static final int HOUR_TICKS = 20 * 60 * 60;

    @TempDir
    File directory;

    /** The tax settings are read under lost (empty) key names, so the tests hand them to the manager. */
    static void settings(TaxManager taxes, long grace, UnpaidTaxAction action, long maxDebt) {
        // Rate keys are matched against the type set by region(), so stone costs 10.0 per charge
        // and gold_block 50.0. maxDebt is in milliseconds: the tests show 2 * HOUR caps debt at
        // 20.0 and 3 * HOUR at 30.0, one charge's worth per whole interval in the cap.
        taxes.settings = new UnpaidTaxSettings(true, HOUR, grace, action, true, true, Map.of("stone", 10.0, "gold_block", 50.0),
                false, 0.0, false, 0.0, maxDebt, true);
        // start is called only after settings is replaced, so the manager starts from the values
        // given here.
        taxes.start();
    }

    static Region region(StandInServer server, AxoProtectionBlock plugin, StandInPlayer owner, int x, String type) {
        // The reach of 5 puts the region's edge five blocks from the given block, as the border
        // test's particle positions show.
        Region region = plugin.regionManager().createRegion(owner, server.getWorld("world").getBlockAt(x, 64, 0), 5);
        region.setTypeName(type);
        plugin.regionManager().addRegion(region);
        return region;
    }

    @Test
    void taxIsChargedEachIntervalThenDebtGrowsToTheMaximumAndTheRegionIsDisabledUntilPaid() {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        settings(plugin.taxManager(), 0L, UnpaidTaxAction.DISABLE, 2 * HOUR);
        StandInPlayer alice = server.join("Alice");
        Region region = region(server, plugin, alice, 0, "stone");
        // Alice starts with 15, and the first hourly charge of 10 leaves the 5.0 asserted below.
        server.execute("money Alice 15");

        server.tick(HOUR_TICKS);
        assertEquals(5.0, server.economy().getBalance(alice));
        server.tick(HOUR_TICKS);
        // With only 5 left, the whole second charge becomes 10.0 of debt, and the region is still
        // active.
        assertEquals(10.0, plugin.taxManager().getOwnedTaxes(alice.getUniqueId()).getFirst().balance());
        assertTrue(region.isActive());
        server.tick(HOUR_TICKS);
        // The third charge reaches the 20.0 cap, and under DISABLE the region is inactive from
        // then; the fourth charge leaves the debt at 20.0.
        assertEquals(20.0, plugin.taxManager().getOwnedTaxes(alice.getUniqueId()).getFirst().balance());
        assertFalse(region.isActive());
        server.tick(HOUR_TICKS);
        assertEquals(20.0, plugin.taxManager().getOwnedTaxes(alice.getUniqueId()).getFirst().balance());
        Entry account = plugin.taxManager().getOwnedTaxes(alice.getUniqueId()).getFirst();
        // money sets the balance rather than adding to it: paying 20.0 out of 25 leaves the 5.0
        // asserted below, where adding to the old 5 would leave 10.
        server.execute("money Alice 25");
        assertTrue(plugin.taxManager().payTax(alice, account.id().toString()));
        assertEquals(0.0, plugin.taxManager().getOwnedTaxes(alice.getUniqueId()).getFirst().balance());
        assertEquals(5.0, server.economy().getBalance(alice));
        // The tax entry's id is the region's id, so the region is found through it and is active
        // again after payment.
        assertTrue(plugin.regionManager().findRegionById(account.id()).orElseThrow().isActive());

        // a region given to another owner is taxed from the new owner
        StandInPlayer bob = server.join("Bob");
        ServiceLocator.getClaimManager().transferClaims(alice, bob);
        server.execute("money Bob 10");
        // After the transfer, the next charge of 10 empties Bob's 10 and leaves Alice's 5
        // untouched.
        server.tick(HOUR_TICKS);
        assertEquals(0.0, server.economy().getBalance(bob));
        assertEquals(5.0, server.economy().getBalance(alice));
        server.stop();
    }

    /**
     * The tax menus' verbs and /apb tax's sub-command words are hidden strings, so paying from the menu and the
     * admin's lookup and update are not tested (README: what the hidden strings leave out).
     */
    @Test
    void apbTaxShowsTheRegionsTax() {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        settings(plugin.taxManager(), 0L, UnpaidTaxAction.NONE, 2 * HOUR);
        StandInPlayer alice = server.join("Alice");
        server.execute("op Alice");
        region(server, plugin, alice, 0, "stone");
        server.tick(HOUR_TICKS);

        int before = alice.received().size();
        server.execute("Alice /apb tax");
        // Only the message count is compared, so this checks that exactly one reply is sent, not
        // its wording.
        assertEquals(before + 1, alice.received().size());
        server.stop();
    }

    @Test
    void ownerInDebtIsToldOnJoin() {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        settings(plugin.taxManager(), 0L, UnpaidTaxAction.NONE, 2 * HOUR);
        StandInPlayer alice = server.join("Alice");
        region(server, plugin, alice, 0, "stone");
        server.tick(HOUR_TICKS);
        server.execute("quit Alice");
        alice = server.join("Alice");
        int before = alice.received().size();
        // The debt notice comes 80 ticks (4 seconds at 20 ticks per second) after joining: none
        // after 79 ticks, one on the 80th.
        server.tick(79);
        assertEquals(before, alice.received().size());
        server.tick(1);
        assertEquals(before + 1, alice.received().size());
        server.stop();
    }

    @Test
    void taxRateFollowsTheProtectionBlockType() {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        TaxManager taxes = plugin.taxManager();
        settings(taxes, 0L, UnpaidTaxAction.NONE, HOUR);
        StandInPlayer alice = server.join("Alice");
        // STONE still gets the stone rate, so type names match the rate keys regardless of case; x
        // values 0, 40 and 80 keep the five-block regions apart.
        assertEquals(10.0, taxes.taxFor(region(server, plugin, alice, 0, "STONE")));
        assertEquals(50.0, taxes.taxFor(region(server, plugin, alice, 40, "gold_block")));
        // A type with no rate entry is taxed 0.0.
        assertEquals(0.0, taxes.taxFor(region(server, plugin, alice, 80, "dirt")));
        server.stop();
    }

    @Test
    void unpaidActionWaitsForTheGraceAndDebtStopsAtTheMaximum() {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        TaxManager taxes = plugin.taxManager();
        settings(taxes, 5 * HOUR, UnpaidTaxAction.REMOVE, 3 * HOUR);
        StandInPlayer alice = server.join("Alice");
        Region region = region(server, plugin, alice, 0, "stone");
        long now = System.currentTimeMillis();

        // Six charges at now through now+5h with an empty wallet; debt stops at 30.0, the cap for
        // 3 * HOUR.
        for (int hour = 0; hour <= 5; hour++) {
            taxes.chargeAll(now + hour * HOUR);
        }
        assertEquals(30.0, taxes.getAllTaxes().getFirst().balance());
        assertTrue(plugin.regionManager().findRegionById(region.getUniqueId()).isPresent());
        // With a five-hour grace, REMOVE has not acted by the now+5h charge; the now+6h charge
        // removes the region and drops its tax entry.
        taxes.chargeAll(now + 6 * HOUR);
        assertTrue(plugin.regionManager().findRegionById(region.getUniqueId()).isEmpty());
        assertTrue(taxes.getAllTaxes().isEmpty());
        server.stop();
    }

    @Test
    void unknownUnpaidActionNameFallsBackToDisable() {
        // Unknown names and null both give DISABLE; " remove " still gives REMOVE, so surrounding
        // spaces are ignored.
        assertEquals(UnpaidTaxAction.DISABLE, UnpaidTaxAction.fromName("sell-it"));
        assertEquals(UnpaidTaxAction.DISABLE, UnpaidTaxAction.fromName(null));
        assertEquals(UnpaidTaxAction.REMOVE, UnpaidTaxAction.fromName(" remove "));
    }
}
