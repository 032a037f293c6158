package push

import android.app.Application
import android.content.pm.PackageManager
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.OkHttpClient

/**
 * The push SDK's start-up (its own is not in the tree): sets [PushManager.instance], which the app
 * component and [PushActivityCallbacks] read, and registers those callbacks. The client id, secret,
 * service domains and sender id come from the manifest's meta-data (empty when absent, so
 * registration requests fail instead of going anywhere); the setting [URL_PROPERTY] (a system
 * property, set by the start command and the tests to the push-server stand-in of stubs/pushserver)
 * takes the place of the APIC domain, which the app's client type uses. Later calls do nothing.
 */
object PushInitializer {
    const val URL_PROPERTY = "push.api.url"

    @JvmStatic
    fun initialize(application: Application) {
        if (PushManager.instance != null) return
        val meta = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData
        fun setting(name: String) = meta?.getString("com.valvilio.tech.mobile.push.$name").orEmpty()
        PushManager.instance = PushManager(
            PnpPushManager(
                application,
                setting("PnpClientId"),
                setting("PnpClientSecret"),
                setting("RaeDomain"),
                System.getProperty(URL_PROPERTY) ?: setting("ApicDomain"),
                setting("SenderId"),
                FirebaseMessaging.getInstance(),
                PushDeviceTarget(),
                OkHttpClient(),
            )
        )
        application.registerActivityLifecycleCallbacks(PushActivityCallbacks())
    }
}
