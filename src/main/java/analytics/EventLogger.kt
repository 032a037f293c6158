package analytics

import app.events.AppEvent
import app.events.EventTracker2
import app.events.NamedValue
import org.json.JSONObject

/**
 * Tracks the app's own named events, with optional values, through the event tracker.
 */
object EventLogger {

    fun logEvent(name: String, values: JSONObject? = null) {
        EventTracker2.trackEvent(AppEvent(NamedValue(name), values), null)
    }
}
