// Stands in for Google Fit (play-services-fitness, not served here): a session (an activity or a
// sleep) over a time interval.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
    private final long startMillis;
    private final long endMillis;
    private final String name;
    private final String identifier;
    private final String activity;
    private final Long activeMillis;

    private Session(Builder builder) {
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.name = builder.name;
        this.identifier = builder.identifier;
        this.activity = builder.activity;
        this.activeMillis = builder.activeMillis;
    }

    public long getStartTime(TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    public String getName() { return name; }

    public String getIdentifier() { return identifier; }

    public String getActivity() { return activity; }

    public boolean hasActiveTime() { return activeMillis != null; }

    public long getActiveTime(TimeUnit unit) {
        if (activeMillis == null) throw new IllegalStateException("Active time is not set");
        return unit.convert(activeMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private String name;
        private String identifier;
        private String activity = "unknown";
        private Long activeMillis;

        public Builder setStartTime(long time, TimeUnit unit) { startMillis = unit.toMillis(time); return this; }

        public Builder setEndTime(long time, TimeUnit unit) { endMillis = unit.toMillis(time); return this; }

        public Builder setName(String name) { this.name = name; return this; }

        public Builder setIdentifier(String identifier) { this.identifier = identifier; return this; }

        public Builder setActivity(String activity) { this.activity = activity; return this; }

        public Builder setActiveTime(long time, TimeUnit unit) { activeMillis = unit.toMillis(time); return this; }

        public Session build() {
            if (startMillis <= 0) throw new IllegalStateException("Start time should be specified.");
            if (endMillis != 0 && endMillis < startMillis) throw new IllegalStateException("End time should be later than start time.");
            if (identifier == null) identifier = (name == null ? "" : name) + startMillis;
            return new Session(this);
        }
    }
}
