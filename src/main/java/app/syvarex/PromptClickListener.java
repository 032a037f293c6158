package app.syvarex;

import android.content.DialogInterface;

public final class PromptClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the fragment's static field; the click itself does nothing.
        int defaultIndex = MealGraphWeeklyFragment.DEFAULT_INDEX;
    }
}
