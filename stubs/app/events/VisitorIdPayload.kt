// Stand-in for the KARTE SDK's visitor-id renewal values: the new and the old visitor id, each
// left out when null.
package app.events

import org.json.JSONObject

class VisitorIdPayload(val newVisitorId: String?, val oldVisitorId: String?) {
    fun toJson(): JSONObject = JSONObject().put("new_visitor_id", newVisitorId).put("old_visitor_id", oldVisitorId)
}
