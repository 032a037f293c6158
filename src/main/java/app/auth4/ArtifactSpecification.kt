/*
 * Pairs an artifact identifier with its configuration and whether repeated entries under it
 * accumulate.
 */
package app.auth4

import kotlinx.serialization.SerializationStrategy

@PublishedApi
internal data class ArtifactSpecification<T : Any>(
    val identifier: String,
    val configuration: T,
    val serializer: SerializationStrategy<T>? = null,
    val allowSiblings: Boolean = false
)
