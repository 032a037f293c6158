/*
 * Adapts a no-argument callback to the dialog button listener used for NumberPickerDialog's
 * negative button.
 */
package app.dialog.picker

import android.content.DialogInterface

/**
 * ボタンクリック時にコールバックを呼び出すリスナー
 */
internal class DismissActionClickListener(
    private val callback: () -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        callback.invoke()
    }
}
