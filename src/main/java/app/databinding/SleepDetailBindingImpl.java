/*
 * Binds the sleep detail screen, whose views have no binding expressions. The constructor maps
 * four slots, passes the list and toolbar to the parent and marks the binding dirty. Passes only
 * clear the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import jp.co.valvilio.health.android.R;

public final class SleepDetailBindingImpl extends SleepDetailBinding {
    public long dirtyFlags = -1L;
    
    /**
     * Slots 1 to 3 for the toolbar, list and daily detail container; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.toolbar_detail_sleep_time, 1);
        sViewsWithIds.put(R.id.recycler_detail_sleep_time, 2);
        sViewsWithIds.put(R.id.container_daily_detail_sleep_time, 3);
    }
    
    public SleepDetailBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }
    
    // Receives the views mapped from the layout before the super constructor runs.
    private SleepDetailBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 2 is the list and slot 1 the toolbar, matching the parent's parameter order.
        super(bindingComponent, view, (RecyclerView)bindings[2], (MaterialToolbar)bindings[1]);
        final FragmentContainerView dailyDetailContainer = (FragmentContainerView)bindings[3];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        // Lets the binding be found from its root view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, (Object)this);
        // Sets a pending pass so the first frame calls executeBindings.
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so this only ends the pending state.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next pass.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports success for every id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }
}
