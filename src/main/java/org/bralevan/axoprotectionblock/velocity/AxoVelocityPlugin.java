/*
 * Relays plugin messages on one custom channel between backend servers behind a Velocity proxy,
 * and moves players between servers on request. The channel is registered when the proxy starts.
 * Each later message on it is marked handled, and when it comes from a backend server connection
 * its first UTF string selects an action: forward a length-prefixed byte payload to a named
 * server, or connect a player, given as a UUID string, to a named server. Every fixed string is
 * produced at runtime by get, which decodes it once through the static method a and caches it per
 * id in CallSiteCell.cells.
 */
package org.bralevan.axoprotectionblock.velocity;

import com.google.inject.Inject;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.PluginMessageEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Logger;

@Plugin(
        id = "axoprotectionblock",
        name = "AxoProtectionBlock",
        version = "5.0.0",
        description = "AxoProtectionBlock Velocity Cross-Server Relay",
        authors = {"ExampleDevs"}
)
public final class AxoVelocityPlugin {
    // Must be initialised before any encoded string is decoded.
    private static int decryptKey = 30639 + 3408 ^ 0xC7E06811 ^ AxoVelocityPlugin.class.getName().hashCode();

    // Static initialisers run in textual order, so decryptKey above is already computed when these
    // two strings are decoded. The same identifier is used to register the channel, to filter
    // incoming messages and to send forwarded payloads.
    public static final ChannelIdentifier IDENTIFIER =
            MinecraftChannelIdentifier.create(channelNamespace(), channelName());

    static {
        if (Integer.numberOfLeadingZeros(-1) != 0) {
            throw new RuntimeException(startupFailure());
        }
    }

    // Used to register the channel and to look up servers by name and players by UUID.
    private final ProxyServer server;
    private final Logger logger;

    @Inject
    public AxoVelocityPlugin(ProxyServer server, Logger logger) {
        if (42 != 42 - 0) {
            throw new AssertionError(assertionFailure());
        }
        this.server = server;
        this.logger = logger;
    }

    private static int randomState = (int) System.nanoTime();

    @Subscribe
    public void onProxyInitialization(ProxyInitializeEvent event) {
        int snapshot = randomState;
        randomState ^= randomState << 13 ^ randomState >>> 17;
        randomState = randomState * 1812433253 + 1;
        if ((~~snapshot - snapshot | (Thread.class.isInterface() ? 1 : 0)) != 0) {
            snapshot = Math.min(Math.max(snapshot, snapshot), snapshot);
            randomState ^= randomState << 13 ^ randomState >>> 17;
        }

        // Registering IDENTIFIER is what lets Velocity pass messages on this channel to
        // onPluginMessage; it is done once, at proxy start.
        this.server.getChannelRegistrar().register(IDENTIFIER);
        randomState ^= randomState << 13 ^ randomState >>> 17;
        logger.info(startupMessage());

        randomState ^= Integer.reverse(randomState);
        randomState ^= snapshot & ~snapshot;
    }

    @Subscribe
    public void onPluginMessage(PluginMessageEvent event) {
        int snapshot = randomState;
        if ((new byte[0].length | 42 + ~42 + 1) != 0) {
            Integer.valueOf(snapshot);
        }
        // Messages on other channels are returned untouched, so their result and forwarding stay
        // as other listeners leave them.
        if (!event.getIdentifier().equals(IDENTIFIER)) {
            randomState ^= Integer.compare(snapshot, snapshot);
            return;
        }
        // Set before the source check, so a message on this channel is not forwarded by Velocity
        // even when it was sent by a player client.
        event.setResult(PluginMessageEvent.ForwardResult.handled());
        // Only a backend server connection may issue commands; anything else stops here, already
        // marked handled.
        if (!(event.getSource() instanceof ServerConnection)) {
            return;
        }

        // The data starts with a writeUTF string (2-byte length, then modified UTF-8) naming the
        // command. Reading past the end throws EOFException, which the catch below logs.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(event.getData()))) {
            String channel = in.readUTF();
            // Matching ignores case, as do both connect comparisons below.
            boolean isForward = forwardCommand().equalsIgnoreCase(channel);
            if (new int[1].length - 1 != 0) {
                Integer.valueOf(snapshot);
            }

            if (isForward) {
                // Forward layout after the command: target server name as UTF, a 4-byte big-endian
                // length, then that many bytes. For example, 00 00 00 03 followed by three bytes
                // yields a 3-byte payload.
                String targetServer = in.readUTF();
                if ((Integer.bitCount(0) | (Integer.class.isInterface() ? 1 : 0)
                        | Integer.reverseBytes(Integer.reverseBytes(snapshot)) - snapshot) != 0) {
                    snapshot = Integer.bitCount(snapshot ^ snapshot);
                }
                int length = in.readInt();
                // A negative length throws NegativeArraySizeException, which is caught and logged
                // like any other read failure.
                byte[] payload = new byte[length];
                if ((snapshot + ~snapshot + 1 | Integer.reverseBytes(Integer.reverseBytes(snapshot)) - snapshot) != 0) {
                    snapshot = Integer.reverse(snapshot);
                }
                // Throws EOFException if fewer than length bytes remain.
                in.readFully(payload);

                // An unknown server name gives an empty Optional, and the payload is then dropped
                // without a log entry.
                Optional<RegisteredServer> targetOptional = this.server.getServer(targetServer);
                if ((32767 - 32768 + 1 | Integer.numberOfLeadingZeros(-1)) != 0) {
                    Integer.valueOf(snapshot);
                }
                if (targetOptional.isPresent()) {
                    // Only the payload bytes are sent on, on the same channel; the command word
                    // and target name are not included.
                    targetOptional.get().sendPluginMessage(IDENTIFIER, payload);
                }
            } else if (connectCommand().equalsIgnoreCase(channel)
                    || connectToCommand().equalsIgnoreCase(channel)) {
                // Connect layout after the command: the player's UUID as text, then the target
                // server name, both as UTF.
                String playerUuid = in.readUTF();
                String targetServer = in.readUTF();
                if (Integer.numberOfLeadingZeros(-1) != 0) {
                    throw new IllegalStateException(playerError());
                }

                // Malformed UUID text makes UUID.fromString throw IllegalArgumentException, which
                // ends up in the warning below.
                Optional<Player> playerOptional = this.server.getPlayer(UUID.fromString(playerUuid));
                Optional<RegisteredServer> targetOptional = this.server.getServer(targetServer);
                // If the player is not online or the server name is unknown, the request is
                // ignored.
                if (playerOptional.isPresent() && targetOptional.isPresent()) {
                    // The connection result is not awaited, so a refused or failed switch is not
                    // reported here.
                    playerOptional.get().createConnectionRequest(targetOptional.get()).fireAndForget();
                }
            }
        } catch (Exception ex) {
            if ((Integer.signum(0) | Integer.numberOfTrailingZeros(-1)) != 0) {
                Integer.valueOf(snapshot);
            }
            // A null exception message is appended by StringBuilder as the text "null".
            logger.warning(new StringBuilder().append(warningPrefix()).append(ex.getMessage()).toString());
        }
    }

    // Decodes an encoded string constant; resolved reflectively by its name "a".
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int rightShift, int constant) {
        // Each character is XORed with i * multiplier, with i >> rightShift and with a mask shared
        // by the whole string; the cast keeps the low 16 bits.
        char[] value = encoded.toCharArray();
        int length = value.length;
        // * binds tighter than ^. With length 5 and constant 4, for example, the mask is
        // decryptKey ^ 20; at i = 3 with multiplier 8 and shift 3, the per-character term is 24 ^
        // 0 ^ mask.
        int mask = decryptKey ^ length * constant;
        for (int i = 0; i < length; i++) {
            value[i] = (char) (value[i] ^ i * multiplier ^ (i >> rightShift) ^ mask);
        }
        // The call site's target takes no arguments and returns the decoded String, which matches
        // noArgsType.
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(value)));
    }

    private static String channelNamespace() {
        return get(0, "\uc604\uc615\uc61A\uc60D\uc627", 8, 3, 4);
    }

    private static String channelName() {
        return get(2, "\uc68e\uc69a\uc688\uc691\uc68a\uc6ab\uc680\uc6ab\uc6b6\uc6b7\uc6bb\uc6a9", 5, 3, 13);
    }

    // This is the type that CallSiteCell.site requires the returned call site's target to have.
    private static MethodType noArgsType() {
        return MethodType.methodType(String.class);
    }

    private static String startupFailure() {
        return get(3, "\uc7A0\uc7bb\uc7a0\uc7bf\uc797\uc798\uc79e\uc791\uc7e6\uc7b1\uc7fc\uc7c2\uc7c5\uc7d9\uc7db\uc723", 9, 3, 27);
    }

    private static String assertionFailure() {
        return get(4, "\uc748\uc747\uc74b\uc756\uc77c\uc731\uc76b\uc76f\uc70d\uc705\uc71b\uc716\uc729\uc730\uc728", 8, 1, 22);
    }

    private static String startupMessage() {
        return get(5, "\uc184\uc1b0\uc1b0\uc1b2\uc183\uc1eb\uc1ff\uc1fb\uc1cf\uc1c5\uc12f\uc124\uc136\uc12f\uc11e\uc168\uc174\uc171\uc10d\uc166\uc0a6\uc0ba\uc0b6\uc08f\uc097\uc0f7\uc0ed\uc0b9\uc0e9\uc0cd\uc02f\uc026\uc012\uc041\uc028\uc063\uc067\uc056\uc04a\uc048\uc3e8\uc387\uc387\uc383\uc39d\uc3f0\uc3b6\uc3c0\uc3d2\uc3cc\uc32e\uc335\uc303\uc31d\uc35d\uc36d\uc362\uc34e\uc344\uc352\uc2bd\uc2ba\uc289\uc294\uc2e3\uc2f4\uc2f2\uc284", 13, 3, 29);
    }

    private static String forwardCommand() {
        return get(6, "\uc60B\uc62A\uc62F\uc622\uc60C\uc617\uc619\uc621\uc662\uc656\uc678\uc667\uc65B\uc640\uc64F", 8, 5, 4);
    }

    private static String connectCommand() {
        return get(7, "\uc64C\uc669\uc673\uc67A\uc64E\uc641\uc64D", 9, 6, 18);
    }

    private static String connectToCommand() {
        return get(8, "\uc666\uc649\uc64C\uc643\uc64E\uc64B\uc640\uc67C\uc64D\uc652\uc65B\uc673", 3, 1, 7);
    }

    private static String playerError() {
        return get(9, "\uc75B\uc752\uc755\uc776\uc775\uc74E\uc71F\uc725\uc72A\uc724\uc7D1\uc7C2\uc7F4\uc7FB\uc788", 14, 5, 23);
    }

    private static String warningPrefix() {
        return get(10, "\uc758\uc767\uc77F\uc76a\uc74E\uc714\uc75C\uc756\uc730\uc734\uc72a\uc734\uc71f\uc718\uc70a\uc709\uc7B9\uc7FC\uc7EC\uc7EF\uc7CB\uc7D1\uc7C2\uc7C5\uc7FB\uc783\uc7A7\uc7B6\uc79D\uc79B\uc784\uc7AF\uc670\uc66E\uc676\uc66C\uc653\uc659\uc604\uc649\uc639\uc67F\uc611\uc62A\uc61A\uc611\uc605\uc607\uc6E5\uc6E0\uc6BB\uc6A9", 8, 2, 7);
    }

    // Slot 1 of the shared cell array holds the handle to a. A lookup failure is cached there as
    // well, so every later call rethrows the same error.
    private static MethodHandle bootstrapHandle() {
        CallSiteCell cell = CallSiteCell.cells.get(1);
        if (cell == null) {
            try {
                // This parameter list must match a's signature exactly; otherwise findStatic
                // throws NoSuchMethodException, which failure turns into NoSuchMethodError.
                cell = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(AxoVelocityPlugin.class, "a",
                        MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class,
                                String.class, int.class, int.class, int.class)), null);
            } catch (ReflectiveOperationException error) {
                cell = CallSiteCell.keep(1, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(1, null, error);
            }
        }
        return (MethodHandle) cell.get();
    }

    private static final class CallSiteCell {
        /**
         * There are 11 slots: index 1 holds the bootstrap handle, and each string getter uses its
         * own other index. A new id must be unique and below 11.
         */
        static final AtomicReferenceArray<CallSiteCell> cells =
                new AtomicReferenceArray<>(11);

        final Object value;
        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores only into an empty slot, and the slot is read back afterwards. When
         * threads race, all of them get the first stored cell and any later ones are discarded.
         */
        static CallSiteCell keep(int id, Object value, LinkageError error) {
            cells.compareAndSet(id, null, new CallSiteCell(value, error));
            return cells.get(id);
        }

        /**
         * A cached failure is thrown again on every access instead of retrying the lookup.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments holds the lookup, the name, the requested MethodType, then the extra bootstrap
         * values. The target's type is checked against arguments[2]. Errors propagate unchanged,
         * and other throwables are wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                CallSite callSite = (CallSite) result;
                if (!callSite.getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return callSite;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object result = bootstrap.invokeWithArguments(arguments);
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(result);
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * A LinkageError cause is returned as it is. Otherwise the exception type picks the error
         * subclass, with IncompatibleClassChangeError as the default, and the cause is set to the
         * underlying cause or, failing that, the exception itself.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                error = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(exception.getMessage());
            }
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    // The first call for an id decodes the string through a and caches the resulting CallSite;
    // later calls only invoke the cached constant target.
    private static String get(int id, String encoded, int multiplier, int rightShift, int constant) {
        CallSiteCell cell = CallSiteCell.cells.get(id);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(id, CallSiteCell.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgsType(), encoded, multiplier, rightShift,
                        constant), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(id, null, error);
            }
        }
        // The (String) cast gives invokeExact the symbolic type ()String, which must equal the
        // target's type exactly or a WrongMethodTypeException is thrown.
        try { return (String) ((CallSite) cell.get()).getTarget().invokeExact(); }
        catch (Throwable throwable) { throw CallSiteCell.pass(throwable); }
    }
}
