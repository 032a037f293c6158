/*
 * Immutable value holding a daily step count and a progress number, both 0 by default, with
 * equality, hashing and text form based on both fields.
 */
package app.home;


public final class HomeTopDataState {
    public final int dailyStep;
    public final int dailyProgress;

    public HomeTopDataState() {
        this(0, 0);
    }

    public HomeTopDataState(int dailyStep, int dailyProgress) {
        this.dailyStep = dailyStep;
        this.dailyProgress = dailyProgress;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof HomeTopDataState)) {
            return false;
        } else {
            int otherDailyStep = ((HomeTopDataState) object).dailyStep;
            if(dailyStep != otherDailyStep) {
                return false;
            } else {
                return dailyProgress == ((HomeTopDataState) object).dailyProgress;
            }
        }
    }

    public int hashCode() {
        // For (2, 3), the hash is 2*31+3 = 65.
        return (Integer.hashCode(dailyStep) * 31) + Integer.hashCode(dailyProgress);
    }

    public String toString() {
        // For (2, 3), this gives "HomeTopDataState(dailyStep=2, dailyProgress=3)".
        return new StringBuilder("HomeTopDataState(dailyStep=").append(dailyStep).append(", dailyProgress=").append(dailyProgress).append(')').toString();
    }
}
