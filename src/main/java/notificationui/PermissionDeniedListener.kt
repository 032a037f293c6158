package notificationui

import android.content.DialogInterface
import jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationActivity

/**
 * Not-allowed button of the explanation dialog: goes on without the permission, recording the
 * explanation as shown.
 */
internal class PermissionDeniedListener(
    private val activity: NotificationExplanationActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.onPermissionGranted()
    }
}
