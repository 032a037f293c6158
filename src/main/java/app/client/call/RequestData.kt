package app.client.call

import app.http.HttpCall
import http.request.RequestScope
import kotlin.coroutines.CoroutineContext
import net.jalvovia.Body2
import net.jalvovia.DefaultRequestHeaders
import net.jalvovia.y0_2
import platform.store.StateStore

/**
 * Every property is read from origin on each access, so this view always matches origin.
 */
class RequestData(call: HttpCall, private val origin: RequestScope) : RequestScope {

    override val body: Body2 get() = origin.body

    override val coroutineContext: CoroutineContext get() = origin.coroutineContext

    override val attributes: StateStore get() = origin.attributes

    override val method: DefaultRequestHeaders
        get() = origin.method

    override val url: y0_2
        get() = origin.url
}
