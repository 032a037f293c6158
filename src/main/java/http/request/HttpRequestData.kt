package http.request

import app.client.EngineCapabilities
import app.client.TypeKey
import app.network.client.EngineTypes
import content2.StringBody
import kotlinx.coroutines.Job
import platform.store.Headers
import net.jalvovia.HeadersImpl
import io.ktor.http.HttpMethod
import net.jalvovia.Url
import platform.store.MutableStateStore
import platform.store.StateStore

/**
 * Request data sent to a server with [method], [url], [headers] and [body].
 */
public class HttpRequestData(
    public val url: Url,
    public val method: HttpMethod,
    headers: HeadersImpl,
    public val body: StringBody,
    public val executionContext: Job,

    attributes: MutableStateStore
) {
    /**
     * Read-only Headers view over the passed implementation.
     */
    public val headers: Headers = headers

    /**
     * Read-only view of the passed store; the same instance, not a copy.
     */
    public val attributes: StateStore = attributes

    /**
     * Retrieves the capability registered for [EngineTypes.KEY] or `null` when absent.
     */
    public fun getCapability(): Any? {
        val capabilityKey = EngineTypes.KEY

        return attributes
            .getOrNull(EngineCapabilities.ENGINE_CAPABILITIES)
            ?.get(capabilityKey)
    }

    /**
     * A set of capabilities registered for this request.
     */
    public val capabilities: Set<TypeKey<*>> =
        attributes.getOrNull(EngineCapabilities.ENGINE_CAPABILITIES)?.keys ?: emptySet()

    /**
     * Only url and method are printed; headers, body and attributes are left out.
     */
    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
