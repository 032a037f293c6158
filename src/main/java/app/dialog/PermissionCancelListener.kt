/*
 * Handles the rationale dialog's negative button: it reports the request's key and permissions as
 * denied, then clears the fragment's request state.
 */
package app.dialog

import android.content.DialogInterface

internal class PermissionCancelListener(
    private val requestKey: String?,
    private val permissions: Set<String>,
    private val fragment: PermissionFragment<*, *>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.onPermissionsDenied(requestKey, permissions)
        fragment.resetPermissionRequest()
    }
}
