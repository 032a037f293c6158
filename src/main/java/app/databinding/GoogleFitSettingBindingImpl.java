/*
 * Binds a settings layout whose only mapped child is a RecyclerView. There are no variables or
 * observed fields, so executeBindings only clears the pending flags and never writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.health.android.R;

public final class GoogleFitSettingBindingImpl extends GoogleFitSettingBinding {
    // View ids mapped to their index in the bound views array
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public long pendingFlags = -1L;

    static {
        // The recycler takes slot 1, and slot 0 is the root NestedScrollView.
        VIEW_ID_MAP.put(R.id.recycler_google_fit_setting, 1);
    }

    public GoogleFitSettingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 2 is the array length for slots 0 and 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_ID_MAP));
    }

    private GoogleFitSettingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (RecyclerView) objArr[1]);
        ((NestedScrollView) objArr[0]).setTag(null);
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is all this pass does, and it makes
            // hasPendingBindings false afterwards.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the invalidate bit, and nothing else ever sets a flag.
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        // No observable is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
