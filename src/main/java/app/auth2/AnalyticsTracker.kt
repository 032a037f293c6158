/*
 * Sends analytics events whose names get a "rat." prefix, so track("login", …) emits "rat.login".
 */
package app.auth2

import com.valvilio.tech.mobile.analytics.Event
import app.core.AnalyticsListener

class AnalyticsTracker : AnalyticsListener {

    fun track2(eventName: String, eventParams: HashMap<String, String>) {
        Event("rat.$eventName", eventParams).track()
    }

    /** Tracks [eventName] with the parameters that have a name and a value. */
    fun track(eventName: String, eventParams: Map<out String?, Any?>) {
        val params = HashMap<String, Any>()
        for ((key, value) in eventParams) if (key != null && value != null) params[key] = value
        Event("rat.$eventName", params).track()
    }

    /**
     * Delegates to track, so entries are filtered the same way even though this map's type already
     * rules out nulls.
     */
    fun track2(eventName: String, eventParams: Map<String, Any>) = track(eventName, eventParams)
}
