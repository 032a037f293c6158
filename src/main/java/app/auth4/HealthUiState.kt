package app.auth4

import app.auth.crypto.PublicKey
import app.auth.crypto.SecretKey

/**
 * Source of the key pair that session storage is sealed to.
 */
interface HealthUiState {

    /** The public key values are sealed to. */
    val storage: PublicKey

    /** Creates the secret key (with its public key) that opens the stored values. */
    fun createStorage(): SecretKey
}
