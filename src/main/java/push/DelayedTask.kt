package push

import app.dashboard.DashboardFragment
import androidx.lifecycle.ViewModelProvider
import app.dialog.Box
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel

internal class DelayedTask(private val taskType: Int, private val payload: Any) : Runnable {

    @Suppress("ComplexMethod")
    override fun run() {
        // Type 0 requires a PushDeviceTarget payload and any other type requires a
        // DashboardFragment; a mismatched pair throws ClassCastException.
        when (taskType) {
            0 -> {
                val target = payload as PushDeviceTarget
                target.pushService?.setHandlers(
                        RpCookieCallback(target),
                        RpCookieFailure(target))
            }
            else -> {
                val dashboardFragment = payload as DashboardFragment
                // The home screen's view model, which the dashboard shares with its parent fragment;
                // its message event makes the home screen check its banners' visibility again.
                ViewModelProvider(dashboardFragment.requireParentFragment())[HomeViewModel::class.java]
                    .messageLiveData.postValue(Box(Unit))
            }
        }
    }
}
