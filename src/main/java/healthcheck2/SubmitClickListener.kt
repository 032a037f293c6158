package healthcheck2

import android.content.DialogInterface

class SubmitClickListener(private val fragment: HealthCheckRegisterDataFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // The view model asks whether the onboarding was shown and sets redirect 14 (scan) or 13
        // (onboarding); a failure sets only the exception.
        fragment.getViewModel().getRegisterStatus()
    }
}
