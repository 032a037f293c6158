package openid

import android.net.Uri
import app.auth4.AccountSelection
import app.encoding.Base64Decoder
import java.security.MessageDigest
import java.security.SecureRandom
import org.json.JSONObject

/** The authorization server's endpoints. */
class AuthServiceConfiguration(
    val authorizationEndpoint: Uri,
    val tokenEndpoint: Uri,
    val registrationEndpoint: Uri?
)

/**
 * An OpenID Connect authorization request (authorization code flow with PKCE, S256). Its string
 * form ([toString]) is the authorization URL.
 */
class AuthRequest private constructor(
    val configuration: AuthServiceConfiguration,
    val clientId: String,
    val responseType: String,
    val redirectUri: Uri,
    val scope: String?,
    val loginHint: String?,
    val prompt: String?,
    val forceAccount: AccountSelection?,
    val state: String?,
    val nonce: String?,
    val codeVerifier: String?,
    val additionalParameters: Map<String, String>
) {

    val codeVerifierChallenge: String?
        get() = codeVerifier?.let {
            Base64Decoder.encode(MessageDigest.getInstance("SHA-256").digest(it.toByteArray(Charsets.US_ASCII)))
        }

    /** The authorization URL: the endpoint with the request's parameters. */
    val url: Uri
        get() = configuration.authorizationEndpoint.buildUpon().apply {
            appendQueryParameter("response_type", responseType)
            appendQueryParameter("client_id", clientId)
            appendQueryParameter("redirect_uri", redirectUri.toString())
            scope?.let { appendQueryParameter("scope", it) }
            state?.let { appendQueryParameter("state", it) }
            nonce?.let { appendQueryParameter("nonce", it) }
            codeVerifierChallenge?.let {
                appendQueryParameter("code_challenge", it)
                appendQueryParameter("code_challenge_method", "S256")
            }
            loginHint?.let { appendQueryParameter("login_hint", it) }
            prompt?.let { appendQueryParameter("prompt", it) }
            additionalParameters.forEach { (name, value) -> appendQueryParameter(name, value) }
        }.build()

    override fun toString(): String = url.toString()

    fun jsonSerialize(): JSONObject = JSONObject().apply {
        put("configuration", JSONObject().apply {
            put("authorizationEndpoint", configuration.authorizationEndpoint.toString())
            put("tokenEndpoint", configuration.tokenEndpoint.toString())
            configuration.registrationEndpoint?.let { put("registrationEndpoint", it.toString()) }
        })
        put("clientId", clientId)
        put("responseType", responseType)
        put("redirectUri", redirectUri.toString())
        scope?.let { put("scope", it) }
        loginHint?.let { put("loginHint", it) }
        prompt?.let { put("prompt", it) }
        forceAccount?.let { put("forceAccount", it.name) }
        state?.let { put("state", it) }
        nonce?.let { put("nonce", it) }
        codeVerifier?.let { put("codeVerifier", it) }
        put("additionalParameters", JSONObject(additionalParameters))
    }

    /**
     * Builds a request; a new state, nonce and code verifier are drawn for each. The fields are
     * set by their short names: [i] scope, [o] additional parameters, [e] forced account, [f]
     * prompt, [d] login hint; [a] builds.
     */
    class Builder(
        private val configuration: AuthServiceConfiguration,
        private val clientId: String,
        private val responseType: String,
        private val redirectUri: Uri
    ) {
        var i: String? = null
        var o: Map<String, String> = emptyMap()
        var e: AccountSelection? = null
        var f: String? = null
        var d: String? = null

        fun a(): AuthRequest = AuthRequest(
            configuration, clientId, responseType, redirectUri, i, d, f, e,
            randomString(16), randomString(16), randomString(64), o
        )
    }

    companion object {
        /** Parameters the builder sets itself; additional parameters may not name them. */
        val p: Set<String> = setOf(
            "client_id", "code_challenge", "code_challenge_method", "login_hint", "nonce",
            "prompt", "redirect_uri", "response_type", "scope", "state"
        )

        fun a_2(configuration: AuthServiceConfiguration, clientId: String, responseType: String, redirectUri: Uri) =
            Builder(configuration, clientId, responseType, redirectUri)

        fun jsonDeserialize(json: String): AuthRequest {
            val o = JSONObject(json)
            val c = o.getJSONObject("configuration")
            val extra = o.getJSONObject("additionalParameters")
            return AuthRequest(
                AuthServiceConfiguration(
                    Uri.parse(c.getString("authorizationEndpoint")),
                    Uri.parse(c.getString("tokenEndpoint")),
                    c.optString("registrationEndpoint").takeIf { it.isNotEmpty() }?.let(Uri::parse)
                ),
                o.getString("clientId"),
                o.getString("responseType"),
                Uri.parse(o.getString("redirectUri")),
                o.optNull("scope"),
                o.optNull("loginHint"),
                o.optNull("prompt"),
                o.optNull("forceAccount")?.let(AccountSelection::valueOf),
                o.optNull("state"),
                o.optNull("nonce"),
                o.optNull("codeVerifier"),
                extra.keys().asSequence().associateWith { extra.getString(it) }
            )
        }

        private fun JSONObject.optNull(name: String): String? = if (has(name)) getString(name) else null

        private fun randomString(bytes: Int) = Base64Decoder.encode(ByteArray(bytes).also { SecureRandom().nextBytes(it) })
    }
}
