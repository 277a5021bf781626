// Stand-in for the Velocity API (not served here): only the members this project calls.
package com.velocitypowered.api.event.proxy;

/** Fired once the proxy has loaded its plug-ins. */
public final class ProxyInitializeEvent {
}
