// Stand-in for the ads SDK's environment holder: what the host app supports, read from the
// platform and the class path.
package com.valvilio.android.ads.core.util

import android.os.Build

object Env {
    private val envData by lazy { EnvData(SupportActivityState.detect()) }

    @JvmStatic
    fun getData(): EnvData = envData
}

class EnvData(val supportActivityState: SupportActivityState)

/**
 * Which fragment kind the host app's activities can hold: AndroidX fragments when the AndroidX
 * fragment library is on the class path, platform fragments (listable from API 26) otherwise.
 */
class SupportActivityState(private val androidX: Boolean, private val normal: Boolean) {
    fun isAndroidX(): Boolean = androidX

    fun isNormal(): Boolean = normal

    companion object {
        fun detect(): SupportActivityState {
            val androidX = try {
                Class.forName("androidx.fragment.app.FragmentActivity")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
            return SupportActivityState(androidX, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        }
    }
}
