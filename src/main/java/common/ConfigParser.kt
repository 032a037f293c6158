package common

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.valvilio.tech.mobile.rmc.data.models.ConfigResponse

/**
 * Reads an SDK config from its JSON text; null for null text or text that is not a config.
 */
internal object ConfigParser {
    fun parseConfig(json: String?): ConfigResponse? {
        if (json == null) return null
        return try {
            Gson().fromJson(json, ConfigResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
