/*
 * Dialog click listener whose onClick ignores both the dialog and the button index, taking no
 * action.
 */
package analysis;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener() {
    }

        @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
