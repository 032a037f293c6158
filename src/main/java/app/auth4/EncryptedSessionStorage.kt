/*
 * Keeps each value in a private preferences file as Base64 of a sealed blob. On every put, a new
 * random secret and its public half are combined with the provider's public key. The value is
 * encrypted and the blob is laid out as 32 bytes of ephemeral public key, a 16-byte MAC and then
 * the ciphertext. get reverses this with the provider's key pair and checks the MAC before
 * decoding. Key names are stored in plain text, so keys and remove need no keystore access.
 */
package app.auth4

import android.content.Context
import java.security.SecureRandom
import java.util.Arrays

/**
 * Stores session values in shared preferences, sealed to the public key of the key provider.
 */
internal class EncryptedSessionStorage(
    context: Context,
    keyProvider: KeyStoreProvider
) : CollectedResult {

    private val keyProvider: SessionKeyProvider = keyProvider

    /**
     * keys() lists every entry in this file, so restoreSession sees anything stored here.
     */
    private val preferences = context.getSharedPreferences("r10.one.auth.id_sdk", Context.MODE_PRIVATE)

    override fun put(key: String, value: String) {
        val publicKey = keyProvider.storage
        val message = value.toByteArray(Charsets.UTF_8)
        // Ephemeral key pair: secret key followed by its public key
        val random = SecureRandom()
        // A new random secret is drawn on every call, even when the same value is written again.
        val ephemeralSecret = ByteArray(32)
        random.nextBytes(ephemeralSecret)
        val ephemeralPublic = hi.m_2.y(ephemeralSecret, jc.e_2.a)
        val keyPair = ByteArray(64)
        System.arraycopy(ephemeralSecret, 0, keyPair, 0, 32)
        System.arraycopy(ephemeralPublic, 0, keyPair, 32, 32)
        // Layout: ephemeral public key (32) | MAC (16) | ciphertext
        val result = ByteArray(message.size + 48)
        val length = message.size
        System.arraycopy(keyPair, 32, result, 0, 32)
        val recipientKey = publicKey.bytes
        val nonce = jc.g_2.b_2.a(0, result, recipientKey)
        val sharedKey = hi.m_2.y(keyPair, recipientKey)
        jc.g_2.c(sharedKey, jc.g_2.a_2.a, sharedKey, jc.g_2.a)
        val subKey = ByteArray(32)
        val subNonce = ByteArray(16)
        val stream = ByteArray(64)
        jc.g_2.c(subKey, nonce, sharedKey, jc.g_2.a)
        for (i in 0 until 8) {
            subNonce[i] = nonce[i + 16]
        }
        jc.g_2.a(stream, subNonce, subKey)
        // At most 32 bytes are covered by the second half of the first stream block; any remainder
        // is written from offset 80, which is 48 plus 32.
        val head = if (length > 32) 32 else length
        for (i in 0 until head) {
            result[48 + i] = (stream[32 + i].toInt() xor message[i].toInt()).toByte()
        }
        if (length > 32) {
            jc.g_2.b(result, 80, message, 32, length - 32, subNonce, subKey)
        }
        jc.f_2.b(32, 48, length, stream, result, result)
        val base64 = c0.v_2.a(result)
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, base64).apply()
    }

    override fun keys(): Set<String> = preferences.all.keys.toSet()

    override fun get(key: String): String? {
        // A missing key returns null without touching the keystore.
        val encoded = preferences.getString(key, null) ?: return null
        // Decrypt
        val keys = keyProvider.keys()
        val message = c0.v_2.b(encoded)
        val clientKey = keys.publicKey
        // The provider's key bytes followed by its public key, in the same order as the key pair
        // built in put.
        val recipientKeys = keys.bytes + clientKey.bytes
        // A stored blob shorter than 48 bytes throws NegativeArraySizeException here.
        val plain = ByteArray(message.size - 48)
        val length = message.size
        val ephemeralPublic = Arrays.copyOfRange(message, 0, 32)
        val nonce = jc.g_2.b_2.a(32, ephemeralPublic, recipientKeys)
        val boxedLength = length - 32
        val sharedKey = hi.m_2.y(recipientKeys, ephemeralPublic)
        jc.g_2.c(sharedKey, jc.g_2.a_2.a, sharedKey, jc.g_2.a)
        val subKey = ByteArray(32)
        val subNonce = ByteArray(16)
        val stream = ByteArray(64)
        jc.g_2.c(subKey, nonce, sharedKey, jc.g_2.a)
        for (i in 0 until 8) {
            subNonce[i] = nonce[i + 16]
        }
        val dataSize = boxedLength - 16
        jc.g_2.a(stream, subNonce, subKey)
        val mac = ByteArray(16)
        jc.f_2.b(0, 48, dataSize, stream, mac, message)
        // Constant-time MAC comparison
        var result = 0
        for (i in 0 until 16) {
            result = result or ((message[i + 32].toInt() xor mac[i].toInt()) and 0xff)
        }
        result--
        val decryptSuccess = ((result ushr 8) and 1) - 1 == 0
        if (decryptSuccess) {
            val head = if (dataSize > 32) 32 else dataSize
            for (i in 0 until head) {
                plain[i] = (stream[i + 32].toInt() xor message[i + 48].toInt()).toByte()
            }
            if (boxedLength > 32) {
                jc.g_2.b(plain, 32, message, 80, dataSize - 32, subNonce, subKey)
            }
        }
        val decryptedMessage = if (decryptSuccess) plain else null
        // A value that fails authentication ends in a NullPointerException
        return String(decryptedMessage!!, Charsets.UTF_8)
    }

    override fun remove(key: String) = preferences.edit().remove(key).apply()

}
