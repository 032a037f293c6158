package common

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Reads JSON text into [type]; null for null text or text that does not parse.
 */
object JsonHelper {
    fun <T> fromJson(type: Class<T>, json: String?): T? {
        if (json == null) return null
        return try {
            Gson().fromJson(json, type)
        } catch (e: JsonParseException) {
            null
        }
    }
}
