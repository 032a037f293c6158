/*
 * On any dialog button, sets the main view model's temporary data to null, then shows the
 * register-data fragment.
 */
package healthcheck

import android.content.DialogInterface

import healthcheck2.HealthCheckRegisterDataFragment

class RegisterDialogClickListener(
    private val fragment: HealthCheckDataTopFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The reset comes before the fragment is shown, so the register screen never sees
        // temporary data left from an earlier flow.
        fragment.mainViewModel.setTemporaryData(null)
        fragment.showFragment(HealthCheckRegisterDataFragment(), "HealthCheckRegisterFragment")
    }

}
