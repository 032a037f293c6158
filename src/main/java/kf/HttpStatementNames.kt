package kf

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

/** ktor's HttpStatement (built from a request builder and a client; executed by `c()`). */
typealias g_2 = io.ktor.client.statement.HttpStatement

/** Reads a response body. */
object e_2 {
    suspend fun b(response: HttpResponse): String = response.bodyAsText()
}
