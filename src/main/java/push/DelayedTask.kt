package push

import app.dashboard.DashboardFragment
import app.util.postUnitValue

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
                dashboardFragment.homeViewModel.isTokenManagedSubject.postUnitValue()
            }
        }
    }
}
