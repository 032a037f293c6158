package push

import com.valvilio.tech.mobile.analytics.Event

/**
 * Reports the push SDK's own registration events to the analytics SDK.
 */
object PushEventTracker {
    fun trackRegistrationEvent(eventName: String, deviceToken: String, clientId: String, pushType: String?) {
        val parameters = hashMapOf<String, Any>("device_token" to deviceToken, "pnp_client_id" to clientId)
        pushType?.let { parameters["push_type"] = it }
        Event(eventName, parameters).track()
    }
}
