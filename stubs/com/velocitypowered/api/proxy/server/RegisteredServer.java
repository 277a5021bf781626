// Stand-in for the Velocity API (not served here): only the members this project calls.
package com.velocitypowered.api.proxy.server;

import com.velocitypowered.api.proxy.messages.ChannelIdentifier;

/** A backend server the proxy knows by name. */
public interface RegisteredServer {
    /** Sends through a player connected to this server; false when none is. */
    boolean sendPluginMessage(ChannelIdentifier identifier, byte[] data);
}
