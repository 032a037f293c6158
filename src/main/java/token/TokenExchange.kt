package token

import app.auth4.AuthConfig
import authorization.AuthorizationException
import authorization.TokenRequest
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Parameters
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** The token endpoint's answer: the session's access token with its expiry, and the ID token. */
class TokenResponse(
    val accessToken: String?,
    /** When the access token expires, in milliseconds since the epoch. */
    val validUntil: Long?,
    val idToken: String?
)

/** Receives the result of a [TokenExchange]: a response, or an error. */
interface TokenCallback {
    fun onResponse(tokenResponse: TokenResponse?, error: AuthorizationException?)
}

/** Sends [request] to the token endpoint with the sign-in SDK's HTTP client and reports to [callback]. */
class TokenExchange(private val request: TokenRequest, private val callback: TokenCallback) {

    suspend fun execute() {
        val body = try {
            AuthConfig.defaultHttpClient.value.submitForm(
                request.tokenEndpoint.toString(),
                Parameters.build { request.parameters().forEach { (name, value) -> append(name, value) } }
            ).bodyAsText()
        } catch (e: Exception) {
            // No answer: an error without an error code.
            callback.onResponse(null, AuthorizationException(AuthorizationException.TYPE_GENERAL_ERROR, 3, null, "Network error", null, e))
            return
        }
        val json = try {
            Json.parseToJsonElement(body).jsonObject
        } catch (e: Exception) {
            callback.onResponse(null, AuthorizationException(AuthorizationException.TYPE_GENERAL_ERROR, 4, null, "JSON deserialization error", null, e))
            return
        }
        val error = json.string("error")
        if (error != null) {
            callback.onResponse(
                null,
                AuthorizationException(
                    AuthorizationException.TYPE_OAUTH_TOKEN_ERROR,
                    AuthorizationException.CODE_SERVER_ERROR,
                    error,
                    json.string("error_description"),
                    null
                )
            )
            return
        }
        val expiresIn = json["expires_in"]?.jsonPrimitive?.longOrNull
        callback.onResponse(
            TokenResponse(
                json.string("access_token"),
                expiresIn?.let { System.currentTimeMillis() + it * 1000 },
                json.string("id_token")
            ),
            null
        )
    }

    private fun JsonObject.string(name: String): String? = this[name]?.jsonPrimitive?.content
}
