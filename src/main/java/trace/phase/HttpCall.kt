package trace.phase

import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.takeFrom

/** Sends the request that [request] describes (method, URL and headers) with [client]. */
class HttpCall(private val request: http.request.HttpRequestBuilder, private val client: HttpClient) {
    suspend fun execute(): HttpResponse = client.request {
        method = request.method
        url.takeFrom(request.url)
        headers.appendAll(request.headers.build())
    }
}

/** Reads response bodies. */
object ResponseBodyReader {
    suspend fun readText(response: HttpResponse): String = response.bodyAsText()
}
