/*
 * Builds a Material dialog with year, month and day number pickers (pickerThird, pickerSecond,
 * pickerFirst) and keeps the chosen date between a minimum and a maximum date. Picker scrolls and
 * text edits all flow into applyPickerValues, which turns three raw numbers into a valid
 * LocalDate. That date then goes to updatePickers, which clamps it to the range, narrows each
 * picker's bounds and writes the values back. Callers set title, buttons, date or range on the
 * builder and then call show.
 */
package app.dialog.picker

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.databinding.NumberPickersBinding
import app.media.getNumberPickerInputId
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R
import java.time.LocalDate

class DatePickerHelper(fragment: Fragment) {
    val binding: NumberPickersBinding = NumberPickersBinding.inflate(fragment.layoutInflater)

    // ダイアログビルダー
    val dialogBuilder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
        fragment.requireContext(),
        R.style.ThemeOverlay_MyApp_MaterialAlertDialog_NumberPicker_Large
    ).setView(binding.root)
    /**
     * Bounds used by updatePickers; until a setter changes them the range is 1970-01-01 to the
     * date this helper was created.
     */
    private var minDate: LocalDate = LocalDate.of(1970, 1, 1)
    private var maxDate: LocalDate = LocalDate.now()

    /**
     * These are starting ranges only; the constructor never calls updatePickers, so the year
     * picker can offer years past maxDate until setDate, setMaxDate, setDateRange or a year or
     * month change narrows it.
     */
    init {
        binding.apply {
            pickerThird.run {
                wrapSelectorWheel = true
                minValue = 1970
                maxValue = 2050
                value = 1970
            }
            pickerSecond.run {
                wrapSelectorWheel = true
                minValue = 1
                maxValue = 12
                value = 1
            }
            pickerFirst.run {
                wrapSelectorWheel = true
                minValue = 1
                maxValue = 31
                value = 1
            }
            // Each picker's inner text field selects all on focus, so typing replaces the value,
            // and gets a focus listener built with this helper.
            val yearText =
                pickerThird.findViewById<EditText>(getNumberPickerInputId())
            yearText.run {
                setSelectAllOnFocus(true)
                onFocusChangeListener = YearEditFocusListener(this, this@DatePickerHelper)
            }
            val monthText = pickerSecond.findViewById<EditText>(getNumberPickerInputId())
            monthText.run {
                setSelectAllOnFocus(true)
                onFocusChangeListener = MonthEditFocusListener(this, this@DatePickerHelper)
            }
            val dayText = pickerFirst.findViewById<EditText>(getNumberPickerInputId())
            dayText.run {
                setSelectAllOnFocus(true)
                onFocusChangeListener = DayFocusListener(this, this@DatePickerHelper)
            }

            // Only year and month changes re-run the range logic, since month and day bounds
            // depend on them; the day picker has no change listener.
            pickerThird.setOnValueChangedListener(YearChangeListener(this@DatePickerHelper))
            pickerSecond.setOnValueChangedListener(MonthChangeListener(this@DatePickerHelper))
        }
    }

    // キャンセル無効
    fun disableCancel() {
        dialogBuilder.setCancelable(false)
    }

    fun setDate(date: LocalDate) {
        updatePickers(date)
    }

    /**
     * Re-applies the current picker values so the new maximum clamps the shown date and bounds at
     * once; minDate is kept and not compared with the new maximum.
     */
    fun setMaxDate(maxDate: LocalDate) {
        this.maxDate = maxDate
        applyPickerValues(
            binding.pickerThird.value,
            binding.pickerSecond.value,
            binding.pickerFirst.value
        )
    }

    /**
     * A null minimum, or one after maxDate, falls back to 1970-01-01; e.g. min 2025-01-01 with max
     * 2024-12-31 gives a range of 1970-01-01 to 2024-12-31.
     */
    fun setDateRange(minDate: LocalDate?, maxDate: LocalDate) {
        this.minDate = if (minDate != null && !minDate.isAfter(maxDate)) {
            minDate
        } else {
            LocalDate.of(1970, 1, 1)
        }
        this.maxDate = maxDate
        applyPickerValues(
            binding.pickerThird.value,
            binding.pickerSecond.value,
            binding.pickerFirst.value
        )
    }

    // negative ボタンの設定
    fun setNegativeButton(label: String, onClickEvent: () -> Unit) {
        dialogBuilder.setNegativeButton(label) { _, _ -> onClickEvent() }
    }

    // positive ボタンの設定
    fun setPositiveButton(label: String, onClickEvent: (Int, Int, Int) -> Unit) {
        dialogBuilder.setPositiveButton(label, ThreePartConfirmListener(this@DatePickerHelper, onClickEvent))
    }

    // タイトルの設定
    fun setTitle(title: String) {
        dialogBuilder.setTitle(title)
    }

    // ダイアログ表示
    fun show(): AlertDialog {
        return dialogBuilder.show()
    }

    /**
     * Builds the first of the month so a bad year or month can be caught and replaced by today,
     * then caps day at the month's length: 2023, 2, 31 gives 2023-02-28, and month 13 gives
     * today's date.
     */
    fun applyPickerValues(year: Int, month: Int, day: Int) {
        val target = try {
            LocalDate.of(year, month, 1)
        } catch (e: Exception) {
            LocalDate.now()
        }
        val updated = if (day <= target.lengthOfMonth()) {
            target.withDayOfMonth(day)
        } else {
            target.withDayOfMonth(target.lengthOfMonth())
        }
        updatePickers(updated)
    }

    /**
     * Clamps the date into minDate..maxDate, then sets the bounds before the values. Month and day
     * bounds narrow only when the clamped date shares the boundary year, or year and month.
     * Example: range 2020-03-15 to 2024-06-10 with input 2024-08-01 gives 2024-06-10, years
     * 2020-2024, months 1-6 and days 1-10.
     */
    fun updatePickers(baseDate: LocalDate) {
        val safeDate = when {
            baseDate.isAfter(maxDate) -> maxDate
            baseDate.isBefore(minDate) -> minDate
            else -> baseDate
        }
        binding.pickerThird.minValue = minDate.year
        binding.pickerThird.maxValue = maxDate.year

        binding.pickerSecond.maxValue = if (safeDate.year == maxDate.year) {
            maxDate.monthValue
        } else {
            12
        }
        binding.pickerSecond.minValue = if (safeDate.year == minDate.year) {
            minDate.monthValue
        } else {
            1
        }

        binding.pickerFirst.maxValue =
            if (safeDate.year == maxDate.year && safeDate.monthValue == maxDate.monthValue) {
                maxDate.dayOfMonth
            } else {
                safeDate.lengthOfMonth()
            }
        binding.pickerFirst.minValue =
            if (safeDate.year == minDate.year && safeDate.monthValue == minDate.monthValue) {
                minDate.dayOfMonth
            } else {
                1
            }

        binding.pickerThird.value = safeDate.year
        binding.pickerSecond.value = safeDate.monthValue
        binding.pickerFirst.value = safeDate.dayOfMonth
    }

}
