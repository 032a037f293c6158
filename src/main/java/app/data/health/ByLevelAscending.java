package app.data.health;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * The arguments are reversed, so the later endTime comes first; a null endTime sorts last.
 */
public final class ByLevelAscending<T> implements Comparator<DataPoint> {

    @Override
    public int compare(final DataPoint dataPoint1, final DataPoint dataPoint2) {
        return ComparisonsKt.compareValues(
                dataPoint2.endTime,
                dataPoint1.endTime
        );
    }
}
