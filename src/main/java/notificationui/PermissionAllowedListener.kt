package notificationui

import android.Manifest
import android.content.DialogInterface
import jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationActivity

/**
 * Allow button of the explanation dialog: asks the system for the notification permission.
 */
internal class PermissionAllowedListener(
    private val activity: NotificationExplanationActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
