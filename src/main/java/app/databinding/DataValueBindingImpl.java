/*
 * Concrete binding for the data item layout. It maps five slots from the root view and passes the
 * option button and the source, time and value texts to the base class. No data is bound, so the
 * flag methods only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class DataValueBindingImpl extends DataOptionBinding
{
    /**
     * Value text 1, option button 2, time text 3, source text 4; slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    public long dirtyFlags;

    static
    {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.text_data_value, 1);
        VIEW_INDEX_MAP.put(R.id.button_option, 2);
        VIEW_INDEX_MAP.put(R.id.text_data_time, 3);
        VIEW_INDEX_MAP.put(R.id.text_data_source, 4);
    }

    public DataValueBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root)
    {
        this(component, root, mapBindings(component, root, 5, (ViewDataBinding.IncludedLayouts)null, VIEW_INDEX_MAP));
    }

    private DataValueBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root,
                                 final Object[] bindings)
    {
        // Passed in base-constructor order, not map order: button 2, source 4, time 3, value 1.
        super(component, root, (MaterialButton) bindings[2], (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[3], (MaterialTextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Replaces the all-bits start value with pending bit 2 and requests a rebind.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this) {
            // No view takes bound values, so a pass only clears the pending state.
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        // No local fields are observed, so this never marks the binding dirty.
        return false;
    }
}
