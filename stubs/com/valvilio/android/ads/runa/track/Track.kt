// Stand-in for the ads SDK's error tracker, which no registry serves: errors go to the device
// log instead of the ads server.
package com.valvilio.android.ads.runa.track

import android.util.Log

object Track {
    @JvmStatic
    @JvmOverloads
    fun error(category: String, label: String, location: String, e: Throwable, detail: String? = null) {
        Log.e("RunaTrack", listOf(category, label, location, detail.orEmpty()).joinToString("|"), e)
    }
}
