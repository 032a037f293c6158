/*
 * Dismisses the lottery dialog when the error alert's button is tapped, then notifies its
 * listener.
 */
package app.lottery.dialog

import android.content.DialogInterface

class ErrorDialogClickListener(private val dialog: DrawLotteryDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialog.dismiss()
        dialog.listener?.onDismiss()
    }
}
