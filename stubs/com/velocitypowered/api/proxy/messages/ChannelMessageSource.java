// Stand-in for the Velocity API (not served here): only the members this project calls.
package com.velocitypowered.api.proxy.messages;

/** Where a plug-in message comes from: a player's client or a backend server connection. */
public interface ChannelMessageSource {
}
