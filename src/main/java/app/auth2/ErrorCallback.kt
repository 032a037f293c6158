/*
 * Routes both outcomes of error-body parsing, the parsed Throwable and a parsing failure, to the
 * request's response callback as errors.
 */
package app.auth2

import app.core.ApiCallback
import app.auth2.RequestContext

class ErrorCallback(
        private val target: RequestContext,
        private val handler: SessionClient,
        statusCode: Int,
) : ApiCallback<Throwable> {

    override fun onResult(result: Throwable) =
            (target as RequestContext).responseCallback.onError(result)

    override fun onError(error: Throwable) =
            (target as RequestContext).responseCallback.onError(error)
}
