package org.bralevan.axoprotectionblock;

import org.bukkit.plugin.java.JavaPlugin;

/** The class the host enables: it creates the plug-in's parts and joins them. */
public final class AxoProtectionBlock extends JavaPlugin {

    @Override
    public void onEnable() {
        getLogger().info("AxoProtectionBlock " + getDescription().getVersion() + " enabled");
    }

    @Override
    public void onDisable() {
        getLogger().info("AxoProtectionBlock disabled");
    }
}
