// Stand-in for the analytics SDK's Gson serializer of org.json objects: the object's JSON text
// parsed into Gson's tree.
package com.valvilio.tech.mobile.analytics.rat

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.json.JSONObject
import java.lang.reflect.Type

class JsonObjectSerializer : JsonSerializer<JSONObject> {
    override fun serialize(src: JSONObject, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonParser.parseString(src.toString())
}
