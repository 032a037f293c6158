// Stand-in for the KARTE SDK's identify values: the user id.
package app.events

import org.json.JSONObject

class IdentifyPayload(val id: String) {
    fun toJson(): JSONObject = JSONObject().put("user_id", id)
}
