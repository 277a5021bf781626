// Stand-in for the Velocity API (not served here): only the members this project calls.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.proxy.messages.ChannelMessageSource;
import com.velocitypowered.api.proxy.server.RegisteredServer;

public interface Player extends ChannelMessageSource {
    ConnectionRequestBuilder createConnectionRequest(RegisteredServer server);
}
