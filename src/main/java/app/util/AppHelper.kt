/*
 * Holds shared argument and state checks plus a cached instant-app flag, all on the companion
 * object. Each check throws IllegalArgumentException, IllegalStateException or
 * NullPointerException when its condition fails, and returns normally otherwise. isInstantApp2
 * memoises PackageManager.isInstantApp for one application context in two companion fields and
 * refreshes them when a different context arrives.
 */
package app.util

import android.content.Context
import java.util.Locale

class AppHelper {

    companion object {
        // Last looked-up application context and its cached instant app flag
        var instantAppCache: Boolean? = null
        var appContext: Context? = null

        val instance = AppHelper()

        val pushNotificationEvents = arrayOf(
            "pnp_android_register",
            "pnp_android_unregister",
            "pnp_android_denytype_check",
            "pnp_android_denytype_update",
            "pnp_common_pushedhistory",
            "pnp_common_getunreadcount",
            "pnp_common_sethistorystatus"
        )

        val Context.isInstantApp2: Boolean
            @Synchronized get() {
                val appContextLast = applicationContext
                if (instantAppCache == null || (appContext !== appContextLast)) {
                    instantAppCache = appContextLast.packageManager.isInstantApp
                    appContext = appContextLast
                }
                return instantAppCache as Boolean
            }

        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * toString turns a null message into the text "null".
         */
        fun checkArgument(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        /**
         * The message is passed as given, so a null message leaves the exception without one.
         */
        fun checkState(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        /**
         * Both bounds are inclusive: with bounds 0 and 9, index 9 passes and 10 throws the
         * too-high message. Locale.US fixes the digit formatting of the message.
         */
        fun checkIndexInRange(desc: String?, index: Int, lowerBound: Int, upperBound: Int) {
            if (index < lowerBound) {
                throw IllegalArgumentException(String.format(
                    Locale.US, "%s is out of range of [%d, %d] (too low)", desc, lowerBound, upperBound))
            }
            if (index > upperBound) {
                throw IllegalArgumentException(String.format(
                    Locale.US, "%s is out of range of [%d, %d] (too high)", desc, lowerBound, upperBound))
            }
        }

        fun checkNonNegative(i: Int) {
            if (i < 0) {
                throw IllegalArgumentException()
            }
        }

        // Throws NullPointerException when obj is null
        fun checkNotNullClass(obj: Any?) {
            // The !! dereference raises the exception, and the class value is discarded.
            obj!!.javaClass
        }

        /**
         * Unlike checkNotNullClass, the exception carries a message, with null shown as "null".
         */
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
        }
    }
}
