/*
 * Builds a Material dialog with hour and minute number pickers, capped by an optional latest time.
 * setTime, setMaxTime and hour changes all go through updatePickers, which sets the pickers'
 * maximums and then their values from the requested time. Minute changes trigger nothing. The
 * confirm button hands hour and minute to the caller.
 */
package app.dialog.picker

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.databinding.NumberPickerDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R
import java.time.LocalTime

// 時刻選択ダイアログを簡略化するクラス
class TimePickerHelper(fragment: Fragment) {
    /*
        ・時:分の単位の数字選択
        ・OK で onClick の発火
     */
    val binding = NumberPickerDialogBinding.inflate(fragment.layoutInflater)

    // ダイアログビルダー
    val dialogBuilder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
        fragment.requireContext(),
        R.style.ThemeOverlay_MyApp_MaterialAlertDialog_NumberPicker_Large
    ).setView(binding.root)
    /**
     * Starts at LocalTime.MAX, so until setMaxTime is called the ranges stay 0-23 and 0-59.
     */
    private var maxTime: LocalTime = LocalTime.MAX

    init {
        // 各ピッカーの設定
        binding.apply {
            mHoursPicker.run {
                wrapSelectorWheel = true
                minValue = 0
                maxValue = 23
                value = 0
            }
            mMinutesPicker.run {
                wrapSelectorWheel = true
                minValue = 0
                maxValue = 59
                value = 0
            }
            mHoursPicker.setOnValueChangedListener(HourChangeListener(this@TimePickerHelper))
        }
    }

    // キャンセル無効
    fun disableCancel() {
        dialogBuilder.setCancelable(false)
    }

    /**
     * Re-applies the current picker values under the new cap; e.g. max 17:00 while showing 20:15
     * moves the pickers to 17:00.
     */
    fun setMaxTime(max: LocalTime) {
        maxTime = max
        val current = try {
            LocalTime.of(binding.mHoursPicker.value, binding.mMinutesPicker.value)
        } catch (e: Exception) {
            LocalTime.now()
        }
        updatePickers(current)
    }

    // negative ボタンの設定
    fun setNegativeButton(label: String, onClickEvent: () -> Unit) {
        dialogBuilder.setNegativeButton(label, SimpleClickListener(onClickEvent))
    }

    // positive ボタンの設定
    fun setPositiveButton(label: String, onClickEvent: (Int, Int) -> Unit) {
        dialogBuilder.setPositiveButton(label, TimeConfirmClickListener(this@TimePickerHelper, onClickEvent))
    }

    // 時刻のセット
    fun setTime(time: LocalTime) = updatePickers(time)

    // タイトルの設定
    fun setTitle(title: String) {
        dialogBuilder.setTitle(title)
    }

    // ダイアログ表示
    fun show(): AlertDialog {
        return dialogBuilder.show()
    }

    /**
     * Only maximums change here; minimums stay 0. The minute cap follows the requested hour, not
     * the clamped one: with max 18:30, 12:45 keeps 0-59, while 19:10 gives hours 0-18, minutes
     * 0-30 and values 18:30.
     */
    fun updatePickers(time: LocalTime) {
        binding.mHoursPicker.maxValue = maxTime.hour
        binding.mMinutesPicker.maxValue = if (time.hour >= maxTime.hour) {
            maxTime.minute
        } else {
            59
        }

        if (time.isAfter(maxTime)) {
            binding.mHoursPicker.value = maxTime.hour
            binding.mMinutesPicker.value = maxTime.minute
        } else {
            binding.mHoursPicker.value = time.hour
            binding.mMinutesPicker.value = time.minute
        }
    }
}
