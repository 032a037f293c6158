/*
 * Base for pnp requests: the constructor starts the URL from the client's baseUrl and adds the
 * credentials. Subclass init blocks run afterwards and append the path and extra fields. Because
 * method is POST, the credentials go into the form that ApiClient.execute2 sends.
 */
package app.pnp.api

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

open class PnpRequest(api: ApiClient) {
    val method = "POST"
    val urlBuilder: HttpUrl.Builder
    val formBuilder: FormBody.Builder

    init {
        val baseUrl = api.baseUrl

        this.urlBuilder = baseUrl.toHttpUrl().newBuilder()
        this.formBuilder = FormBody.Builder()

        // set params
        val method = this.method
        val isPost = "POST" == method

        val accessToken = api.accessToken
        val env = api.environment
        val deviceId = api.deviceId
        val secret = api.clientSecret
        val clientId = api.clientId

        // In "rae", the access token is sent as a field; elsewhere responseFormat "json" is sent
        // instead.
        if (isPost) {
            addFormField(clientId, "pnpClientId")
            addFormField(secret, "pnpClientSecret")
            addFormField(deviceId, "deviceId")
            if ("rae" == env) {
                addFormField(accessToken, "access_token")
            } else {
                addFormField("json", "responseFormat")
            }
        } else {
            addQueryParam(clientId, "pnpClientId")
            addQueryParam(secret, "pnpClientSecret")
            addQueryParam(deviceId, "deviceId")
            if ("rae" == env) {
                addQueryParam(accessToken, "access_token")
            } else {
                addQueryParam("json", "responseFormat")
            }
        }
    }

    /**
     * addPathSegments splits on slashes, so each piece of a path like "engine/api/..." is appended
     * after the base URL's path.
     */
    fun setUrlPath(urlPath: String) {
        urlBuilder.addPathSegments(urlPath)
    }

    // A null value is sent as the string "null".
    fun addQueryParam(value: String?, name: String) {
        urlBuilder.addQueryParameter(name, value.toString())
    }

    // A null value is sent as the string "null".
    fun addFormField(value: String?, name: String) {
        formBuilder.add(name, value.toString())
    }
}
