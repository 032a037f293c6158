package authcore

import kotlinx.serialization.json.JsonObject

/** [lookup] applied to these artifacts, or null when what it looks for is not there. */
fun <T> JsonObject.catchingNotFound(lookup: (JsonObject) -> T): T? = try {
    lookup(this)
} catch (e: NoSuchElementException) {
    null
}
