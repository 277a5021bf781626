// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.event;

/** Each event class holds one; the stand-in plug-in manager keeps the registered handlers itself. */
public class HandlerList {
}
