// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.block;

public interface Lockable {
    String getLock();

    void setLock(String key);
}
