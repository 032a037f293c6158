/*
 * A request-builder action that leaves the builder unchanged.
 */
package app.net.form

import http.request.HttpRequestBuilder

object NoopFormAction : (HttpRequestBuilder) -> Unit {

    override operator fun invoke(receiver: HttpRequestBuilder) = Unit
}
