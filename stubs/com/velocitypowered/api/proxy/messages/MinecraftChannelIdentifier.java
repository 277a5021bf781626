// Stand-in for the Velocity API (not served here): only the members this project calls.
package com.velocitypowered.api.proxy.messages;

import java.util.Objects;

/** A channel named namespace:name. */
public final class MinecraftChannelIdentifier implements ChannelIdentifier {
    private final String namespace;
    private final String name;

    private MinecraftChannelIdentifier(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public static MinecraftChannelIdentifier create(String namespace, String name) {
        // Only null or empty parts are rejected here; Velocity's create also rejects characters
        // outside its allowed identifier set.
        if (namespace == null || namespace.isEmpty() || name == null || name.isEmpty()) {
            throw new IllegalArgumentException("namespace and name must not be empty");
        }
        return new MinecraftChannelIdentifier(namespace, name);
    }

    @Override
    public String getId() {
        return namespace + ":" + name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MinecraftChannelIdentifier that && namespace.equals(that.namespace) && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, name);
    }

    @Override
    public String toString() {
        return getId();
    }
}
