/*
 * Restarts scanning on a dialog click by having the fragment check for a pending scan.
 */
package app.healthcheck.scan

import android.content.DialogInterface

class HealthCheckRestartListener(val fragment: HealthCheckScanFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.checkPendingScan()
    }

}
