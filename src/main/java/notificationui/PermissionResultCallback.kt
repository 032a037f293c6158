package notificationui

import androidx.activity.result.ActivityResultCallback
import jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationActivity

/**
 * Result of the system notification permission request. Either answer ends the explanation: it is
 * recorded as shown and the main screen opens.
 */
internal class PermissionResultCallback(
    private val activity: NotificationExplanationActivity
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        activity.viewModel.onPermissionGranted()
    }
}
