/*
 * Click listener for a dialog button; its handler leaves the dialog untouched.
 */
package app.meal.add;

import android.content.DialogInterface;

public final class SheetDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int flag = AddMealFragment.REQUEST_NONE;
    }
}
