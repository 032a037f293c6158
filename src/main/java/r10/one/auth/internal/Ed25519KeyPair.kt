package r10.one.auth.internal

import app.encoding.Base64Decoder
import app.dialog.Ed25519Curve
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.serialization.Serializable

/**
 * d has a default so data without the private part still decodes.
 */
@Serializable
data class Ed25519KeyPair(
  val kty: String,
  val crv: String,
  val x: String,
  val d: String = "",
  val use: String,
  val kid: String
) {

	/**
	 * Fills the fixed members: key type OKP, curve Ed25519, use sig.
	 */
	constructor(x: String, d: String, kid: String) : this("OKP", "Ed25519", x, d, "sig", kid)

	// Encodes the "1a" prefix, a zero byte and the decoded public key
	fun thumbprint(): String {
    val thumbprintRaw = "1a".toByteArray() + 0.toByte() + Base64Decoder.decode(x)
		return Base64Decoder.encode(thumbprintRaw)
	}

	companion object {
			/**
		 * Generate a [Ed25519KeyPair]
		 * from a raw private key [ByteArray]
		 **/
		fun fromPrivateKey(rawPrivateKey: ByteArray): Ed25519KeyPair {

			val offset = 0
			val privateKeySize = 32

			// Check key size
			if (rawPrivateKey.size - offset < privateKeySize) {
				throw RuntimeException("Private Key must be at least " + privateKeySize + " bytes long")
			}

			// Hash the 32 byte private key (d) with SHA-512.
			val digest: MessageDigest
			try
			{
				digest = MessageDigest.getInstance("SHA-512")
			}
			catch (e: NoSuchAlgorithmException)
			{
				throw RuntimeException("SHA-512 not supported by crypto provider.")
			}

			// Only bytes 0 to 31 are hashed, so longer input yields the same public key.
			digest.update(rawPrivateKey, offset, privateKeySize)
			val hashedPrivateKey = digest.digest()

			// Clamp the scalar: clear the three low bits, clear the top bit
			// and set the second-highest bit.
			hashedPrivateKey[0] = (hashedPrivateKey[0].toInt() and 0xf8).toByte()
			hashedPrivateKey[31] = (hashedPrivateKey[31].toInt() and 0x7f).toByte()
			hashedPrivateKey[31] = (hashedPrivateKey[31].toInt() or 0x40).toByte()

			// Multiply the base point by the scalar and pack the result as the public key
			val a = arrayOf(LongArray(16), LongArray(16), LongArray(16), LongArray(16))
			val calculatedPublicKey = ByteArray(32)
			Ed25519Curve.scalarMultBase(hashedPrivateKey, a)
			Ed25519Curve.pack(calculatedPublicKey, a)

			val x = Base64Decoder.encode(calculatedPublicKey)
			// Members stay alphabetical with no whitespace; any change to this text changes the
			// kid.
			val jwkt = "{\"crv\":\"Ed25519\",\"kty\":\"OKP\",\"x\":\"" + x + "\"}"
			val jwktDigest = MessageDigest.getInstance("SHA-256").digest(jwkt.toByteArray())
			val kid = Base64Decoder.encode(jwktDigest)

			val secretKey = rawPrivateKey
      val pvt = Base64Decoder.encode(secretKey)

			// d holds the raw private key as passed in, not its hash.
			return Ed25519KeyPair(x, pvt, kid)
		}
	}
}
