/*
 * Fetches the push type: it calls the deny-type API with the current token, the given access token
 * and the last registered user id, then returns the response's "pushtype" string.
 */
package push

import app.pnp.api.CheckDenyTypeRequest
import app.pnp.api.ErrorChecker.checkError
import org.json.JSONObject
import app.push.DenyTypeResult
import java.util.concurrent.Callable

internal class PushTypeFetchTask(
    private val owner: PnpPushManager,
    private val accessToken: String
) : Callable<String> {
    override fun call(): String {
        val apiClient = owner.buildApiRequest(owner.okHttpClient,
            owner.getCurrentToken(),
            accessToken,
            owner.getStringPref("fcm.last_registered_user_id")
        )
        val response = apiClient.execute2(CheckDenyTypeRequest(apiClient))
        // A missing response or body parses as an empty object.
        val data = JSONObject(response?.body?.string() ?: "{}")
        checkError(data)
        val res = DenyTypeResult(data)
        return res.json.getString("pushtype")
    }
}
