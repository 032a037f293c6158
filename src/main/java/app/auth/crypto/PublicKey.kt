package app.auth.crypto

/**
 * Raw bytes of a public key.
 */
class PublicKey(val bytes: ByteArray)
