/*
 * Binds the challenge list layout by mapping its three views and passing them to the parent. It
 * accepts a main view model through setVariable, but observes nothing and binds nothing. Because
 * of that, its dirty-flag cycle only tracks whether the first rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel;

public final class ChallengeListBindingImpl extends ChallengeListBinding
{
    public ChallengeListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The three slots are the root at 0, the recycler at 1 and the loading view at 2, taken
        // from the id map below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private ChallengeListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The root layout goes in slot 0 and is kept as rootLayout, unlike the other impls, where
        // the root stays local.
        super(bindingComponent, view, (ConstraintLayout) views[0], (RecyclerView) views[1],
                (ConstraintLayout) views[2]);
        dirtyFlags = -1L;
        // Clears the root's tag once mapping has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on its root view under the data binding key, so it can be looked up
        // from the view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks the full rebind pending after construction or invalidation.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object view, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on data, so a binding pass only clears the pending mark.
            dirtyFlags = 0;
        }
    }

    @Override
    public final void setMainViewModel(MainViewModel mainViewModel) {
    }

    public long dirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_challenge, 1);
        sViewsWithIds.put(R.id.view_loading, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the mainViewModel id is accepted; any other id returns false so the caller knows it
        // was not handled.
        if (jp.co.valvilio.health.android.BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
