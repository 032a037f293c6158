/*
 * Static helpers: the epoch seconds of a LocalDateTime in the system default zone, and a new
 * ArrayList stored in a map and returned.
 */
package app.flow2;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Map;

public final class DateUtils2 {
    public static long toEpochSeconds(LocalDateTime dateTime) {
        return dateTime.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    public static ArrayList createListInMap(Map map, Object obj) {
        ArrayList arrayList = new ArrayList();
        map.put(obj, arrayList);
        return arrayList;
    }
}
