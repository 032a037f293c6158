/*
 * Dialog click listener that takes no action for any dialog or button index.
 */
package app.ui.weight;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener() {
    }

        @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
