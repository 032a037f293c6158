/*
 * Reacts to results from the health-check screens on the top fragment. A green success snackbar is
 * shown for entered data and another for updated data, and the data-not-found error is shown when
 * flagged. The three keys are checked independently, so one bundle can trigger more than one of
 * them. The fragment must be a HealthCheckDataTopFragment, or the cast throws.
 */
package healthcheck

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener

import app.dialog.BaseFragment2

import jp.co.valvilio.health.android.R

class HealthCheckResultListener(
    private val fragment: BaseFragment2<*, *>
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        with(fragment as HealthCheckDataTopFragment) {
            // Absent keys read as false, so only the flags actually set in the bundle have any
            // effect.
            if (bundle.getBoolean("KEY_ENTER_DATA_SUCCESSFUL")) {
                val context = fragment.requireContext()
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_ok)
                val message = fragment.getString(R.string.input_health_check_data_successful)
                showSnackbar(icon, message, ContextCompat.getColor(fragment.requireContext(), R.color.green))
            }
            if (bundle.getBoolean("KEY_UPDATE_DATA_SUCCESSFUL")) {
                val context = fragment.requireContext()
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_ok)
                val message = fragment.getString(R.string.health_check_update_successful)
                showSnackbar(icon, message, ContextCompat.getColor(fragment.requireContext(), R.color.green))
            }
            if (bundle.getBoolean("KEY_DATA_NOT_FOUND_ERROR")) {
                showDataNotFoundError()
            }
        }
    }
}
