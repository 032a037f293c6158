/*
 * Sorts AppDataPoints by timestamp, with the latest first.
 */
package app.data.repo;

import java.util.Comparator;

import app.health.model.AppDataPoint;
import kotlin.comparisons.ComparisonsKt;

public final class RankComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        // The arguments are swapped, so a later timestamp sorts before an earlier one.
        return ComparisonsKt.compareValues(((AppDataPoint) o2).getTimestamp(), ((AppDataPoint) o).getTimestamp());
    }
}
