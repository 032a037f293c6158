package request

import r10.one.auth.ClientAssertionProvider
import r10.one.auth.SessionRequest

/** Builds a [SessionRequest]. */
class SessionRequestBuilder {
    /** The scopes requested. */
    var scope: Set<String>? = null

    /** The provider that asserts the requesting client, if any. */
    var clientAssertionProvider: ClientAssertionProvider? = null

    fun build() = SessionRequest(clientAssertionProvider = clientAssertionProvider, scope = scope)
}

fun sessionRequest(block: SessionRequestBuilder.() -> Unit): SessionRequest = SessionRequestBuilder().apply(block).build()
