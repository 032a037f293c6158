package app.data.repo;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import d7.f_2;
import kotlin.comparisons.ComparisonsKt;

public final class DurationComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        // The arguments are swapped, so a larger C in seconds sorts first (descending).
        return ComparisonsKt.compareValues(((f_2) o2).C(TimeUnit.SECONDS), ((f_2) o).C(TimeUnit.SECONDS));
    }
}
