/*
 * Binds a layout with a toolbar, a list and a fragment container, and gives the toolbar and list
 * to the superclass. mapBindings fills a four-slot array using the id-to-slot map, with slot 0
 * holding the root ConstraintLayout. No values are bound, so executeBindings only clears the
 * pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import jp.co.valvilio.health.android.R;

public final class DailyDetailBindingImpl extends ToolbarRecyclerBinding
{
    /**
     * Id-to-slot map for mapBindings: toolbar 1, list 2, container 3.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    public long dirtyFlags;

    static
    {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.toolbar_daily_detail_height, 1);
        VIEW_INDEX_MAP.put(R.id.recycler_daily_detail_height, 2);
        VIEW_INDEX_MAP.put(R.id.container_daily_detail_height, 3);
    }

    public DailyDetailBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root)
    {
        this(component, root, mapBindings(component, root, 4, (ViewDataBinding.IncludedLayouts)null, VIEW_INDEX_MAP));
    }

    private DailyDetailBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root,
                                   final Object[] bindings)
    {
        // The superclass takes the list (slot 2) before the toolbar (slot 1).
        super(component, root, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1]);
        // Type check for the container view, which is not kept as a field
        final FragmentContainerView detailContainer = (FragmentContainerView) bindings[3];
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Lets the binding be retrieved later from its root view.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // Sets the single pending bit and schedules a rebind. hasPendingBindings returns true
            // until executeBindings resets the flags to 0.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
