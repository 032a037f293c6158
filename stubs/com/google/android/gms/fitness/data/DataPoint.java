// Stands in for Google Fit (play-services-fitness, not served here): one reading of a data source
// over a time interval (start equals end for an instant), with one value per field of its type.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final DataSource originalDataSource;
    private final Value[] values;
    private long startNanos;
    private long endNanos;

    private DataPoint(DataSource dataSource) {
        this(dataSource, dataSource);
    }

    private DataPoint(DataSource dataSource, DataSource originalDataSource) {
        this.dataSource = dataSource;
        this.originalDataSource = originalDataSource;
        this.values = new Value[dataSource.getDataType().getFields().size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = new Value(dataSource.getDataType().getFields().get(i).getFormat());
        }
    }

    public static Builder builder(DataSource dataSource) { return new Builder(dataSource); }

    public DataSource getDataSource() { return dataSource; }

    public DataSource getOriginalDataSource() { return originalDataSource; }

    public DataType getDataType() { return dataSource.getDataType(); }

    public long getStartTime(TimeUnit unit) { return unit.convert(startNanos, TimeUnit.NANOSECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(endNanos, TimeUnit.NANOSECONDS); }

    public long getTimestamp(TimeUnit unit) { return getEndTime(unit); }

    public Value getValue(Field field) { return values[getDataType().indexOf(field)]; }

    Value valueAt(int index) { return values[index]; }

    /** This point as part of a data set of another source (a read's answer); it keeps its original source. */
    DataPoint copyInto(DataSource source) {
        DataPoint copy = new DataPoint(source, originalDataSource);
        copy.startNanos = startNanos;
        copy.endNanos = endNanos;
        for (int i = 0; i < values.length; i++) {
            if (values[i].isSet()) copy.values[i].setNumber(values[i].asNumber());
        }
        return copy;
    }

    /** A new point of the given source over the given interval, its values unset. */
    static DataPoint create(DataSource source, long startNanos, long endNanos) {
        DataPoint point = new DataPoint(source);
        point.startNanos = startNanos;
        point.endNanos = endNanos;
        return point;
    }

    @Override
    public String toString() {
        return "DataPoint{" + java.util.Arrays.toString(values) + "@[" + startNanos + ", " + endNanos + "] " + dataSource + "}";
    }

    public static final class Builder {
        private final DataPoint point;
        private boolean built;

        private Builder(DataSource dataSource) { this.point = new DataPoint(dataSource); }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            point.startNanos = unit.toNanos(start);
            point.endNanos = unit.toNanos(end);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) { return setTimeInterval(timestamp, timestamp, unit); }

        public Builder setField(Field field, int value) { point.getValue(field).setInt(value); return this; }

        public Builder setField(Field field, float value) { point.getValue(field).setFloat(value); return this; }

        public Builder setActivityField(Field field, String activity) {
            Value value = point.getValue(field);
            for (int i = 0; i < 125; i++) {
                value.setInt(i);
                if (value.asActivity().equals(activity)) return this;
            }
            throw new IllegalArgumentException("Unknown activity " + activity);
        }

        public DataPoint build() {
            if (built) throw new IllegalStateException("DataPoint#build should not be called multiple times.");
            if (point.endNanos <= 0 || point.startNanos > point.endNanos) throw new IllegalStateException("Invalid time interval for " + point);
            built = true;
            return point;
        }
    }
}
