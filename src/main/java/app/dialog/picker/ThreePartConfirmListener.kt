/*
 * Confirm-button listener for a three-picker DatePickerHelper dialog. It clears focus from all
 * three pickers so a focus-loss listener can commit typed text first. It then passes the
 * pickerThird, pickerSecond and pickerFirst values to the callback in that order.
 */
package app.dialog.picker

import android.content.DialogInterface

/**
 * 3パートピッカーダイアログのコンフォームボタンクリック処理
 *
 * @property controller DatePickerHelper
 * @property onConfirm 確定時コールバック
 */
internal class ThreePartConfirmListener(
    private val controller: DatePickerHelper,
    private val onConfirm: (Int, Int, Int) -> Unit
) : DialogInterface.OnClickListener {

    /**
     * 選択値確定時処理
     *
     * @param dialogInterface ダイアログ
     * @param i 押下されたボタン
     */
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // いずれかのピッカーがフォーカスされたままで居る事もあるので、フォーカスクリア
        with(controller.binding) {
            pickerThird.clearFocus()
            pickerSecond.clearFocus()
            pickerFirst.clearFocus()

            // 受取コールバック呼出
            onConfirm(
                pickerThird.value,
                pickerSecond.value,
                pickerFirst.value
            )
        }
    }
}
