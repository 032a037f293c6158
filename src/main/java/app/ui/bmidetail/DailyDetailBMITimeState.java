/*
 * Immutable pair of start and end times with value equality, hashing and a readable string form;
 * the no-argument and int constructors both produce the all-zero state.
 */
package app.ui.bmidetail;

import app.crashlytics.data.LongStringAppender;

public final class DailyDetailBMITimeState {
    public final long endTime;
    public final long startTime;

    public DailyDetailBMITimeState() {
        this(0);
    }

    /**
     * The int argument is ignored; it only chains to zero start and end times.
     */
    public DailyDetailBMITimeState(int unused) {
        this(0L, 0L);
    }

    public DailyDetailBMITimeState(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DailyDetailBMITimeState)) {
            return false;
        }
        DailyDetailBMITimeState that = (DailyDetailBMITimeState) o;
        if (this.startTime != that.startTime) {
            return false;
        }
        return this.endTime == that.endTime;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the start hash plus the end hash, so startTime 1 and endTime 2 give
        // 31 + 2 = 33.
        return Long.hashCode(endTime) + (Long.hashCode(startTime) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DailyDetailBMITimeState(startTime=");
        sb.append(startTime);
        sb.append(", endTime=");
        return LongStringAppender.appendLong(sb, endTime, ')');
    }
}
