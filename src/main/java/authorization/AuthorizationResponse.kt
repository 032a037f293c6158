package authorization

import android.content.Intent
import android.net.Uri
import app.auth4.AuthResponse
import openid.AuthRequest
import org.json.JSONException
import org.json.JSONObject

/** A successful authorization: the code that the redirect carried back for [request]. */
class AuthorizationResponse(
    val request: AuthRequest,
    val state: String?,
    val code: String?
) : AuthResponse {

    /** The nonce the ID token must carry: the request's. */
    val nonce: String? get() = request.nonce

    override fun toIntent(): Intent = Intent().putExtra(EXTRA_RESPONSE, jsonSerialize().toString())

    fun jsonSerialize(): JSONObject = JSONObject().apply {
        put("request", request.jsonSerialize())
        state?.let { put("state", it) }
        code?.let { put("code", it) }
    }

    /** The token request that exchanges [code], with [additionalParameters] sent along. */
    fun createTokenRequest(additionalParameters: Map<String, String>): TokenRequest = TokenRequest(
        request.configuration.tokenEndpoint,
        request.clientId,
        request.redirectUri,
        checkNotNull(code) { "The authorization response carries no code" },
        request.codeVerifier,
        additionalParameters
    )

    class Builder(private val request: AuthRequest) {
        private var state: String? = null
        private var code: String? = null

        /** Takes state and code from the redirect URI. */
        fun fromUri(uri: Uri): Builder = apply {
            state = uri.getQueryParameter("state")
            code = uri.getQueryParameter("code")
        }

        fun build() = AuthorizationResponse(request, state, code)
    }

    companion object {
        const val EXTRA_RESPONSE = "r10.one.auth.internal.openid.authorization.AuthorizationResponse"

        /** The response an intent carries, or null when it carries none; a malformed one throws [JSONException]. */
        fun fromIntent(intent: Intent): AuthorizationResponse? {
            val json = intent.getStringExtra(EXTRA_RESPONSE) ?: return null
            val o = JSONObject(json)
            return AuthorizationResponse(
                AuthRequest.jsonDeserialize(o.getJSONObject("request").toString()),
                if (o.has("state")) o.getString("state") else null,
                if (o.has("code")) o.getString("code") else null
            )
        }
    }
}

/** The token endpoint request that exchanges an authorization code (PKCE verifier included). */
class TokenRequest(
    val tokenEndpoint: Uri,
    val clientId: String,
    val redirectUri: Uri,
    val authorizationCode: String,
    val codeVerifier: String?,
    val additionalParameters: Map<String, String>
) {
    /** The form parameters of the request. */
    fun parameters(): Map<String, String> = buildMap {
        put("grant_type", "authorization_code")
        put("code", authorizationCode)
        put("redirect_uri", redirectUri.toString())
        put("client_id", clientId)
        codeVerifier?.let { put("code_verifier", it) }
        putAll(additionalParameters)
    }
}
