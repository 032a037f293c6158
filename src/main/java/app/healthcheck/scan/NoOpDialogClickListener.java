/*
 * Dialog click listener whose onClick only copies HealthCheckScanFragment.DEFAULT_INDEX into a
 * discarded local, so a click changes no state.
 */
package app.healthcheck.scan;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = HealthCheckScanFragment.DEFAULT_INDEX;
    }
}
