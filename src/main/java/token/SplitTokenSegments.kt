package token

import app.encoding.Base64Decoder
import r10.one.auth.idtoken.IDToken

/**
 * Splits the raw token into segment byte arrays and sanity checks the number of segments.
 *
 * Each segment is decoded to an array of bytes and then returned as part of the result.
 */
public class SplitTokenSegments(private val token: IDToken) : () -> List<ByteArray> {
    public override fun invoke(): List<ByteArray> {
        // All segments are decoded before the count check.
        val segments = token.raw.split(".").map(Base64Decoder::decode)
        // Any count other than three throws IllegalArgumentException.
        require(segments.size == 3) { "Token is either nested, encrypted or both" }
        return segments
    }
}
