/*
 * A contract for a collection that maps each header name to a list of string values, exposed both
 * as entries and as a set of names.
 */
package platform.store;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Headers {
    Set<Map.Entry<String, List<String>>> entries();

    List<String> get(String name);

    void set(String name, Iterable<String> values);

    void clear();

    void add(String name, String value);

    boolean isEmpty();

    Set<String> names();
}
