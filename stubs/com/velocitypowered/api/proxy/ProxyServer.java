// Stand-in for the Velocity API (not served here): only the members this project calls.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.proxy.messages.ChannelRegistrar;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import java.util.Optional;
import java.util.UUID;

public interface ProxyServer {
    ChannelRegistrar getChannelRegistrar();

    Optional<Player> getPlayer(UUID uuid);

    Optional<RegisteredServer> getServer(String name);
}
