// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

/** A plug-in's listener on one incoming channel. */
public final class PluginMessageListenerRegistration {
    private final Plugin plugin;
    private final String channel;
    private final PluginMessageListener listener;

    /**
     * Nulls are kept here, unlike Bukkit, which throws.
     */
    public PluginMessageListenerRegistration(Plugin plugin, String channel, PluginMessageListener listener) {
        this.plugin = plugin;
        this.channel = channel;
        this.listener = listener;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public String getChannel() {
        return channel;
    }

    public PluginMessageListener getListener() {
        return listener;
    }
}
