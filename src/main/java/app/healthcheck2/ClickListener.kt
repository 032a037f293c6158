/*
 * Handles a back-button click for a fragment, and the type code picks how the back press reaches
 * the fragment's activity.
 */
package app.healthcheck2

import android.view.View
import analysis.AnalyzeDishFragment
import app.dialog.BaseFragment2

class ClickListener(
    private val fragment: BaseFragment2<*, *>,
    private val type: Int
) : View.OnClickListener {
    
    override fun onClick(v: android.view.View?) {
        when (type) {
            // Type 0 needs a HealthCheckResultsFragment and any other type an AnalyzeDishFragment;
            // if the fragment has no activity, nothing happens.
            0 -> {
                // We're inside a Fragment, so we need to get the parent Activity
                (fragment as HealthCheckResultsFragment).activity?.onBackPressed()
            }
            else -> {
                (fragment as AnalyzeDishFragment).activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
