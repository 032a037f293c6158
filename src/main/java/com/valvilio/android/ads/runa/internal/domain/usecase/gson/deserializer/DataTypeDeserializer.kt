package com.valvilio.android.ads.runa.internal.domain.usecase.gson.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Data
import java.lang.reflect.Type

/**
 * Rakuten Advertisement Data Object Type -> conversion from Number to NumberEnum...
 */
class DataTypeDeserializer : JsonDeserializer<Data.Type?> {
    /**
     * @return [Data.Type]
     */
    fun parseDataType(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Data.Type? {
        // A null element yields null. Otherwise the element is a bare number, as the sibling
        // deserializers read, or an object carrying a numeric "type" member, e.g. {"type": 2}
        // gives fromId(2).
        json?.let {
            val asInt = if (it.isJsonObject) it.asJsonObject.get("type").asInt else it.asInt
            return Data.Type.fromId(asInt)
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
    ) = parseDataType(json, typeOfT, context)
}
