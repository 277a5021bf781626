// Stand-in for the Velocity API (not served here): only the members this project calls.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.messages.ChannelMessageSource;

/** A plug-in message on a registered channel; unless a handler marks it handled, the proxy passes it on. */
public final class PluginMessageEvent {
    private final ChannelMessageSource source;
    private final ChannelIdentifier identifier;
    private final byte[] data;
    private ForwardResult result = ForwardResult.forward();

    public PluginMessageEvent(ChannelMessageSource source, ChannelIdentifier identifier, byte[] data) {
        this.source = source;
        this.identifier = identifier;
        this.data = data.clone();
    }

    public ChannelMessageSource getSource() {
        return source;
    }

    public ChannelIdentifier getIdentifier() {
        return identifier;
    }

    public byte[] getData() {
        return data.clone();
    }

    public ForwardResult getResult() {
        return result;
    }

    /**
     * Null is stored here, unlike Velocity, whose setResult rejects null.
     */
    public void setResult(ForwardResult result) {
        this.result = result;
    }

    /** Whether the message goes on to its destination. */
    public static final class ForwardResult {
        private static final ForwardResult ALLOWED = new ForwardResult(true);
        private static final ForwardResult DENIED = new ForwardResult(false);

        private final boolean allowed;

        private ForwardResult(boolean allowed) {
            this.allowed = allowed;
        }

        public boolean isAllowed() {
            return allowed;
        }

        public static ForwardResult forward() {
            return ALLOWED;
        }

        public static ForwardResult handled() {
            return DENIED;
        }
    }
}
