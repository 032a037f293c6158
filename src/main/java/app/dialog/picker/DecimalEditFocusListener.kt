/*
 * Focus listener on NumberPickerDialog's lower picker text field that keeps typed text and picker
 * value in step. Empty text is refilled from the picker, and text that is not an integer is left
 * untouched. On focus loss, while decimals are shown and not limited, an upper picker at or above
 * its maximum forces the lower part to its minimum in both text and picker, matching
 * IntegerPickerChangeListener. In every other case the typed number becomes the lower picker's
 * value.
 */
package app.dialog.picker

import android.view.View
import android.widget.EditText

/**
 * 下位ピッカー入力フォーカス取得イベントリスナー
 *
 * @property editText 小数部入力 EditText
 * @property controller NumberPickerDialog
 */
internal class DecimalEditFocusListener(
    private val editText: EditText,
    private val controller: NumberPickerDialog
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, gainFocus: Boolean) {
        // EditTextに入力値がある場合、Pickerにも設定する
        if (editText.text.isNullOrEmpty() != false) {
            // Viewに値が無い時、ピッカー設定値を設定
            editText.setText(controller.binding.numberPickerDataDecimalPart.value.toString())
        } else {
            // Viewから数値取得
            val decimalMax = controller.binding.secondPicker.maxValue

            editText.text.toString().toIntOrNull()?.apply {
                // ピッカーとの双方向の挙動確保
                with(controller.binding.numberPickerDataDecimalPart) {
                    if (!gainFocus && controller.decimalEnabled &&
                        !controller.decimalLimited &&
                        controller.binding.secondPicker.value >= decimalMax
                    ) {
                        // 整数部が最大の状態で小数点部を変更し、確定した場合

                        // 整数部をカンスト、小数点部をminValueに
                        val decimalMin = minValue
                        controller.binding.secondPicker.value = decimalMax
                        editText.setText(decimalMin.toString()) // Viewに表示
                        value = decimalMin // 値をピッカーに反映
                    } else {
                        // ピッカーの値設定
                        value = editText.text.toString().toInt()
                    }
                }
            }
        }
    }
}
