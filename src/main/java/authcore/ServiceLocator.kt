package authcore

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the application context that the sign-in SDK's startup initializer hands over, and the
 * preferences table in which downloaded service configurations are cached.
 */
object ServiceLocator {

    class ConfigurationCache {
        var context: Context? = null

        /**
         * Null until a context has been set, so nothing is cached before startup.
         */
        val table2: SharedPreferences?
            get() = context?.getSharedPreferences("r10.one.auth.configuration_cache", Context.MODE_PRIVATE)
    }

    val configurationCache = ConfigurationCache()

    val preferences: ConfigurationCache
        get() = configurationCache
}
