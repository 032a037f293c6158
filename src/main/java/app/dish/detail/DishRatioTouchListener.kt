/*
 * Opens a number-entry dialog for a custom serving ratio when a touch on the fragment's view ends.
 * It works through the fragment's shared dialog field. Any dialog already open is dismissed, then
 * a DataInputDialog is set up and built into an AlertDialog. The new dialog is stored back so a
 * later touch can replace it. Its onConfirm is set to RatioSliderListener, which receives the
 * accepted ratio.
 */
package app.dish.detail

import android.text.InputType
import android.view.MotionEvent
import android.view.View
import app.dialog.picker.DataInputDialog
import app.dialog.picker.DialogShowListener
import app.meal.add.AddMealDialogClickListener
import jp.co.valvilio.health.android.R

class DishRatioTouchListener(private val fragment: DetailDishFragment) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        fragment.apply {
            when (event.action) {
                // Only ACTION_UP opens the dialog and consumes the event; every other action
                // returns false.
                MotionEvent.ACTION_UP -> {
                    // Dismiss any existing dialog
                    dialog?.dismiss()
                    dialog = null

                    val inputDialog = DataInputDialog(this).apply {
                        // Configure the dialog
                        dialogBuilder.setCancelable(false)
                        dialogBuilder.setTitle(getString(R.string.select_detail_dish_ratio_title))
                        binding.titleText.text = getString(R.string.select_detail_dish_ratio_message)
                        binding.errorText.text = getString(R.string.select_detail_dish_ratio_error_message)

                        binding.inputLayoutData.hint = getString(R.string.select_detail_dish_ratio_hint)
                        // Plain number input allows digits only, so decimals and signs can't be
                        // typed; the 1 to 9999 bounds are given to the dialog.
                        binding.inputField.inputType = InputType.TYPE_CLASS_NUMBER
                        minValue = 1.0
                        maxValue = 9999.0

                        // The positive button is handled by the show listener, which validates the input first
                        dialogBuilder.setPositiveButton(getString(R.string.save_detail_dish_ratio), null)
                        onConfirm = RatioSliderListener(fragment = fragment)
                        dialogBuilder.setNegativeButton(
                            getString(R.string.cancel),
                            AddMealDialogClickListener(1, EmptyClickAction)
                        )
                    }
                    val alertDialog = inputDialog.dialogBuilder.create()
                    // The listener is attached before show() so it is in place when the dialog
                    // appears.
                    alertDialog.setOnShowListener(DialogShowListener(alertDialog, inputDialog))

                    // Show the dialog
                    alertDialog.show()
                    // Stored on the fragment so the next ACTION_UP can dismiss it.
                    dialog = alertDialog

                    return true
                }

                else -> return false
            }
        }
    }
}
