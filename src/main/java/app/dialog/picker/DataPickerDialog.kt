/*
 * Builds a two-picker dialog for a value split as upper times 1000 plus a three-digit lower part.
 * The constructor fixes the initial ranges and attaches focus and value-change listeners to both
 * pickers and their inner text fields. configureRange then sets the maxima and shows the
 * zero-padded lower picker, and setValue splits a float across the two pickers. The button setters
 * register listeners on the shared builder, so they must run before the builder creates the
 * dialog.
 */
package app.dialog.picker

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import app.databinding.PickerBinding
import app.media.getNumberPickerInputId
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R

/**
 * ピッカーによるデータ入力ダイアログ
 */
class DataPickerDialog(fragment: Fragment) {

    val binding = PickerBinding.inflate(fragment.layoutInflater)
    val dialogBuilder =
        MaterialAlertDialogBuilder(
            fragment.requireContext(),
            R.style.ThemeOverlay_MyApp_MaterialAlertDialog_NumberPicker_Large
        )
    /**
     * Holds the value argument last passed to configureRange; starts at 0.
     */
    var maxhour = 0

    init {
        dialogBuilder.setView(binding.root)

        // ピッカーの境に表示される線を非表示
        binding.viewDividerDataIntegerPart.background = null
        // The upper picker starts at 0..9 and wraps; configureRange replaces the maximum.
        with(binding.secondPicker) {
            wrapSelectorWheel = true
            minValue = 0
            maxValue = 9
            value = 0
        }
        // The lower picker covers 0..999, the remainder below one upper step in setValue's split.
        with(binding.numberPickerDataDecimalPart) {
            wrapSelectorWheel = true
            minValue = 0
            maxValue = 999
            value = 0
        }

        // ピッカー入力フォーカス検知リスナー追加
        val secondPickerEdit = binding.secondPicker.findViewById(getNumberPickerInputId()) as EditText
        // Both pickers' inner EditTexts are found by the id from getNumberPickerInputId so typed
        // input can be watched; the cast throws if that id is not found.
        val firstPickerEdit = binding.numberPickerDataDecimalPart.findViewById(getNumberPickerInputId()) as EditText
        secondPickerEdit.setSelectAllOnFocus(true)
        secondPickerEdit.onFocusChangeListener =
            MinuteFocusListener(this, secondPickerEdit, firstPickerEdit)

        // ピッカー値変更リスナー追加
        binding.secondPicker.setOnValueChangedListener(MinuteWrapListener(this))

        // ピッカー入力フォーカス検知リスナー追加
        firstPickerEdit.setSelectAllOnFocus(true)
        firstPickerEdit.onFocusChangeListener =
            HourFocusListener(this, firstPickerEdit)

        // ピッカー値変更リスナー追加
        binding.numberPickerDataDecimalPart.setOnValueChangedListener(MinuteBoundaryListener(this))
    }

    // ピッカーの色々設定
    fun configureRange(integerMax: Int, value: Int, decimalMax: Int): Unit {
        maxhour = value

        // 下位ピッカーを3桁ゼロ埋め表示に設定
        with(binding.numberPickerDataDecimalPart) {
            // 3桁表示のフォーマッタ取得
            val formatter = ThreeDigitFormatter()
            setFormatter(formatter)
            visibility = View.VISIBLE
        }
        binding.textDataPickerUnit.visibility = View.VISIBLE
        binding.textDataPickerIntegerPartUnit.visibility = View.GONE

        // 上位NumberPickerの範囲設定
        with(binding.secondPicker) {
            maxValue = integerMax
        }

        // 下位NumberPickerの範囲設定
        with(binding.numberPickerDataDecimalPart) {
            maxValue = decimalMax
        }
    }

    fun setPositiveButton(text: String, onClick: () -> Unit) {
        val callback = CallbackClickListener(onClick)
        dialogBuilder.setNegativeButton(text, callback)
    }

    fun setConfirmButton(text: String, onClick: (Int, Int) -> Unit) {
        val callback = DateConfirmClickListener(this, onClick)
        dialogBuilder.setPositiveButton(text, callback)
    }

    fun setUnit(unit: String): Unit {
        binding.textDataPickerUnit.text = unit
        binding.textDataPickerIntegerPartUnit.text = unit
    }

    /**
     * Splits a total into upper and lower pickers: 12345 gives 12 above and 345 below. A fraction
     * below one lower step is dropped by toInt, so 12345.6 also gives 345.
     */
    fun setValue(targetString: Float): Unit {
        val newValue = (targetString / 1000f).toInt()
        with(binding.secondPicker) {
            value = newValue
        }
        val newDecimalValue = (targetString - newValue * 1000f).toInt()
        with(binding.numberPickerDataDecimalPart) {
            value = newDecimalValue
        }
    }

    /**
     * 3桁フォーマッタ
     */
    private class ThreeDigitFormatter : NumberPicker.Formatter {
        override fun format(value: Int): String {
            // Pads to three digits, so 7 shows as 007 and 45 as 045.
            return String.format("%03d", value)
        }
    }
}
