package app.client.call

import app.http.HttpCall
import io.ktor.utils.io.e_2

/**
 * A call whose response reads its body from content. Everything else is taken from originCall.
 */
class ObservedCall(client: ye.a_2, content: e_2, originCall: HttpCall) : HttpCall(client) {

    init {
        request = RequestData(this, originCall.request)
        response = ResponseData(this, content, originCall.response)
    }
}
