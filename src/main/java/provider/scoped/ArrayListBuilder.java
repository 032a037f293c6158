/*
 * Holds an ArrayList with initial capacity 65, which add fills with strings.
 */
package provider.scoped;

import java.util.ArrayList;

public final class ArrayListBuilder<T> {
    public final ArrayList list = new ArrayList(65);

    public final void add(String str) {
        this.list.add(str);
    }
}
