/*
 * Contract for a string item buffer: add, size, drop, take and clear.
 */
package analytics;

import java.util.ArrayList;

public interface EventBuffer<T> {

    void add(String item);

    int size();

    boolean drop(int count);

    ArrayList<T> take();

    void clear();
}
