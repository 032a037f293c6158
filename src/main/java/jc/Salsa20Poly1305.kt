package jc

import org.bouncycastle.crypto.digests.Blake2bDigest
import org.bouncycastle.crypto.engines.Salsa20Engine
import org.bouncycastle.crypto.macs.Poly1305
import org.bouncycastle.crypto.params.KeyParameter

/** Curve25519 constants. */
object e_2 {
    /** The base point (u = 9), as the public key of a scalar is scalarmult(scalar, a). */
    val a = ByteArray(32).also { it[0] = 9 }
}

/** Poly1305 one-time authenticator. */
object f_2 {
    /** Writes the 16-byte tag of message[msgOffset until msgOffset + length] under the first 32 bytes of key to out[outOffset]. */
    fun b(outOffset: Int, msgOffset: Int, length: Int, key: ByteArray, out: ByteArray, message: ByteArray) {
        val mac = Poly1305()
        mac.init(KeyParameter(key, 0, 32))
        mac.update(message, msgOffset, length)
        mac.doFinal(out, outOffset)
    }
}

/** Salsa20 core, HSalsa20 and the Salsa20 stream (as in NaCl's crypto_core / crypto_stream). */
object g_2 {

    /** "expand 32-byte k" */
    val a = "expand 32-byte k".toByteArray(Charsets.US_ASCII)

    /** Sixteen zero bytes: the HSalsa20 input that turns a shared secret into a box key. */
    object a_2 {
        val a = ByteArray(16)
    }

    /** The 24-byte nonce of a sealed box: BLAKE2b-192 over the ephemeral public key and the recipient's public key. */
    object b_2 {
        fun a(recipientOffset: Int, ephemeralPublic: ByteArray, recipientKeys: ByteArray): ByteArray {
            val digest = Blake2bDigest(192)
            digest.update(ephemeralPublic, 0, 32)
            digest.update(recipientKeys, recipientOffset, 32)
            return ByteArray(24).also { digest.doFinal(it, 0) }
        }
    }

    /** HSalsa20: writes 32 bytes derived from the 16-byte input and the key to out. */
    fun c(out: ByteArray, input: ByteArray, key: ByteArray, constant: ByteArray) {
        val state = state(input, key, constant)
        val x = IntArray(16)
        Salsa20Engine.salsaCore(20, state, x)
        // salsaCore adds the input state back; HSalsa20 takes the words before that addition.
        intArrayOf(0, 5, 10, 15, 6, 7, 8, 9).forEachIndexed { i, word -> store(out, 4 * i, x[word] - state[word]) }
    }

    /** Writes the 64-byte Salsa20 block for the 16-byte nonce-and-counter input to out. */
    fun a(out: ByteArray, input: ByteArray, key: ByteArray) {
        val x = IntArray(16)
        Salsa20Engine.salsaCore(20, state(input, key, a), x)
        for (i in 0 until 16) store(out, 4 * i, x[i])
    }

    /**
     * XORs length bytes of message[msgOffset...] with the Salsa20 stream from block 1 on (block 0
     * keyed the authenticator) and writes them to out[outOffset...].
     */
    fun b(out: ByteArray, outOffset: Int, message: ByteArray, msgOffset: Int, length: Int, nonce: ByteArray, key: ByteArray) {
        val input = nonce.copyOf(16)
        val block = ByteArray(64)
        var counter = 1L
        var done = 0
        while (done < length) {
            for (i in 0 until 8) input[8 + i] = (counter ushr (8 * i)).toByte()
            a(block, input, key)
            val n = minOf(64, length - done)
            for (i in 0 until n) {
                out[outOffset + done + i] = (message[msgOffset + done + i].toInt() xor block[i].toInt()).toByte()
            }
            done += n
            counter++
        }
    }

    private fun state(input: ByteArray, key: ByteArray, constant: ByteArray) = IntArray(16).also {
        for (i in 0 until 4) {
            it[5 * i] = load(constant, 4 * i)
            it[1 + i] = load(key, 4 * i)
            it[6 + i] = load(input, 4 * i)
            it[11 + i] = load(key, 16 + 4 * i)
        }
    }

    private fun load(b: ByteArray, off: Int) =
        (b[off].toInt() and 0xff) or ((b[off + 1].toInt() and 0xff) shl 8) or
            ((b[off + 2].toInt() and 0xff) shl 16) or ((b[off + 3].toInt() and 0xff) shl 24)

    private fun store(b: ByteArray, off: Int, v: Int) {
        for (i in 0 until 4) b[off + i] = (v ushr (8 * i)).toByte()
    }
}
