package app.registration.profile

import android.content.DialogInterface
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity

// Clear Focus
class HeightPickerCancelListener(private val activity: ProfileRegistrationActivity) : DialogInterface.OnClickListener {
    /**
     * Ignores which button was pressed; any click just removes focus from the height field.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // This resets the focus
        activity.binding.editTextHeight.clearFocus()
    }
}
