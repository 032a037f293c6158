/*
 * Holds one immutable HTTP request built through the nested Builder. build() turns a ws: or wss:
 * URL into http: or https:, appends the query parameters, and parses the result into a URL. The
 * Request also keeps the URL string as it was passed in, so newBuilder() can rebuild the request
 * from that string without adding the query string twice.
 */
package com.valvilio.android.ads.core.http

import com.valvilio.android.ads.core.util.toUrlQueryParams
import org.json.JSONObject
import java.net.URL
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Request For Http Client
 */
class Request private constructor(builder: Builder){
    /**
     * At construction builder.urlStr holds the final URL, query string included; a malformed
     * string makes the URL constructor throw here.
     */
    val url: URL = URL(builder.urlStr)
    val params: HashMap<String, String>?
    val method: Method
    val headers: Header
    val body: String
    val timeout: Pair<Int, TimeUnit>
    val isDoInput: Boolean
    /**
     * Set by build() only after the constructor returns; newBuilder() reads it to get back the URL
     * without scheme mapping or query.
     */
    private var rawUrl: String = ""

    init {
        params = builder.params
        method = builder.method
        headers = builder.headers.build()
        body = builder.body
        timeout = builder.timeout
        isDoInput = builder.isDoInput
    }

    fun newBuilder(): Builder {
        return Builder(this)
    }

    class Builder() {
        var urlStr : String= ""
        /**
         * Defaults to an empty map rather than null, so build() appends a query unless
         * queryParams(null) was called.
         */
        var params: HashMap<String, String>? = HashMap()
        var method:Method = Method.GET
        var headers: Header.Builder = Header.Builder()
        var body: String = ""
        var timeout = Pair(60, TimeUnit.SECONDS)
        var isDoInput: Boolean = true

        constructor(req: Request) : this() {
            urlStr = req.rawUrl
            // The same map instance is shared, so changes through the new builder are visible in
            // this request's params.
            params = req.params
            method = req.method
            // Headers are copied into a fresh Header.Builder, so editing them leaves this request
            // untouched.
            headers= req.headers.newBuilder()
            body= req.body
            timeout= req.timeout
            isDoInput = req.isDoInput
        }

        /** Adds a header; values already present for the key are kept. **/
        fun addHeader(key:String, value:String) : Builder{
            headers.add(key,value)
            return this
        }

        /**
         * @param body body of the request
         */
        fun body(body: String) : Builder{
            this.body = body
            return this
        }

        /**
         * @param body JSON object used as body of the request
         */
        fun body(body: JSONObject) : Builder{
            return body(body.toString())
        }

        fun build(): Request {
            // Only emptiness is checked here; other bad URLs fail later in the URL constructor.
            if (urlStr.isEmpty()) {
                throw IllegalStateException("Request URL must be not null!!")
            }
            val url = StringBuilder()
            // ws: and wss: schemes are mapped to http: and https:
            val newurl = when {
                urlStr.startsWith("ws:") -> {
                    url.append("http:")
                    urlStr.substring(3)
                }
                urlStr.startsWith("wss:") -> {
                    url.append("https:")
                    urlStr.substring(4)
                }
                else -> urlStr
            }
            url.append(newurl)
            params?.let{
                url.append(it.toUrlQueryParams(this.urlStr).toString())
            }
            // Overwrites urlStr with the final URL including the query string while the Request is
            // made, then restores the original.
            val rawUrl = this.urlStr
            this.urlStr = url.toString()
            val request = Request(this)
            // Restoring urlStr afterwards lets the same builder be built again without a
            // duplicated query string.
            request.rawUrl = rawUrl
            this.urlStr = rawUrl
            return request
        }

        fun doInput(doInput:Boolean) : Builder{
            this.isDoInput = doInput
            return this
        }

        fun header(header: Header) : Builder{
            // Replaces every header already in the builder with a copy of the given ones.
            this.headers = header.newBuilder()
            return this
        }

        /**
         * @param method request method
         */
        fun method(method: Method) : Builder{
            this.method = method
            return this
        }

        /**
         * Query params appended to the url when the request is built.
         */
        fun queryParams(params: HashMap<String, String>?) : Builder{
            // Passing null turns off query appending in build().
            this.params = params
            return this
        }

        fun removeHeader(key: String) : Builder{
            headers.remove(key)
            return this
        }

        fun setHeader(key: String, value: String) : Builder{
            // Removes all existing values for the key, matched case-insensitively, before adding
            // the new one.
            headers.set(key,value)
            return this
        }

        /**
         * The default timeout is 60 seconds.
         */
        fun timeout(timeout :Int, rule: TimeUnit) : Builder{
            return timeout(Pair(timeout,rule))
        }

        fun timeout(timeout : Pair<Int, TimeUnit>) : Builder{
            this.timeout = timeout
            return this
        }

        fun url(url: String): Builder {
            this.urlStr = url
            return this
        }
    }

    /**
     * Request methods: GET and POST.
     */
    enum class Method(private val method:String) {
        GET("GET"),
        POST("POST");

        override fun toString(): String {
            return method
        }
    }

    /**
     * Gives the final URL, including any query string.
     */
    override fun toString(): String = url.toString()
}
