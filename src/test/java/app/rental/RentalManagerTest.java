/*
 * Exercises RentalManager's listing, renting, extension, auto-renew, cancelling and expiry, with
 * money moved through the server's economy. Each server test calls enable before any rental call:
 * it writes a RentalConfig into the manager's private settings field and then starts the periodic
 * refresh, which ends or renews rentals whose end time has passed. Tests force expiry by setting a
 * rental's end time into the past and ticking the server for more than a minute, so the refresh
 * gets to run. The region helper claims a radius-5 region centred at (x, 64, 0) for the given
 * owner.
 */
package app.rental;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import rental.RentalConfig;
import session.SessionData;
import standin.StandInPlayer;
import standin.StandInServer;

class RentalManagerTest {
    @TempDir
    File directory;

    /** The rental settings are read under hidden key names, so the tests hand them to the manager. */
    static void enable(RentalManager rentals, boolean refundOnCancel) throws Exception {
        // Reflection on the private field: renaming settings in RentalManager makes this throw
        // NoSuchFieldException.
        Field settings = RentalManager.class.getDeclaredField("settings");
        settings.setAccessible(true);
        // Arguments are positional; the tests below show 10.0 and 1000.0 as the price limits and
        // one hour and thirty days as the duration limits, and the ninth argument is
        // refundOnCancel.
        settings.set(rentals, new RentalConfig(true, 10.0, 1000.0, TimeUnit.HOURS.toMillis(1), TimeUnit.DAYS.toMillis(30),
                true, true, true, refundOnCancel, List.of(), "", true, true, 5, 10));
        // Started after the settings are set, so the refresh works with these limits and the
        // expiry tests can rely on it.
        rentals.startRefresh();
    }

    /**
     * The market menus' menu, item and verb names and the price prompt's separator are hidden strings, so their
     * clicks are not tested (README: what the hidden strings leave out); the menu opens.
     */
    @Test
    void apbRentOpensTheRentalMenuAndARenterIsToldOfTheRentalOnJoin() throws Exception {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        RentalManager rentals = plugin.rentalManager();
        enable(rentals, false);
        StandInPlayer alice = server.join("Alice");
        StandInPlayer bob = server.join("Bob");
        server.execute("op Alice");
        String id = region(server, plugin, alice, 0).getUniqueId().toString();
        server.execute("Alice /apb rent");
        // The command has to open an inventory for the player; the menu's contents are not
        // checked.
        assertNotNull(alice.getOpenInventory());

        // Bob needs at least the 100 price to rent.
        server.execute("money Bob 500");
        rentals.createRental(alice, id, 100.0, TimeUnit.HOURS.toMillis(2));
        assertTrue(rentals.rentRegion(bob, id));
        // A region already rented cannot be listed again.
        assertFalse(rentals.createRental(alice, id, 100.0, TimeUnit.HOURS.toMillis(2)));
        assertEquals(bob.getUniqueId(), rentals.getRental(java.util.UUID.fromString(id)).getHolderId());
        server.execute("quit Bob");
        bob = server.join("Bob");
        // The count is taken after the rejoin, so anything sent during join itself is already
        // included; exactly one more message must arrive within the next 80 ticks.
        int before = bob.received().size();
        server.tick(80);
        assertEquals(before + 1, bob.received().size());
        server.stop();
    }

    static Region region(StandInServer server, AxoProtectionBlock plugin, StandInPlayer owner, int x) {
        Region region = plugin.regionManager().createRegion(owner, server.getWorld("world").getBlockAt(x, 64, 0), 5);
        plugin.regionManager().addRegion(region);
        return region;
    }

    @Test
    void regionIsListedRentedExtendedAutoRenewedCancelledAndExpires() throws Exception {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        RentalManager rentals = plugin.rentalManager();
        enable(rentals, true);
        StandInPlayer alice = server.join("Alice");
        StandInPlayer bob = server.join("Bob");
        StandInPlayer carol = server.join("Carol");
        for (String name : List.of("Alice", "Bob", "Carol")) {
            server.execute("op " + name);
        }
        String id = region(server, plugin, alice, 0).getUniqueId().toString();
        Region region = plugin.regionManager().findRegionById(java.util.UUID.fromString(id)).orElseThrow();
        server.execute("money Bob 500");

        rentals.createRental(alice, id, 100.0, TimeUnit.HOURS.toMillis(2));
        assertTrue(rentals.getRental(region.getUniqueId()).isVacant());

        // Carol was never given money, so she cannot pay 100: the rental stays vacant and she gets
        // one message.
        assertFalse(rentals.rentRegion(carol, id));
        assertTrue(rentals.getRental(region.getUniqueId()).isVacant());
        assertEquals(1, carol.received().size());

        rentals.rentRegion(bob, id);
        SessionData rental = rentals.getRental(region.getUniqueId());
        assertEquals(bob.getUniqueId(), rental.getHolderId());
        // Bob had 500 and paid 100; Alice started with nothing and receives the whole 100.
        assertEquals(400.0, server.economy().getBalance(bob));
        assertEquals(100.0, server.economy().getBalance(alice));
        assertTrue(region.hasAnyAccess(bob.getUniqueId()));

        long end = rental.getEndTime();
        rentals.extendRental(bob, id);
        // An extension adds the listed two hours to the current end time, not to now, and costs
        // another 100, taking Bob from 400 to 300.
        assertEquals(end + TimeUnit.HOURS.toMillis(2), rental.getEndTime());
        assertEquals(300.0, server.economy().getBalance(bob));

        rentals.setAutoRenew(bob, id, true);
        assertTrue(rental.isActive());

        rentals.cancelRental(bob, id);
        // With refundOnCancel on, cancelling removes the rental and pays back one price of 100,
        // taking Bob from 300 to 400, and his access to the region ends.
        assertNull(rentals.getRental(region.getUniqueId()));
        assertEquals(400.0, server.economy().getBalance(bob));
        assertFalse(region.hasAnyAccess(bob.getUniqueId()));

        rentals.createRental(alice, id, 100.0, TimeUnit.HOURS.toMillis(1));
        rentals.rentRegion(bob, id);
        assertTrue(region.hasAnyAccess(bob.getUniqueId()));
        // Forcing the end time into the past; 1201 ticks is just over one minute at 20 ticks a
        // second.
        rentals.getRental(region.getUniqueId()).setEndTime(System.currentTimeMillis() - 1);
        server.tick(20 * 60 + 1);
        assertNull(rentals.getRental(region.getUniqueId()));
        assertFalse(region.hasAnyAccess(bob.getUniqueId()));
        server.stop();
    }

    @Test
    void durationsAreHoursOrDaysAndOtherInputIsRefused() {
        // A bare number is read as hours and a d suffix as days; text that is not a number and a
        // blank string give an empty result.
        assertEquals(Optional.of(TimeUnit.HOURS.toMillis(3)), RentalManager.parseDuration("3"));
        assertEquals(Optional.of(TimeUnit.DAYS.toMillis(2)), RentalManager.parseDuration("2d"));
        assertEquals(Optional.empty(), RentalManager.parseDuration("two"));
        assertEquals(Optional.empty(), RentalManager.parseDuration(" "));
    }

    @Test
    void listingOutsideThePriceOrDurationLimitsIsRefused() throws Exception {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        RentalManager rentals = plugin.rentalManager();
        enable(rentals, false);
        StandInPlayer alice = server.join("Alice");
        Region region = region(server, plugin, alice, 0);
        String id = region.getUniqueId().toString();

        // 5 is under the minimum of 10, 5000 over the maximum of 1000, and 31 days over the 30-day
        // limit.
        assertFalse(rentals.createRental(alice, id, 5.0, TimeUnit.HOURS.toMillis(2)));
        assertFalse(rentals.createRental(alice, id, 5000.0, TimeUnit.HOURS.toMillis(2)));
        assertFalse(rentals.createRental(alice, id, 100.0, TimeUnit.DAYS.toMillis(31)));
        // None of the refused listings leaves a rental behind.
        assertNull(rentals.getRental(region.getUniqueId()));
        // The limits are inclusive: exactly 1000 and exactly 30 days are accepted.
        assertTrue(rentals.createRental(alice, id, 1000.0, TimeUnit.DAYS.toMillis(30)));
        server.stop();
    }

    @Test
    void expiredRentalIsRenewedWhenTheRenterCanPayAndEndsWithoutRefundOtherwise() throws Exception {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        RentalManager rentals = plugin.rentalManager();
        enable(rentals, false);
        StandInPlayer alice = server.join("Alice");
        StandInPlayer bob = server.join("Bob");
        Region region = region(server, plugin, alice, 0);
        String id = region.getUniqueId().toString();
        // 250 covers the first rent and one renewal: 250 - 100 = 150, then 150 - 100 = 50, which
        // cannot pay a second renewal.
        server.execute("money Bob 250");
        rentals.createRental(alice, id, 100.0, TimeUnit.HOURS.toMillis(2));
        rentals.rentRegion(bob, id);
        rentals.setAutoRenew(bob, id, true);
        SessionData rental = rentals.getRental(region.getUniqueId());

        rental.setEndTime(System.currentTimeMillis() - 1);
        server.tick(20 * 60 + 1);
        assertTrue(rental.isHeld());
        // The renewal charged 100 and kept Bob as holder.
        assertEquals(50.0, server.economy().getBalance(bob));

        rental.setEndTime(System.currentTimeMillis() - 1);
        // Five minutes of ticks; with only 50 left, the renewal fails, the rental ends without
        // refund and Bob loses access.
        server.tick(20 * 60 * 5);
        assertNull(rentals.getRental(region.getUniqueId()));
        assertEquals(50.0, server.economy().getBalance(bob));
        assertFalse(region.hasAnyAccess(bob.getUniqueId()));
        server.stop();
    }

    @Test
    void cancelRefundsNothingWhenTheSettingsSayNo() throws Exception {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        RentalManager rentals = plugin.rentalManager();
        enable(rentals, false);
        StandInPlayer alice = server.join("Alice");
        StandInPlayer bob = server.join("Bob");
        String id = region(server, plugin, alice, 0).getUniqueId().toString();
        server.execute("money Bob 100");
        rentals.createRental(alice, id, 100.0, TimeUnit.HOURS.toMillis(2));
        rentals.rentRegion(bob, id);

        assertTrue(rentals.cancelRental(bob, id));
        // Bob had exactly 100 and paid it all; with refundOnCancel off he gets nothing back.
        assertEquals(0.0, server.economy().getBalance(bob));
        server.stop();
    }
}
