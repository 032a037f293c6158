package com.valvilio.android.ads.runa.internal.domain.usecase.gson.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.EventTracker
import java.lang.reflect.Type

/**
 * Rakuten Advertisement Event Tracker Object Type -> conversion from Number to NumberEnum...
 */
class EventTrackerTypeDeserializer : JsonDeserializer<EventTracker.Type?> {
    /**
     * @return [EventTracker.Type]
     */
    fun parseEventTrackerType(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): EventTracker.Type? {
        // A null element yields null.
        json?.let {
            // The element itself must be a bare JSON number, e.g. 1 gives fromId(1); an object or
            // a non-numeric string makes asInt throw rather than return null.
            val asInt = json.asInt
            return EventTracker.Type.fromId(asInt)
        }
        return null
    }

    /**
     * Gson will be deserialize json element into Rakuten Ad object class...
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ) = parseEventTrackerType(json, typeOfT, context)
}
