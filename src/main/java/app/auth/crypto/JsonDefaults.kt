package app.auth.crypto

import kotlinx.serialization.json.Json

/** The JSON format shared by the sign-in code: kotlinx's default configuration. */
object JsonDefaults {

    val json: Json = Json
}
