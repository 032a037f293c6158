package app.client.call

import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.e_2

/**
 * A call whose response reads its body from content. Everything else is taken from originCall.
 */
class ObservedCall(client: ye.a_2, content: e_2, originCall: HttpClientCall) : HttpClientCall(client) {

    init {
        request = RequestData(this, originCall.request)
        response = ResponseData(this, content, originCall.response)
    }
}
