/*
 * Orders fitness sessions by start time, earliest first; times are truncated to whole seconds, so
 * sessions starting within the same second compare equal.
 */
package app.data.health;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import kotlin.comparisons.ComparisonsKt;
import com.google.android.gms.fitness.data.Session;

public final class BySecondsAscending<T> implements Comparator<Session> {

    @Override
    public int compare(final Session session1, final Session session2) {
        return ComparisonsKt.compareValues(session1.getStartTime(TimeUnit.SECONDS),
                session2.getStartTime(TimeUnit.SECONDS));
    }
}
