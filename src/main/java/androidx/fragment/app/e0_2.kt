package androidx.fragment.app

import app.auth4.LocalIdServer
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineConfig

/** Two helpers of the sign-in SDK that the shrinker merged into this class. */
object e0_2 {

    /** The HTTP engine factory of the SDK's default client: `a.b(config)` makes an engine. */
    val a = EngineFactory

    object EngineFactory {
        /** On this host the ID service is not reachable: the engine is the local ID server's (stubs/). */
        fun b(config: HttpClientEngineConfig.() -> Unit): HttpClientEngine = LocalIdServer.engine(config)
    }

    /**
     * Checks the additional parameters of an authorization request: none may name a parameter
     * the builder sets itself ([builtInParameters]). Returns a copy.
     */
    fun a(parameters: Map<String, String>?, builtInParameters: Set<String>): Map<String, String> {
        parameters ?: return emptyMap()
        for (name in parameters.keys) {
            require(name !in builtInParameters) {
                "Parameter $name is directly supported via the authorization request builder, use the builder method instead"
            }
        }
        return LinkedHashMap(parameters)
    }
}
