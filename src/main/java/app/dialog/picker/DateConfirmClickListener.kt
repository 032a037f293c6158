package app.dialog.picker

import android.content.DialogInterface

class DateConfirmClickListener(
    private val helper: DataPickerDialog,
    private val onClick: (Int, Int) -> Unit
) :
    DialogInterface.OnClickListener {
    /**
     * Clears focus so typed text is committed before reading. The callback receives secondPicker's
     * value first, then numberPickerDataDecimalPart's.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        helper.binding.run {
            secondPicker.clearFocus()
            numberPickerDataDecimalPart.clearFocus()
            onClick.invoke(secondPicker.value, numberPickerDataDecimalPart.value)
        }
    }
}
