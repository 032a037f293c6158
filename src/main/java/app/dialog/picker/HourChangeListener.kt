/*
 * Rebuilds a time from the new hour and the current minute, falling back to now if invalid, so
 * updatePickers recomputes the minute limit.
 */
package app.dialog.picker

import android.widget.NumberPicker
import java.time.LocalTime

class HourChangeListener(
    private val helper: TimePickerHelper
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        val current = try {
            LocalTime.of(newVal, helper.binding.mMinutesPicker.value)
        } catch (e: Exception) {
            LocalTime.now()
        }
        helper.updatePickers(current)
    }
}
