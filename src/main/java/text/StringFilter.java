/*
 * Decides whether configuration-style values count as empty. Null, blank or whitespace-only text
 * counts, and so does text that matches a fixed set of placeholder strings once case and
 * surrounding spaces are ignored. False counts too, as do lists whose elements are all empty. The
 * static initializer builds the placeholder set once. Each entry comes from decode, which
 * bootstraps a constant call site through the method a and keeps the linked site, or its linkage
 * failure, in its own cell of CallSiteCache.
 */
package text;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class StringFilter {
	/**
	 * Holds the empty string plus the decoded entries. Set.of makes it immutable and would throw
	 * if two entries were equal.
	 */
	private static final Set<String> placeholders;
	// 0x05D58CB5 is the hash code of the class name the encoded strings were keyed with
	private static int seed = (14136 + 7195) ^ (0x7f3743a5 ^ 0x05D58CB5);

	private StringFilter() {
	}

	/**
	 * Returns true for null. Otherwise it trims and lower-cases with the root locale before the
	 * lookup, so "  " becomes "" and matches the empty entry, and case variants of any entry match
	 * too.
	 */
	public static boolean isEmptyValue(String value) {
		if (value == null) return true;
		String normalized = value.trim().toLowerCase(Locale.ROOT);
		return placeholders.contains(normalized);
	}

	/**
	 * Recurses into lists, so a list of empty strings and false values counts as empty. Null and
	 * every other type, numbers and maps included, return false, unlike isEmptyValue(null), which
	 * returns true.
	 */
	public static boolean isEmptyDeep(Object object) {
		if (object instanceof Boolean value) {
			return !value;
		} else if (object instanceof String value) {
			return isEmptyValue(value);
		} else if (object instanceof List<?> list) {
			// An empty list is empty. A list holding a null element is not, since that element
			// returns false.
			return list.isEmpty() || list.stream().allMatch(StringFilter::isEmptyDeep);
		}
		return false;
	}
static {
	// Cell numbers run 0 and 2 to 10, which leaves cell 1 of the eleven-slot cache to
	// bootstrapHandle. Reusing an index would return the other entry's cached value.
	placeholders = Set.of(new String[] {"",
					 decode(0, "\u9c61\u9c67\u9c6e\u9c7e", 7, 1, 19),
					 decode(2, "\u9c15\u9c03\u9c0d\u9c30", 13, 2, 14),
					 decode(3, "\u9c4b\u9c49\u9c4b\u9c51\u9c5d", 5, 2, 22),
					 decode(4, "\u9c10\u9c1d\u9c11", 4, 5, 20),
					 decode(5, "\u9c9a\u9c9e\u9c9f\u9c84\u9cb8\u9cbf\u9cad", 9, 6, 27),
					 decode(6, "\u9c97\u9c9d\u9c8e\u9c87\u9c8d\u9cbc\u9cbc\u9ca6", 7, 4, 22),
					 decode(7, "\u9c14\u9c05\u9c1d\u9c23\u9c25\u9c24", 11, 3, 6),
					 decode(8, "\u9c6b\u9c76\u9c7a\u9c68\u9c6a\u9c58\u9c57", 7, 4, 13),
					 decode(9, "\u9c46\u9c5b\u9c54\u9c40", 5, 1, 26),
					 decode(10, "\u9c06\u9c13\u9c05\u9c29\u9c3b", 13, 6, 8)});
	Integer.compare(89,89);
}

// bootstrap method; looked up by its name "a" in bootstrapHandle()
private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int mask, int shift, int out) {
	char[] decoded = encoded.toCharArray();
	int prefix = seed;
	int size = decoded.length;
	int sizeMix = size * out;
	for (int index = 0; index < size; index++) {
		// Each char's key mixes the shared seed, the index times mask, the index shifted right by
		// shift and the length times out. The same char therefore gives different output at
		// different positions or in strings of different length, and XOR with the same key
		// reverses itself.
		int keyByte = prefix ^ (index * mask) ^ (index >> shift) ^ sizeMix;
		decoded[index] = (char) (decoded[index] ^ keyByte);
	}
	String value = new String(decoded);
	// The call site always returns this one string, so later invocations skip the loop.
	return new ConstantCallSite(MethodHandles.constant(String.class, value));
}

// links the encoded constant once per cell and returns its decoded value
private static String decode(int cell, String encoded, int mask, int shift, int out) {
	// A filled cell returns its site, or rethrows its stored LinkageError, without bootstrapping
	// again.
	CallSiteCache linked = CallSiteCache.cells.get(cell);
	if (linked == null) {
		try {
			linked = CallSiteCache.keep(cell,
					CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), encoded, mask, shift, out), null);
		} catch (LinkageError error) {
			linked = CallSiteCache.keep(cell, null, error);
		}
	}
	try {
		return (String) ((CallSite) linked.get()).getTarget().invokeExact();
	} catch (Throwable thrown) {
		// pass rethrows the original throwable unchecked. The throw keyword only satisfies the
		// compiler, since pass never returns.
		throw CallSiteCache.pass(thrown);
	}
}

private static MethodHandle bootstrapHandle() {
	CallSiteCache linked = CallSiteCache.cells.get(1);
	if (linked == null) {
		try {
			// Looks up a by name and by the exact seven-parameter type from bootstrapType, so a
			// change to a's signature must be matched there.
			linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(StringFilter.class, "a", bootstrapType()), null);
		} catch (ReflectiveOperationException error) {
			linked = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
		} catch (LinkageError error) {
			linked = CallSiteCache.keep(1, null, error);
		}
	}
	return (MethodHandle) linked.get();
}

private static MethodType bootstrapType() {
	return MethodType.methodType(CallSite.class, new Class<?>[] {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class});
}

private static MethodType noArgStringType() {
	return MethodType.methodType(String.class, new Class<?>[] {});
}
private static final class CallSiteCache {
	/**
	 * Eleven slots: one for each decode cell plus slot 1 for the bootstrap handle.
	 */
	static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(11);

	final Object value;

	final LinkageError error;

	CallSiteCache(Object value, LinkageError error) {
		this.value = value;
		this.error = error;
	}

	static CallSiteCache keep(int index, Object value, LinkageError error) {
		// Only the first store wins. A thread that loses the race gets the winner's entry from the
		// reread, so all callers see one value.
		cells.compareAndSet(index, null, new CallSiteCache(value, error));
		return cells.get(index);
	}

	Object get() {
		// A cached failure is rethrown on every call, as the same instance each time.
		if (error != null) throw error;
		return value;
	}

	static Object site(MethodHandle bootstrap, Object ...args) {
		try {
			Object result = bootstrap.invokeWithArguments(args);
			if (!(result instanceof CallSite site)) throw new ClassCastException();
			// args[2] is the MethodType passed after lookup and name. The site's target must have
			// exactly that type, or invokeExact in decode would fail.
			if (!site.getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
			return site;
		} catch (Error thrown) {
			throw thrown;
		} catch (Throwable thrown) {
			throw new BootstrapMethodError(thrown);
		}
	}

	static Object constant(MethodHandle bootstrap, Object ...args) {
		try {
			if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
			Object result = bootstrap.invokeWithArguments(args);
			return MethodHandles.identity((Class<?>) args[2]).invoke(result);
		} catch (Error thrown) {
			throw thrown;
		} catch (Throwable thrown) {
			throw new BootstrapMethodError(thrown);
		}
	}

	static LinkageError failure(ReflectiveOperationException thrown) {
		// A LinkageError cause is returned as is. Otherwise the reflective exception maps to its
		// matching error, defaulting to IncompatibleClassChangeError, with its cause, or itself,
		// attached.
		if (thrown.getCause() instanceof LinkageError linkage) return linkage;
		LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
		if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage());
		if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage());
		if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage());
		error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
		return error;
	}

	@SuppressWarnings("unchecked")
	static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so any throwable, checked ones included, leaves
		// without wrapping.
		throw (T) thrown;
	}
}
}
