/*
 * Binds a dialog layout holding hour and minute number pickers. It passes them to the superclass
 * in that order, from slots 1 and 2. No values are bound, so the flag methods only record whether
 * a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

public final class NumberPickerTimeBindingImpl extends NumberPickerDialogBinding
{
    /**
     * Hour picker in slot 1, minute picker in slot 2; slot 0 is the root LinearLayoutCompat.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    public long dirtyFlags;

    static
    {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.number_picker_time_hour, 1);
        VIEW_INDEX_MAP.put(R.id.number_picker_time_minute, 2);
    }

    public NumberPickerTimeBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root)
    {
        // Three slots: the root plus the two pickers.
        this(component, root, mapBindings(component, root, 3, (ViewDataBinding.IncludedLayouts)null, VIEW_INDEX_MAP));
    }

    private NumberPickerTimeBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root,
                                        final Object[] bindings)
    {
        super(component, root, (NumberPicker) bindings[1], (NumberPicker) bindings[2]);
        // All bits set until invalidateAll below narrows the flags to 1.
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Stores the binding on the root view so it can be found from the view.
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
            // The pending bit here is 1 rather than 2, but any nonzero value keeps
            // hasPendingBindings true until executeBindings resets the flags to 0.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        // No observed fields, so no change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
