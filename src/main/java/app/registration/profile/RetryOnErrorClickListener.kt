/*
 * Error dialog button handler that retries profile submission only when the error code is 601; any
 * other code, such as 602, makes the click do nothing.
 */
package app.registration.profile

import android.content.DialogInterface
import app.error.ApiError
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity

class RetryOnErrorClickListener(
    private val exception: ApiError,
    private val activity: ProfileRegistrationActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (exception.code == 601) {
            // Retry submit
            activity.viewModel.submitProfile()
        }
    }
}
