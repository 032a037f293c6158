/*
 * Re-runs the date clamp with the new year and the current month and day, so month and day limits
 * follow the year.
 */
package app.dialog.picker

import android.widget.NumberPicker

class YearChangeListener(
    private val helper: DatePickerHelper
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        helper.applyPickerValues(newVal, helper.binding.pickerSecond.value, helper.binding.pickerFirst.value)
    }
}
