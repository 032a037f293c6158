/*
 * Adapts a no-argument callback to a dialog button, ignoring the dialog and which button.
 */
package app.dialog.picker

import android.content.DialogInterface

class SimpleClickListener(private val onClick: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onClick.invoke()
    }
}
