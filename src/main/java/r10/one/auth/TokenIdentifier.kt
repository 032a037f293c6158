package r10.one.auth

import app.encoding.Base64Decoder
import java.security.Key
import javax.crypto.Mac
import r10.one.auth.idtoken.IDToken
import token.ClaimName

/**
 * Derives the identifier a stored session keeps for a token: an HMAC, keyed by the metadata key,
 * over the token's values of the given claims (absent claims count as empty).
 */
object TokenIdentifier {

    fun derive(token: IDToken, claims: Set<ClaimName>, key: Key): String {
        val mac = Mac.getInstance(key.algorithm)
        mac.init(key)
        val text = claims.joinToString("\u0000") { claim -> "$claim=${token.claims[claim.toString()] ?: ""}" }
        return Base64Decoder.encode(mac.doFinal(text.toByteArray(Charsets.UTF_8)))
    }
}
