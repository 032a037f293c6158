/*
 * Converts Rejection to and from JSON shaped like {"require":[{"claims":[...]}]}. Decoding works
 * only through a JsonDecoder: it reads the whole element tree and builds one Require per array
 * entry from its claims. Encoding writes the one nullable "require" element through the
 * descriptor.
 */
package app.auth4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import r10.one.auth.Rejection
import r10.one.auth.Require

/**
 * Kotlinx serialization.
 */
object RejectionSerializer : KSerializer<Rejection> {
    /**
     * A class with one element, "require"; serialize writes that element (index 0).
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("Rejection") { element("require", ListSerializer(Require.serializer()).descriptor.nullable) }

    override fun deserialize(decoder: Decoder): Rejection {
        val json = decoder as? JsonDecoder ?: throw SerializationException("This class can be loaded only by JSON")
        val requirements = mutableListOf<Require>()
        // Input that is a JSON array or primitive fails this cast with ClassCastException rather
        // than SerializationException.
        val root = json.decodeJsonElement() as JsonObject
        // An empty object {} is refused, while {"require":[]} decodes to a Rejection with an empty
        // list.
        if (root.isEmpty()) {
            throw SerializationException("Rejection body is empty")
        }
        root.keys.forEach {
            if (it == "require") {
                // Example: [{"claims":["a","a","b"]}] yields one Require with the claims
                // {"a","b"}, since toSet drops duplicates.
                root.getValue(it).jsonArray.forEach { requireElement ->
                    val claims = requireElement.jsonObject["claims"]?.jsonArray?.map { c -> c.jsonPrimitive.content }?.toSet()
                    if (claims != null) {
                        requirements.add(Require(claims))
                    } else {
                        // Raised for an entry lacking "claims"; the message names the key
                        // "require" rather than the entry.
                        throw SerializationException("Element $it is not expected")
                    }
                }
            } else {
                throw SerializationException("Element $it is not expected")
            }
        }
        return Rejection(requirements)
    }

    override fun serialize(encoder: Encoder, value: Rejection) {
        val descriptor = this.descriptor
        encoder.beginStructure(descriptor).run {
            // Under Json's default settings, which do not encode defaults, a null list is left out
            // and the object is written as {}.
            if (shouldEncodeElementDefault(descriptor, 0) || value.requirements != null) {
                encodeNullableSerializableElement(descriptor, 0, ListSerializer(Require.serializer()), value.requirements)
            }
            endStructure(descriptor)
        }
    }

}
