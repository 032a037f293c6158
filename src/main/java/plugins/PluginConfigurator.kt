/*
 * Collects plugin installs and their configuration blocks in linked maps keyed by plugin key, so
 * insertion order is kept. install records the configuration and one installer per key. Each
 * PluginInstaller later reads the accumulated configuration from the scope's configurator,
 * prepares the plugin, installs it and stores the instance in the scope's attribute store.
 */
package plugins

import app.client.RetryDefaults
import app.network.client.ClientPlugin
import app.network.client.PluginStoreKey
import platform.store.AuthState

internal class PluginConfigurator<T : RetryDefaults> {
    val installers: LinkedHashMap<Any, PluginInstaller<*, *>> = LinkedHashMap()
    var ready: Boolean = false
    val configurations: LinkedHashMap<Any, Any?> = LinkedHashMap()
    val pluginKeys: LinkedHashMap<Any, Any?> = LinkedHashMap()
    val defaultConfigurations: T.() -> Unit = {}

    /**
     * Installing the same plugin twice chains both configure blocks, so blocks A then B run as
     * A(config) followed by B(config). Only the first call adds an installer.
     */
    fun <TBuilder : Any, TPlugin : Any> install(plugin: ClientPlugin<TBuilder, TPlugin>, configure: TBuilder.() -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val prevConfiguration = configurations[plugin.key] as (TBuilder.() -> Unit)?
        configurations[plugin.key] = ChainedConfigure(prevConfiguration, configure)

        if (installers.containsKey(plugin.key)) return
        installers[plugin.key] = PluginInstaller(plugin)
    }

    var checkDuplicates: Boolean = true

    var failFast: Boolean = true

    val defaultIsGuarded: Boolean = AuthState.isGuarded

    class ChainedConfigure<TBuilder : Any>(
        private val previous: (TBuilder.() -> Unit)?,
        private val current: TBuilder.() -> Unit
    ) : (TBuilder) -> Unit {
        override fun invoke(config: TBuilder) {
            previous?.invoke(config)
            current(config)
        }
    }

    class PluginInstaller<TBuilder : Any, TPlugin : Any>(
        private val plugin: ClientPlugin<TBuilder, TPlugin>
    ) : (ClientScope) -> Unit {
        override fun invoke(scope: ClientScope) {
            val store = scope.attributes.getOrCompute(PluginStoreKey, DefaultInstanceFactory)
            // Present whenever install ran for this key, because install stores the configuration
            // before it registers the installer.
            val config = scope.configurator.configurations[plugin.key]!!

            @Suppress("UNCHECKED_CAST")
            val instance = plugin.prepare(config as TBuilder.() -> Unit)
            plugin.install(instance, scope)
            store.put(plugin.key, instance)
        }
    }
}
