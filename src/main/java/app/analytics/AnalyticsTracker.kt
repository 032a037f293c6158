package app.analytics

import com.valvilio.tech.mobile.analytics.Event
import org.json.JSONObject

/**
 * The app's screens report their events here; each one goes to the analytics SDK as an [Event],
 * with the JSON values as its parameters.
 */
object AnalyticsTracker {

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, values: JSONObject? = null) {
        val parameters = HashMap<String, Any>()
        values?.keys()?.forEach { key ->
            // JSONObject.NULL values are left out, as the event parameters hold no nulls.
            values.opt(key)?.takeIf { it != JSONObject.NULL }?.let { parameters[key] = it }
        }
        Event(eventName, parameters).track()
    }

    @JvmStatic
    fun trackClickEvent(eventName: String) {
        logEvent(eventName)
    }
}
