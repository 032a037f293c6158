package app.dialog.picker

import android.widget.NumberPicker

class MinuteBoundaryListener(
    private val helper: DataPickerDialog
) : NumberPicker.OnValueChangeListener {
    /**
     * If newVal is below maxhour and secondPicker sits at its minimum, numberPickerDataDecimalPart
     * moves to its own minimum plus one.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        val secondMin = helper.binding.secondPicker.minValue
        if (newVal < helper.maxhour && helper.binding.secondPicker.value == secondMin) {
            helper.binding.numberPickerDataDecimalPart.value = helper.binding.numberPickerDataDecimalPart.minValue + 1
        }
    }
}
