package app.data.repo;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import d7.f_2;
import kotlin.comparisons.ComparisonsKt;

public final class FallbackDurationComparator<T> implements Comparator {
    public final Comparator primary;

    public FallbackDurationComparator(DurationComparator comparator) {
        this.primary = comparator;
    }

    @Override
    public final int compare(Object o, Object o2) {
        f_2 other;
        int diff = this.primary.compare(o, o2);
        // A tie on the primary falls back to D in seconds. It is also descending, since o2 comes
        // first.
        if (diff == 0) {
            other = (f_2) o2;
            diff = ComparisonsKt.compareValues(Long.valueOf(other.D(TimeUnit.SECONDS)), Long.valueOf(((f_2) o).D(TimeUnit.SECONDS)));
        }
        return diff;
    }
}
