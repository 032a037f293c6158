// Stands in for the ID SDK's device key store (the SDK is not served here). Ephemeral key pairs
// are real Ed25519 keys but are kept in memory only; there is no device-bound key to seal session
// storage to, so keyPolicy fails and no session can be stored.
package app.auth.crypto

import android.content.Context
import java.security.Key
import java.security.SecureRandom
import javax.crypto.spec.SecretKeySpec
import r10.one.auth.internal.Ed25519KeyPair

object KeyConfig : Ed25519KeyStore {

    private val keyPairs = mutableMapOf<String, Ed25519KeyPair>()
    private var metadataKey: Key? = null

    @Synchronized
    override fun generateKeyPair(context: Context): Ed25519KeyPair {
        val privateKey = ByteArray(32).also { SecureRandom().nextBytes(it) }
        return Ed25519KeyPair.fromPrivateKey(privateKey).also { keyPairs[it.kid] = it }
    }

    /** Called when a session is cleared: drops the key pair stored under [alias]. */
    @Synchronized
    override fun storeAlias(context: Context, alias: String) {
        keyPairs.remove(alias)
    }

    @Synchronized
    override fun loadKeyPair(context: Context, kid: String): Ed25519KeyPair? = keyPairs[kid]

    fun loadKey(context: Context, kid: String): Ed25519KeyPair? = loadKeyPair(context, kid)

    /** No device key is ever stored here. */
    override fun getKeyDescriptor(): (Context) -> PublicKey? = { null }

    override fun getKeyPolicy(): (Context, Int, Boolean) -> SecretKey = { _, _, _ ->
        throw UnsupportedOperationException("No device key store is available")
    }

    /** HMAC key for session metadata identifiers, created on first use. */
    @Synchronized
    fun secretKey(context: Context): Key = metadataKey
        ?: SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "HmacSHA256").also { metadataKey = it }

    @Synchronized
    fun reset(context: Context) {
        keyPairs.clear()
        metadataKey = null
    }
}
