package app.fragment.vm;

import app.data.health.HealthRecord;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // compareValues puts a null start time before any non-null one.
        return ComparisonsKt.compareValues(((HealthRecord) obj).getStartTime(), ((HealthRecord) obj2).getStartTime());
    }
}
