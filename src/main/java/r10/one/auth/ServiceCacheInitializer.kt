/*
 * An androidx.startup initializer with no dependencies that stores the application context, not
 * the caller's context, into ServiceLocator preferences at startup.
 */
package r10.one.auth

import android.content.Context
import androidx.startup.Initializer
import authcore.ServiceLocator

internal class ServiceCacheInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ServiceLocator.preferences.context = context.applicationContext
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
