/*
 * Focus listener on NumberPickerDialog's upper picker text field that syncs typed text with the
 * picker and clamps the entry on focus loss. Empty text is refilled from the picker value, and
 * text that is not an integer is left as is.
 */
package app.dialog.picker

import android.view.View
import android.widget.EditText

/**
 * 上位ピッカー入力フォーカス取得イベントリスナー
 *
 * @property editText 整数部入力 EditText
 * @property controller NumberPickerDialog
 * @property decimalEditText 小数部入力 EditText
 */
internal class IntegerEditFocusListener(
    private val editText: EditText,
    private val controller: NumberPickerDialog,
    private val decimalEditText: EditText
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, gainFocus: Boolean) {
        // EditTextに入力値がある場合、Pickerにも設定する
        if (editText.text.isNullOrEmpty() != false) {
            // Viewに値が無い時、ピッカー設定値を設定
            editText.setText(controller.binding.secondPicker.value.toString())
        } else {
            // Viewから数値取得
            val maxInt = controller.binding.secondPicker.maxValue
            val minInt = controller.binding.secondPicker.minValue
            // Read before parsing so the clamp branch can reset the lower picker to its own
            // minimum.
            val minDecimal = controller.binding.numberPickerDataDecimalPart.minValue

            // NumberPickerと状態を合わせる内容
            editText.text.toString().toIntOrNull()?.apply {
                // ピッカーとの双方向の挙動確保
                with(controller.binding.secondPicker) {
                    // Clamps only on focus loss: with range 5..200, typing 3 resets text and
                    // picker to 5. With decimals shown and not limited, typing 250 sets 200 and
                    // resets the lower part to its minimum, giving 200.0; otherwise the typed
                    // value is assigned.
                    if (!gainFocus && this@apply < minInt) {
                        // フォーカスを失った（確定）時、下限値未満なら下限値に補正
                        editText.setText(minInt.toString()) // Viewに表示
                        value = minInt // 値をピッカーに反映
                    } else if (!gainFocus && this@apply >= maxInt
                        && controller.decimalEnabled && !controller.decimalLimited
                    ) {
                        // 入力値が上限値(最大値)以上の時の自動切詰め処理
                        editText.setText(maxInt.toString())
                        value = maxInt
                        // 下位小数点桁の値も更新
                        decimalEditText.setText(minDecimal.toString())
                        controller.binding.numberPickerDataDecimalPart.value = minDecimal
                    } else {
                        // ピッカーの値設定
                        value = editText.text.toString().toInt()
                    }
                }
            }
        }
    }
}
