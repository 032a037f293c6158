/*
 * Supplies Ed25519 keys from the given key store. storage returns the public key found by
 * keyDescriptor for the context. If none is found, it creates a key through keyPolicy with the
 * version and biometric flag. createStorage always creates a new key through keyPolicy.
 */
package app.auth4

import android.content.Context
import app.auth.crypto.Ed25519KeyStore
import app.auth.crypto.PublicKey
import app.auth.crypto.SecretKey

class KeyStoreProvider(
    private val context: Context,
    private val keyStore: Ed25519KeyStore,
    private val keyVersion: Int,
    private val isBiometric: Boolean
) : HealthUiState {
    override val storage: PublicKey
        get() = keyStore.keyDescriptor.invoke(this.context) ?: keyStore.keyPolicy.invoke(
            this.context,
            this.keyVersion,
            this.isBiometric
        ).publicKey

    override fun createStorage(): SecretKey {
        return keyStore.keyPolicy.invoke(context, keyVersion, isBiometric)
    }
}
