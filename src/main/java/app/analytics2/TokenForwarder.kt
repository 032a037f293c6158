package app.analytics2

/**
 * Forwards a fetched token to the [TokenRegistrar] of [owner].
 */
class TokenForwarder(val owner: TokenRegistrarOwner) : (String) -> Unit {

    /**
     * Each fetched token goes straight to the owner's registrar, unfiltered.
     */
    override operator fun invoke(token: String) {
        owner.run {
            registrar.registerToken(token)
        }
    }
}
