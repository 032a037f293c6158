package com.valvilio.tech.mobile.analytics

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Writes an org.json [JSONObject] into Gson output as the JSON object it holds.
 */
class JsonObjectSerializer : JsonSerializer<JSONObject> {
    override fun serialize(src: JSONObject, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonParser.parseString(src.toString())
}
