package if_

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url

/** ktor's HttpRequestBuilder. */
typealias d_2 = HttpRequestBuilder

/** ktor's url(...) setter. */
object f_2 {
    fun a(builder: HttpRequestBuilder, urlString: String) = builder.url(urlString)
}
