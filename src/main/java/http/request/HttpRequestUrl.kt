/*
 * Parses urlString into the builder's url using Ktor's URLBuilder.takeFrom.
 */
package http.request

import io.ktor.http.takeFrom

fun HttpRequestBuilder.setUrlString(urlString: String) {
    url.takeFrom(urlString)
}
