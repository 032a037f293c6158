package common

import android.util.Log

/**
 * Debug switch and logging shared by the RMC SDK classes.
 */
object RmcManager {
    var isDebuggable = false

    fun log(message: String) {
        if (isDebuggable) Log.d("RMC_RmcImpl", "${Thread.currentThread()}: $message")
    }

    fun logAlreadyConfigured() {
        log("RMC SDK is already configured.")
    }
}
