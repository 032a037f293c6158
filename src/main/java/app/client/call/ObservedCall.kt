/*
 * Builds a Ktor client call that keeps the original call's request and response data but reads the
 * response body from the supplied channel.
 */
package app.client.call

import io.ktor.client.call.HttpClientCall
import io.ktor.client.HttpClient
import io.ktor.utils.io.ByteReadChannel

class ObservedCall(client: HttpClient, content: ByteReadChannel, originCall: HttpClientCall) : HttpClientCall(client) {

    init {
        request = RequestData(this, originCall.request)
        response = ResponseData(this, content, originCall.response)
    }
}
