// Stand-in for the KARTE SDK's event helpers: the name check pattern and the fields of an event's
// values.
package utils

import org.json.JSONObject
import java.util.regex.Pattern

object EventUtils {
    /** Finds a match only in a name made of single-byte characters alone. */
    @JvmField
    val multiByteCharPattern: Pattern = Pattern.compile("^[\\x00-\\x7F]*$")

    /** The top-level fields of [values] by name. */
    @JvmStatic
    fun fieldsOf(values: JSONObject): Map<String, Any?> =
        values.keys().asSequence().associateWith { values.opt(it) }
}
