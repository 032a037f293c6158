package am

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/** kotlinx-serialization's default Json format. */
object b_2 {
    object d {
        /** Json.decodeFromString */
        fun <T> b(deserializer: DeserializationStrategy<T>, string: String): T =
            Json.decodeFromString(deserializer, string)
    }
}
