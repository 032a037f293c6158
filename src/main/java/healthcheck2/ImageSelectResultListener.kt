/*
 * Handles the image selection result for one of two host fragments, picked by the type given at
 * construction. Type 0 passes the bundle to the health check data fragment. Any other type treats
 * the target as the add-meal fragment. If the target is the other class, the cast throws.
 */
package healthcheck2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import app.dialog.PermissionFragment
import app.meal.add.AddMealFragment
import jp.co.valvilio.health.android.R

class ImageSelectResultListener(
    private val target: PermissionFragment<*, *>,
    private val type: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (type) {
            0 -> {
                (target as HealthCheckRegisterDataFragment).onResults(bundle)
            }
            else -> (target as AddMealFragment).run {
                // Acts only if the redirect key exists and the analysis screen was found on the
                // child stack and popped.
                if (bundle.containsKey("KEY_SELECT_IMAGE_REDIRECT") &&
                    this.childFragmentManager.popBackStackImmediate("AnalyzeDishFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                ) {
                    // Other codes are ignored.
                    when (bundle.getInt("KEY_SELECT_IMAGE_REDIRECT")) {
                        10 -> {
                            val title = getString(R.string.request_camera_permission_title)
                            val message = getString(R.string.request_camera_permission_message)
                            requestPermissions(
                                "START_CAMERA_REQUEST_KEY",
                                cameraPermission,
                                title,
                                message
                            )
                        }
                        11 -> launchMediaPicker()
                    }
                }
            }
        }
    }
}
