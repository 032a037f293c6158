/*
 * On each fragment result it refreshes the latest data. When the bundle's KEY_NEED_REFRESH_DATA
 * flag is true, it also marks the view model as refreshing and reloads weight data. A missing key
 * reads as false.
 */
package app.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class RefreshResultListener(private val context: DetailWeightFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        context.refreshLatestData()
        val isNeedRefreshAchievement = bundle.getBoolean("KEY_NEED_REFRESH_DATA")
        if (isNeedRefreshAchievement) {
            context.getViewModel().refreshing = true
            context.loadWeightData()
        }
    }
}
