package app.client.call

import app.gmtdate.GmtDate
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.e_2
import io.ktor.utils.io.m_2
import kotlin.coroutines.CoroutineContext
import net.jalvovia.Body2
import net.jalvovia.ExpectedErrorCode
import net.jalvovia.ResponseHeaders

/**
 * Delegates to origin on each access, except content, which replaces the origin's content.
 */
class ResponseData(
    override val call: HttpClientCall,
    content: e_2,
    private val origin: kf.c_2
) : kf.c_2() {

    override val body: Body2 get() = origin.body

    override val status: ExpectedErrorCode get() = origin.status

    override val requestTime: GmtDate get() = origin.requestTime

    override val responseTime: GmtDate get() = origin.responseTime

    override val content: m_2 = content

    /**
     * Captured once at construction, unlike the other properties, which read origin every time.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    override val headers: ResponseHeaders get() = origin.headers
}
