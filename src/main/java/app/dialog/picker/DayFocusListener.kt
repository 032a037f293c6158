/*
 * Reconciles the day text field with the pickers on each focus change. Empty text is refilled from
 * the day picker. A number is raised to 1 on blur, then passed with the current year and month to
 * applyPickerValues, which caps it at the month's length. Non-numeric text is left as typed.
 */
package app.dialog.picker

import android.view.View
import android.widget.EditText

class DayFocusListener(
    private val dayText: EditText,
    private val helper: DatePickerHelper
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (dayText.text.isNullOrEmpty()) {
            dayText.setText(helper.binding.pickerFirst.value.toString())
        } else {
            var d = dayText.text.toString().toIntOrNull()
            if (d != null) {
                if (!hasFocus && d < 1) {
                    d = 1
                    dayText.setText(d.toString())
                    helper.binding.pickerFirst.value = d
                }
                helper.applyPickerValues(
                    helper.binding.pickerThird.value,
                    helper.binding.pickerSecond.value,
                    d
                )
            }
        }
    }
}
