package app.auth4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs [step] with the cached configuration, fetching and caching it first if there is none.
 */
internal class ConfigurationStepLambda<T>(
    private val client: AuthorizationManager,
    private val step: suspend (AuthorizationManager, AuthConfiguration) -> T
) : suspend (CoroutineScope) -> T {
    override suspend operator fun invoke(scope: CoroutineScope): T {
        // Fetches only when nothing is cached. The result is stored before step runs, so later
        // calls reuse it.
        val config =
            client.configuration ?: client.configProvider.fetchConfiguration().also {
                client.configuration = it
            }
        return step(client, config)
    }

    suspend operator fun invoke(): T = coroutineScope { invoke(this) }
}
