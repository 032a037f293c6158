/*
 * Orders ValueItem entries by value, largest first, because right is compared before left.
 */
package net.jalvovia;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByValueDescending<T> implements Comparator<ValueItem> {

    @Override
    public int compare(final ValueItem left, final ValueItem right) {
        return ComparisonsKt.compareValues(right.value, left.value);
    }
}
