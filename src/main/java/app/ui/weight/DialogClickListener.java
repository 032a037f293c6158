/*
 * Dialog click listener that stores an int kind at construction; onClick reads neither the kind
 * nor its arguments.
 */
package app.ui.weight;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

        @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do for either kind.
    }
}
