/*
 * Pairs a span of epoch milliseconds with a display label.
 */
package timespan;

public record DateRange(long fromEpochMillis, long toEpochMillis, String label) {}
