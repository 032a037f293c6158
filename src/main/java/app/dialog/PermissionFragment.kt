package app.dialog

import alert.AlertDialogBuilder
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import jp.co.valvilio.health.android.R
import permission.PermissionResultCallback
import settings.PermissionSettingsCallback

/**
 * Runs one permission request at a time, with an optional rationale dialog, and reports the
 * outcome to subclasses.
 */
abstract class PermissionFragment<VM : BaseViewModel, VB : ViewDataBinding> : BaseFragment2<VM, VB>() {

    /**
     * Both stay null until onViewCreated, so earlier requests launch nothing.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    private var requestKey: String? = null
    /**
     * State of the request in flight; resetPermissionRequest clears all of it.
     */
    private var pendingPermissions = setOf<String>()
    private var rationaleTitle: String? = null
    private var rationaleMessage: String? = null
    private var showRationale = false

    private var rationaleDialog: AlertDialog? = null

    fun resetPermissionRequest() {
        requestKey = null
        pendingPermissions = setOf()
        rationaleTitle = null
        rationaleMessage = null
        showRationale = false
    }

    fun dismissRationaleDialog() {
        // Request state is cleared only when the dialog was still showing.
        if (rationaleDialog?.isShowing == true) {
            resetPermissionRequest()

        }
        rationaleDialog?.dismiss()
        rationaleDialog = null
    }

    fun isPermissionGranted(permission: String): Boolean {
        // Without a context the permission counts as not granted.
        val context = context ?: return false
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * An empty set counts as granted.
     */
    fun arePermissionsGranted(permissions: Set<String>) =
        permissions.all { isPermissionGranted(it) }

    abstract fun onPermissionsGranted(requestKey: String?, permissions: Set<String>)

    abstract fun onPermissionsDenied(requestKey: String?, permissions: Set<String>)

    fun requestPermissions(requestKey: String,
        permission: String, rationaleTitle: String?, rationaleMessage: String?) {
        val permissionSet = setOf(permission)
        // Any earlier request state is dropped, so only the newest request is tracked.
        resetPermissionRequest()
        val permissionsToRequest = permissionSet.filterNot { isPermissionGranted(it) }
        if (permissionsToRequest.isNotEmpty()) {
            this.requestKey = requestKey
            pendingPermissions = permissionSet
            // showRationale is set when either title or message is given.
            if (rationaleTitle != null || rationaleMessage != null) {
                this.rationaleTitle = rationaleTitle
                this.rationaleMessage = rationaleMessage
                showRationale = true
            }
            permissionLauncher?.launch(permissionsToRequest.toTypedArray())

        } else {
            // Already granted: reported at once and no request state is stored.
            onPermissionsGranted(requestKey, permissionSet)
        }
    }

    fun showRationaleDialog(requestKey: String?, permissions: Set<String>, title: String?, message: String?) {
        // Clears request state if an old dialog was showing, which is why key and permissions
        // arrive as arguments.
        dismissRationaleDialog()

        // A detached fragment shows no dialog.
        val context = context ?: return
        rationaleDialog = AlertDialogBuilder(context, 0).apply {
            P.k = false
            P.d = title
            P.f = message
            e(R.string.go_to_app_settings, PermissionRetryListener(requestKey, permissions, this@PermissionFragment))
            d(R.string.cancel, PermissionCancelListener(requestKey, permissions, this@PermissionFragment))
        }.b()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // registerForActivityResult must run before the fragment reaches STARTED.
        super.onViewCreated(view, savedInstanceState)

        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback(this)
        )

        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PermissionSettingsCallback(this)
        )
    }
}
