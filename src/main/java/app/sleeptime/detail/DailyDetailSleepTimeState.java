/*
 * Holds an immutable pair of sleep start and end times with value-based equality, hashing and a
 * readable toString. The no-argument and int constructors both give a state with both times zero.
 */
package app.sleeptime.detail;

import app.crashlytics.data.LongStringAppender;

/**
 * DailyDetailSleepTimeState - 每日详情睡眠时间状态
 */
public final class DailyDetailSleepTimeState {

    public final long startTime;

    public final long endTime;

    public DailyDetailSleepTimeState() {
        this(0);
    }

    /**
     * The int argument is ignored, and this always delegates to (0L, 0L).
     */
    public DailyDetailSleepTimeState(int i) {
        this(0L, 0L);
    }

    public DailyDetailSleepTimeState(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Two states are equal only when both startTime and endTime match; any other type returns
     * false.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DailyDetailSleepTimeState)) {
            return false;
        }
        DailyDetailSleepTimeState other = (DailyDetailSleepTimeState) o;
        long otherStartTime = other.startTime;
        if (this.startTime != otherStartTime) {
            return false;
        }
        return endTime == other.endTime;
    }

    @Override
    public final int hashCode() {
        // Combines the times as 31 * hash(start) + hash(end). For example, start 1 and end 2 gives
        // 31 * 1 + 2 = 33, because Long.hashCode of a small non-negative value is the value
        // itself.
        int result = Long.hashCode(startTime) * 31;
        return Long.hashCode(endTime) + result;
    }

    @Override
    public final String toString() {
        // Builds the class label, startTime and the endTime prefix, then hands endTime and ')' to
        // LongStringAppender to finish the text.
        return LongStringAppender.appendLong(
                new StringBuilder("DailyDetailSleepTimeTimeState(startTime=").append(startTime).append(", endTime="),
                endTime, ')');
    }
}
