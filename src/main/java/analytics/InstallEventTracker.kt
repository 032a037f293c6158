/*
 * Turns the single _rem_install event into an internal install payload carrying module versions,
 * device information and the app version, serializes it with Gson and hands the JSON to its own
 * EventDispatcher. All static data is gathered once in init, so each shouldTrack call only builds
 * and serializes the map.
 */
package analytics

import android.content.Context
import android.os.Build
import app.deviceinfo.DeviceInfoProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.JsonObjectSerializer
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * Event filter that sends the app install event with the static SDK and app information.
 */
internal class InstallEventTracker(
    context: Context,
    client: HttpClient,
    url: String
) : AbstractEventFilter() {
    private val delivery: EventListener
    private val staticInfo: SdkStaticInfo
    private val gson: Gson
    private val appVersion: String

    /**
     * The dispatcher gets its own queue and a ten-thread pool and is set OFFLINE right after
     * construction; the cast there is needed because the field is typed as EventListener.
     */
    init {
        val queue =  EventPayloadQueue(context, "database_analytics_sdk")
        val executor = Executors.newFixedThreadPool(
            10
        )
        delivery = EventDispatcher(queue, executor, client, context)

        val modules = hashMapOf<String, Any>()
        // Modules whose version lookup returns null are left out of the map.
        ModuleVersions.ModuleNames.names.forEach { m ->
            ModuleVersions.getModuleVersion(context, m)?.let { modules[m] = it }
        }
        staticInfo = SdkStaticInfo(
            modules, DeviceInfoProvider.deviceInfoJson(), context.packageName
        )
        appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

        // Disabling HTML escaping keeps characters such as < and = literal in the JSON.
        gson = GsonBuilder()
            .registerTypeAdapter(JSONObject::class.java, JsonObjectSerializer())
            .disableHtmlEscaping()
            .create()

        (delivery as EventDispatcher).setNetworkState(NetworkState.OFFLINE)
    }

    override fun shouldTrack(event: Event, metaData: LoginContext): Boolean {
        // Any other event is rejected with no side effects.
        if ("_rem_install" != event.name) return false

        var payload = hashMapOf<String, Any>()
        payload["etype"] = "_rem_internal_install"

        var cp = hashMapOf<String, Any>()
        cp["app_info"] = staticInfo.appInfo
        payload["cp"] = cp

        payload["rsdks"] = staticInfo.sdkInfo
        payload["app_ver"] = appVersion
        payload["mos"] = "Android " + Build.VERSION.RELEASE
        // Event time is in milliseconds, and integer division truncates it to seconds, e.g. 12345
        // becomes 12.
        payload["ts1"] = event.time / 1000
        payload["app_name"] = staticInfo.packageName
        payload["ver"] = "9.2.1"
        payload["acc"] = 477L
        payload["aid"] = 1L

        // The event counts as handled once the JSON is passed on.
        delivery.onError(gson.toJson(payload))
        return true
    }
}
