/*
 * Answers whether a player is in combat according to the EternalCombat API, and returns an empty
 * Optional whenever that can't be determined. evaluate calls resolveApi first, which looks the
 * plugin up by name and caches the plugin, API and fight manager until a lookup or call fails;
 * clearApi then drops all three so the next call loads them again. The plugin name and log texts
 * come from static helpers. Each helper builds a constant call site from an encoded string on
 * first use and caches it, or its error, in a shared seven-slot array.
 */
package app.combat2;

import app.api.ExemptionRule;

import com.eternalcode.combat.EternalCombatApi;
import com.eternalcode.combat.EternalCombatProvider;
import com.eternalcode.combat.fight.FightManager;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class CombatHook implements ExemptionRule {

	// Ключ расшифровки строк, зависит от имени класса.
	private static int key = 21699 + 25303 ^ 0xce80984b ^ CombatHook.class.getName().hashCode();
	public static final String PLUGIN_NAME = "EternalCombat";

	private final Logger logger;
	/**
	 * plugin, api and fightManager are assigned together in resolveApi and nulled together in
	 * clearApi, so after each call either all three are set or none are.
	 */
	private Plugin plugin;
	private EternalCombatApi api;
	private FightManager fightManager;
	/**
	 * warned is reset only by a successful load, so a run of failures logs one warning; announced
	 * is never reset.
	 */
	private boolean announced;
	private boolean warned;

	public CombatHook(Logger logger) {
		this.logger = logger;
	}

	@Override
	public String getLabel() {
		return label();
	}

	/**
	 * Empty means unknown: the player is null, the plugin is absent or disabled, or the API threw.
	 */
	@Override
	public Optional<Boolean> evaluate(Player player) {
		if (player == null || !resolveApi()) {
			return Optional.empty();
		}
		try {
			return Optional.of(fightManager.isInCombat(player.getUniqueId()));
		} catch (LinkageError | RuntimeException cause) {
			String reason = describeError(cause);
			warnOnce(errorPrefix() + reason);
			clearApi();
			return Optional.empty();
		}
	}

	/**
	 * The plugin is looked up on every call, so disabling it is noticed at once. The provider is
	 * queried again only when the Plugin instance differs from the cached one, for example after a
	 * reload.
	 */
	private boolean resolveApi() {
		Plugin candidate = Bukkit.getPluginManager().getPlugin(pluginName());
		if (candidate == null || !candidate.isEnabled()) {
			clearApi();
			return false;
		}
		if (candidate == plugin && api != null && fightManager != null) {
			return true;
		}
		try {
			EternalCombatApi loadedApi = EternalCombatProvider.provide();
			FightManager loadedFightManager = loadedApi.getFightManager();
			if (loadedFightManager == null) {
				warnOnce(apiMissingMessage());
				clearApi();
				return false;
			}
			plugin = candidate;
			api = loadedApi;
			fightManager = loadedFightManager;
			warned = false;
			if (!announced) {
				logger.info(enabledMessage());
				announced = true;
			}
			return true;
		} catch (LinkageError | RuntimeException cause) {
			String reason = describeError(cause);
			warnOnce(loadFailurePrefix() + reason);
			clearApi();
			return false;
		}
	}

	private void clearApi() {
		plugin = null;
		api = null;
		fightManager = null;
	}

	private void warnOnce(String message) {
		if (warned) {
			return;
		}
		logger.warning(message);
		warned = true;
	}

	/**
	 * Falls back to the simple class name, e.g. a NullPointerException with no message yields
	 * "NullPointerException".
	 */
	private String describeError(Throwable cause) {
		String message = cause.getMessage();
		return message == null || message.isBlank() ? cause.getClass().getSimpleName() : message;
	}

	// Расшифровывает строку и отдаёт её как константный CallSite.
	private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type,
			String encoded, int saltA, int saltB, int len) {
		char[] chars = encoded.toCharArray();
		int count = chars.length;
		for (int i = 0; i < count; i++) {
			// Products and shifts bind tighter than ^. For label's 13 chars with salts 2, 5 and
			// 26, at i=2 the mask is key ^ 4 ^ 0 ^ 338. Only the low 16 bits of the int mask
			// change the char.
			chars[i] ^= key ^ i * saltA ^ i >> saltB ^ count * len;
		}
		String decoded = new String(chars);
		// The constant handle has type ()String, which is the type that site checks and that
		// invokeExact in the helpers requires.
		return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
	}

	private static String label() {
		// Slot 0 belongs to label. If two threads race, keep makes both of them use whichever
		// entry was stored first.
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(0);
		if (linkage == null) {
			try {
				linkage = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(),
						"\u5db4\u5d87\u5d90\u5d85\u5d97\u5d9a\u5d91\u5dbc\u5d8e\u5d8e\u5d87\u5d86\u5d9d", 2, 5, 26), null);
			} catch (LinkageError error) {
				// The error is cached, so later calls rethrow it without retrying the bootstrap.
				linkage = CallSiteLinkage.keep(0, null, error);
			}
		}
		try {
			// The String cast fixes invokeExact's symbolic type to ()String; without it the call
			// would throw WrongMethodTypeException.
			return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			// pass rethrows any Throwable unchanged, including checked ones.
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle bootstrapHandle() {
		// Slot 1 caches the handle to a. Reflective failures are converted by failure, so every
		// cached error is a LinkageError.
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
		if (linkage == null) {
			try {
				linkage = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(CombatHook.class, "a", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linkage = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linkage = CallSiteLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linkage.get();
	}

	/**
	 * Must match a's parameter list exactly, or findStatic fails.
	 */
	private static MethodType bootstrapType() {
		return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class);
	}

	private static MethodType noArgsStringType() {
		return MethodType.methodType(String.class);
	}

	private static String errorPrefix() {
		// Slot 2; each helper owns one slot, and reusing a number would return another helper's
		// string.
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(2);
		if (linkage == null) {
			try {
				linkage = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(),
						"\u5d61\u5d4a\u5d1b\u5d42\u5d62\u5d3d\u5d63\u5d1c\u5d1b\u5d1a\u5d6b\u5d22\u5d38\u5dc3\u5dd0\u5dcc\u5de3\u5df1\u5dfa\u5de3\u5dc7\u5db8\u5d87\u5dac\u5dad\u5dbb\u5c4a\u5c4d\u5c74\u5c62\u5c6e\u5c7b\u5c0e\u5c11\u5c41\u5c51", 10, 6, 11), null);
			} catch (LinkageError error) {
				linkage = CallSiteLinkage.keep(2, null, error);
			}
		}
		try {
			return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String pluginName() {
		// Slot 3, with its own salts 6, 1, 14.
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(3);
		if (linkage == null) {
			try {
				linkage = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(),
						"\u5c50\u5c67\u5c7d\u5c74\u5c61\u5c68\u5c5e\u5c7f\u5c4e\u5c4a\u5c4e\u5c33\u5c2f", 6, 1, 14), null);
			} catch (LinkageError error) {
				linkage = CallSiteLinkage.keep(3, null, error);
			}
		}
		try {
			return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String apiMissingMessage() {
		// Slot 4.
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(4);
		if (linkage == null) {
			try {
				linkage = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(),
						"\u5efa\u5ec2\u5ec8\u5ed6\u5ef5\u5ef3\u5ee5\u5ec3\u5e99\u5e82\u5e86\u5ebc\u5ea6\u5eeb\u5ea5\u5e4a\u5e59\u5e45\u5e3f\u5e7f\u5e67\u5e73\u5e0f\u5e13\u5e08\u5e3c\u5e32\u5e20\u5e6c\u5f99\u5fc2\u5fce\u5fe9\u5ffd\u5fa9\u5fee\u5f90\u5fd6\u5f89\u5f81\u5fa4\u5fa4\u5fac\u5f4f\u5f5f\u5f40\u5f04\u5f5b\u5f60\u5f67\u5f13\u5f06\u5f20\u5f05\u5f31\u5f37\u5f27\u5cdc\u5cc0\u5c85", 9, 3, 9), null);
			} catch (LinkageError error) {
				linkage = CallSiteLinkage.keep(4, null, error);
			}
		}
		try {
			return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String enabledMessage() {
		// Slot 5.
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(5);
		if (linkage == null) {
			try {
				linkage = CallSiteLinkage.keep(5, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(),
						"\u5da4\u5d84\u5d8c\u5d93\u5dd2\u5da9\u5da0\u5dfe\u5db3\u5db8\u5dc2\u5dc6\u5ddf\u5dc5\u5dec\u5da2\u5df5\u5df0\u5def\u5d09\u5d1c\u5d1a\u5d47\u5d66\u5d0d\u5d3b\u5d32\u5d2e\u5d48\u5d48\u5d5d\u5d79\u5d73\u5d76\u5d71\u5d69\u5d76\u5cdd\u5c91\u5c8b\u5c94\u5c82\u5cbc\u5ca0\u5caf\u5ce1\u5cd3\u5cc7\u5cc3\u5cc2\u5ccf\u5cff\u5ce8\u5ce0\u5cfe\u5c56\u5c1d\u5c11\u5c47\u5c0f\u5c39\u5c34\u5c23\u5c2b\u5c78\u5c6e\u5c2d", 7, 1, 5), null);
			} catch (LinkageError error) {
				linkage = CallSiteLinkage.keep(5, null, error);
			}
		}
		try {
			return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String loadFailurePrefix() {
		// Slot 6, the last index that the seven-cell array allows.
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(6);
		if (linkage == null) {
			try {
				linkage = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(),
						"\u5f44\u5f7d\u5f74\u5f6b\u5f4e\u5f49\u5f5c\u5f7b\u5f2c\u5f26\u5f31\u5f3a\u5f16\u5f4a\u5f17\u5f09\u5ff1\u5fec\u5fb5\u5ff4\u5fca\u5fdf\u5fc0\u5fdd\u5fab\u5fae\u5fb3\u5fb0\u5fca\u5fce\u5f86\u5f9b\u5e7b\u5e6e\u5e39\u5e62\u5e5d\u5e00\u5e79\u5e60\u5e02\u5e63\u5e35\u5e3c\u5e4a\u5e07\u5e09\u5e06\u5eec\u5ea5\u5ef9\u5efc\u5edf\u5ed4\u5ed3\u5eda\u5ea6\u5ea5\u5eb3\u5eb2\u5ed4\u5ec6", 8, 2, 15), null);
			} catch (LinkageError error) {
				linkage = CallSiteLinkage.keep(6, null, error);
			}
		}
		try {
			return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static final class CallSiteLinkage {
		/**
		 * Has one cell per slot 0–6, so a new helper needs a larger array.
		 */
		static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<CallSiteLinkage>(7);
		/**
		 * Only one of value and error is meaningful; get throws error when it is set.
		 */
		final Object value;
		final LinkageError error;
		CallSiteLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}
		static CallSiteLinkage keep(int ordinal, Object value, LinkageError error) {
			// First writer wins; the returned entry may be another thread's rather than the one
			// just built.
			cells.compareAndSet(ordinal, null, new CallSiteLinkage(value, error));
			return cells.get(ordinal);
		}
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}
		/**
		 * arguments are lookup, name, MethodType, encoded string and three salts. The result must
		 * be a CallSite whose target type equals arguments[2]. Errors pass through, and other
		 * throwables are wrapped in BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object out = bootstrap.invokeWithArguments(arguments);
				if (out instanceof CallSite) {
					if (!((CallSite) out).getTarget().type().equals(arguments[2])) {
						throw new WrongMethodTypeException();
					}
					return out;
				}
				throw new ClassCastException();
			} catch (Error rethrow) {
				throw rethrow;
			} catch (Throwable failure) {
				throw new BootstrapMethodError(failure);
			}
		}
		/**
		 * Requires a bootstrap taking at least two parameters, with Lookup first. The bootstrap's
		 * result is passed through an identity handle of the class in arguments[2], which checks
		 * it against that class.
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error rethrow) {
				throw rethrow;
			} catch (Throwable failure) {
				throw new BootstrapMethodError(failure);
			}
		}
		/**
		 * Returns the cause if it is already a LinkageError. Otherwise it maps
		 * IllegalAccessException, NoSuchMethodException and NoSuchFieldException to the matching
		 * error, and anything else to IncompatibleClassChangeError. The cause is set to the
		 * original cause, or to the exception itself.
		 */
		static LinkageError failure(ReflectiveOperationException failure) {
			if (failure.getCause() instanceof LinkageError) {
				return (LinkageError) failure.getCause();
			}
			LinkageError out = new IncompatibleClassChangeError(failure.getMessage());
			if (failure instanceof IllegalAccessException) {
				out = new IllegalAccessError(failure.getMessage());
			}
			if (failure instanceof NoSuchMethodException) {
				out = new NoSuchMethodError(failure.getMessage());
			}
			if (failure instanceof NoSuchFieldException) {
				out = new NoSuchFieldError(failure.getMessage());
			}
			return (LinkageError) out.initCause(failure.getCause() == null ? failure : failure.getCause());
		}
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable failure) throws T {
			throw (T) failure;
		}
	}

}
