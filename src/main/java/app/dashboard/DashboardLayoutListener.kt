package app.dashboard

import android.view.View
import app.databinding.DashboardBinding
import app.dialog.Box
import app.util.AppHelper

internal class DashboardLayoutListener(
    private val fragment: DashboardFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        AppHelper.checkNotNullClass(fragment.mainViewModel.statusState)
        // report the record list's top offset once, after group banners are loaded
        val recyclerTopY = (fragment.binding as DashboardBinding).recyclerBanner.y.toInt()
        // The flag is cleared only after a report, so while group banners are still null or empty it
        // stays set and a later layout pass retries.
        if (recyclerTopY > 0 && fragment.needsChartRefresh) {
            if (!fragment.mainViewModel.bannerState.value.groupBanners.isNullOrEmpty()) {
                fragment.homeViewModel.lotteryCountLiveData.value = Box(recyclerTopY)
                fragment.needsChartRefresh = false
            }
        }
    }
}
