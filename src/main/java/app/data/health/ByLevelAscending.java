/*
 * Orders AppDataPoint values by end time, latest first, because the second argument's end time is
 * compared against the first's.
 */
package app.data.health;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByLevelAscending implements Comparator<AppDataPoint> {

    @Override
    public int compare(final AppDataPoint dataPoint1, final AppDataPoint dataPoint2) {
        return ComparisonsKt.compareValues(
                dataPoint2.getEndTime(),
                dataPoint1.getEndTime()
        );
    }
}
