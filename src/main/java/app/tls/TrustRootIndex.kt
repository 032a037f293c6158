package app.tls

import java.security.cert.X509Certificate

/** Finds the trusted CA certificate that issued a given certificate. */
interface TrustRootIndex {
    /** Returns the trusted CA certificate that signed cert, or null when none did. */
    fun findIssuerCert(cert: X509Certificate): X509Certificate?
}
