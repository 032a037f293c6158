package permission

import androidx.activity.result.ActivityResultCallback
import app.dialog.PermissionFragment

/**
 * Result of the permission request: all granted reports granted; otherwise the rationale dialog
 * is shown when the request asked for one, else denial is reported. Reporting clears the request.
 */
class PermissionResultCallback(
    private val fragment: PermissionFragment<*, *>
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val requestKey = fragment.requestKey
        val permissions = fragment.pendingPermissions
        when {
            fragment.arePermissionsGranted(permissions) -> {
                fragment.onPermissionsGranted(requestKey, permissions)
                fragment.resetPermissionRequest()
            }
            fragment.showRationale -> fragment.showRationaleDialog(
                requestKey, permissions, fragment.rationaleTitle, fragment.rationaleMessage
            )
            else -> {
                fragment.onPermissionsDenied(requestKey, permissions)
                fragment.resetPermissionRequest()
            }
        }
    }
}
