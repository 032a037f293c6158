/*
 * Fetches the configuration from the client's provider and caches it on the client, replacing any
 * cached one; the no-argument invoke runs this inside coroutineScope.
 */
package app.auth4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class ConfigurationFetchLambda(private val client: AuthorizationManager) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        client.configuration = client.configProvider.fetchConfiguration()
    }

    suspend operator fun invoke() = coroutineScope { invoke(this) }
}
