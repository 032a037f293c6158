/*
 * A function object that finds the exchanged token for one audience in an artifact response. It
 * reads the audiences requested under "tokens::exchange" and finds the position of its own
 * audience there. It then decodes the token at that same position in the response array into a
 * Token.
 */
package app.auth4

import app.auth.crypto.JsonDefaults
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import r10.one.auth.ArtifactResponse
import r10.one.auth.Token
import r10.one.auth.internal.TokenResponseModel

class ExchangeTokenLookup(
	private val response: ArtifactResponse,
	private val audience: String
) : (JsonObject) -> Token {
	override fun invoke(json: JsonObject): Token {
		// Throws if the response has no "tokens::exchange" artifact or if that artifact is not an
		// array.
		val tokens = response.artifacts["tokens::exchange"] as JsonArray
		val audiences = response.run {
			artifactRequest.arrayValues["tokens::exchange"]?.map {
				val audience = it.jsonObject["audience"]

				// A request without an audience maps to null but keeps its slot, so the positions
				// still line up with the tokens.
				audience?.jsonPrimitive?.content
			}.orEmpty()
		}
		// Exchanged tokens are matched to the requested audiences by position
		val index = audiences.indexOf(this@ExchangeTokenLookup.audience)

		// For example, requested audiences [a, b] and audience c give index -1 here. When an
		// audience is repeated, the first match is used.
		if (index < 0) throw NoSuchElementException("Invalid Audience")

		val token = tokens.getOrNull(index)?.jsonObject
			?: throw NoSuchElementException("Exchange token is missing")
		val tokenResponse = JsonDefaults.json.decodeFromJsonElement(TokenResponseModel.serializer(), token)

		return Token(tokenResponse.accessToken, tokenResponse.expiresAt.time)
	}
}
