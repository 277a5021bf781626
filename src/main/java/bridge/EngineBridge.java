package bridge;

import api.EngineHook;
import org.bukkit.plugin.java.JavaPlugin;

/** The hook EngineLoader hands out when the engine plug-in is present; it keeps EngineHook's answers. */
public final class EngineBridge implements EngineHook {
    /**
     * The plug-in EngineLoader creates the hook with.
     */
    private final JavaPlugin plugin;

    public EngineBridge(JavaPlugin plugin) {
        this.plugin = plugin;
    }
}
