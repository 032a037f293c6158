// Stands in for Google Fit (play-services-fitness, not served here): one time bucket of a bucketed
// read, holding a data set per requested type.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Bucket {
    private final long startMillis;
    private final long endMillis;
    private final String activity;
    private final List<DataSet> dataSets;

    public Bucket(long startMillis, long endMillis, String activity, List<DataSet> dataSets) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.activity = activity;
        this.dataSets = Collections.unmodifiableList(dataSets);
    }

    public long getStartTime(TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    /** The activity of an activity-type bucket, else null. */
    public String getActivity() { return activity; }

    public List<DataSet> getDataSets() { return dataSets; }

    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType() == dataType) return dataSet;
        }
        return null;
    }
}
