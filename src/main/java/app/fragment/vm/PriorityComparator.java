package app.fragment.vm;

import app.data.health.HealthRecord;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // compareValues puts a null priority before any non-null priority.
        return ComparisonsKt.compareValues(((HealthRecord) obj).priority, ((HealthRecord) obj2).priority);
    }
}
