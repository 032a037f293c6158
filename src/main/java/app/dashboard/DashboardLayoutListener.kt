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
        AppHelper.handle(fragment.mainViewModel.viewState)
        // report the record list's top offset once, after records are loaded
        val recyclerTopY = (fragment.binding as DashboardBinding).recyclerBanner.y.toInt()
        // The flag is cleared only after a report, so while records are still null or empty it
        // stays set and a later layout pass retries.
        if (recyclerTopY > 0 && fragment.needsChartRefresh) {
            if (!fragment.mainViewModel.recordsState.value.records.isNullOrEmpty()) {
                fragment.homeViewModel.scrollPosition.k(Box(recyclerTopY))
                fragment.needsChartRefresh = false
            }
        }
    }
}
