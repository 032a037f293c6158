/*
 * On confirm, clears focus from both pickers so typed text is committed, then passes the hour and
 * minute values to the callback in that order.
 */
package app.dialog.picker

import android.content.DialogInterface

class TimeConfirmClickListener(
    private val helper: TimePickerHelper,
    private val onClick: (Int, Int) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        helper.binding.run {
            mHoursPicker.clearFocus()
            mMinutesPicker.clearFocus()
            onClick.invoke(mHoursPicker.value, mMinutesPicker.value)
        }
    }
}
