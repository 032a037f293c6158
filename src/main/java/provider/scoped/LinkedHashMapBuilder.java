/*
 * Holds a LinkedHashMap with capacity (int)(65 / 0.75 + 1) = 87, so 65 entries fit under the
 * default 0.75 load factor without resizing.
 */
package provider.scoped;

import java.util.LinkedHashMap;

public final class LinkedHashMapBuilder<K, V> {
    public final LinkedHashMap map = new LinkedHashMap((int) (65 / 0.75F + 1.0F));
}
