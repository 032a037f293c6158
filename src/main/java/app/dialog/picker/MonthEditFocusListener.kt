/*
 * Focus listener on the month text field of a DatePickerHelper dialog. Empty text is refilled from
 * pickerSecond. An integer entry is passed to applyPickerValues in the order pickerThird, month,
 * pickerFirst. On focus loss, an entry below 1 is first reset to 1 in the text, the picker and the
 * value passed on; no upper bound is applied here.
 */
package app.dialog.picker

import android.view.View
import android.widget.EditText

/**
 * 月ピッカー入力フォーカス取得イベントリスナー
 *
 * @property editText 表示入力View
 * @property controller DatePickerHelper
 */
internal class MonthEditFocusListener(
    private val editText: EditText,
    private val controller: DatePickerHelper
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, gainFocus: Boolean) {
        // EditTextに未入力（フォーム項目をクリアした場合）の場合、初期値設定
        if (editText.text.isNullOrEmpty() != false) {
            // Viewに値が無い時、ピッカー設定値を設定
            editText.setText(controller.binding.pickerSecond.value.toString())
        } else {
            var newTargetMonth = editText.text.toString().toIntOrNull()
            // ピッカーとの双方向の挙動確保
            newTargetMonth?.apply {
                with(controller.binding.pickerSecond) {
                    if (!gainFocus && this@apply < 1) {
                        // フォーカスを失った（確定）時、1未満なら1に補正
                        editText.setText("1") // Viewに表示
                        value = 1 // 値をピッカーに反映
                        newTargetMonth = 1
                    }
                }
                // ピッカー値を反映
                controller.applyPickerValues(
                    controller.binding.pickerThird.value,
                    newTargetMonth!!,
                    controller.binding.pickerFirst.value
                )
            }
        }
    }
}
