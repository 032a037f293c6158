/*
 * Adapts OkHttp's Callback interface to two lambdas. A received response goes to onSuccess and an
 * IOException goes to onFailure, both unchanged.
 */
package app.network2

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class OkHttpCallbackAdapter(
    val onSuccess: (Response) -> Unit,
    val onFailure: (Exception) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        onFailure(e)
    }

    override fun onResponse(call: Call, response: Response) {
        onSuccess(response)
    }

}
