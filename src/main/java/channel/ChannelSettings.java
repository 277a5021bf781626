package channel;

import org.bukkit.configuration.ConfigurationSection;

/** The cross-server teleport settings of config.yml's sync section: off unless enabled there. */
public final class ChannelSettings {
    private final boolean enabled;
    private final String proxyChannel;
    private final String syncChannel;
    private final String serverName;

    /**
     * Private: instances come only from fromConfig.
     */
    private ChannelSettings(boolean enabled, String proxyChannel, String syncChannel, String serverName) {
        this.enabled = enabled;
        this.proxyChannel = proxyChannel;
        this.syncChannel = syncChannel;
        this.serverName = serverName;
    }

    /** Reads the sync section; a missing section or key keeps its default. */
    public static ChannelSettings fromConfig(ConfigurationSection section) {
        if (section == null) {
            // With no sync section the same values as missing keys apply: disabled, BungeeCord, an
            // empty sync channel and the name server.
            return new ChannelSettings(false, "BungeeCord", "", "server");
        }
        // enabled defaults to false, so a section without that key still leaves cross-server
        // teleports off.
        return new ChannelSettings(section.getBoolean("enabled", false),
                section.getString("proxy-channel", "BungeeCord"),
                section.getString("sync-channel", ""),
                section.getString("server-name", "server"));
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The channel the proxy answers itself (a server switch request). */
    public String getProxyChannel() {
        return proxyChannel;
    }

    /** The channel of the Velocity relay plug-in, which carries the pending teleports. */
    public String getSyncChannel() {
        return syncChannel;
    }

    /** This server's name on the proxy. */
    public String getServerName() {
        return serverName;
    }
}
