package hooks;

import claims4.Region;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/** An outside protection plug-in that sees the protection-block events first; true means it handled the event. */
public interface ExternalProtectionHook {
    /**
     * Returns nothing, so the hook cannot stop the plug-in's own handling of the placement.
     */
    void onBlockPlace(BlockPlaceEvent event);

    boolean handleInteract(PlayerInteractEvent event);

    boolean handleBreak(BlockBreakEvent event);

    void handleProtectedBreak(BlockBreakEvent event, Region region);

    void onPlayerQuit(PlayerQuitEvent event);
}
