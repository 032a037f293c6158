// Stands in for Google Fit (play-services-fitness, not served here): the data points of one data
// source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) { this.dataSource = dataSource; }

    public static DataSet create(DataSource dataSource) { return new DataSet(dataSource); }

    public static Builder builder(DataSource dataSource) { return new Builder(dataSource); }

    public DataSource getDataSource() { return dataSource; }

    public DataType getDataType() { return dataSource.getDataType(); }

    public List<DataPoint> getDataPoints() { return Collections.unmodifiableList(dataPoints); }

    public boolean isEmpty() { return dataPoints.isEmpty(); }

    public void add(DataPoint dataPoint) {
        if (dataPoint.getDataType() != dataSource.getDataType()) {
            throw new IllegalArgumentException("Conflicting data types found " + dataPoint.getDataType() + " vs " + dataSource.getDataType());
        }
        dataPoints.add(dataPoint);
    }

    @Override
    public String toString() { return "DataSet{" + dataSource + " " + dataPoints + "}"; }

    public static final class Builder {
        private final DataSet dataSet;

        private Builder(DataSource dataSource) { this.dataSet = new DataSet(dataSource); }

        public Builder add(DataPoint dataPoint) { dataSet.add(dataPoint); return this; }

        public DataSet build() { return dataSet; }
    }
}
