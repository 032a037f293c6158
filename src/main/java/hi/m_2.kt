package hi

import org.bouncycastle.math.ec.rfc7748.X25519

/** Curve25519 (X25519) scalar multiplication. */
object m_2 {
    /** The 32-byte product of the scalar in scalar[0..32) and the point point[0..32). */
    fun y(scalar: ByteArray, point: ByteArray): ByteArray =
        ByteArray(32).also { X25519.scalarMult(scalar, 0, point, 0, it, 0) }
}
