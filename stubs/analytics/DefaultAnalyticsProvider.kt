// Stand-in for the analytics SDK's default provider (its event manager and analytics server),
// which no registry serves: tracked events go to the device log and nothing is sent. The RP cookie
// (the browser id that the analytics server sets) is made here once per install and kept in the
// app's preferences; cookie requests get it.
package analytics

import android.content.Context
import android.util.Log
import com.valvilio.tech.mobile.analytics.Event
import java.net.HttpCookie
import java.util.UUID

class DefaultAnalyticsProvider(context: Context, private val isTest: Boolean) : AnalyticsProvider() {
    private val endpointValue: String =
        PackageInfoUtil.getAppInfo(context).metaData?.getString("com.valvilio.tech.mobile.analytics.RATEndpoint", "") ?: ""
    private val preferences = context.getSharedPreferences("analytics_rp_cookie", Context.MODE_PRIVATE)
    private var optedOut = false
    private var shouldTrack = true
    private var debugMode = false
    private var pushEnabled = true

    override fun trackEvent(event: Event) {
        if (optedOut || !shouldTrack || event.name in disabledEvents) return
        if (debugMode || isTest) Log.d(TAG, "event ${event.name} ${event.parameters}")
    }

    override fun setPushEnabled(enabled: Boolean) {
        pushEnabled = enabled
    }

    override fun setOptedOut(optedOut: Boolean) {
        this.optedOut = optedOut
    }

    override fun setDebugMode(enabled: Boolean) {
        debugMode = enabled
    }

    override fun getEndpoint(): String = endpointValue

    override fun setHandlers(cookieHandler: Function1<in HttpCookie, Unit>, errorHandler: Function1<in Exception, Unit>) {
        val rp = preferences.getString("Rp", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { preferences.edit().putString("Rp", it).apply() }
        cookieHandler(HttpCookie("Rp", rp))
    }

    @Deprecated("Use setHandlers instead.")
    override fun setShouldTrack(shouldTrack: Boolean) {
        this.shouldTrack = shouldTrack
    }

    override fun flush() {}

    override fun reset() {}

    override fun initialize() {}

    companion object {
        private const val TAG = "Analytics"

        @JvmField
        val disabledEvents: MutableList<String> = mutableListOf()
    }
}
