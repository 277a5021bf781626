/*
 * Exercises PluginClaimManager through the ClaimManager that ServiceLocator returns. Lookups give
 * Claim views of the plugin's regions; creating, renaming, making public, trusting, flag setting
 * and deleting through the API change the same regions the plugin's menus use and are kept after a
 * restart. Failures come back as an OperationResult with a code and no region. FlagListener,
 * registered with the plugin manager, sees each RegionFlagEvent and, while cancel is set, cancels
 * it so the flag keeps its value.
 */
package claims;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.event.region.RegionFlagEvent;
import app.regions.RegionManager;
import claims3.Claim;
import claims4.Region;
import flag.RegionFlag;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import results.OperationResult;
import rule.RegionChange;
import services.ServiceLocator;
import standin.StandInPlayer;
import standin.StandInServer;

class PluginClaimManagerTest {
    @TempDir
    File directory;

    static AxoProtectionBlock plugin(StandInServer server) {
        return (AxoProtectionBlock) server.plugin();
    }

    /**
     * A radius-3 region centred at (0, 64, 0), so (1, 64, 1) is inside.
     */
    static Region claim(StandInServer server, StandInPlayer owner) {
        RegionManager regions = plugin(server).regionManager();
        Region region = regions.createRegion(owner, server.getWorld("world").getBlockAt(0, 64, 0), 3);
        assertTrue(regions.addRegion(region));
        return region;
    }

    /** Cancels the flag changes while cancel is set, and keeps what it saw. */
    public static final class FlagListener implements Listener {
        /**
         * Events are kept in firing order, so index 0 is the first flag change.
         */
        final List<RegionFlagEvent> seen = new ArrayList<>();
        boolean cancel;

        @EventHandler
        public void onFlag(RegionFlagEvent event) {
            seen.add(event);
            // Every event is cancelled or let through according to cancel, so flipping it between
            // calls picks which changes apply.
            event.setCancelled(cancel);
        }
    }

    @Test
    void serviceLocatorGivesTheClaimManagerWhichFindsTheRegionAndChecksAccess() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        StandInPlayer bob = server.join("Bob");
        Region region = claim(server, alice);
        ClaimManager claims = ServiceLocator.getClaimManager();
        Location inside = new Location(server.getWorld("world"), 1, 64, 1);

        Claim found = claims.findClaimAt(inside).orElseThrow();
        assertEquals(region.getUniqueId(), found.id());
        assertEquals(found, claims.findClaimById(region.getUniqueId()).orElseThrow());
        // Before any rename, the region's short id is the name lookup finds it by.
        assertEquals(found, claims.findClaimByName(region.getShortId()).orElseThrow());
        assertEquals(List.of(found), claims.listClaimsOwnedBy(alice.getUniqueId()));
        // Bob is neither owner nor trusted, so breaking blocks is denied; Alice as owner is
        // allowed.
        assertTrue(claims.checkAccess(bob, inside, RegionFlag.BLOCK_BREAK).denied());
        assertTrue(claims.checkAccess(alice, inside, RegionFlag.BLOCK_BREAK).allowed());
        server.stop();
        // Stopping the server takes the claim manager out of ServiceLocator.
        assertTrue(ServiceLocator.findClaimManager().isEmpty());
    }

    @Test
    void regionMadeChangedAndDeletedThroughTheApiIsSeenByThePluginAndKeptAfterRestart() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        StandInPlayer bob = server.join("Bob");
        FlagListener listener = new FlagListener();
        server.getPluginManager().registerEvents(listener, server.plugin());
        ClaimManager claims = ServiceLocator.getClaimManager();
        // The test relies on the claim covering Alice's current position.
        Location inside = alice.getLocation();

        UUID id = claims.createClaim(alice.getUniqueId(), 5, 5, 5, alice).region().id();
        assertTrue(claims.renameClaim(id, "Home", alice).success());
        assertTrue(claims.setPublic(id, true, alice).success());
        // Making the claim public does not let Bob open containers; trusting him does.
        assertTrue(claims.checkAccess(bob, inside, RegionFlag.CONTAINER_ACCESS).denied());
        assertTrue(claims.addTrustedPlayer(id, bob.getUniqueId(), alice).success());
        assertTrue(claims.checkAccess(bob, inside, RegionFlag.CONTAINER_ACCESS).allowed());
        assertTrue(claims.setFlag(id, RegionFlag.PVP, true, alice).success());
        // The assertions need the PVP change to be the first RegionFlagEvent seen.
        RegionFlagEvent event = listener.seen.get(0);
        assertEquals(RegionChange.FLAG, event.getRule());
        assertEquals(RegionFlag.PVP, event.getValueA());
        // The region found through menuContext carries the flag set through the API.
        Region region = plugin(server).menuContext().findRegion(id).orElseThrow();
        assertTrue(plugin(server).menuContext().isAllowed(region, RegionFlag.PVP));
        listener.cancel = true;
        // A cancelled event gives code CANCELLED and leaves PVP on.
        assertEquals(PluginClaimManager.CANCELLED, claims.setFlag(id, RegionFlag.PVP, false, alice).code());
        assertTrue(region.getFlag(RegionFlag.PVP));
        server.stop();

        StandInServer restarted = StandInServer.start(directory);
        claims = ServiceLocator.getClaimManager();
        Claim kept = claims.findClaimByName("Home").orElseThrow();
        // The value set with setPublic reads back after the restart as publicGuestFlightAllowed.
        assertTrue(kept.publicGuestFlightAllowed());
        assertTrue(kept.coOwners().containsKey(bob.getUniqueId()));
        assertTrue(kept.configuredFlags().get(RegionFlag.PVP));
        // A newly joined Alice as actor may delete the claim after the restart.
        assertTrue(claims.deleteClaim(id, restarted.join("Alice")).success());
        assertTrue(claims.findClaimById(id).isEmpty());
        restarted.stop();

        StandInServer again = StandInServer.start(directory);
        // The deletion is stored, so a third start finds no claims.
        assertTrue(ServiceLocator.getClaimManager().listAllClaims().isEmpty());
        again.stop();
    }

    @Test
    void unknownRegionOrActorWhoMayNotGivesAFailedResultWithItsCode() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        StandInPlayer bob = server.join("Bob");
        Region region = claim(server, alice);
        ClaimManager claims = ServiceLocator.getClaimManager();

        // A random id matches no claim: the result fails with UNKNOWN_CLAIM and carries no region.
        OperationResult unknown = claims.renameClaim(UUID.randomUUID(), "Mine", alice);
        assertFalse(unknown.success());
        assertEquals(PluginClaimManager.UNKNOWN_CLAIM, unknown.code());
        assertNull(unknown.region());
        // Bob is not trusted, so the change is refused with NO_PERMISSION and PVP stays off.
        OperationResult refused = claims.setFlag(region.getUniqueId(), RegionFlag.PVP, true, bob);
        assertEquals(PluginClaimManager.NO_PERMISSION, refused.code());
        assertFalse(region.getFlag(RegionFlag.PVP));
        server.stop();
    }
}
