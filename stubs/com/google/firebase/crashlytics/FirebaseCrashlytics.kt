// Stands in for Firebase Crashlytics (firebase-crashlytics needs firebase-sessions and the data
// transport, which are not served in versions that fit here, and its report server cannot be
// reached): custom keys are kept for the next report, and each recorded exception goes to the
// device log with them.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private val customKeys = LinkedHashMap<String, String>()

    fun setCustomKey(key: String, value: String) { customKeys[key] = value }

    fun setCustomKey(key: String, value: Int) { customKeys[key] = value.toString() }

    fun recordException(throwable: Throwable) {
        Log.w("FirebaseCrashlytics", "Non-fatal exception, keys $customKeys", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
