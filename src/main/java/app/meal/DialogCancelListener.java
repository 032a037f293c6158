package app.meal;

import android.content.DialogInterface;

/**
 * Receives button clicks; the dialog and button index are unused.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads a static field of the fragment class, which initializes that class.
        int initMarker = MealFragment.initMarker;
    }
}
