package app.data.repo;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.fitness.data.Session;
import kotlin.comparisons.ComparisonsKt;

public final class DurationComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        // The arguments are swapped, so a later end time in seconds sorts first (descending).
        return ComparisonsKt.compareValues(((Session) o2).getEndTime(TimeUnit.SECONDS), ((Session) o).getEndTime(TimeUnit.SECONDS));
    }
}
