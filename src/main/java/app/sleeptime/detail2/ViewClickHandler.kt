/*
 * Click listener whose action depends on type: 0 triggers back navigation on the sleep-time detail
 * fragment's activity, and any other value pops the onboarding fragment with a null result.
 */
package app.sleeptime.detail2

import android.view.View
import app.dialog.BaseFragment2
import app.healthcheck.onboarding.HealthCheckOnboardingFragment

/**
 * 通用X
 * @property fragment BaseFragment2
 * @property type Int
 */
class ViewClickHandler constructor(private val fragment: BaseFragment2<*, *>, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val bf = fragment as DetailSleepTimeFragment

                // If the fragment is detached, its activity is null and the click does nothing.
                bf.activity?.onBackPressed()
            }
            else -> {
                val bf = fragment as HealthCheckOnboardingFragment

                bf.popBackStackWithResult(null)
            }
        }
    }
}
