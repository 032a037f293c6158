package app.network3

/** Tells whether the device can reach the network now. */
interface ConnectivityChecker {

    fun isNetworkAvailable(): Boolean
}
