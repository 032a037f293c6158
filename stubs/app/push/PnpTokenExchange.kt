// Stand-in for the PNP server's token exchange (the push server is not part of this build): it
// accepts a non-blank exchange token and hands it back as the PNP access token, so registration
// and unregistration can run; a blank token fails as the server would refuse it.
package app.push

import java.util.concurrent.Callable

class PnpTokenExchange(private val params: PushApiParameters) : Callable<String?> {
    override fun call(): String? {
        require(params.exchangeToken.isNotBlank()) { "Empty exchange token" }
        return params.exchangeToken
    }
}
