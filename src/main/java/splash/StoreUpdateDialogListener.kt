/*
 * Points the update dialog's positive button at the store once the dialog is shown.
 */
package splash

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import jp.co.valvilio.health.android.presentation.ui.splash.SplashActivity

internal class StoreUpdateDialogListener(
    private val dialog: AlertDialog,
    private val activity: SplashActivity,
    private val storeUrl: String
) : DialogInterface.OnShowListener {

    /**
     * Buttons exist only after showing; this listener also replaces the default dismiss, so the
     * dialog stays open.
     */
    override fun onShow(di: DialogInterface) {
        val positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positive.setOnClickListener(OpenStoreClickListener(activity, storeUrl))
    }
}
