package app.auth4

import app.encoding.Base64Decoder
import java.security.MessageDigest
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.bouncycastle.math.ec.rfc8032.Ed25519
import r10.one.auth.internal.Ed25519KeyPair

/**
 * Signs sign-in requests with the session's ephemeral Ed25519 key: the Authorization header is
 * "Signature " and a compact JWS (EdDSA) whose header carries the public key and whose payload
 * binds the client id, the endpoint, the content type and a SHA-256 hash of the exact body sent.
 */
internal object ArtifactSigner {

    /** Valid for five minutes after it is made. */
    private const val LIFETIME_SECONDS = 300L

    /** The header value, or null when [key] holds no private part (the request then goes unsigned). */
    fun createSignatureHeader(clientId: String, key: Ed25519KeyPair, contentType: String, body: String, endpoint: String): String? {
        if (key.d.isEmpty()) return null
        val now = System.currentTimeMillis() / 1000
        val header = buildJsonObject {
            put("alg", "EdDSA")
            put("typ", "JWT")
            put("kid", key.kid)
            putJsonObject("jwk") {
                put("kty", key.kty)
                put("crv", key.crv)
                put("x", key.x)
            }
        }
        val payload = buildJsonObject {
            put("iss", clientId)
            put("aud", endpoint)
            put("iat", now)
            put("exp", now + LIFETIME_SECONDS)
            put("jti", UUID.randomUUID().toString())
            put("cty", contentType)
            put("bsh", Base64Decoder.encode(MessageDigest.getInstance("SHA-256").digest(body.toByteArray(Charsets.UTF_8))))
        }
        val signingInput = Base64Decoder.encode(header.toString().toByteArray(Charsets.UTF_8)) + "." +
            Base64Decoder.encode(payload.toString().toByteArray(Charsets.UTF_8))
        val message = signingInput.toByteArray(Charsets.US_ASCII)
        val signature = ByteArray(Ed25519.SIGNATURE_SIZE)
        Ed25519.sign(Base64Decoder.decode(key.d), 0, message, 0, message.size, signature, 0)
        return "Signature $signingInput.${Base64Decoder.encode(signature)}"
    }

    fun sign(clientId: String, key: Ed25519KeyPair, contentType: String, body: String, endpoint: String): String? =
        createSignatureHeader(clientId, key, contentType, body, endpoint)
}
