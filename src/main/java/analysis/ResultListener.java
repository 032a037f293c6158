/*
 * Fragment result listener that passes each request key and result Bundle, together with the
 * fragment given at construction, to the static AnalyzeDishFragment.onCurrentDishesResult.
 */
package analysis;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class ResultListener implements FragmentResultListener {
    public final AnalyzeDishFragment fragment;

    public ResultListener(AnalyzeDishFragment fragment) {
        this.fragment = fragment;
    }

        @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        AnalyzeDishFragment.onCurrentDishesResult(this.fragment, key, bundle);
    }
}
