/*
 * Wraps an existing Ktor request so it can belong to a different call. Every property except call
 * is read from the wrapped request on each access, so the wrapper never holds its own copy of
 * headers, URL, method or body.
 */
package app.client.call

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import kotlin.coroutines.CoroutineContext
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.Attributes

class RequestData(override val call: HttpClientCall, private val origin: HttpRequest) : HttpRequest {

    override val headers: Headers get() = origin.headers

    override val coroutineContext: CoroutineContext get() = origin.coroutineContext

    override val attributes: Attributes get() = origin.attributes

    override val method: HttpMethod
        get() = origin.method

    override val url: Url
        get() = origin.url

    override val content: OutgoingContent get() = origin.content
}
