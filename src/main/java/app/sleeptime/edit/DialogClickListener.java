package app.sleeptime.edit;

import android.content.DialogInterface;

/**
 * The dialog and the button index are both ignored.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads a static field of the fragment class, which initializes that class.
        int initMarker = EditSleepTimeFragment.initMarker;
    }
}
