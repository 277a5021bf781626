/*
 * Turns a date string into a DateRange that covers the whole local calendar day it names. parse
 * trims the input, tries each date-only formatter and then each date-time formatter, and returns
 * the first one that succeeds, keeping only the date part of a date-time match. The built-in
 * patterns are produced at run time by the pattern methods, which link a call site through
 * bootstrapHandle and the decoder a. Each result is stored in a shared LinkCell slot, so later
 * calls reuse it. A custom pattern, when given, is tried last in each group.
 */
package dates;

import timespan.DateRange;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class DateParser {
    /**
     * Only static methods are used, so the private constructor keeps the class from being
     * instantiated.
     */
    private DateParser() {
    }

    /**
     * Returns empty for null, blank, or text that no formatter accepts. A parse failure is
     * swallowed for each formatter so that the next one is tried, and the first match wins, with
     * date-only patterns always tried first. Example: with customFormat null, three date patterns
     * and then three date-time patterns are tried.
     */
    public static Optional<DateRange> parse(String dateStr, String customFormat) {
        if (dateStr == null || dateStr.isBlank()) return Optional.empty();
        // Trimming lets surrounding spaces pass, and the trimmed text, not the raw input, is
        // stored as the range's original text.
        String s = dateStr.trim();
        for (DateTimeFormatter formatter : dateFormatters(customFormat)) {
            try {
                // LocalDate.parse needs the formatter to resolve a full year, month and day; if it
                // cannot, it throws DateTimeParseException, which moves the loop on to the next
                // formatter.
                LocalDate date = LocalDate.parse(s, formatter);
                return Optional.of(toDateRange(date, s));
            } catch (DateTimeParseException ignored) {
            }
        }
        for (DateTimeFormatter formatter : dateTimeFormatters(customFormat)) {
            try {
                LocalDateTime dateTime = LocalDateTime.parse(s, formatter);
                // The time of day is dropped, so a date-time string gives the same range as the
                // bare date of that day.
                return Optional.of(toDateRange(dateTime.toLocalDate(), s));
            } catch (DateTimeParseException ignored) {
            }
        }

        return Optional.empty();
    }

    /**
     * The start is the first millisecond of the day in the system default zone. The end uses
     * LocalTime.MAX, and toEpochMilli truncates it to the day's last millisecond, so in a zone
     * without a DST change end minus start is 86,399,999. On DST change days the span grows or
     * shrinks by an hour, and the result always depends on the JVM's default zone.
     */
    private static DateRange toDateRange(LocalDate date, String original) {
        ZoneId zone = ZoneId.systemDefault();
        long start = date.atStartOfDay(zone).toInstant().toEpochMilli();
        long end = date.atTime(LocalTime.MAX).atZone(zone).toInstant().toEpochMilli();
        return new DateRange(start, end, original);
    }

    /**
     * A fresh list is built on each call. Built-in patterns come first, so the custom one only
     * wins when none of them parse the text.
     */
    private static List<DateTimeFormatter> dateFormatters(String custom) {
        List<DateTimeFormatter> list = new ArrayList<>();
        addFormatter(list, firstDatePattern());
        addFormatter(list, secondDatePattern());
        addFormatter(list, thirdDatePattern());
        // A null or blank custom pattern is left out rather than added.
        if (custom != null && !custom.isBlank()) addFormatter(list, custom);
        return list;
    }

    private static List<DateTimeFormatter> dateTimeFormatters(String custom) {
        List<DateTimeFormatter> list = new ArrayList<>();
        addFormatter(list, firstDateTimePattern());
        addFormatter(list, secondDateTimePattern());
        addFormatter(list, thirdDateTimePattern());
        if (custom != null && !custom.isBlank()) addFormatter(list, custom);
        return list;
    }

    /**
     * An invalid pattern is skipped, so a malformed custom format only means one fewer formatter
     * instead of an exception from parse. Errors thrown while fetching a built-in pattern are not
     * caught here.
     */
    private static void addFormatter(List<DateTimeFormatter> list, String pattern) {
        try {
            list.add(DateTimeFormatter.ofPattern(pattern));
        } catch (IllegalArgumentException ignored) {
        }
    }
/**
 * Because + binds tighter than ^, the two literals are summed before the XORs. The value also
 * depends on the fully qualified class name's hash, and it feeds the character transform in a.
 */
private static int key = 4682 + 17757 ^ 0x19bd883b ^ DateParser.class.getName().hashCode();

/**
 * Holds one lazily resolved value, or the LinkageError that resolving it raised, so a failure is
 * rethrown on every later use instead of being retried. Slot 1 of cells holds the decoder handle,
 * and slots 0 and 2 to 6 hold the pattern call sites.
 */
private static final class LinkCell {
    static final java.util.concurrent.atomic.AtomicReferenceArray<LinkCell> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(7);
    final Object value;
    final LinkageError error;

    LinkCell(Object value, LinkageError error) { this.value = value; this.error = error; }

    static LinkCell keep(int index, Object value, LinkageError error) {
        // compareAndSet installs a cell only into an empty slot, and the slot is then re-read, so
        // all concurrent first callers end up using the same winning cell.
        cells.compareAndSet(index, null, new LinkCell(value, error));
        return cells.get(index);
    }

    Object get() {
        if (error != null) throw error;
        return value;
    }

    /**
     * Invokes the bootstrap and checks that the result is a CallSite whose target type equals
     * args[2], the requested MethodType. Errors pass through unchanged, and any other Throwable is
     * wrapped in BootstrapMethodError.
     */
    static Object site(java.lang.invoke.MethodHandle bootstrap, Object... args) {
        try {
            Object result = bootstrap.invokeWithArguments(args);
            if (!(result instanceof java.lang.invoke.CallSite)) throw new ClassCastException();
            if (!((java.lang.invoke.CallSite)result).getTarget().type().equals(args[2])) throw new java.lang.invoke.WrongMethodTypeException();
            return result;
        } catch (Error error) {
            throw error;
        } catch (Throwable error) {
            throw new BootstrapMethodError(error);
        }
    }

    /**
     * Requires a bootstrap with at least two parameters and a Lookup first, then casts the
     * bootstrap's result to the class in args[2] through an identity handle.
     */
    static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... args) {
        try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class)
                throw new BootstrapMethodError();
            return java.lang.invoke.MethodHandles.identity((Class<?>)args[2]).invoke(bootstrap.invokeWithArguments(args));
        } catch (Error error) {
            throw error;
        } catch (Throwable error) {
            throw new BootstrapMethodError(error);
        }
    }

    /**
     * Maps a reflective lookup failure to the matching linkage error: IllegalAccessError,
     * NoSuchMethodError or NoSuchFieldError, falling back to IncompatibleClassChangeError. If the
     * cause is already a LinkageError, that cause is returned as it is.
     */
    static LinkageError failure(ReflectiveOperationException error) {
        if (error.getCause() instanceof LinkageError) return (LinkageError)error.getCause();
        LinkageError result = new IncompatibleClassChangeError(error.getMessage());
        if (error instanceof IllegalAccessException) result = new IllegalAccessError(error.getMessage());
        if (error instanceof NoSuchMethodException) result = new NoSuchMethodError(error.getMessage());
        if (error instanceof NoSuchFieldException) result = new NoSuchFieldError(error.getMessage());
        result.initCause(error.getCause() == null ? error : error.getCause());
        return result;
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it, through an unchecked generic
     * cast. The declared return type lets callers write throw pass(error).
     */
    static <T extends Throwable> RuntimeException pass(Throwable error) throws T { throw (T)error; }
}

// Decodes an encoded string constant into a constant call site.
private static java.lang.invoke.CallSite a(java.lang.invoke.MethodHandles.Lookup caller, String index, java.lang.invoke.MethodType type, String value, int k1, int k2, int k3) {
    // Each char is XORed with key, k1 times its index, the index shifted right by k2, and mask.
    // The same arguments therefore always yield the same string, and the returned call site always
    // produces it.
    char[] chars = value.toCharArray();
    int length = chars.length;
    // mask stays fixed for the whole loop and depends only on the length and k3.
    int mask = length * k3;
    for (int i = 0; i < length; i++) chars[i] ^= key ^ (k1 * i) ^ (i >> k2) ^ mask;
    String result = new String(chars);
    return new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.constant(String.class, result));
}

/**
 * Finds a once and caches its handle in slot 1. A lookup failure is cached as an error, so every
 * pattern method fails the same way after it.
 */
private static java.lang.invoke.MethodHandle bootstrapHandle() {
    LinkCell cell = LinkCell.cells.get(1);
    if (cell == null) {
        try {
            cell = LinkCell.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(DateParser.class, "a", java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, new Class<?>[]{java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class, String.class, int.class, int.class, int.class})), null);
        } catch (ReflectiveOperationException error) {
            cell = LinkCell.keep(1, null, LinkCell.failure(error));
        } catch (LinkageError error) {
            cell = LinkCell.keep(1, null, error);
        }
    }
    return (java.lang.invoke.MethodHandle)cell.get();
}

    /**
     * Links its pattern once into slot 0 through site and the decoder, then invokes the cached
     * target on every call. A cached linkage failure is not caught by addFormatter, so it
     * propagates out of parse.
     */
    private static String firstDatePattern() {
        LinkCell cell = LinkCell.cells.get(0);
        if (cell == null) {
            try {
                cell = LinkCell.keep(0, LinkCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", java.lang.invoke.MethodType.methodType(String.class, new Class<?>[]{}), "\u9a5b\u9a51\u9a04\u9a6c\u9a5a\u9a22\u9a7a\u9a00\u9a16\u9a1c", 10, 5, 4), null);
            } catch (LinkageError error) {
                cell = LinkCell.keep(0, null, error);
            }
        }
        // invokeExact needs the target to match ()String exactly, which the MethodType passed to
        // site guarantees. pass rethrows whatever the target throws unchanged.
        try { return (String)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(); } catch (Throwable error) { throw LinkCell.pass(error); }
    }
    /**
     * Uses the same scheme as firstDatePattern, with slot 2 and its own decoder arguments.
     */
    private static String secondDatePattern() {
        LinkCell cell = LinkCell.cells.get(2);
        if (cell == null) {
            try {
                cell = LinkCell.keep(2, LinkCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", java.lang.invoke.MethodType.methodType(String.class, new Class<?>[]{}), "\u9ad3\u9a91\u9ae8\u9a83\u9aeb\u9ae2\u9af9\u9af0", 9, 2, 20), null);
            } catch (LinkageError error) {
                cell = LinkCell.keep(2, null, error);
            }
        }
        try { return (String)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(); } catch (Throwable error) { throw LinkCell.pass(error); }
    }
    /**
     * Uses the same scheme as firstDatePattern, with slot 3.
     */
    private static String thirdDatePattern() {
        LinkCell cell = LinkCell.cells.get(3);
        if (cell == null) {
            try {
                cell = LinkCell.keep(3, LinkCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", java.lang.invoke.MethodType.methodType(String.class, new Class<?>[]{}), "\u9a3e\u9a35\u9a29\u9a1e\u9a44\u9a3f\u9a4b\u9a24\u9a7f\u9a44", 11, 1, 8), null);
            } catch (LinkageError error) {
                cell = LinkCell.keep(3, null, error);
            }
        }
        try { return (String)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(); } catch (Throwable error) { throw LinkCell.pass(error); }
    }
    /**
     * Uses the same scheme, with slot 4; the result is the first date-time pattern tried.
     */
    private static String firstDateTimePattern() {
        LinkCell cell = LinkCell.cells.get(4);
        if (cell == null) {
            try {
                cell = LinkCell.keep(4, LinkCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", java.lang.invoke.MethodType.methodType(String.class, new Class<?>[]{}), "\u9bc3\u9bc6\u9b82\u9be5\u9bfe\u9b91\u9bc0\u9bfd\u9bf6\u9bf3\u9bb5\u9bd8\u9bd3\u9bdc\u9b8c\u9b81", 5, 5, 27), null);
            } catch (LinkageError error) {
                cell = LinkCell.keep(4, null, error);
            }
        }
        try { return (String)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(); } catch (Throwable error) { throw LinkCell.pass(error); }
    }
    /**
     * Uses the same scheme as the other pattern methods, with slot 5.
     */
    private static String secondDateTimePattern() {
        LinkCell cell = LinkCell.cells.get(5);
        if (cell == null) {
            try {
                cell = LinkCell.keep(5, LinkCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", java.lang.invoke.MethodType.methodType(String.class, new Class<?>[]{}), "\u9b31\u9b7b\u9b1a\u9b79\u9b28\u9b29\u9b2a\u9b2b\u9b7d\u9b14\u9b17\u9b64\u9b34\u9b35", 1, 4, 23), null);
            } catch (LinkageError error) {
                cell = LinkCell.keep(5, null, error);
            }
        }
        try { return (String)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(); } catch (Throwable error) { throw LinkCell.pass(error); }
    }
    /**
     * Uses the same scheme, with slot 6, the last cell in the array of seven.
     */
    private static String thirdDateTimePattern() {
        LinkCell cell = LinkCell.cells.get(6);
        if (cell == null) {
            try {
                cell = LinkCell.keep(6, LinkCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", java.lang.invoke.MethodType.methodType(String.class, new Class<?>[]{}), "\u9b6e\u9b6d\u9b68\u9b67\u9b37\u9b54\u9b49\u9b2e\u9b69\u9b6a\u9b2b\u9b7c\u9b78\u9b09\u9b53\u9b54", 3, 2, 16), null);
            } catch (LinkageError error) {
                cell = LinkCell.keep(6, null, error);
            }
        }
        try { return (String)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(); } catch (Throwable error) { throw LinkCell.pass(error); }
    }
}
