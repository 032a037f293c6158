/*
 * On each focus change, checks hourText against numberPickerDataDecimalPart of a DataPickerDialog
 * and shows values zero-padded to three digits. Empty or non-numeric text puts the picker's
 * current value back.
 */
package app.dialog.picker

import android.view.View
import android.widget.EditText

class HourFocusListener(
    private val helper: DataPickerDialog,
    private val hourText: EditText
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val previousHourValue = helper.binding.numberPickerDataDecimalPart.value
        val text = hourText.text
        if (text.isNullOrEmpty()) {
            helper.binding.numberPickerDataDecimalPart.value = previousHourValue
            hourText.setText(String.format("%03d", previousHourValue))
            return
        }

        val currentMinute = helper.binding.secondPicker.value
        val secondMin = helper.binding.secondPicker.minValue
        val t = hourText.text.toString().toIntOrNull()
        val firstPicker = helper.binding.numberPickerDataDecimalPart
        if (t == null) {
            firstPicker.value = previousHourValue
            hourText.setText(String.format("%03d", previousHourValue))
        } else if (!hasFocus) {
            // On blur, if secondPicker is at its minimum and the typed value is below maxhour, the
            // picker goes to its own minimum plus one instead of the typed value; e.g. minimum 0
            // gives 1.
            if (currentMinute == secondMin && t < helper.maxhour) {
                val nextHour = firstPicker.minValue + 1
                firstPicker.value = nextHour
                hourText.setText(String.format("%03d", nextHour))
            } else {
                firstPicker.value = t
                hourText.setText(String.format("%03d", t))
            }
        }
    }
}
