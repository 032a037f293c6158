// Stand-in for the analytics SDK's device state reader: battery, network, SIM and Wi-Fi details
// read from the platform services.
package rat

import analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

@SuppressLint("MissingPermission")
internal class AuthState(context: Context) {
    val context: Context = context.applicationContext
    val logger = AnalyticsLogger()
    val telephonyManager: TelephonyManager? =
        this.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    private val subscriptionManager: SubscriptionManager? =
        this.context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
    val networkState = NetworkState()

    /** Whether the device is online and the capabilities of its active network. */
    inner class NetworkState {
        val capabilities = AtomicReference<NetworkCapabilities?>()
        val online = AtomicBoolean(false)

        init {
            val connectivity = this@AuthState.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val caps = try {
                connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
            } catch (e: SecurityException) {
                null
            }
            capabilities.set(caps)
            online.set(caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
        }
    }

    /** The last sticky battery broadcast, or null when there is none. */
    fun batteryIntent(): Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    fun batteryVoltage(): Int = batteryIntent()?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: -1

    fun batteryTemperature(): Int = batteryIntent()?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) ?: -1

    /** The active subscriptions; empty without READ_PHONE_STATE. */
    fun subscriptions(): List<SubscriptionInfo> = try {
        subscriptionManager?.activeSubscriptionInfoList ?: emptyList()
    } catch (e: SecurityException) {
        emptyList()
    }

    /** The subscription used for mobile data. */
    fun subscriptionId(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        SubscriptionManager.getActiveDataSubscriptionId()
    } else {
        SubscriptionManager.getDefaultDataSubscriptionId()
    }

    /** The mobile data network type, or -1 when it cannot be read. */
    fun networkType(): Int = try {
        telephonyManager?.dataNetworkType ?: -1
    } catch (e: SecurityException) {
        -1
    }

    /** The current Wi-Fi connection, or null off Wi-Fi. */
    fun wifiInfo(): WifiInfo? {
        if (networkState.capabilities.get()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) != true) return null
        @Suppress("DEPRECATION")
        return (context.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.connectionInfo
    }
}
