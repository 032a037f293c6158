package app.auth2

import com.valvilio.tech.mobile.analytics.Event
import app.core.AnalyticsListener

class AnalyticsTracker : AnalyticsListener {

    fun track2(eventName: String, eventParams: HashMap<String, String>) {
        Event("rat.$eventName", eventParams).track()
    }
}
