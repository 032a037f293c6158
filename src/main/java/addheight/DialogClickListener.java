/*
 * Dialog button handler that dispatches on a type number fixed at construction; neither the dialog
 * nor the pressed button index changes what runs.
 */
package addheight;

import android.content.DialogInterface;

import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity;

import app.healthcheck.HealthCheckEditDataFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch: 0 and 1 pick their own screens, and every other value, negatives
     * included, falls to the default branch.
     */
    public final int type;

    public DialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each variant only reads a static field of its screen and does nothing else.
        switch (type) {
            case 0:
                int defaultIndex = AddHeightFragment.defaultIndex;
                break;
            case 1:
                int unset = HealthCheckEditDataFragment.UNSET_INT;
                break;
            default:
                int value = ProfileRegistrationActivity.NO_REQUEST_CODE;
        }
    }
}
