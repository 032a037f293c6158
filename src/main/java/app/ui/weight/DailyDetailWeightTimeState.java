/*
 * Immutable value object holding startTime and endTime as longs, with equality and hash over both
 * fields and a text form that lists them.
 */
package app.ui.weight;

import app.crashlytics.data.LongStringAppender;

public final class DailyDetailWeightTimeState {

    public final long startTime;

    public final long endTime;

    /**
     * Both times start at 0.
     */
    public DailyDetailWeightTimeState() {
        this(0L, 0L);
    }

    public DailyDetailWeightTimeState( long startTime, long endTime) {

        this.startTime = startTime;

        this.endTime = endTime;

    }

    @Override
    public int hashCode() {
        // Combines both hashes as hash(start) * 31 + hash(end); for example, start 1 and end 2
        // give 1 * 31 + 2 = 33.
        int result = Long.hashCode(this.startTime);

        result = result * 31 + Long.hashCode(this.endTime);

        return result;
    }

    @Override
    public boolean equals(Object other) {

        // The same reference is equal at once; otherwise the other object must be this type with
        // both times matching.
        if (this != other) {
            if (other instanceof DailyDetailWeightTimeState) {
                DailyDetailWeightTimeState state = (DailyDetailWeightTimeState)other;
                if (this.startTime == state.startTime) {
                    if (this.endTime == state.endTime) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return LongStringAppender.appendLong(new StringBuilder("DailyDetailWeightTimeState(startTime=").append(this.startTime).append(", endTime="), this.endTime, ')');
    }

    /**
     * The flags value is not read, and both times are set to 0.
     */
    public DailyDetailWeightTimeState(int flags) {
        this(0L, 0L);
    }
}
