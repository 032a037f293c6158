/*
 * Confirm-button listener that clears focus from both pickers, so a pending typed entry is
 * committed by their focus listeners. It then reports the integer and decimal picker values.
 */
package app.dialog.picker

import android.content.DialogInterface

/**
 * NumberPickerダイアログのコンフォームボタンクリックリスナー
 */
internal class PickerConfirmListener(
    private val controller: NumberPickerDialog,
    private val onConfirm: (Int, Int) -> Unit
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // いずれかのピッカーがフォーカスされたままで居る事もあるので、フォーカスクリア
        with(controller.binding) {
            secondPicker.clearFocus()
            numberPickerDataDecimalPart.clearFocus()
            // 受取コールバック呼出
            onConfirm(secondPicker.value, numberPickerDataDecimalPart.value)
        }
    }
}
