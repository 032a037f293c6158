/*
 * Exposes a start and an end, both as long values.
 */
package app.crashlytics.data;

public interface TimeRange {
    long getStart();

    long getEnd();
}
