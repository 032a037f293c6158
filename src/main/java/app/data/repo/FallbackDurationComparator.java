package app.data.repo;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.fitness.data.Session;
import kotlin.comparisons.ComparisonsKt;

public final class FallbackDurationComparator<T> implements Comparator {
    public final Comparator primary;

    public FallbackDurationComparator(DurationComparator comparator) {
        this.primary = comparator;
    }

    @Override
    public final int compare(Object o, Object o2) {
        Session other;
        int diff = this.primary.compare(o, o2);
        // A tie on the primary falls back to the start time in seconds. It is also descending, since o2 comes
        // first.
        if (diff == 0) {
            other = (Session) o2;
            diff = ComparisonsKt.compareValues(Long.valueOf(other.getStartTime(TimeUnit.SECONDS)), Long.valueOf(((Session) o).getStartTime(TimeUnit.SECONDS)));
        }
        return diff;
    }
}
