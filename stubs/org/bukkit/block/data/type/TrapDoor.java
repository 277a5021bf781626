// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.block.data.type;

import org.bukkit.block.data.Openable;
import org.bukkit.block.data.Powerable;

public interface TrapDoor extends Openable, Powerable {
}
