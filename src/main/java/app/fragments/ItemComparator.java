/*
 * Orders HealthRecord items by start time, earliest first, as a raw Comparator. Both arguments are
 * cast to HealthRecord, so any other type throws ClassCastException.
 */
package app.fragments;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.data.health.HealthRecord;

public final class ItemComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // If the first record starts later than the second, the result is positive and the second
        // record sorts first.
        HealthRecord firstRecord = (HealthRecord) first;
        HealthRecord secondRecord = (HealthRecord) second;

        // compareValues orders a null start time before any non-null one.
        return ComparisonsKt.compareValues(firstRecord.getStartTime(), secondRecord.getStartTime());
    }
}
