package app.events

import org.json.JSONObject

/**
 * An event to be tracked: its name and its attributes.
 */
open class AppEvent(val name: ValueProvider, attributes: JSONObject?) {

    constructor(name: ValueProvider, values: Map<String, *>?) : this(name, values?.let { JSONObject(it) })

    val attributes: JSONObject = attributes ?: JSONObject()

    /** Whether the event's name is one kept only for compatibility; none is so far. */
    val nameDeprecated: Boolean = false

    /** Whether the event's field names are kept only for compatibility; none are so far. */
    val fieldsDeprecated: Boolean = false

    /** The reserved field names, as shown in warnings. */
    val reservedKeysText: String get() = EventNameRules.reservedKeys.toString()
}
