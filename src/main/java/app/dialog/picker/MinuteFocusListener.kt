/*
 * Syncs minuteText with secondPicker of a DataPickerDialog on each focus change and may also move
 * numberPickerDataDecimalPart and hourText. Empty text is refilled from the picker. Non-numeric
 * text restores the value read before any change, padded to three digits.
 */
package app.dialog.picker

import android.view.View
import android.widget.EditText

class MinuteFocusListener(
    private val helper: DataPickerDialog,
    private val minuteText: EditText,
    private val hourText: EditText
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val previousMinuteValue = helper.binding.secondPicker.value

        helper.binding.run {
            if (minuteText.text.isNullOrEmpty()) {
                minuteText.setText(this.secondPicker.value.toString())
            } else {
                val currentHour = this.numberPickerDataDecimalPart.value
                val secondMin = this.secondPicker.minValue
                val t = minuteText.text.toString().toIntOrNull()
                if (t == null) {
                    this.secondPicker.value = previousMinuteValue
                    minuteText.setText(
                        String.format("%03d", previousMinuteValue)
                    )
                } else if (!hasFocus) {
                    this.secondPicker.value = t
                    minuteText.setText(t.toString())
                    // Valid input is applied on blur only and shown unpadded. If it equals
                    // secondPicker's minimum and numberPickerDataDecimalPart is below maxhour,
                    // that picker moves to its minimum plus one and hourText shows it padded; e.g.
                    // minimum 0 gives 001.
                    if (t == secondMin && currentHour < helper.maxhour) {
                        val nextHour = this.numberPickerDataDecimalPart.minValue + 1
                        this.numberPickerDataDecimalPart.value = nextHour
                        hourText.setText(
                            String.format(
                                "%03d",
                                nextHour
                            )
                        )
                    }
                }
            }
        }
    }
}
