package login

import android.content.DialogInterface

/**
 * The OK button of the login error dialog: the button press itself closes the dialog, so
 * nothing more is done.
 */
class OkClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
