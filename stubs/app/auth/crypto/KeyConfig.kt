// Stands in for the ID SDK's device key store (the SDK and a device key store are not to be had
// here). All keys are real and live in memory for the life of the process: Ed25519 ephemeral key
// pairs, the HMAC key of session metadata identifiers, and the X25519 key pair that session
// storage is sealed to (what the device key store would keep, bound to the device).
package app.auth.crypto

import android.content.Context
import java.security.Key
import java.security.SecureRandom
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.math.ec.rfc7748.X25519
import r10.one.auth.internal.Ed25519KeyPair

object KeyConfig : Ed25519KeyStore {

    private val keyPairs = mutableMapOf<String, Ed25519KeyPair>()
    private var metadataKey: Key? = null
    private var storageKey: SecretKey? = null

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

    /** The public key of the storage key, once one exists. */
    override fun getKeyDescriptor(): (Context) -> PublicKey? = { synchronized(this) { storageKey?.publicKey } }

    /** The storage key, made on first use (key version and biometric binding have no meaning without a device). */
    override fun getKeyPolicy(): (Context, Int, Boolean) -> SecretKey = { _, _, _ ->
        synchronized(this) {
            storageKey ?: run {
                val privateKey = ByteArray(X25519.SCALAR_SIZE).also { X25519.generatePrivateKey(SecureRandom(), it) }
                val publicKey = ByteArray(X25519.POINT_SIZE).also { X25519.generatePublicKey(privateKey, 0, it, 0) }
                SecretKey(privateKey, PublicKey(publicKey)).also { storageKey = it }
            }
        }
    }

    /** HMAC key for session metadata identifiers, created on first use. */
    @Synchronized
    fun secretKey(context: Context): Key = metadataKey
        ?: SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "HmacSHA256").also { metadataKey = it }

    @Synchronized
    fun reset(context: Context) {
        keyPairs.clear()
        metadataKey = null
        storageKey = null
    }
}
