/*
 * Dialog button listener whose click handler makes no call on the dialog it receives.
 */
package addweight;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int button) {
        int flag = AddWeightFragment.DEFAULT_FLAG;
    }
}
