// Stand-in for the in-app messaging SDK's tagged logger (to the device log).
package inapp.mapping

import android.util.Log

class IamLogger(private val tag: String) {
    fun log(message: String) {
        Log.d(tag, message)
    }

    fun error(e: Throwable?, message: String) {
        Log.e(tag, message, e)
    }
}
