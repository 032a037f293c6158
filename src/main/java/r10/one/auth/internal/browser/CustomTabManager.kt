package r10.one.auth.internal.browser

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import customtabs.CustomTabsServiceConnection
import customtabs.ServiceConnection
import customtabs.ServiceConnection.CustomTabsClient
import selection.BrowserSelection

internal class CustomTabManager(
    private val activity: FragmentActivity,
    private val packageInfo: BrowserSelection?
) : LifecycleObserver {

    private var customTabsClient: CustomTabsServiceConnection? = null
    private var connection: ServiceConnection? = null

    init {
        activity.lifecycle.addObserver(this)
    }


    /**
     * Bound on resume and released on pause, so the browser service is held only while the
     * activity is in the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun bindCustomTabsService() {
        if (customTabsClient != null) return

        connection = object : ServiceConnection() {
            override fun onCustomTabsServiceConnected(
                componentName: ComponentName,
                client: CustomTabsClient
            ) {
                // A failed warmup is not fatal; the client is stored regardless.
                try {
                    client.service.warmup()
                } catch (e: RemoteException) {
                    // ignored
                }
                customTabsClient = client
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                customTabsClient = null
            }
        }
        connection?.let {
            // With no selected browser nothing is bound, and the later unbind exception is
            // swallowed.
            packageInfo?.apply {
                val applicationContext = activity.applicationContext
                it.applicationContext = applicationContext
                val intent = Intent(ActionCustomTabsService)
                val packageName = packageName
                // An empty package name leaves the intent implicit.
                if (!TextUtils.isEmpty(packageName)) {
                    intent.setPackage(packageName)
                }
                // BIND_WAIVE_PRIORITY stops the browser process from being raised to this app's
                // priority.
                activity.bindService(
                    intent,
                    it,
                    Context.BIND_AUTO_CREATE or Context.BIND_WAIVE_PRIORITY
                )
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun unbindCustomTabsService() {
        connection?.let {
            // Fields are cleared first so a second pause finds no connection and returns.
            connection = null
            customTabsClient = null
            try {
                activity.unbindService(it)
            } catch (ignored: IllegalArgumentException) {
            }
        }
    }

    companion object {
        private const val ActionCustomTabsService = "android.support.customtabs.action.CustomTabsService"
    }
}
