/*
 * Sends pnp requests over OkHttp using settings gathered by the nested Builder. build() requires
 * the HTTP client, client id, client secret and device id. PnpRequest subclasses read the copied
 * fields to fill in the URL and form, and execute2 then runs the result synchronously.
 */
package app.pnp.api

import app.push.MemberType
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ApiClient(builder: Builder) {
    private val httpClient = builder.httpClient
    internal val baseUrl = builder.baseUrl
    /**
     * Request classes compare this with "rae" to choose paths and credential fields, and execute2
     * compares it with "apic" to add an Authorization header.
     */
    internal val environment = builder.environment
    internal val clientId = builder.clientId
    internal val clientSecret = builder.clientSecret
    internal val deviceId = builder.deviceId
    internal val accessToken = builder.accessToken
    internal val memberType = builder.memberType
    internal val userId = builder.userId

    class Builder {
        var httpClient: OkHttpClient? = null
        var baseUrl: String = "https://pnp-api.example"
        var environment: String = "rae"
        var clientId: String? = null
        var clientSecret: String? = null
        var deviceId: String? = null
        var accessToken: String? = null
        var memberType: MemberType = MemberType.NON_MEMBER
        var userId: String? = null

        fun httpClient(httpClient: OkHttpClient) = apply { this.httpClient = httpClient }
        fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }
        fun clientType(environment: String) = apply { this.environment = environment }
        fun clientId(clientId: String?) = apply { this.clientId = clientId }
        fun clientSecret(clientSecret: String?) = apply { this.clientSecret = clientSecret }
        fun deviceId(deviceId: String?) = apply { this.deviceId = deviceId }
        fun accessToken(accessToken: String?) = apply { this.accessToken = accessToken }
        fun memberRank(memberType: MemberType) = apply { this.memberType = memberType }
        fun userId(userId: String?) = apply { this.userId = userId }

        @Throws(IllegalArgumentException::class)
        fun build(): ApiClient {
            // Checks run in this order, so the exception names the first missing setting; access
            // token and user id stay optional here.
            if (httpClient == null) {
                throw IllegalArgumentException("OkHttpClient not set")
            }

            if (clientId == null) {
                throw IllegalArgumentException("Client-Id not set")
            }

            if (clientSecret == null) {
                throw IllegalArgumentException("Client-Secret not set")
            }

            if (deviceId == null) {
                throw IllegalArgumentException("Device-Id not set")
            }

            return ApiClient(this)
        }
    }

    @Throws(IllegalArgumentException::class, IOException::class)
    fun execute2(request: PnpRequest): Response? {

        // The token is only required at call time, so requests can be built without one, but this
        // call throws before any network use.
        val token = accessToken
        if (null == token || token.isEmpty()) {
            throw IllegalArgumentException("Specify valid access token, it should not be null or empty")
        }

        val requestBuilder = Request.Builder()
        requestBuilder.url(request.urlBuilder.toString())

        // add method and form body if method is POST.
        val method = request.method
        val isPost = "POST" == method
        // OkHttp's method() requires a body for POST and rejects one for GET, so the form is built
        // only for POST.
        val formBody = if (isPost) {
            val builder = request.formBuilder
            builder.build()
        } else {
            null
        }
        requestBuilder.method(method, formBody)

        // Add Authorization header.
        if ("apic" == environment) {
            token?.let {
                requestBuilder.header("Authorization", it)
            }
        }

        val httpRequest = requestBuilder.build()

        // execute() blocks and throws IOException on network failure but not on an HTTP error
        // status; the caller must close the returned Response.
        return httpClient?.newCall(httpRequest)?.execute()
    }
}
