/*
 * Orders AppDataPoint values from app.health.model by timestamp, earliest first, by comparing the
 * first argument's timestamp against the second's.
 */
package app.data.health;

import java.util.Comparator;

import app.health.model.AppDataPoint;
import kotlin.comparisons.ComparisonsKt;

public final class ByRankComparator<T> implements Comparator<AppDataPoint> {

    @Override
    public int compare(final AppDataPoint dataPoint1, final AppDataPoint dataPoint2) {
        return ComparisonsKt.compareValues(dataPoint1.getTimestamp(), dataPoint2.getTimestamp());
    }
}
