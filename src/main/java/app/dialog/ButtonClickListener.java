package app.dialog;

import android.content.DialogInterface;

import app.dish.search.SearchDishFragment;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;

    public ButtonClickListener(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Index 0 reads BaseActivity's flag; every other index, negatives included, reads
        // SearchDishFragment's.
        switch (this.buttonIndex) {
            case 0: {
                int flag = BaseActivity.FLAG;
                return;
            }
            default: {
                int flag = SearchDishFragment.FLAG;
                return;
            }
        }
    }
}
