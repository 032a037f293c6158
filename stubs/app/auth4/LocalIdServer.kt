// Stands in for the ID service (its servers cannot be reached from here): an in-process server,
// answered through ktor's mock engine, that signs in one local account. It serves OpenID discovery,
// the CAT configuration, the authorization endpoint (the browser step: it answers at once with a
// code for that account), the token endpoint (PKCE checked; a session token and an Ed25519-signed
// ID token, made locally), the artifact endpoint (refresh, exchange tokens and the RZ cookie, for
// a live session token and a request signed by the session's key) and token revocation. A refresh
// replaces the session token; the replaced one stays valid for ROTATED_SECONDS more, for requests
// signed with it before the refresh was answered (the SDK sends artifact requests alongside a
// refresh); revoking a token ends its session, the tokens it replaced included.
package app.auth4

import android.net.Uri
import app.encoding.Base64Decoder
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.MockRequestHandleScope
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.protocolWithAuthority
import io.ktor.http.headersOf
import io.ktor.http.parseUrlEncodedParameters
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.bouncycastle.math.ec.rfc8032.Ed25519
import r10.one.auth.internal.Ed25519KeyPair

object LocalIdServer {

    /** The one account that signs in. */
    val subject: String = UUID.randomUUID().toString()
    const val EMAIL = "member@login.example"
    const val NAME = "Local Member"
    const val BIRTH_DATE = "1990-04-01"
    const val GENDER = "female"

    private const val SESSION_SECONDS = 30L * 24 * 3600
    private const val EXCHANGE_SECONDS = 3600L
    private const val ROTATED_SECONDS = 30L

    private class Grant(val clientId: String, val redirectUri: String, val challenge: String?, val nonce: String?, val scope: String?)
    private class LiveSession(val clientId: String, val cepk: String?, val expiresAt: Long)

    private val codes = ConcurrentHashMap<String, Grant>()
    private val sessions = ConcurrentHashMap<String, LiveSession>()
    private val signingKey = ByteArray(Ed25519.SECRET_KEY_SIZE).also { SecureRandom().nextBytes(it) }

    /** An engine whose every request this server answers. */
    fun engine(config: HttpClientEngineConfig.() -> Unit): HttpClientEngine = MockEngine.create {
        config()
        addHandler { request -> handle(request) }
    }

    /**
     * The browser step: the account signs in at the authorization URL [url], and the redirect URI
     * comes back with a code (or with an error for a request it cannot serve).
     */
    fun authorize(url: Uri): Uri {
        val redirectUri = url.getQueryParameter("redirect_uri") ?: throw IllegalArgumentException("redirect_uri is missing")
        val clientId = url.getQueryParameter("client_id")
        val redirect = Uri.parse(redirectUri).buildUpon()
        if (clientId == null || url.getQueryParameter("response_type") != "code") {
            redirect.appendQueryParameter("error", "invalid_request")
        } else {
            val code = randomToken()
            codes[code] = Grant(clientId, redirectUri, url.getQueryParameter("code_challenge"), url.getQueryParameter("nonce"), url.getQueryParameter("scope"))
            redirect.appendQueryParameter("code", code)
        }
        url.getQueryParameter("state")?.let { redirect.appendQueryParameter("state", it) }
        return redirect.build()
    }

    private suspend fun MockRequestHandleScope.handle(request: HttpRequestData): HttpResponseData {
        val base = request.url.protocolWithAuthority
        return when {
            request.method == HttpMethod.Get && request.url.encodedPath == "/.well-known/openid-configuration" -> json(buildJsonObject {
                put("issuer", base)
                put("authorization_endpoint", "$base/authorize")
                put("token_endpoint", "$base/token")
                put("revocation_endpoint", "$base/revoke")
            })
            request.method == HttpMethod.Get && request.url.encodedPath == "/api/v1/discovery/configuration" -> json(buildJsonObject {
                put("batch_endpoint", "$base/api/v1/multi")
                put("credential_encryption_endpoint", "$base/api/v1/encrypt_credential")
            })
            request.method == HttpMethod.Get && request.url.encodedPath == "/authorize" ->
                respond("", HttpStatusCode.Found, headersOf(HttpHeaders.Location, authorize(Uri.parse(request.url.toString())).toString()))
            request.method == HttpMethod.Post && request.url.encodedPath == "/token" -> token(base, form(request))
            request.method == HttpMethod.Post && request.url.encodedPath == "/api/v1/multi" -> artifacts(request)
            request.method == HttpMethod.Post && request.url.encodedPath == "/revoke" -> {
                form(request)["token"]?.let { sessions.remove(it) }?.cepk?.let { key -> sessions.values.removeIf { it.cepk == key } }
                respond("", HttpStatusCode.OK)
            }
            else -> respond("", HttpStatusCode.NotFound)
        }
    }

    private fun MockRequestHandleScope.token(issuer: String, form: Map<String, String>): HttpResponseData {
        val grant = form["code"]?.let { codes.remove(it) }
        if (form["grant_type"] != "authorization_code" || grant == null ||
            grant.clientId != form["client_id"] || grant.redirectUri != form["redirect_uri"] ||
            (grant.challenge != null && grant.challenge != form["code_verifier"]?.let(::s256))
        ) {
            return json(buildJsonObject { put("error", "invalid_grant") }, HttpStatusCode.BadRequest)
        }
        val sessionToken = randomToken()
        sessions[sessionToken] = LiveSession(grant.clientId, form["r10_cepk"], System.currentTimeMillis() + SESSION_SECONDS * 1000)
        return json(buildJsonObject {
            put("access_token", sessionToken)
            put("token_type", "Bearer")
            put("expires_in", SESSION_SECONDS)
            put("id_token", idToken(issuer, grant))
        })
    }

    private fun idToken(issuer: String, grant: Grant): String {
        val now = System.currentTimeMillis() / 1000
        val header = buildJsonObject { put("alg", "EdDSA"); put("typ", "JWT") }
        val payload = buildJsonObject {
            put("iss", issuer)
            put("sub", subject)
            put("aud", grant.clientId)
            put("iat", now)
            put("exp", now + 3600)
            grant.nonce?.let { put("nonce", it) }
            val scopes = grant.scope?.split(" ").orEmpty()
            if ("email" in scopes) put("email", EMAIL)
            if ("profile" in scopes) put("name", NAME)
            // the standard profile claims the registration falls back to for sex and birthday
            if ("profile" in scopes) put("birthdate", BIRTH_DATE)
            if ("profile" in scopes) put("gender", GENDER)
        }
        val input = encode(header) + "." + encode(payload)
        val message = input.toByteArray(Charsets.US_ASCII)
        val signature = ByteArray(Ed25519.SIGNATURE_SIZE)
        Ed25519.sign(signingKey, 0, message, 0, message.size, signature, 0)
        return input + "." + Base64Decoder.encode(signature)
    }

    private suspend fun MockRequestHandleScope.artifacts(request: HttpRequestData): HttpResponseData {
        val body = String(request.body.toByteArray(), Charsets.UTF_8)
        val json = Json.parseToJsonElement(body).jsonObject
        val grant = json["grant"]?.jsonObject
        val token = grant?.get("value")?.jsonPrimitive?.content
        val session = token?.let { sessions[it] }
        if (grant?.get("type")?.jsonPrimitive?.content != "token::refresh" || session == null ||
            session.expiresAt <= System.currentTimeMillis() ||
            !signedBy(session, request.headers[HttpHeaders.Authorization], request.url.toString(), body)
        ) {
            return respond("", HttpStatusCode.Unauthorized)
        }
        val requested = json["artifacts"]?.jsonObject ?: JsonObject(emptyMap())
        val answered = buildJsonObject {
            requested["token::refresh"]?.let { configuration ->
                val ttl = configuration.jsonObject["ttl"]?.jsonPrimitive?.content?.removeSuffix("d")?.toLongOrNull()?.times(24 * 3600) ?: SESSION_SECONDS
                val next = randomToken()
                sessions[token] = LiveSession(session.clientId, session.cepk, minOf(session.expiresAt, System.currentTimeMillis() + ROTATED_SECONDS * 1000))
                sessions[next] = LiveSession(session.clientId, session.cepk, System.currentTimeMillis() + ttl * 1000)
                put("token::refresh", buildJsonObject { put("access_token", next); put("expires_in", ttl) })
            }
            requested["tokens::exchange"]?.let { entries ->
                put("tokens::exchange", buildJsonArray {
                    entries.jsonArray.forEach { _ ->
                        add(buildJsonObject { put("access_token", randomToken()); put("expires_in", EXCHANGE_SECONDS) })
                    }
                })
            }
            requested["cookie::rz"]?.let {
                val value = "Rz=" + randomToken()
                put("cookie::rz", buildJsonObject {
                    put("cookie", value)
                    put("cookie_full", "$value; Max-Age=$SESSION_SECONDS; Path=/; Secure; HttpOnly")
                })
            }
        }
        return json(buildJsonObject { put("artifacts", answered) })
    }

    /** Checks the "Signature" header: a JWS by the key the session was issued to, over this endpoint and body. */
    private fun signedBy(session: LiveSession, authorization: String?, endpoint: String, body: String): Boolean {
        val parts = authorization?.removePrefix("Signature ")?.split(".") ?: return false
        if (parts.size != 3) return false
        return try {
            val header = Json.parseToJsonElement(String(Base64Decoder.decode(parts[0]))).jsonObject
            val payload = Json.parseToJsonElement(String(Base64Decoder.decode(parts[1]))).jsonObject
            val x = header["jwk"]?.jsonObject?.get("x")?.jsonPrimitive?.content ?: return false
            val message = (parts[0] + "." + parts[1]).toByteArray(Charsets.US_ASCII)
            val signature = Base64Decoder.decode(parts[2])
            Ed25519.verify(signature, 0, Base64Decoder.decode(x), 0, message, 0, message.size) &&
                (session.cepk == null || Ed25519KeyPair(x, "", "").thumbprint() == session.cepk) &&
                payload["iss"]?.jsonPrimitive?.content == session.clientId &&
                payload["aud"]?.jsonPrimitive?.content == endpoint &&
                payload["bsh"]?.jsonPrimitive?.content == s256(body)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    private suspend fun form(request: HttpRequestData): Map<String, String> =
        String(request.body.toByteArray(), Charsets.UTF_8).parseUrlEncodedParameters().entries()
            .associate { (name, values) -> name to values.first() }

    private fun MockRequestHandleScope.json(body: JsonElement, status: HttpStatusCode = HttpStatusCode.OK) =
        respond(body.toString(), status, headersOf(HttpHeaders.ContentType, "application/json"))

    private fun encode(json: JsonElement) = Base64Decoder.encode(json.toString().toByteArray(Charsets.UTF_8))

    private fun s256(value: String) = Base64Decoder.encode(MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8)))

    private fun randomToken() = Base64Decoder.encode(ByteArray(32).also { SecureRandom().nextBytes(it) })
}
