/*
 * Orders view data models latest timestamp first: the first parameter is named dataPoint2, and its
 * timestamp goes second into compareValues.
 */
package app.data.health;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByLevelComparator<T> implements Comparator<DataPointViewDataModel> {

    @Override
    public int compare(final DataPointViewDataModel dataPoint2, DataPointViewDataModel dataPoint1) {
        return ComparisonsKt.compareValues(dataPoint1.getTimestamp(),
                dataPoint2.getTimestamp());
    }
}
