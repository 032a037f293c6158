/*
 * Closes the splash activity when the dialog button it is attached to is clicked, whichever
 * button.
 */
package splash

import android.content.DialogInterface
import jp.co.valvilio.health.android.presentation.ui.splash.SplashActivity

internal class ExitClickListener(
    private val activity: SplashActivity,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
