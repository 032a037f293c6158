/*
 * Holds a list of health data points with optional start and end times and derives figures from
 * it: maximum, minimum, sum, mean, last value and local date-times. In average mode the series
 * counts as already aggregated, so the first point's "max", "min" and "average" fields are read
 * directly instead of scanning every point. Every figure reads its inputs through the overridable
 * getters, so a subclass that overrides getPoints, isAverage or getStartTime changes all of them.
 * Timestamps are epoch seconds converted in the system default zone.
 */
package app.data.health;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.dialog.BaseViewDataModel;

public abstract class MetricSeries extends BaseViewDataModel {

    /**
     * Kept in the given order and never sorted here; the first and last elements supply the start
     * and end date-times.
     */
    public final List<AppDataPoint> points;
    /**
     * Epoch seconds and may be null; it feeds getTimestamp and the one-day span test in
     * getEndDateTime.
     */
    public final Long startTime;
    public final Long endTime;
    public final boolean average;

    public MetricSeries(List points, Long startTime, Long endTime, boolean average) {
        this.points = points;
        this.startTime = startTime;
        this.endTime = endTime;
        this.average = average;
    }

    // average defaults to false
    public MetricSeries(List points, Long startTime, Long endTime) {
        this(points, startTime, endTime, false);
    }

    public MetricSeries() {
        // throw null raises a NullPointerException, so this constructor never yields an instance.
        throw null;
    }

    public final float getMax() {
        float max;
        if (getPoints().isEmpty()) {
            return 0.0F;
        }
        if (isAverage()) {
            return getPoints().get(0).getValueOrDefault("max", 0.0F);
        }
        Iterator<AppDataPoint> iterator = getPoints().iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        // Seeding with the first value lets an all-negative series return its real maximum, but a
        // missing value counts as 0: for example, -3, missing, -5 gives 0.
        max = iterator.next().getValueOrDefault("value", 0.0F);
        while (iterator.hasNext()) {
            max = Math.max(max, iterator.next().getValueOrDefault("value", 0.0F));
        }
        return max;
    }

    public final float getMin() {
        float min;
        if (getPoints().isEmpty()) {
            return 0.0F;
        }
        if (isAverage()) {
            return getPoints().get(0).getValueOrDefault("min", 0.0F);
        }
        Iterator<AppDataPoint> iterator = getPoints().iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        // A missing value counts as 0 here as well, so 2, missing, 5 gives a minimum of 0.
        min = iterator.next().getValueOrDefault("value", 0.0F);
        while (iterator.hasNext()) {
            min = Math.min(min, iterator.next().getValueOrDefault("value", 0.0F));
        }
        return min;
    }

    public float sum() {
        final Iterator<AppDataPoint> iterator = getPoints().iterator();
        // Adds in double to limit float rounding over long series; points without a value add 0.
        double sum = 0.0;
        while (iterator.hasNext()) {
            sum += (double) iterator.next().getValueOrDefault("value", 0.0F);
        }
        return (float) sum;
    }

    public final float getAverageValue() {
        if (getPoints().isEmpty()) {
            return 0.0F;
        }
        int i = 0;
        if (isAverage()) {
            return getPoints().get(0).getValueOrDefault("average", 0.0F);
        }
        float sum = 0.0F;
        for (final AppDataPoint dataPoint : getPoints()) {
            // -1 marks a missing value
            final float value = dataPoint.getValueOrDefault("value", -1.0F);
            if (value > -1.0F) {
                sum += value;
                i++;
            }
        }
        // If no value qualifies the result is 0, not the NaN that 0 / 0 would give.
        if (i > 0) {
            return sum / i;
        }
        return 0.0F;
    }

    public final LocalDateTime getStartDateTime() {
        LocalDateTime now;
        if (getPoints().isEmpty()) {
            now = null;
        } else {
            final long timestamp = getPoints().get(0).getTimestamp();
            // A failed conversion, such as a timestamp outside the supported range, gives null
            // instead of an exception.
            try {
                now = LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp),
                        ZoneId.systemDefault());
            } catch (final Exception ex) {
                now = null;
            }
        }
        return now;
    }

    public final LocalDateTime getEndDateTime() {
        if (getPoints().isEmpty()) {
            return null;
        }
        // The last point in list order marks the end.
        final long timestamp = getPoints().get(getPoints().size() - 1).getTimestamp();
        LocalDateTime plusNanos = null;
        try {
            plusNanos = LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp),
                    ZoneId.systemDefault());
        } catch (final Exception e0) {
        }
        if (plusNanos == null) {
            return null;
        }
        LocalDateTime minusNanos = plusNanos;
        final Long startTime = getStartTime();
        if (startTime != null) {
            // spans of a day or more end one nanosecond earlier
            if ((timestamp - startTime) >= 86400L) {
                minusNanos = plusNanos.minusNanos(1L);
            }
        }
        return minusNanos;
    }

    /**
     * Prefers startTime when it is present and convertible, and falls back to the first point's
     * date-time, which may itself be null.
     */
    public final LocalDateTime getTimestamp() {
        final Long startTime = getStartTime();
        LocalDateTime ofInstant;
        if (startTime != null) {
            ofInstant = null;
            try {
                ofInstant = LocalDateTime.ofInstant(Instant.ofEpochSecond(startTime),
                        ZoneId.systemDefault());
            } catch (final Exception ex) {
            }
            if (ofInstant != null) {
                return ofInstant;
            }
        }
        return getStartDateTime();
    }

    public final float getLastValue() {
        // An empty series gives 0, and so does a last point with no value field.
        if (!getPoints().isEmpty()) {
            return getPoints().get(getPoints().size() - 1).getValueOrDefault("value", 0.0F);
        }
        return 0.0F;
    }

    public List<AppDataPoint> getPoints() {
        return points;
    }

    public boolean isAverage() {
        return average;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getStartTime() {
        return startTime;
    }
}
