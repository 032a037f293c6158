/*
 * When a result reports that data was entered successfully, shows a green snackbar with an OK icon
 * and a success message on the top fragment.
 */
package healthcheck

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener

import jp.co.valvilio.health.android.R

class EnterDataResultListener(
    private val fragment: HealthCheckDataTopFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // A missing key reads as false, so any other result shows nothing.
        if (bundle.getBoolean("KEY_ENTER_DATA_SUCCESSFUL")) {
            val context = fragment.requireContext()
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_ok)
            val message = fragment.getString(R.string.input_health_check_data_successful)
            fragment.showSnackbar(icon, message, ContextCompat.getColor(fragment.requireContext(), R.color.green))
        }
    }
}
