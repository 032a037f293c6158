/*
 * Binds to a selected browser's Custom Tabs service while the activity is resumed and unbinds on
 * pause, exposing the connected client through a read-only property. Construction registers the
 * manager as a lifecycle observer, so the resume and pause handlers run with the activity. On
 * resume, a new connection is created whose callback warms up the browser and then stores the
 * client. On pause, the connection and client are cleared before unbinding. The client is null
 * before the connect callback fires, and again after a pause or a disconnect.
 */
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
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import selection.BrowserSelection

internal class CustomTabManager(
    private val activity: FragmentActivity,
    private val packageInfo: BrowserSelection?
) : LifecycleObserver {

    private var customTabsClient: CustomTabsClient? = null
    private var connection: CustomTabsServiceConnection? = null

    /** The bound browser's client, or null while none is bound. */
    val client: CustomTabsClient?
        get() = customTabsClient

    init {
        activity.lifecycle.addObserver(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun bindCustomTabsService() {
        // Skip rebinding while a client from an earlier bind is still held.
        if (customTabsClient != null) return

        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                componentName: ComponentName,
                client: CustomTabsClient
            ) {
                try {
                    // A RemoteException from the browser process is swallowed, so the client is
                    // stored even when warmup fails.
                    client.warmup(0L)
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
            // With no selected browser nothing is bound and the client stays null, but the
            // connection is still set, so the pause handler will still try to unbind it.
            packageInfo?.apply {
                // The library hands the application context to the connection and binds with
                // BIND_WAIVE_PRIORITY, which stops the browser process from being raised to this
                // app's priority.
                CustomTabsClient.bindCustomTabsService(activity, packageName, it)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun unbindCustomTabsService() {
        connection?.let {
            // Clearing both fields before unbinding means the next resume builds a fresh
            // connection even if unbindService throws.
            connection = null
            customTabsClient = null
            try {
                // unbindService throws IllegalArgumentException for a connection that was never
                // bound, such as when no browser was selected, and that case is ignored here.
                activity.unbindService(it)
            } catch (ignored: IllegalArgumentException) {
            }
        }
    }

    companion object {
        private const val ActionCustomTabsService = "android.support.customtabs.action.CustomTabsService"
    }
}
