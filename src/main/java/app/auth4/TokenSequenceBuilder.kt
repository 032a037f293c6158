/*
 * Runs inside a String sequence, passing each session value and its field name to yieldIfMissing
 * in the fixed order refreshToken, idToken, kid.
 */
package app.auth4

/**
 * Passes each session value with its name to [AuthorizationManager.yieldIfMissing].
 */
private class TokenSequenceBuilder(
    private val client: AuthorizationManager,
    private val refreshToken: String,
    private val idToken: String,
    private val kid: String
) : suspend (SequenceScope<String>) -> Unit {
    public override suspend operator fun invoke(sequence: SequenceScope<String>) {
        client.yieldIfMissing(sequence, refreshToken, "refreshToken")
        client.yieldIfMissing(sequence, idToken, "idToken")
        client.yieldIfMissing(sequence, kid, "kid")
    }
}
