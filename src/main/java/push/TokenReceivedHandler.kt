package push

/**
 * An internal handler which sends the auto-register event when it successfully gets the token.
 * @param callback is defined by the user to receive the result of registration call.
 */
internal class TokenReceivedHandler(
    private val client: PnpPushManager,
    private val callback: ((Boolean, Exception?) -> Unit)?
) : (String) -> Unit {
    /**
     * The received token is passed unchanged, with the user's callback, to sendAutoRegisterEvent.
     */
    override fun invoke(p1: String) {
        client.sendAutoRegisterEvent(p1, callback)
    }
}
