// Stand-in for the KARTE SDK's app object (the SDK is not served here): it keeps the SDK's state
// (config, context pieces, libraries, session, visitor id) for the app's code and sends nothing.
package karte

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.base.KarteConfig
import app.events.AppEvent
import app.events.Callback2

class KarteApp private constructor() : Application.ActivityLifecycleCallbacks {
    lateinit var application: Application
    var config: KarteConfig = KarteConfig.create()
    val appKey: String get() = config.appKey
    var activityMonitor: KarteActivityMonitor? = null
    var tracker: KarteTracker? = null
    var visitorIdProvider: VisitorIdSource? = null
    var inAppMessaging: KarteInAppMessaging? = null
    var eventTracker: Tracker? = null
    /** Null while no opt-out component is set up: events are then never treated as opted out. */
    var optOut: OptOut? = null
    val sessionState = SessionState()
    val libraries: MutableList<KarteLibrary> = mutableListOf()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /** What the app sets as its event tracker. */
    interface Tracker {
        fun pushEvent(event: AppEvent, visitorId: String?, callback: Callback2?)
    }

    /** What the app sets as its visitor id source. */
    interface VisitorIdSource {
        val visitorId: String
    }

    /** The opt-out setting: its default in [config], the stored flag in [repository]. */
    class OptOut(val config: KarteConfig, val repository: VisitorStorage)

    /** Plugins told about SDK changes (such as a new visitor id). */
    class PluginManager {
        val plugins: MutableList<Any> = mutableListOf()
    }

    object KarteSdkCompanion {
        /** The current visitor id, or null before the SDK is set up. */
        @JvmStatic
        fun appUserId(): String? = instance.visitorIdProvider?.visitorId
    }

    companion object {
        @JvmStatic
        val instance: KarteApp = KarteApp()

        @JvmStatic
        val pluginManager = PluginManager()
    }
}
