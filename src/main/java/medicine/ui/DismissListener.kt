package medicine.ui

import android.content.DialogInterface

/** Closes the dialog whose button was pressed. */
class DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
