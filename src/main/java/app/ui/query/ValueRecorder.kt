/*
 * Stores each key-value pair in the nested "values" object; throws if that object is absent.
 */
package app.ui.query

import org.json.JSONObject

internal class ValueRecorder(private val data: JSONObject) : Function2<String, Any?, Unit> {
    override fun invoke(key: String, value: Any?) {
        data.getJSONObject("values").put(key, value)
    }
}
