/*
 * Puts each pair into the nested "values" object; a null value removes the key.
 */
package app.ui.query

import org.json.JSONObject

internal class ValueSetter(private val data: JSONObject) : Function2<String, Any?, Unit> {
    override fun invoke(key: String, value: Any?) {
        data.getJSONObject("values").put(key, value)
    }
}
