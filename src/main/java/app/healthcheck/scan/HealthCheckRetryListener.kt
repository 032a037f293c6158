/*
 * Retries the scan on a dialog click by asking the fragment to check for a pending scan again.
 */
package app.healthcheck.scan

import android.content.DialogInterface

class HealthCheckRetryListener(val fragment: HealthCheckScanFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.checkPendingScan()
    }
}
