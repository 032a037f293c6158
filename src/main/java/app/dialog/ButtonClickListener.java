package app.dialog;

import android.content.DialogInterface;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;

    public ButtonClickListener(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing is done for any index: the button press itself closes the dialog.
        switch (this.buttonIndex) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
