package http.request

import io.ktor.client.call.HttpClientCall
import kotlin.coroutines.CoroutineContext
import platform.store.Headers
import io.ktor.http.HttpMethod
import net.jalvovia.Url
import platform.store.StateStore

/**
 * Default request implementation with stored request [call], request [data].
 */
@PublishedApi
internal class DefaultHttpRequest(
    private val call: HttpClientCall,

    data: HttpRequestData
) : RequestScope {

    /**
     * Request [url].
     */
    override val url: Url = data.url

    /**
     * Request [method].
     */
    override val method: HttpMethod = data.method

    /**
     * Request [headers].
     */
    override val headers: Headers = data.headers

    /**
     * Request [attributes].
     */
    override val attributes: StateStore = data.attributes

    /**
     * Coroutine context for this request execution.
     */
    override val coroutineContext: CoroutineContext get() = call.coroutineContext
}
