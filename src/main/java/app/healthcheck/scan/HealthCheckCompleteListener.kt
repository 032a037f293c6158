/*
 * On a dialog click, copies the scan view model's current health indicators into a bundle under
 * KEY_HEALTH_INDICATORS, then exits the scan screen with it.
 */
package app.healthcheck.scan

import android.content.DialogInterface
import android.os.Bundle

import java.util.ArrayList

class HealthCheckCompleteListener(val fragment: HealthCheckScanFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val result = Bundle()
        result.putParcelableArrayList(
            "KEY_HEALTH_INDICATORS",
            ArrayList(fragment.getViewModel().progressState.value.healthIndicators)
        )
        fragment.exitScreen(result)
    }
}
