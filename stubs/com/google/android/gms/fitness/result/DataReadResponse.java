// Stands in for Google Fit (play-services-fitness, not served here): the answer to a history read,
// its data sets when unbucketed, else its buckets.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import java.util.Collections;
import java.util.List;

public final class DataReadResponse {
    private final List<DataSet> dataSets;
    private final List<Bucket> buckets;

    public DataReadResponse(List<DataSet> dataSets, List<Bucket> buckets) {
        this.dataSets = Collections.unmodifiableList(dataSets);
        this.buckets = Collections.unmodifiableList(buckets);
    }

    public Status getStatus() { return Status.RESULT_SUCCESS; }

    public List<DataSet> getDataSets() { return dataSets; }

    public List<Bucket> getBuckets() { return buckets; }

    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType() == dataType) return dataSet;
        }
        throw new IllegalArgumentException("No data set of type " + dataType.getName() + " in the response");
    }
}
