/*
 * Declares a binding for a challenge list screen, made of a root layout, a recycler for the
 * challenges and a loading overlay. A main view model can be set on it through setMainViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel;

public abstract class ChallengeListBinding extends ViewDataBinding
{
    public ChallengeListBinding(Object obj, View view, ConstraintLayout constraintLayoutRoot, RecyclerView recyclerChallenge, ConstraintLayout viewLoading) {
        // Passing 0 means the binding observes no fields of its model.
        super(obj, view, 0);
        this.rootLayout = constraintLayoutRoot;
        this.challengeList = recyclerChallenge;
        this.loadingLayout = viewLoading;
    }

    public abstract void setMainViewModel(MainViewModel mainViewModel);

    public final ConstraintLayout rootLayout;
    public final RecyclerView challengeList;
    public final ConstraintLayout loadingLayout;
}
