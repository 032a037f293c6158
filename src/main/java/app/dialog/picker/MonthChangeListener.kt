/*
 * Re-runs the date clamp with the new month and the current year and day, so the day range follows
 * the month.
 */
package app.dialog.picker

import android.widget.NumberPicker

class MonthChangeListener(
    private val helper: DatePickerHelper
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        helper.applyPickerValues(helper.binding.pickerThird.value, newVal, helper.binding.pickerFirst.value)
    }
}
