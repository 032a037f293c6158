// Stands in for Google Fit (play-services-fitness, not served here): a read of the sessions in a
// time interval, with the data of the given types recorded during each.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SessionReadRequest {
    private final Builder builder;

    private SessionReadRequest(Builder builder) { this.builder = builder; }

    public long getStartTime(TimeUnit unit) { return unit.convert(builder.startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(builder.endMillis, TimeUnit.MILLISECONDS); }

    public List<DataType> getDataTypes() { return Collections.unmodifiableList(builder.dataTypes); }

    /** True when sleep sessions are read: asked for, or no session kind was chosen. */
    public boolean includeSleepSessions() { return builder.sleep || !builder.activity; }

    /** True when activity (non-sleep) sessions are read: asked for, or no session kind was chosen. */
    public boolean includeActivitySessions() { return builder.activity || !builder.sleep; }

    public static final class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();
        private long startMillis;
        private long endMillis;
        private boolean sleep;
        private boolean activity;

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public Builder read(DataType dataType) {
            if (dataType == null) throw new NullPointerException("Attempting to use a null data type");
            if (!dataTypes.contains(dataType)) dataTypes.add(dataType);
            return this;
        }

        public Builder readSessionsFromAllApps() { return this; }

        public Builder enableServerQueries() { return this; }

        public Builder includeSleepSessions() { sleep = true; return this; }

        public Builder includeActivitySessions() { activity = true; return this; }

        public SessionReadRequest build() {
            if (startMillis <= 0) throw new IllegalStateException("Invalid start time: " + startMillis);
            if (endMillis <= 0 || endMillis <= startMillis) throw new IllegalStateException("Invalid end time: " + endMillis);
            return new SessionReadRequest(this);
        }
    }
}
