/*
 * Leaves the scan screen with no result bundle when the dialog is clicked.
 */
package app.healthcheck.scan

import android.content.DialogInterface

class HealthCheckDismissListener(val fragment: HealthCheckScanFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.exitScreen(null)
    }
}
