package app.auth.crypto

/**
 * Raw bytes of a secret key together with its public key.
 */
class SecretKey(val bytes: ByteArray, val publicKey: PublicKey)
