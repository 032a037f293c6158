package app.client.call

import io.ktor.client.call.HttpClientCall
import http.request.RequestScope
import kotlin.coroutines.CoroutineContext
import net.jalvovia.Body2
import io.ktor.http.HttpMethod
import net.jalvovia.y0_2
import platform.store.StateStore

/**
 * Every property is read from origin on each access, so this view always matches origin.
 */
class RequestData(call: HttpClientCall, private val origin: RequestScope) : RequestScope {

    override val body: Body2 get() = origin.body

    override val coroutineContext: CoroutineContext get() = origin.coroutineContext

    override val attributes: StateStore get() = origin.attributes

    override val method: HttpMethod
        get() = origin.method

    override val url: y0_2
        get() = origin.url
}
