/*
 * Handles the rationale dialog's positive button. If every permission has been granted in the
 * meantime, it reports success and clears the request. Otherwise it opens this app's details page
 * in system settings through settingsLauncher and leaves the request state in place.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class PermissionRetryListener(
    private val requestKey: String?,
    private val permissions: Set<String>,
    private val fragment: PermissionFragment<*, *>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when {
            fragment.arePermissionsGranted(permissions) -> {
                fragment.onPermissionsGranted(requestKey, permissions)
                fragment.resetPermissionRequest()
            }
            else -> {
                fragment.settingsLauncher?.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.context?.packageName, null)
                    )
                )
            }
        }
    }
}
