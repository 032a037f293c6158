package http.request

import app.reflect.TypeInfo
import io.ktor.client.utils.EmptyContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import io.ktor.util.appendAll

/**
 * HTTP request builder. Allows change request URL, method, headers and other request parameters.
 * Also allows you to specify [body] of your request
 */
class HttpRequestBuilder : HttpMessageBuilder {
    /**
     * Mutable URL parts; takeFrom copies them one field at a time.
     */
    internal val url: URLBuilder = URLBuilder()

    /**
     * HTTP request method.
     */
    public var method: HttpMethod = HttpMethod.Get

    /**
     * HTTP request headers.
     */
    override val headers: HeadersBuilder = HeadersBuilder()

    /**
     * Request body.
     */
    @PublishedApi
    internal var body: Any = EmptyContent

    /**
     * A [Job] controlling execution of the request.
     */
    public var executionContext: Job = SupervisorJob()

    /**
     * Per-request attributes; takeFrom copies every key from the source builder.
     */
    internal val attributes: Attributes = Attributes(concurrent = true)

    /**
     * fill the specified attributes in attributes from instance of [typeInfo] if exists or remove it
     */
    public fun setOptionalAttribute(typeInfo: TypeInfo?) {
        // A null typeInfo clears any earlier value so an outdated type is not kept.
        if (typeInfo != null) {
            attributes.put(TYPE_INFO_KEY, typeInfo)
        } else {
            attributes.remove(TYPE_INFO_KEY)
        }
    }

    /**
     * Copies all properties from another [HttpRequestBuilder] instance into this one.
     */
    public fun takeFrom(builder: HttpRequestBuilder) {
        method = builder.method
        body = builder.body

        // Passes null when the source has no type info, which removes any type info held here.
        setOptionalAttribute(builder.attributes.getOrNull(TYPE_INFO_KEY))

        url.protocol = builder.url.protocol
        url.host = builder.url.host
        url.port = builder.url.port
        url.encodedPathSegments = builder.url.encodedPathSegments
        url.encodedUser = builder.url.encodedUser
        url.encodedPassword = builder.url.encodedPassword
        // A new parameters builder, so the two builders never share one parameters instance.
        url.encodedParameters = ParametersBuilder().apply { appendAll(builder.url.encodedParameters) }
        url.encodedFragment = builder.url.encodedFragment
        url.trailingQuery = builder.url.trailingQuery
        // reapplies the copied path segments through their setter
        url.encodedPathSegments = url.encodedPathSegments
        // Headers are appended, not replaced, so names already set here keep their existing values
        // too.
        headers.appendAll(builder.headers)

        // Runs after setOptionalAttribute, so a type info key present in the source is written
        // again here with the same value.
        builder.attributes.allKeys.forEach { key ->
            @Suppress("UNCHECKED_CAST")
            attributes.put(key as AttributeKey<Any>, builder.attributes[key])
        }
    }
}
