// Stand-in for the KARTE SDK's track request body: the visitor, app key, session token and the
// event, as JSON.
package analytics2

import app.events.AppEvent
import org.json.JSONArray
import org.json.JSONObject

@Suppress("PropertyName")
class EventPayload(
    val visitor_id: String?,
    val app_key: String,
    val session_token: String?,
    val event: AppEvent,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("visitor_id", visitor_id)
        .put("app_key", app_key)
        .put("session_token", session_token)
        .put("events", JSONArray().put(JSONObject().put("event_name", event.name.value).put("values", event.attributes)))

    /** Size of the JSON body in bytes. */
    fun size(): Int = toJson().toString().toByteArray().size
}
