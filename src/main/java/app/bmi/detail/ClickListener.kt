/*
 * Handles a click for one of two screens, picked by kind. A kind of 0 posts an empty result and
 * goes back from a DetailBmiFragment. Any other value goes back from a
 * HealthCheckDisclaimerFragment, first posting a home-screen flag unless it only shows the
 * disclaimer.
 */
package app.bmi.detail

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import app.bundle.BundleUtils
import app.dialog.BaseFragment2
import app.healthcheck.disclaimer.HealthCheckDisclaimerFragment

class ClickListener(
    val target: BaseFragment2<*, *>,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Both casts throw if target is not the type that kind selects.
                val fragment = target as DetailBmiFragment
                fragment.setFragmentResult("DetailBMIFragment", Bundle())
                fragment.activity?.onBackPressed()
            }
            else -> {
                val fragment = target as HealthCheckDisclaimerFragment
                if (!fragment.showOnlyDisclaimer) {
                    fragment.setFragmentResult("HealthCheckDisclaimerFragment", bundleOf("KEY_OPEN_HOME_SCREEN" to true))
                }
                fragment.navigateBack()
            }
        }
    }

}
