/*
 * Shows a single-button screen that explains and requests the notification permission, then sends
 * the user on to MainActivity. The "INTENT_KEY" extra is copied into the view model when the
 * activity starts and when it receives a new intent, and it is forwarded to MainActivity on
 * redirect. collectData follows the view model's uiState to drive the loading indicator and
 * navigation, and each redirect is handed back through handleEvent(null) to reset the state. A tap
 * skips the dialog when permission is already granted; otherwise a dialog appears whose buttons
 * are handled by listener objects that receive this activity.
 */
package jp.co.valvilio.health.android.presentation.ui.notification

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.click.SafeClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.SingleButtonBinding
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import app.dialog.BaseActivity
import notificationui.PermissionAllowedListener
import notificationui.PermissionDeniedListener
import notificationui.PermissionResultCallback
import app.media.isNotificationPermissionGranted

internal class NotificationExplanationActivity :
    BaseActivity<NotificationExplanationViewModel, SingleButtonBinding>() {
    override val layoutId: Int
        get() = R.layout.activity_notification_explanation

    override val viewModel by viewModels<NotificationExplanationViewModel>()

    /**
     * Assigned in setupWindow; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Kept so that onStop can dismiss the dialog, and cleared again in onStop and onDestroy.
     */
    private var dialog: AlertDialog? = null

    override fun setupWindow() {
        // registerForActivityResult must run before the activity reaches STARTED, so the launcher
        // is created here during window setup.
        this.setClickListeners(binding.buttonRequestPermission)

        // Initialize permission launcher
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))

        // The key is only overwritten when the extra is present; otherwise the view model keeps
        // its current value, which starts as "".
        intent?.getStringExtra("INTENT_KEY")?.let { intentKey -> viewModel.intentKey = intentKey }
    }

    override fun setupViews() {
        binding.viewModel = viewModel
        binding.executeBindings()
    }

    override suspend fun collectData(scope: CoroutineScope) {
        viewModel.uiState.collect { viewState ->
            showLoading(viewState.isLoading)
            // The state is reset for any redirect, not just code 4, so a redirect value is acted
            // on at most once.
            viewState.redirect?.let { redirect ->
                // Redirect code 4 opens the main screen
                if (redirect.redirect == 4) {
                    val intent = Intent(this@NotificationExplanationActivity, MainActivity::class.java)
                    intent.putExtra("INTENT_KEY", viewModel.intentKey)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    this@NotificationExplanationActivity.finish()
                }
                // Replaces the state with a fresh view state, so a StateFlow re-collection does
                // not replay this redirect.
                viewModel.handleEvent(null)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The dialog is closed when the activity stops so its window does not outlive the visible
        // screen; the reference is dropped only when the dialog was actually showing.
        dialog?.let { if (it.isShowing) it.dismiss().also { dialog = null } }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null) dialog = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Needed when the activity is reused: the new key replaces the old one.
        intent?.getStringExtra("INTENT_KEY")?.let { intentKey -> viewModel.intentKey = intentKey }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_request_permission -> {
                // If permission is already granted, the view model is notified directly and no
                // dialog is shown.
                if (isNotificationPermissionGranted()) {
                    viewModel.onPermissionGranted()
                } else {
                    val builder =
                        MaterialAlertDialogBuilder(
                            this,
                            0,
                        )
                    builder.apply {
                        // The user must choose one of the two buttons; back and outside taps do
                        // not close it.
                        setCancelable(false)
                        setTitle(R.string.request_notification_permission_title)
                        setMessage(R.string.request_notification_permission_message)
                        setPositiveButton(
                            R.string.permissions_allowed,
                            PermissionAllowedListener(this@NotificationExplanationActivity),
                        )
                        setNegativeButton(
                            R.string.permissions_not_allowed,
                            PermissionDeniedListener(
                                this@NotificationExplanationActivity,
                            ),
                        )
                    }
                    // show() both displays the dialog and returns it, and the returned dialog is
                    // stored for later dismissal.
                    dialog = builder.show()
                }
            }
        }
    }
}
