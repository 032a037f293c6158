/*
 * Focus listener on the year text field of a DatePickerHelper dialog. Empty text is refilled from
 * pickerThird. An integer entry is passed to applyPickerValues as the first argument, with the
 * current pickerSecond and pickerFirst values. On focus loss, a year below 1970 is first reset to
 * 1970 in the text, the picker and the value passed on; there is no upper bound here.
 */
package app.dialog.picker

import android.view.View
import android.widget.EditText

/**
 * 年ピッカー入力フォーカス取得イベントリスナー
 *
 * @property editText 表示入力View
 * @property controller DatePickerHelper
 */
internal class YearEditFocusListener(
    private val editText: EditText,
    private val controller: DatePickerHelper
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, gainFocus: Boolean) {
        // EditTextに未入力（フォーム項目をクリアした場合）の場合、初期値設定
        if (editText.text.isNullOrEmpty() != false) {
            // Viewに値が無い時、ピッカー設定値を設定
            editText.setText(controller.binding.pickerThird.value.toString())
        } else {
            var newTargetYear = editText.text.toString().toIntOrNull()
            // ピッカーとの双方向の挙動確保
            newTargetYear?.apply {
                // 1970年未満のものは強制的に1970年
                with(controller.binding.pickerThird) {
                    if (!gainFocus && this@apply < 1970) {
                        // フォーカスを失った（確定）時の下限補正
                        editText.setText("1970") // Viewに表示
                        value = 1970 // 値をピッカーに反映
                        newTargetYear = 1970
                    }
                }
                // ピッカー値を反映
                controller.applyPickerValues(
                    newTargetYear!!,
                    controller.binding.pickerSecond.value,
                    controller.binding.pickerFirst.value
                )
            }
        }
    }
}
