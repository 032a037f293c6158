package app.auth4

import app.client.setup.ContentNegotiationSetup
import app.client.setup.RetryConfig
import io.ktor.client.HttpClientConfig

/**
 * Installs content negotiation and retry settings on a Ktor client config; AuthConfig's default
 * client applies it.
 */
internal object HttpClientSetup : (HttpClientConfig<*>) -> Unit {

    override fun invoke(configurator: HttpClientConfig<*>) {
        configurator.install(ff.b_2.c, ContentNegotiationSetup.instance)
        configurator.install(ef.o0_2.g, RetryConfig())
    }
}
