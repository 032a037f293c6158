/*
 * Groups CA certificates by subject name so that an issuer for a certificate can be found by its
 * issuer name and then confirmed by its signature. The map is filled once at construction and only
 * read afterwards.
 */
package app.tls

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

internal class CaCertTrustIndex(vararg caCerts: X509Certificate) :
    TrustRootIndex
{

    val caCertsByIssuer: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> =
        LinkedHashMap()

    init {
        for (caCert in caCerts) {
            val subject = caCert.subjectX500Principal
            // Several CAs may share one subject, so each name maps to a set that keeps insertion
            // order.
            caCertsByIssuer.getOrPut(subject) { LinkedHashSet() }.add(caCert)
        }
    }

    // Returns the first CA certificate whose public key verifies the given certificate
    override fun findIssuerCert(cert: X509Certificate): X509Certificate? {
        val issuerX500Principal = cert.issuerX500Principal
        // Candidates are tried in the order they were passed in; verify throws when the signature
        // does not match, which skips that candidate.
        return caCertsByIssuer[issuerX500Principal]?.firstOrNull {
            try {
                cert.verify(it.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    // Two indexes are equal when they hold the same certificates under the same subjects.
    override fun equals(other: Any?): Boolean =
            other === this || other is CaCertTrustIndex && other.caCertsByIssuer == this.caCertsByIssuer

    override fun hashCode() = caCertsByIssuer.hashCode()
}
