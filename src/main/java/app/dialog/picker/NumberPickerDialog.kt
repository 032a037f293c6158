/*
 * Builds a NumberPicker dialog for a value split into an integer picker and an optional decimal
 * picker. The constructor sets default ranges and wires four listeners that couple the two parts
 * through the public decimalEnabled and decimalLimited flags. When decimals are shown and not
 * limited, the integer maximum may only be paired with the decimal minimum. Callers then set
 * range, visibility, unit, value and buttons on the shared builder, and show creates the dialog;
 * builder settings made after show do not reach that dialog.
 */
package app.dialog.picker

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.databinding.PickerBinding
import app.media.getNumberPickerInputId
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R

/**
 * NumberPickerによるデータ入力ダイアログ
 */
class NumberPickerDialog(fragment: Fragment) {

    val binding = PickerBinding.inflate(fragment.layoutInflater)
    private val dialogBuilder =
        MaterialAlertDialogBuilder(
            fragment.requireContext(),
            R.style.ThemeOverlay_MyApp_MaterialAlertDialog_NumberPicker_Large
        )

    /** 小数部ピッカー上限指定フラグ */
    var decimalLimited = false

    /** 小数部ピッカー表示フラグ */
    var decimalEnabled = false

    init {
        dialogBuilder.setView(binding.root)

        // Defaults are integer 0..1000 and decimal 0..9, one decimal place; both wheels wrap.
        with(binding.secondPicker) {
            wrapSelectorWheel = true
            minValue = 0
            maxValue = 1000
            value = 0
        }
        with(binding.numberPickerDataDecimalPart) {
            wrapSelectorWheel = true
            minValue = 0
            maxValue = 9
            value = 0
        }

        // ピッカー入力フォーカス検知リスナー追加
        val intEditText = binding.secondPicker.findViewById(
            getNumberPickerInputId()
        ) as EditText
        // Both pickers use the same inner text-field id. The integer field's listener also gets
        // the decimal field so it can reset it.
        val decimalEditText = binding.numberPickerDataDecimalPart.findViewById(
            getNumberPickerInputId()
        ) as EditText
        with(intEditText) {
            setSelectAllOnFocus(true)
            onFocusChangeListener = IntegerEditFocusListener(
                intEditText, this@NumberPickerDialog, decimalEditText
            )
        }

        // ピッカー値変更リスナー追加
        binding.secondPicker.setOnValueChangedListener(
            IntegerPickerChangeListener(this)
        )

        // ピッカー入力フォーカス検知リスナー追加
        with(decimalEditText) {
            setSelectAllOnFocus(true)
            onFocusChangeListener = DecimalEditFocusListener(
                decimalEditText, this@NumberPickerDialog
            )
        }

        // ピッカー値変更リスナー追加
        binding.numberPickerDataDecimalPart.setOnValueChangedListener(
            DecimalPickerChangeListener(this)
        )
    }

    // ピッカーの色々設定
    fun configureRange(
        min: Int, max: Int,
        pickerLimited: Boolean = false, limit: Int = 9
    ): Unit {
        // Setting the limited flag turns off the max/min coupling in all four listeners. The
        // decimal maximum changes only in that case, with a default of 9, so configureRange(0,
        // 200, true, 5) allows 0.0 to 200.5.
        decimalLimited = pickerLimited
        // 整数部NumberPickerの範囲設定
        with(binding.secondPicker) {
            minValue = min
            maxValue = max
        }
        // 上限指定時は、小数部NumberPickerの範囲設定
        if (decimalLimited) with(binding.numberPickerDataDecimalPart) {
            maxValue = limit
        }
    }

    /**
     * ピッカー文字列表示設定
     *
     * @param stringValues 表示文字列セット
     * @param displayValue 初期表示文字列
     */
    fun setStringOptions(stringValues: List<String>, displayValue: String) {
        decimalLimited = false

        with(binding.secondPicker) {
            // EditText入力無効化
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            // 範囲設定
            minValue = 0
            // Shows the strings as a wheel over indices 0..size-1, so the confirm button reports
            // the selected index as the integer value.
            maxValue = stringValues.size - 1
            // 値リストと初期値設定
            var newValue = stringValues.indexOf(displayValue)
            // indexOf returns -1 when displayValue is absent, so the first entry is selected.
            if (newValue <= 0) {
                newValue = 0
            }
            value = newValue
            displayedValues = stringValues.toTypedArray()
        }
    }

    /**
     * 小数点ピッカーViewの表示/非表示設定
     */
    fun setDecimalVisible(limit: Int, decimalVisible: Boolean): Unit {
        // Stored as decimalEnabled, which every listener checks before coupling. The integer-part
        // unit label shows only when decimals are hidden.
        decimalEnabled = decimalVisible
        // divider
        binding.viewDividerDataIntegerPart.visibility = when (decimalEnabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // 小数点ピッカーの表示
        with(binding.numberPickerDataDecimalPart) {
            visibility = when (decimalEnabled) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
        // 単位表記
        binding.textDataPickerUnit.visibility = when (decimalEnabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // 整数部単位表記
        binding.textDataPickerIntegerPartUnit.visibility = when (decimalEnabled) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        // Only widens the decimal range; a limit of 99 also switches setValue to hundredths.
        if (limit > 9) {
            with(binding.numberPickerDataDecimalPart) {
                maxValue = limit
            }
        }
    }

    fun disableCancel(): Unit {
        // ダイアログをキャンセル不可に設定
        dialogBuilder.setCancelable(false)
    }

    fun setNegativeButton(text: String, onClick: () -> Unit): Unit {
        val callback = DismissActionClickListener(onClick)
        dialogBuilder.setNegativeButton(text, callback)
    }

    /**
     * 確定ボタンクリックリスナー設定
     *
     * @param text ボタン表示文字列
     * @param onClick 受取コールバック
     */
    fun setPositiveButton(text: String, onClick: (Int, Int) -> Unit): Unit {
        val callback = PickerConfirmListener(this, onClick)
        dialogBuilder.setPositiveButton(text, callback)
    }

    fun setTitle(title: String) {
        dialogBuilder.setTitle(title)
    }

    fun setUnit(unit: String): Unit {
        // 単位表記
        binding.textDataPickerUnit.text = unit
        // 整数部単位表記
        binding.textDataPickerIntegerPartUnit.text = unit
    }

    fun setValue(targetString: Float): Unit {
        val newValue = targetString.toInt()
        // 小数部の倍率取得
        val d1 = if (binding.numberPickerDataDecimalPart.maxValue == 99) {
            100
        } else {
            10
        }
        val newDecimalValue = (targetString * d1).toInt() - newValue * d1
        with(binding.secondPicker) {
            value = newValue
        }
        with(binding.numberPickerDataDecimalPart) {
            value = newDecimalValue
        }
    }

    fun show(): AlertDialog {
        return dialogBuilder.show()
    }
}
