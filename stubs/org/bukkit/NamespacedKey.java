// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit;

import java.io.Serializable;
import java.util.Locale;
import org.bukkit.plugin.Plugin;

public final class NamespacedKey implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String namespace;
    private final String key;

    /**
     * There is no character check here; Bukkit throws on an invalid namespace or key.
     */
    public NamespacedKey(Plugin plugin, String key) {
        this.namespace = plugin.getName().toLowerCase(Locale.ROOT);
        this.key = key.toLowerCase(Locale.ROOT);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamespacedKey that && namespace.equals(that.namespace) && key.equals(that.key);
    }

    @Override
    public int hashCode() {
        return namespace.hashCode() * 31 + key.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
