/*
 * Handles the scan navigation result for one of two host fragments, picked by the type given at
 * construction. Type 0 requests camera permission through the health check data fragment under the
 * scan request key. Any other type passes the request key and bundle to the add-meal fragment's
 * dish result handler. If the target is the other class, the cast throws.
 */
package healthcheck2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import app.dialog.PermissionFragment
import app.meal.add.AddMealFragment
import jp.co.valvilio.health.android.R

class ScanNavigationResultListener(
    private val target: PermissionFragment<*, *>,
    private val type: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (type) {
            0 -> (target as HealthCheckRegisterDataFragment).apply {
                // A missing flag reads as false. The permission is requested only when the flag is
                // true and popping the onboarding screen from the child stack succeeds.
                if (bundle.getBoolean("KEY_NAVIGATE_TO_HEALTH_CHECK_SCAN") &&
                    this.childFragmentManager.popBackStackImmediate("HealthCheckOnboardingFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                ) {
                    // getString needs the fragment attached to a context, otherwise it throws.
                    val title = getString(R.string.request_camera_permission_title)
                    val message = getString(R.string.request_camera_permission_message)
                    requestPermissions(
                        "NAVIGATE_TO_HEALTH_CHECK_SCAN_REQUEST_KEY",
                        cameraPermission,
                        title,
                        message
                    )
                }
            }
            else -> (target as AddMealFragment).onSelectedDishResult(
                requestKey,
                bundle
            )
        }
    }

}
