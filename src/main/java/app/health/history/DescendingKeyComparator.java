/*
 * Sorts AppDataPoint items newest first by passing the second item's start time before the first's
 * to Kotlin's compareValues.
 */
package app.health.history;

import java.util.Comparator;

import app.data.health.AppDataPoint;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((AppDataPoint) b).getStartTime(), ((AppDataPoint) a).getStartTime());
    }
}
