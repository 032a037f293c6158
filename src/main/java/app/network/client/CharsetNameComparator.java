/*
 * Orders Charset objects by their CharsetKeys.sortKey, for sorting charset lists.
 */
package app.network.client;

import java.nio.charset.Charset;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import charsets.CharsetKeys;

/**
 * CharsetNameComparator - 字符集名称比较器
 */
public final class CharsetNameComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be Charset, or a ClassCastException is thrown; compareValues puts a
        // null key before any non-null key.
        Charset charsetA = (Charset) a;
        Charset charsetB = (Charset) b;
        return ComparisonsKt.compareValues(CharsetKeys.sortKey(charsetA), CharsetKeys.sortKey(charsetB));
    }
}
