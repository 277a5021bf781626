// Stand-in for the Velocity API (not served here): only the members this project calls.
package com.velocitypowered.api.proxy.messages;

public interface ChannelRegistrar {
    void register(ChannelIdentifier... identifiers);
}
