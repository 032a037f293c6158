/*
 * Serializable token-exchange settings: a required audience plus optional scope, nonce and replay
 * JSON; the two-argument constructor leaves nonce and replay null.
 */
package r10.one.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class ExchangeTokenConfiguration (
    val audience : String,
    val scope : Set<String>? = null,
    val nonce : String? = null,
    val replay : JsonObject? = null,
) {
    constructor(audience: String, scope: Set<String>?) : this(audience, scope, null, null)
}
