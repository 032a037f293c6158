/*
 * Confirm handler for the weight dialog: it combines the integer and tenths pickers into one
 * weight and sends an updated copy of the loaded user info to the view model.
 */
package app.registration.profile

import android.content.DialogInterface
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity

class WeightPickerConfirmListener(private val activity: ProfileRegistrationActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // This resets the focus
        activity.binding.editTextWeight.clearFocus()

        // Nothing is saved if user info or the picker binding is missing.
        val loadedUserInfo = activity.viewModel.formState.value.userInfo ?: return
        val pickers = activity.weightPickerBinding ?: return
        pickers.integerPicker.clearFocus()
        pickers.decimalPicker.clearFocus()

        val integerValue = pickers.integerPicker.value
        // The decimal picker holds tenths, so integer 65 with decimal 3 gives 65.3.
        val decimalValue = pickers.decimalPicker.value / 10f
        val updatedUserInfo = loadedUserInfo.copy(
            weight = integerValue + decimalValue
        )

        activity.viewModel.updateUserInfo(updatedUserInfo)
    }
}
