/*
 * Collects artifact requests as JSON and merges them into one JsonObject. Each addArtifact call
 * encodes a configuration with JsonDefaults.json and stores it in one of two maps. Identifiers
 * that allow siblings collect a list, in call order. All other identifiers keep one value, and a
 * later value replaces an earlier one. The reified overload chooses the serializer and the sibling
 * rule from T.
 */
package app.auth4

import app.auth.crypto.JsonDefaults
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import r10.one.auth.ExchangeTokenConfiguration
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class ArtifactJsonBuilder {
    internal val singleValues = mutableMapOf<String, JsonElement>()
    internal val arrayValues = mutableMapOf<String, MutableList<JsonElement>>()

    internal fun <T : Any> addArtifact(serializer: SerializationStrategy<T>, specification: ArtifactSpecification<T>) {
        val result = JsonDefaults.json.encodeToJsonElement(serializer, specification.configuration)

        if (specification.allowSiblings) {
            // Entries are appended in call order, so the position of a request in this list is its
            // only link to the matching response.
            arrayValues.getOrPut(specification.identifier) { mutableListOf() } += result
        } else {
            singleValues[specification.identifier] = result
        }
    }

    /**
     * Lists become JsonArrays. If an identifier sits in both maps, its array replaces the single
     * value, because the right-hand map wins in `+`.
     */
    fun build(): JsonObject {
        return JsonObject(
            singleValues + arrayValues.mapValues { (_, jsonElements) ->
                JsonArray(jsonElements)
            }
        )
    }

    /**
     * Adds the artifact [identifier] of type [T]: an exchange token ([ExchangeTokenConfiguration],
     * several may be asked for at once) or a flag artifact (Boolean, such as a cookie).
     */
    internal inline fun <reified T : Any> addArtifact(identifier: String, configure: ArtifactOptions.() -> Unit = {}) {
        val options = ArtifactOptions().apply(configure)
        when (T::class) {
            // checkNotNull throws IllegalStateException when the audience was not set.
            ExchangeTokenConfiguration::class -> addArtifact(
                ExchangeTokenConfiguration.serializer(),
                ArtifactSpecification(identifier, ExchangeTokenConfiguration(checkNotNull(options.audience) { "audience is required" }, options.scope), allowSiblings = true)
            )
            // Boolean artifacts always encode as true, and the options are ignored.
            Boolean::class -> addArtifact(Boolean.serializer(), ArtifactSpecification(identifier, true))
            else -> throw IllegalArgumentException("Unsupported artifact type ${T::class}")
        }
    }
}
