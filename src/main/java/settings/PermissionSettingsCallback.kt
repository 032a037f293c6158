package settings

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dialog.PermissionFragment

/**
 * Back from the app's system settings page: reports whether the pending permissions are granted
 * now, then clears the request.
 */
class PermissionSettingsCallback(
    private val fragment: PermissionFragment<*, *>
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val requestKey = fragment.requestKey
        val permissions = fragment.pendingPermissions
        if (fragment.arePermissionsGranted(permissions)) {
            fragment.onPermissionsGranted(requestKey, permissions)
        } else {
            fragment.onPermissionsDenied(requestKey, permissions)
        }
        fragment.resetPermissionRequest()
    }
}
