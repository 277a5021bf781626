// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
