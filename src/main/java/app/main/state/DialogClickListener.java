package app.main.state;

import android.content.DialogInterface;

import jp.co.valvilio.health.android.presentation.ui.main.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int trigger) {
        // Only reads the activity's static value; the click needs no further action.
        int value = MainActivity.ZERO;
    }
}
