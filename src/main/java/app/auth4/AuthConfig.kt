package app.auth4

import androidx.fragment.app.e0_2
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import kotlin.Lazy
import kotlinx.coroutines.Job

/**
 * Object to configure an instance of the id_sdk.
 */
class AuthConfig() {

    // Core configurations
    var config: AuthConfiguration? = null
    var clientId: String? = null

    // Behavior and Policies
    var securityPolicy: DishDetailState = DishDetailState(300, false, false)

    companion object {

        /**
         * Lazily created default http client
         */
        @JvmField
        val defaultHttpClient: Lazy<HttpClient> = lazy {
            val engineFactory = e0_2.a
            val block = HttpClientSetup

            val builder = HttpClientConfig<HttpClientEngineConfig>().apply(block)
            val engine = engineFactory.b {}
            val client = HttpClient(engine, builder)
            // The non-null assertion requires the client's coroutine context to hold a Job.
            val job = client.coroutineContext[Job]!!

            // The engine is closed together with the client
            job.invokeOnCompletion { engine.close() }
            client
        }
    }

    /** Adjusts the security policy. */
    fun securityPolicy(block: DishDetailState.() -> Unit) {
        securityPolicy.block()
    }
}
