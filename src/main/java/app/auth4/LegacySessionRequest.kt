/*
 * Wraps one legacy sign-in step: invoking it asks the SSO provider to encrypt the held credential
 * with the held key pair.
 */
package app.auth4

import r10.one.auth.LegacyCredential
import r10.one.auth.internal.Ed25519KeyPair

internal class LegacySessionRequest(
    private val provider: SSOProvider,
    private val credential: LegacyCredential,
    private val keyPair: Ed25519KeyPair
) {
    suspend operator fun invoke() = provider.encryptCredential(credential, keyPair)
}
