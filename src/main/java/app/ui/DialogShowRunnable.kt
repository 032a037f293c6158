package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import app.dialog.picker.DataInputDialog

/**
 * Runs shortly after the data input dialog is shown and its field has asked for focus: opens the
 * soft keyboard on that field.
 */
internal class DialogShowRunnable(
    private val dialog: AlertDialog,
    private val controller: DataInputDialog
) : Runnable {
    override fun run() {
        val imm = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(controller.binding.inputField, InputMethodManager.SHOW_IMPLICIT)
    }
}
