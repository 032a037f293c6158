package analytics

import app.events.AppEvent
import app.events.EventTracker2
import app.events.NamedValue
import org.json.JSONObject

/** Tracks an event named by this string, with [values] as its attributes. */
fun String.sendEvent(values: JSONObject) = EventTracker2.trackEvent(AppEvent(NamedValue(this), values), null)
