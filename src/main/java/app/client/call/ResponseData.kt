/*
 * Wraps an existing Ktor response for a different call, reading version, status, timings and
 * headers from the wrapped response on each access while serving the body from the channel passed
 * in.
 */
package app.client.call

import io.ktor.util.date.GMTDate as GmtDate
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.CoroutineContext
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.Headers

class ResponseData(
    override val call: HttpClientCall,
    content: ByteReadChannel,
    private val origin: HttpResponse
) : HttpResponse() {

    override val version: HttpProtocolVersion get() = origin.version

    override val status: HttpStatusCode get() = origin.status

    override val requestTime: GmtDate get() = origin.requestTime

    override val responseTime: GmtDate get() = origin.responseTime

    /**
     * Unlike the forwarding getters, the body channel is fixed at construction; the opt-in is
     * required to override this internal API member.
     */
    @OptIn(io.ktor.util.InternalAPI::class)
    override val content: ByteReadChannel = content

    /**
     * Captured once at construction rather than read on each access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    override val headers: Headers get() = origin.headers
}
