/*
 * Compares fitness sessions by start time in whole seconds with left before right, so a sort puts
 * the earliest start first and same-second starts tie.
 */
package app.data.health;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import kotlin.comparisons.ComparisonsKt;
import com.google.android.gms.fitness.data.Session;

public final class BySecondsDescending<T> implements Comparator<Session> {

    @Override
    public int compare(final Session left, final Session right) {
        return ComparisonsKt.compareValues(
                left.getStartTime(TimeUnit.SECONDS),
                right.getStartTime(TimeUnit.SECONDS)
        );
    }
}
