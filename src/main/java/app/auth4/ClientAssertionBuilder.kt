package app.auth4

import r10.one.auth.ClientAssertion

/**
 * A builder for a [ClientAssertion] made of a [type] and a [value].
 *
 * Supported types:
 *
 * - Play Integrity, see [setTypeToPlayIntegrity]
 */
public class ClientAssertionBuilder internal constructor() {
    public lateinit var type: String
    public lateinit var value: String

    public fun setTypeToPlayIntegrity() {
        type = "urn:r10:attestation:android-playintegrity"
    }

    /**
     * Throws UninitializedPropertyAccessException if type or value was never assigned.
     */
    @PublishedApi
    internal fun build(): ClientAssertion {
        return ClientAssertion(type, value)
    }
}
