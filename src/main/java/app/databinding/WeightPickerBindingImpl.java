/*
 * Binds the weight picker dialog, whose views have no binding expressions. The constructor maps
 * three slots, hands the two pickers to the parent and marks the binding dirty. Passes only clear
 * the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

public final class WeightPickerBindingImpl extends WeightPickerBinding {
    public long dirtyFlags = -1L;
    
    /**
     * Slot 1 is the integer-part picker and slot 2 the decimal-part picker; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.number_picker_weight_integer_part, 1);
        sViewsWithIds.put(R.id.number_picker_weight_decimal_part, 2);
    }
    
    public WeightPickerBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Three slots: the root plus the two picker ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }
    
    // Receives the views mapped from the layout before the super constructor runs.
    private WeightPickerBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 2 fills the decimal picker and slot 1 the integer picker, matching the parent's
        // parameter order.
        super(bindingComponent, view, (NumberPicker)bindings[2], (NumberPicker)bindings[1]);
        ((LinearLayoutCompat)bindings[0]).setTag((Object)null);
        // Lets the binding be found from its root view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a pass only ends the pending state.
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }
}
