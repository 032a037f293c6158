/*
 * Tracks whether a Wi-Fi or cellular network is up and which capabilities were last reported. Both
 * are kept in atomic fields that the system network callback writes and any thread can read.
 * startMonitoring must be called first: it checks the network-state permission and only then
 * registers the callback. Without that permission nothing is registered, so available stays false
 * and capabilities stays null.
 */
package app.network2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.logcat.TagLogger
import app.util.PermissionUtil
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

@SuppressLint("MissingPermission")
class NetworkMonitor(context: Context) {
    val logger = TagLogger(NetworkMonitor::class.java.simpleName)

    val context: Context
    val capabilities = AtomicReference<NetworkCapabilities?>(null)
    val available = AtomicBoolean(false)

    init {
        // The application context is kept so the monitor does not hold on to a shorter-lived
        // context such as an Activity.
        this.context = context.applicationContext
    }

    fun startMonitoring() {
        if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            try {
                registerCallback()
            } catch (e: Exception) {
                logger.debug("Network callback registration failed", e)
                // On failure both fields are reset to their no-network defaults before the
                // exception is rethrown to the caller.
                available.set(false)
                capabilities.set(null)
                throw e
            }
        }
    }

    fun registerCallback() {
        // A request with two transport types matches networks that use either Wi-Fi or cellular.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager
            .registerNetworkCallback(
                networkRequest,
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        available.set(true)
                    }

                    override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities
                    ) {
                        super.onCapabilitiesChanged(network, networkCapabilities)
                        capabilities.set(networkCapabilities)
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        available.set(false)
                        capabilities.set(null)
                    }
                }
            )
    }
}
