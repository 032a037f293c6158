package com.valvilio.android.ads.runa.internal.domain.usecase.gson.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Img
import java.lang.reflect.Type

/**
 * Rakuten Advertisement Img Object Type -> conversion from Number to NumberEnum...
 */
class ImgTypeDeserializer : JsonDeserializer<Img.Type?> {
    /**
     * @return [Img.Type]
     */
    fun parseImgType(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Img.Type? {
        // Same contract as the event tracker type: null in, null out.
        json?.let {
            // Reads a bare number such as 3 and maps it with fromId(3); it does not look inside an
            // object for a "type" member.
            val asInt = json.asInt
            return Img.Type.fromId(asInt)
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
    ) = parseImgType(json, typeOfT, context)
}
