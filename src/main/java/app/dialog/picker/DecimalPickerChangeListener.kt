/*
 * Value-change listener on the lower picker. When decimals are shown and not limited, it pulls the
 * upper picker down one step if it is at its maximum and the lower part leaves its minimum.
 * Example: with range 0..200 at 200.0, turning the lower picker to 5 gives 199.5.
 */
package app.dialog.picker

import android.widget.NumberPicker

/**
 * 小数部値変更リスナー
 *
 * @property controller 対象NumberPickerDialog
 */
internal class DecimalPickerChangeListener(
    private val controller: NumberPickerDialog
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(nPic: NumberPicker, oldVal: Int, newV: Int) {
        if (!controller.decimalEnabled || controller.decimalLimited) {
            return
        }
        val decimalMin = nPic.minValue
        with(controller.binding) {
            val intMax = secondPicker.maxValue
            // 小数部が最小値でない場合で、
            if (newV != decimalMin) {
                // 整数部が最大の場合のみ処理
                if (secondPicker.value == intMax) {
                    // 整数部を上限より1小さい値に設定
                    secondPicker.value = intMax - 1
                }
            }
        }
    }
}
