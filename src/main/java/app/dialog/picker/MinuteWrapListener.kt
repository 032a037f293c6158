package app.dialog.picker

import android.widget.NumberPicker

class MinuteWrapListener(
    private val helper: DataPickerDialog
) : NumberPicker.OnValueChangeListener {
    /**
     * When this picker lands on its minimum and numberPickerDataDecimalPart is below maxhour,
     * numberPickerDataDecimalPart moves to its own minimum plus one.
     */
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val secondMin = picker.minValue
        val currentHour = helper.binding.numberPickerDataDecimalPart.value
        if (newVal == secondMin && currentHour < helper.maxhour) {
            helper.binding.numberPickerDataDecimalPart.value = helper.binding.numberPickerDataDecimalPart.minValue + 1
        }
    }
}
