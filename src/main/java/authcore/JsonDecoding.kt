package authcore

import app.auth.crypto.JsonDefaults
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement

/** Decodes [element] with the sign-in code's shared JSON format. */
fun <T> decode(deserializer: DeserializationStrategy<T>, element: JsonElement): T =
    JsonDefaults.json.decodeFromJsonElement(deserializer, element)
