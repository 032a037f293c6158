/*
 * Holds three int values given at construction; duration is stored as passed, not derived from the
 * other two.
 */
package perf.trace;

public final class Timings {

    public int startTime = 0;

    public int endTime = 0;

    public int duration = 0;

    public Timings(int startTime, int endTime, int duration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }
}
