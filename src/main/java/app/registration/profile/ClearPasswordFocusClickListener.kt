/*
 * Dialog button listener that ignores both the dialog and the pressed button and only clears focus
 * from the activity's weight field.
 */
package app.registration.profile

import android.content.DialogInterface
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity

class WeightPickerCancelListener(private val activity: ProfileRegistrationActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // This resets the focus
        activity.binding.editTextWeight.clearFocus()
    }
}
