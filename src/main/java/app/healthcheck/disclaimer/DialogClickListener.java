package app.healthcheck.disclaimer;

import android.content.DialogInterface;

/**
 * Dialog button listener whose click has no effect beyond touching HealthCheckDisclaimerFragment's static
 * field.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the fragment's static field; the click itself does nothing.
        String requestId = HealthCheckDisclaimerFragment.REQUEST_ID;
    }
}
