// Stand-in for the Velocity API (not served here): only the members this project calls.
package com.velocitypowered.api.proxy;

public interface ConnectionRequestBuilder {
    /** Connects the player to the server, without waiting for or reporting the outcome. */
    void fireAndForget();
}
