// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.block.data;

public interface Powerable extends BlockData {
}
