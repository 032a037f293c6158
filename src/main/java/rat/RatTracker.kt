package rat

import analytics.AnalyticsLogger
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.WindowManager

import app.deviceinfo.DeviceInfoProvider
import app.install.callback.InstallTask

import analytics.AbstractEventTracker
import analytics.AppLinkTarget
import analytics.EventDispatcher
import analytics.LoginContext
import analytics.ModuleVersions
import analytics.RealRpCookieFetcher

import permission.PermissionChecker

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.JsonObjectSerializer
import com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory

import org.json.JSONObject

import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * [AbstractEventTracker] implementation that delivers events to the RAT endpoint.
 */
internal class RatTracker(
    context: Context,
    config: RatConfig,
    eventDelivery: EventDispatcher
) : AbstractEventTracker(eventDelivery) {

    internal var includeNetworkDetails = false
    private val device: AuthState
    private val staticInfo: RatStaticInfo
    private val cellular: CellInfoCollector
    private val primaryAccount: RatTrackerFactory.RatAccount
    private val duplicateAccounts: List<RatTrackerFactory.RatAccount>
    private val gson: Gson
    private val lastPage = AtomicReference<String>()
    /**
     * Events are buffered while the cookie fetch is pending. Every access that reads and modifies
     * it is done inside synchronized(pendingEvents), since iterating a synchronized list still
     * needs the caller to hold its lock.
     */
    internal val pendingEvents: MutableList<String> // Events are buffered while the cookie fetch is pending.
    /**
     * Set to true in init before the cookie fetch callbacks are registered, and set to false by
     * either callback. While it is true, enqueueEvent buffers instead of delivering.
     */
    internal val isActive = AtomicBoolean(false)

    var includeAdvertisingId: Boolean = true

    init {
        val device = AuthState(context)
        // SimpleDateFormat is not thread-safe, so every format call on it in enqueueEvent runs
        // under a lock on this instance. Times are rendered in GMT, not the device zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")

        val appModuleVersions: HashMap<String, Any> = HashMap()
        for (moduleName in ModuleVersions.ModuleNames.names) {
            ModuleVersions.getModuleVersion(context, moduleName)?.run {
                appModuleVersions[moduleName] = this
            }
        }

        val androidInfo = DeviceInfoProvider.deviceInfoJson()
        val packageName = context.packageName
        val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // The GUID is kept in internal storage; a new one is generated when it cannot be read.
        val guidFileName = context.packageName + "_rat_sdk_guid"
        val utf8 = Charset.forName("utf-8")
        val guid: String = try {
            String(RatUtils.readFileHeader(context, guidFileName), utf8)
        } catch (e: IOException) {
            val newGuid = UUID.randomUUID().toString()
            val bytes = newGuid.toByteArray(utf8)
            try {
                context.openFileOutput(guidFileName, Context.MODE_PRIVATE).use { it.write(bytes) }
            } catch (writeError: IOException) {
                RatUtils.logger.warnWithCause(writeError, "Failed to write guid to internal cache")
            }
            newGuid
        }
        val staticInfo = RatStaticInfo(appModuleVersions, androidInfo, packageName, androidId, guid, dateFormat)

        // The shared cookie fetcher is replaced only when the endpoint changes.
        val url = config.url
        val existingFetcher = RealRpCookieFetcher.instance
        // The fetcher is process-wide. Building another tracker with the same url reuses it, while
        // a different url replaces it for every later reader of RealRpCookieFetcher.instance.
        if (existingFetcher == null || existingFetcher.url != url) {
            RealRpCookieFetcher.instance = RealRpCookieFetcher(context, url)
        }
        // Non-null here, because the branch above assigns it whenever it was null.
        val rpCookieFetcher = RealRpCookieFetcher.instance as RealRpCookieFetcher
        val cellular = CellInfoCollector(context)

        this.device = device
        this.staticInfo = staticInfo
        this.cellular = cellular
        this.primaryAccount = config.primaryAccount
        this.duplicateAccounts = config.duplicateAccounts
        this.gson = GsonBuilder()
            .registerTypeAdapter(JSONObject::class.java, JsonObjectSerializer())
            .disableHtmlEscaping()
            .create()
        this.pendingEvents = Collections.synchronizedList(ArrayList(10))
        this.isActive.set(true)

        // Buffered requests will be flushed once the RP cookie has been fetched.
        rpCookieFetcher.fetch({
            isActive.set(false)
            synchronized(pendingEvents) {
                pendingEvents.forEach { delivery.onError(it) }
                pendingEvents.clear()
            }
        }, {
            isActive.set(false)
            synchronized(pendingEvents) {
                pendingEvents.clear() // Discard events due to Rp Error
            }
        })
    }

    /**
     * Returns false right away if the primary account is invalid. Otherwise the result is the AND
     * of the primary send and the result for every duplicate account. Every duplicate is still
     * processed even after one has failed.
     */
    override fun shouldTrack(
        event: Event,
        metaData: LoginContext
    ): Boolean {
        val account = primaryAccount
        val primaryValid = account.let(Companion::isValidAccount)
        // Ignore the event if the primary account is not valid.
        if (!primaryValid) return false

        // Only the primary send passes withDeeplink = true, so the extra "deeplink" event is
        // emitted once, not once per account.
        var tracked = enqueueEvent(event, metaData, account, true)

        for (duplicate in duplicateAccounts) {
            val valid = duplicate.let(Companion::isValidAccount)
            // An invalid duplicate makes the whole result false. An event name contained in
            // duplicate.c() counts as handled without being sent to that account.
            val handled = if (!valid) false else duplicate.nonDuplicatedEvents.contains(event.name) ||
                    enqueueEvent(event, metaData, duplicate, false)
            tracked = tracked && handled
        }

        return tracked
    }

    /**
     * Builds one JSON payload for the account. Returns false when the event is rejected (unknown
     * name shape, incomplete _rem_push_cv) or when serialization throws; otherwise it buffers or
     * delivers the payload and returns true.
     */
    private fun enqueueEvent(
        event: Event,
        metaData: LoginContext,
        account: RatTrackerFactory.RatAccount,
        withDeeplink: Boolean
    ): Boolean {
        val payload: HashMap<String, Any?> = HashMap()
        val now = Date()
        val displayLanguage: String?
        var deepLink: AppLinkTarget? = null

        val eventName = event.name.toString()

        payload["etype"] = eventName
        when (eventName) {
            "_rem_end_session",
            "_rem_init_launch",
            "_rem_discover_discoverpreview_showmore",
            "_rem_discover_discoverpreview_visit",
            "_rem_discover_discoverpage_visit"-> {

            }
            "_rem_install" -> {
                val x: MutableMap<String, Any?>  = HashMap()
                x["app_info"] = staticInfo.appInfo

                payload["cp"] = x
                payload["rsdks"] = staticInfo.sdkInfo
            }

            "_rem_launch" -> {
                val x: MutableMap<String, Any?> = HashMap()
                x["days_since_first_use"] = RatUtils.daysBetween(metaData.lastUpdated, now)
                x["days_since_last_use"] = RatUtils.daysBetween(metaData.expiresAt, now)

                payload["cp"] = x
            }

            "_rem_login" -> {
                // Only reported when the login method is known.
                if (metaData.loginType != null) {
                    val x: MutableMap<String, Any?> = HashMap()
                    x["login_method"] = metaData.loginType.toString()

                    payload["cp"] = x
                }
            }

            "_rem_logout" -> {
                // Only reported when the logout method is known.
                if (metaData.scope != null) {
                    val x: MutableMap<String, Any?> = HashMap()
                    x["logout_method"] = metaData.scope.toString()

                    payload["cp"] = x
                }
            }

            "_rem_push_notify" -> {
                if (hasNonEmptyParameter(event, "tracking_id")) {
                    val x: MutableMap<String, Any?>  = HashMap()
                    x["push_notify_value"] = event.parameters["tracking_id"]

                    payload["cp"] = x
                }
            }

            "_rem_push_received" -> {
                if (hasNonEmptyParameter(event, "tracking_id")) {
                    val x: MutableMap<String, Any?> = HashMap()
                    x["push_notify_value"] = event.parameters["tracking_id"]

                    if (event.parameters.containsKey("push_request_id")) {
                        x["push_request_id"] =  event.parameters["push_request_id"]
                    }
                    payload["cp"] = x
                }
            }

            "_rem_push_cv" -> {
                if (hasNonEmptyParameter(event, "push_request_id") &&
                    hasNonEmptyParameter(event, "push_cv_action")
                ) {
                    val x: MutableMap<String, Any?> = HashMap()
                    x["push_request_id"] = event.parameters["push_request_id"]
                    x["push_cv_action"] = event.parameters["push_cv_action"]

                    payload["cp"] = x
                } else {
                    return false
                }
            }

            "_rem_push_auto_register",
            "_rem_push_auto_unregister" -> {
                val keys = listOf("deviceId", "pnpClientId")
                if (hasNonEmptyParameter(event, keys[0]) && hasNonEmptyParameter(event, keys[1])) {
                    val x: MutableMap<String, Any?> = HashMap()
                    x[keys[0]] = event.parameters[keys[0]]
                    x[keys[1]] = event.parameters[keys[1]]

                    payload["cp"] = x
                }
            }

            "_rem_discover_discoverpage_tap",
            "_rem_discover_discoverpreview_tap" -> {
                if (event.parameters.containsKey("prApp")) {
                    val x: MutableMap<String, Any?> = HashMap()
                    x["prApp"] = event.parameters["prApp"]

                    payload["cp"] = x
                }
            }

            "_rem_discover_discoverpage_redirect",
            "_rem_discover_discoverpreview_redirect" -> {
                val x: MutableMap<String, Any?> = HashMap()
                if (event.parameters.containsKey("prApp")) {
                    x["prApp"] = event.parameters["prApp"]
                }

                if (event.parameters.containsKey("prStoreUrl")) {
                    x["prStoreUrl"] = event.parameters["prStoreUrl"]
                }

                payload["cp"] = x
            }


            "_rem_update" -> {
                val x: MutableMap<String, Any?> = HashMap()
                x["previous_version"] = metaData.deviceId

                x["launches_since_last_upgrade"] = metaData.retryCount
                x["days_since_last_upgrade"] = RatUtils.daysBetween(metaData.lastSeen, now)

                payload["cp"] = x
            }

            "_rem_visit" -> {
                // Visits are sent with etype "pv", not the event name.
                payload["etype"] = "pv"
                deepLink = event.parameters["ref_model"] as AppLinkTarget?
                // A visit through a deep link is additionally reported as a "deeplink" event below.
                if (deepLink == null) {
                    // Falls back to the activity's class name when no page_id is given. lastPage
                    // is updated only on non-deeplink visits, so the next visit's ref is the
                    // previous page name.
                    val pgn = event.parameters["page_id"] as String? ?: metaData.activityRef?.get()?.javaClass?.name


                    payload["pgn"] = pgn
                    val ref = lastPage.get()
                    if (ref != null) {
                        payload["ref"] = ref
                    }
                    lastPage.set(pgn)

                    val cp: MutableMap<String, Any?> = HashMap()
                    cp["ref_type"] = metaData.sessionId
                    metaData.activityRef?.get()?.also { activity ->
                        activity.title?.run {  cp["title"] = this }
                    }
                    payload["cp"] = cp
                } else {
                    payload["ref"] = deepLink.packageName

                    val cp: MutableMap<String, Any?>  = HashMap()
                    cp["ref_type"] = "external"
                    if (deepLink.link.isNotEmpty()) {
                        cp["ref_link"] = deepLink.link
                    }
                    if (deepLink.component.isNotEmpty()) {
                        cp["ref_comp"] = deepLink.component
                    }
                    // Extras are merged last, so they can overwrite ref_type, ref_link or
                    // ref_comp.
                    deepLink.extras?.also { extra ->
                        cp.putAll(extra)
                    }

                    payload["cp"] = cp
                }
            }

            "_rem_iam_impressions" -> {
                val x: MutableMap<String, Any?> = HashMap()
                x["impressions"] = event.parameters["impressions"]
                x["campaign_id"] = event.parameters["campaign_id"]
                x["subscription_id"] = event.parameters["subscription_id"]

                payload["cp"] = x
            }

            // Custom events: "rat." prefixed ones are sent as they are, "_" prefixed ones carry their parameters as cp.
            else -> {
                val name = event.name
                when {
                    // replace removes every "rat." occurrence, not only the prefix; "rat.a.rat.b"
                    // becomes "a.b". Parameters are merged after etype, so a parameter named etype
                    // overrides it. acc, aid, userid and easyid given here are kept, because the
                    // later code fills those keys only when they are absent or not positive.
                    name.startsWith("rat.") -> {
                        payload.remove("etype")
                        payload["etype"] = name.replace("rat.", "")
                        payload.putAll(event.parameters)
                    }

                    // Names that start neither with "rat." nor with "_" are rejected. "_" events
                    // with no parameters are sent without cp.
                    !name.isNullOrEmpty() && name.firstOrNull() == '_' -> {
                        if (event.parameters.isNotEmpty()) {
                            payload["cp"] = event.parameters
                        }
                    }

                    else -> {
                        return false
                    }
                }
            }
        }

        synchronized(staticInfo.dateFormat) {
            payload["ltm"] = staticInfo.dateFormat.format(metaData.createdAt)
        }
        payload["cks"] = metaData.locale
        payload["ckp"] = metaData.phoneNumber
        payload["gas"] = metaData.refreshToken
        payload["app_ver"] = metaData.region


        val advertisingId: String? = if (this.includeAdvertisingId) metaData.accessToken else null

        val x: MutableMap<String, Any?> = HashMap()
        x["advertising_id"] = advertisingId
        x["android_id"] = staticInfo.androidId
        x["guid"] = staticInfo.guid
        payload["deviceid_list"] = x

        payload["ua"] = "${staticInfo.packageName}/${metaData.region}"

        metaData.lastLocation?.let {
            val x: MutableMap<String, Any?> = HashMap()
            x["long"] = it.longitude
            x["lat"] = it.latitude
            x["speed"] = it.speed
            x["accu"] = it.accuracy
            x["altitude"] = it.altitude
            x["tms"] = it.time
            payload["loc"] = x
        }

        // cka is written after deviceid_list and is omitted entirely when includeAdvertisingId is
        // false.
        if (this.includeAdvertisingId) {
            payload["cka"] = metaData.accessToken
        }

        if (metaData.email != null && payload["userid"] == null) {
            payload["userid"] = metaData.email
        }

        val batteryStatus: Intent? = device.batteryIntent()
        val level: Double = (batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1).toDouble()
        val scale: Double = (batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1).toDouble()
        // Percentage from level and scale; level 45 with scale 50 gives 90.0, sent as "90.0". A
        // missing intent or a non-positive scale gives -1.0, sent as "".
        val batLevel: Double = if (level >= 0 && scale > 0) level * 100 / scale else -1.0

        payload["mbat"] = if (batLevel == -1.0) "" else batLevel.toString()

        val nowMillis = Calendar.getInstance().timeInMillis
        // The offset is converted from milliseconds to hours as a float; 19800000 ms gives 5.5.
        payload["tzo"] = (Calendar.getInstance()
            .timeZone.getOffset(nowMillis)
            .toFloat()) / (1000 * 60 * 60)

        val windowManager: WindowManager? = device.context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager?

        var screenWidth = 0

        var screenHeight = 0

        // From R onward the window bounds are used; earlier versions read the Display size.
        // Without a WindowManager the value stays "0x0".
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val winMetrics = windowManager?.currentWindowMetrics
            winMetrics?.let { m ->
                m.bounds?.let { b ->
                    screenWidth = b.width()
                    screenHeight = b.height()
                }
            }
        } else {
            windowManager?.defaultDisplay?.let { m ->
                screenWidth = m.width
                screenHeight = m.height
            }
        }

        payload["res"] = "${screenWidth}x${screenHeight}"

        payload["mos"] = "Android " + Build.VERSION.RELEASE

        var mori = 0
        // 1 is portrait and 2 is landscape. Any other orientation stays 0.
        when (device.context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                mori = 2
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                mori = 1
            }
        }

        payload["mori"] = mori

        displayLanguage = device.context.resources
            .configuration.locale.toString()

        payload["dln"] = displayLanguage


        val manufacturer: String = android.os.Build.MANUFACTURER
        val model: String = android.os.Build.MODEL

        // Avoids repeating the maker: manufacturer "Acme" with model "Acme X1" gives "Acme X1",
        // and model "X1" gives "Acme X1". The prefix match is case-sensitive.
        payload["model"] = if (model.startsWith(manufacturer)) {
            model
        } else {
            "$manufacturer $model"
        }

        val powerIntent: Intent? = device.batteryIntent()
        val status: Int = powerIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        payload["powerstatus"] =
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) 1 else 0

        payload["online"] = device.networkState.online.get()

        val subId: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SubscriptionManager.getActiveDataSubscriptionId()
        } else {
            SubscriptionManager.getDefaultDataSubscriptionId()
        }

        val carrierName: String = device.telephonyManager
            ?.createForSubscriptionId(subId)?.networkOperatorName ?: ""
        payload["mcn"] = carrierName

        val multiSim: Boolean = device.subscriptions().size > 1

        // Stays "" when only one subscription exists or READ_PHONE_STATE is not granted.
        var dataCarrierName: String? = ""
        if (multiSim) {

            if (PermissionChecker.isPermissionGranted(device.context, Manifest.permission.READ_PHONE_STATE).not()) {
                device.logger.debug("Application does not have READ_PHONE_STATE Permission")
            } else {
                val subId2: Int = device.subscriptionId()
                dataCarrierName = device.telephonyManager
                    ?.createForSubscriptionId(subId2)?.networkOperatorName ?: ""
            }
        }
        payload["mcnd"] = dataCarrierName

        val networkType: Int = device.networkType()
        payload["mnetw"] = if (networkType == -1) "" else networkType

        val networkCapabilities: NetworkCapabilities? = device.networkState.capabilities.get()

        // 1 is Wi-Fi and 3, 4 and 5 are 3G, LTE and 5G mobile. A mobile generation is resolved
        // only when more than one subscription exists, so single-SIM mobile data yields -1. -1 is
        // sent as "".
        val dataNetworkDetail = if ((PermissionChecker.isPermissionGranted(device.context, Manifest.permission.ACCESS_NETWORK_STATE) && networkCapabilities != null).not()) {
            device.logger.debug("Application does not have ACCESS_NETWORK_STATE Permission or device is offline.")
            -1
        } else if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
            1 //Wifi transport
        } else if (device.subscriptions().size > 1) {
            if (PermissionChecker.isPermissionGranted(device.context, Manifest.permission.READ_PHONE_STATE).not()) {
                device.logger.debug("Application does not have READ_PHONE_STATE Permission")
                -1
            } else {
                val subId2: Int = device.subscriptionId()
                if (PermissionChecker.isPermissionGranted(
                        device.context,
                        Manifest.permission.READ_PHONE_STATE
                    ).not()
                ) {
                    device.logger.debug("Application does not have READ_PHONE_STATE Permission")
                    -1
                } else {
                    val dataNetworkTypeST: Int? = device.telephonyManager
                        ?.createForSubscriptionId(subId2)?.dataNetworkType

                    if (listOf<Int?>(
                            TelephonyManager.NETWORK_TYPE_TD_SCDMA,
                            TelephonyManager.NETWORK_TYPE_HSPAP,
                            TelephonyManager.NETWORK_TYPE_UMTS,
                            TelephonyManager.NETWORK_TYPE_HSDPA,
                            TelephonyManager.NETWORK_TYPE_EVDO_0,
                            TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_EVDO_B,
                            TelephonyManager.NETWORK_TYPE_EHRPD,
                            TelephonyManager.NETWORK_TYPE_HSUPA,
                            TelephonyManager.NETWORK_TYPE_EVDO_A
                        ).contains(dataNetworkTypeST)
                    ) {
                        3 //Mobile connection - 3G transport
                    } else if (dataNetworkTypeST == TelephonyManager.NETWORK_TYPE_LTE) {
                        4 //Mobile connection - 4G transport (includes LTE)
                    } else if (dataNetworkTypeST == TelephonyManager.NETWORK_TYPE_NR) {
                        5 //Mobile connection - 5G transport
                    } else {
                        -1
                    }
                }
            }
        } else {
            -1
        }

        payload["mnetwd"] = if (dataNetworkDetail == -1) "" else dataNetworkDetail

        // event.time divided by 1000. With an integral time the fraction is dropped, so 1234567
        // becomes 1234.
        payload["ts1"] = event.time / 1000

        payload["app_name"] = staticInfo.packageName

        payload["ver"] = "9.2.1"

        // A positive acc already set from parameters wins. A missing, non-positive or unparsable
        // value is replaced with account.a(). aid follows the same rule with account.b().
        val value: Long? = getLongValue("acc", payload)
        if (!(value != null && value > 0L)) {
            payload["acc"] = account.accountId
        }

        val value2: Long? = getLongValue("aid", payload)
        if (!(value2 != null && value2 > 0L)) {
            payload["aid"] = account.applicationId
        }

        if (!metaData.clientId.isNullOrEmpty() && payload["easyid"] == null) {
            payload["easyid"] = metaData.clientId
        }

        // Optional battery, cellular and Wi-Fi details.
        if (includeNetworkDetails) {
            val x: HashMap<String, Any?> = HashMap()
            x["device_mbat_volt"] = device.batteryVoltage()
            x["device_mbat_temp"] = device.batteryTemperature()
            x["device_baseband"] = Build.getRadioVersion()

            cellular.collectCellInfo().run {
                getOrNull(0)?.also { putSimCellFields(x, "sim1", it) }
                getOrNull(1)?.also { putSimCellFields(x, "sim2", it) }
            }
            device.wifiInfo()?.also {
                // The platform's "<unknown ssid>" placeholder is reported as null.
                x["wifi_ssid"] = if (it.ssid == "<unknown ssid>") null else it.ssid
                x["wifi_rssi"] = it.rssi
                x["wifi_standard"] = it.wifiStandard
            }

            payload["mno"] = x
        }

        // The deeplink variant reuses the same payload map after the first JSON is taken, changing
        // only etype, acc and aid.
        return try {
            val eventJson: String = gson.toJson(payload)
            var eventDeeplinkJson: String? = null
            if (deepLink != null && withDeeplink) {
                payload["etype"] = "deeplink"
                payload["acc"] = deepLink.versionCode
                payload["aid"] = deepLink.sdkVersion
                eventDeeplinkJson = gson.toJson(payload)
            }

            // Both JSON strings are added or delivered under one lock, so the deeplink event
            // always directly follows its visit event.
            synchronized(pendingEvents) {
                if (isActive.get()) {
                    pendingEvents.add(eventJson)
                    if (eventDeeplinkJson != null) {
                        pendingEvents.add(eventDeeplinkJson)
                    }
                } else {
                    delivery.onError(eventJson)
                    if (eventDeeplinkJson != null) {
                        delivery.onError(eventDeeplinkJson)
                    }
                }
            }
            true
        } catch (e: Exception) {
            logger.errorWithCause(e, "The ${event.name} event is discarded due to unexpected payload creation issue.")
            false
        }
    }

    data class RatConfig(
        val url: String,
        val primaryAccount: RatTrackerFactory.RatAccount,
        val duplicateAccounts: List<RatTrackerFactory.RatAccount>
    )

    companion object {
        @JvmField
        val logger = AnalyticsLogger()

        @JvmField
        val defaultTask = object : InstallTask() {
            override fun getPriority(): Int = 0
        }

        /**
         * Both values must be greater than zero after conversion to Long.
         */
        @JvmStatic
        fun isValidAccount(account: RatTrackerFactory.RatAccount): Boolean {
            return account.accountId.toLong() > 0L && account.applicationId.toLong() > 0L
        }

        /**
         * A key present with a null value passes, since null.toString() is "null".
         */
        @JvmStatic
        fun hasNonEmptyParameter(event: Event, key: String): Boolean {
            return event.parameters.containsKey(key) && event.parameters[key].toString().isNotEmpty()
        }

        @JvmStatic
        fun getLongValue(key: String, map: HashMap<String, Any?>): Long? {
            val value = map[key] ?: return null
            return when (value) {
                is Int -> value.toLong()
                is Long -> value
                is String -> {
                    try {
                        val parsed: Int = value.toInt()
                        map[key] = parsed
                        parsed.toLong()
                    } catch (e: NumberFormatException) {
                        logger.warn(
                            "The key \"$key\" was set to an invalid value of \"$value\". It must be a value which can be converted to an integer."
                        )
                        null
                    }
                }
                else -> {
                    logger.warn("The value for key \"${key}\" is an invalid type. It must be an integer, long,or a String which can be converted to an integer.")
                    null
                }
            }
        }

        @JvmStatic
        fun putSimCellFields(map: HashMap<String, Any?>, prefix: String, cellInfo: CellData) {
            with(map) {
                // The literal "2147483647" is reported as null for mcc and mnc.
                put("${prefix}_mcc", cellInfo.mcc.takeUnless { it == "2147483647" })
                put("${prefix}_mnc", cellInfo.mnc.takeUnless { it == "2147483647" })
                put("${prefix}_pcell_id", CellData.valueOrNull(cellInfo.scramblingCode))
                put("${prefix}_cell_id", cellInfo.cellId)
                put("${prefix}_loc_id", CellData.valueOrNull(cellInfo.areaCode))
                // Set only when mcc, mnc, loc id and cell id are all present, joined as
                // "mcc-mnc-loc-cell", for example "001-01-100-2000"; otherwise null.
                put(
                    "${prefix}_cgi",
                    if (cellInfo.mcc.takeUnless { it == "2147483647" } != null &&
                        cellInfo.mnc.takeUnless { it == "2147483647" } != null &&
                        CellData.valueOrNull(cellInfo.areaCode) != null &&
                        cellInfo.cellId != null
                    ) {
                        val mcc = cellInfo.mcc.takeUnless { it == "2147483647" }
                        val mnc = cellInfo.mnc.takeUnless { it == "2147483647" }
                        "$mcc-$mnc-${CellData.valueOrNull(cellInfo.areaCode)}-${cellInfo.cellId}"
                    } else null
                )
                put("${prefix}_signal_pow", CellData.valueOrNull(cellInfo.signalStrength))
                put("${prefix}_signal_qual", CellData.valueOrNull(cellInfo.signalQuality))
                put("${prefix}_ecno", CellData.valueOrNull(cellInfo.ecNo))
                put("${prefix}_rssi", CellData.valueOrNull(cellInfo.rssi))
                put("${prefix}_sinr", CellData.valueOrNull(cellInfo.rssnr))
            }
        }
    }
}
