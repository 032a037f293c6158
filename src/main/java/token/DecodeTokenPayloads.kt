/*
 * Turns an ID token's first two byte segments into plain maps by reading each one as UTF-8 JSON.
 */
package token

import app.auth.crypto.JsonDefaults
import kotlinx.serialization.json.JsonObject
import r10.one.auth.idtoken.IDToken

/**
 * Turns the first two token segments into key-value maps.
 */
class DecodeTokenPayloads(
    private val token: IDToken
) : () -> List<Map<String, *>> {

    override fun invoke(): List<Map<String, *>> =
        token.parts.value.take(2).map { segment ->
            val json = JsonDefaults.json.parseToJsonElement(segment.decodeToString())
            // A segment whose JSON is an array or a primitive throws IllegalArgumentException
            // here.
            require(json is JsonObject) { "Not a JSON object" }
            IDToken.toPlainValue(json) as Map<String, *>
        }
}
