/*
 * On a dialog click, bundles the current health indicators under KEY_HEALTH_INDICATORS and exits
 * the scan screen with that bundle as its result.
 */
package app.healthcheck.scan

import android.content.DialogInterface
import android.os.Bundle

import java.util.ArrayList

class HealthCheckSubmitListener(val fragment: HealthCheckScanFragment) :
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
