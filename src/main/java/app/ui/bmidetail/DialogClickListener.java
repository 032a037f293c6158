/*
 * Dialog button listener whose onClick picks a branch from the buttonType fixed at construction
 * and ignores the dialog and which arguments; each branch only reads a static value from another
 * fragment class.
 */
package app.ui.bmidetail;

import android.content.DialogInterface;

import healthcheck.HealthCheckDataTopFragment;

import dishdetail.MealDetailFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int buttonType;

    public DialogClickListener(int buttonType) {
        this.buttonType = buttonType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any value other than 0 or 1, negatives included, takes the default branch.
        switch (buttonType) {
            case 0:
                int index = DailyDetailBMIFragment.DEFAULT_INDEX;
                break;
            case 1:
                int flags = HealthCheckDataTopFragment.NO_FLAGS;
                break;
            default:
                int kpiIndex = MealDetailFragment.DEFAULT_FLAG;
                break;
        }
    }
}
