package analysis;

import android.os.Bundle;

import androidx.fragment.app.q0_2;

public final class ResultListener implements q0_2 {
    public final AnalyzeDishFragment fragment;

    public ResultListener(AnalyzeDishFragment fragment) {
        this.fragment = fragment;
    }

        @Override
    public final void d(Bundle bundle, String key) {
        // Forwards to the fragment's static handler, swapping argument order to key before bundle.
        AnalyzeDishFragment.onCurrentDishesResult(this.fragment, key, bundle);
    }
}
