// Stand-in for the KARTE SDK's view event: the view's name, id and title with the caller's values.
package app.events

import org.json.JSONObject

class PnpConfig(viewName: String, viewId: String?, title: String, values: Map<String, Any?>?) :
    AppEvent(
        EventType.View,
        JSONObject(values ?: emptyMap<String, Any?>())
            .put("view_name", viewName)
            .put("view_id", viewId)
            .put("title", title)
    )
