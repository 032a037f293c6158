/*
 * Shared naming constants: a pattern matching any character other than lowercase ASCII letters,
 * digits and underscore, and a fixed list of reserved key names.
 */
package app.events;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

public final class EventNameRules {
    public static final Pattern invalidCharsPattern = Pattern.compile("[^a-z0-9_]");
    public static final List<String> reservedKeys = CollectionsKt.listOf(
            "_source", "_system", "any", "avg", "cache", "count", "count_sets", "date", "f_t", "first", "keys",
            "l_t", "last", "lrus", "max", "min", "o", "prev", "sets", "size", "span", "sum", "type", "v"
    );
}
