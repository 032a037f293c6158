/*
 * When the dialog is shown, replaces the positive button's handling with ValidatingClickListener
 * and focuses the input field. It then schedules DialogShowRunnable on the main thread after 200
 * ms.
 */
package app.dialog.picker

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.ui.DialogShowRunnable

/**
 * ダイアログ表示時リスナーの実装
 */
internal class DialogShowListener(
    private val dialog: AlertDialog,
    private val controller: DataInputDialog
) : DialogInterface.OnShowListener {
    /**
     * Buttons exist only once the dialog is shown. A listener set on the Button itself bypasses
     * the automatic dismiss, so the dialog closes only through validation.
     */
    override fun onShow(dialogInterface: DialogInterface) {
        // ボタンにバリデーション付きリスナーを登録
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
            ValidatingClickListener(dialog, controller)
        )
        // 入力欄へフォーカスを設定
        controller.binding.inputField.requestFocus()

        // 200ミリ秒後に後続処理を実行
        val defLooper = Looper.getMainLooper()
        Handler(defLooper).postDelayed(
            DialogShowRunnable(dialog, controller),
            200L
        )
    }
}
