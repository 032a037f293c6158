/*
 * Validates the text-input dialog's entry when the positive button is pressed. The text is parsed
 * as a Double and checked against minValue and maxValue, both inclusive. An empty, unparsable or
 * out-of-range entry shows the error area and keeps the dialog open; with range 0..1000, 1000
 * passes and 1000.5 does not. A valid entry hides the error, goes to onConfirm and dismisses the
 * dialog.
 */
package app.dialog.picker

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * データ入力バリデーション
 *
 * @property dialog AlertDialog
 * @property controller DataInputDialog
 */
internal class ValidatingClickListener(
    private val dialog: AlertDialog,
    private val controller: DataInputDialog
) : View.OnClickListener {
    override fun onClick(view: View) {

        // 入力結果の取得
        val enteredValue = controller.binding.inputField.text.toString().toDoubleOrNull()
        // Set true only by the in-range branch, and the code after the when runs only then. A
        // one-space error text puts the input layout into its error state while the error group is
        // shown.
        var error = false
        with(controller) {
            when {
                // 未入力
                enteredValue == null -> {
                    // エラーメッセージ領域表示
                    binding.inputLayoutData.error = " "
                    binding.groupInputDataError.visibility = View.VISIBLE

                    error = false
                }
                // 設定値が下限を下回っている
                enteredValue < minValue -> {
                    // エラーメッセージ領域表示
                    binding.inputLayoutData.error = " "
                    binding.groupInputDataError.visibility = View.VISIBLE

                    error = false
                }
                // 設定値が上限を超えている
                enteredValue > maxValue -> {
                    // エラーメッセージ領域表示
                    binding.inputLayoutData.error = " "
                    binding.groupInputDataError.visibility = View.VISIBLE

                    error = false
                }
                else -> {
                    // エラーメッセージ領域非表示
                    binding.inputLayoutData.isErrorEnabled = false
                    binding.groupInputDataError.visibility = View.GONE

                    error = true
                }
            }
        }
        // バリデーションエラーならば、ここまで
        if (!error) return

        // エラーメッセージ領域非表示
        controller.binding.inputLayoutData.isErrorEnabled = false
        controller.binding.groupInputDataError.visibility = View.GONE

        // ダイアログ確定時コールバック呼出
        controller.onConfirm?.invoke(enteredValue)

        dialog.dismiss()
    }
}
