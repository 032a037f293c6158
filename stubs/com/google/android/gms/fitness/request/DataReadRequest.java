// Stands in for Google Fit (play-services-fitness, not served here): a history read of raw and
// aggregated data types over a time range, optionally split into buckets.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    public static final int NO_LIMIT = 0;
    public static final int BUCKET_NONE = 0;
    public static final int BUCKET_BY_TIME = 1;
    public static final int BUCKET_BY_ACTIVITY_TYPE = 2;

    private final Builder builder;

    private DataReadRequest(Builder builder) { this.builder = builder; }

    public List<DataType> getDataTypes() { return Collections.unmodifiableList(builder.dataTypes); }

    public List<DataType> getAggregatedDataTypes() { return Collections.unmodifiableList(builder.aggregatedDataTypes); }

    public long getStartTime(TimeUnit unit) { return unit.convert(builder.startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(builder.endMillis, TimeUnit.MILLISECONDS); }

    public int getBucketType() { return builder.bucketType; }

    public long getBucketDuration(TimeUnit unit) { return unit.convert(builder.bucketMillis, TimeUnit.MILLISECONDS); }

    public int getLimit() { return builder.limit; }

    public static final class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();
        private final List<DataType> aggregatedDataTypes = new ArrayList<>();
        private long startMillis;
        private long endMillis;
        private int bucketType = BUCKET_NONE;
        private long bucketMillis;
        private int limit = NO_LIMIT;

        public Builder read(DataType dataType) {
            if (dataType == null) throw new NullPointerException("Attempting to use a null data type");
            if (!dataTypes.contains(dataType)) dataTypes.add(dataType);
            return this;
        }

        public Builder aggregate(DataType dataType) {
            if (dataType == null) throw new NullPointerException("Attempting to use a null data type");
            if (!aggregatedDataTypes.contains(dataType)) aggregatedDataTypes.add(dataType);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) { return bucket(BUCKET_BY_TIME, duration, unit); }

        public Builder bucketByActivityType(int minDuration, TimeUnit unit) { return bucket(BUCKET_BY_ACTIVITY_TYPE, minDuration, unit); }

        private Builder bucket(int type, int duration, TimeUnit unit) {
            if (bucketType != BUCKET_NONE) throw new IllegalArgumentException("Bucketing strategy already set to " + bucketType);
            if (duration <= 0) throw new IllegalArgumentException("Must specify a valid minimum duration for an activity segment: " + duration);
            bucketType = type;
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            if (start <= 0) throw new IllegalArgumentException("Invalid start time: " + start);
            if (end <= start) throw new IllegalArgumentException("Invalid end time: " + end);
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public Builder setLimit(int limit) {
            if (limit <= 0) throw new IllegalArgumentException("Invalid limit " + limit + " is specified");
            this.limit = limit;
            return this;
        }

        public DataReadRequest build() {
            if (dataTypes.isEmpty() && aggregatedDataTypes.isEmpty()) throw new IllegalStateException("Must add at least one data source (aggregated or detailed)");
            if (startMillis <= 0 || endMillis <= startMillis) throw new IllegalStateException("Invalid time range");
            if (!aggregatedDataTypes.isEmpty() && bucketType == BUCKET_NONE) throw new IllegalStateException("Must specify a valid bucketing strategy while requesting aggregation");
            return new DataReadRequest(this);
        }
    }
}
