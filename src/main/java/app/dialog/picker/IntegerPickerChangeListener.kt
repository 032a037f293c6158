/*
 * Value-change listener on the upper picker. When decimals are shown and not limited and the upper
 * value lands on its maximum, a nonzero lower part is reset to its minimum. Example: with maximum
 * 200, 199.5 scrolled up to 200 becomes 200.0.
 */
package app.dialog.picker

import android.widget.NumberPicker

/**
 * 整数部値変更リスナー
 *
 * @property controller 対象NumberPickerDialog
 */
internal class IntegerPickerChangeListener(
    private val controller: NumberPickerDialog
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(nPic: NumberPicker, oldV: Int, newV: Int) {
        if (!controller.decimalEnabled || controller.decimalLimited) {
            return
        }
        val maxInt = nPic.maxValue
        val minDecimal = controller.binding.numberPickerDataDecimalPart.minValue
        // 現在選択値が整数部の上限の場合のみ処理
        if (newV == maxInt) {
            // 下位小数点部が最小値以外の場合、最小値にリセット
            if (controller.binding.numberPickerDataDecimalPart.value != minDecimal) {
                controller.binding.numberPickerDataDecimalPart.value = minDecimal
            }
        }
    }
}
