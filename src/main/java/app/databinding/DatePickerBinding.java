/*
 * Binds a layout of three NumberPickers for year, month and day, found through pickerIds and
 * passed to NumberPickersBinding. The layout has no variables, so the binding pass only clears the
 * dirty flag that invalidateAll sets in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

/**
 * Bind Date Picker View Model data to UI
 */
public final class DatePickerBinding extends NumberPickersBinding {
    /**
     * Maps each picker id to its slot in the four-element array filled by mapBindings; slot 0
     * holds the LinearLayoutCompat.
     */
    public static final SparseIntArray pickerIds = new SparseIntArray();

    static {
        pickerIds.put(R.id.number_picker_date_year, 1);
        pickerIds.put(R.id.number_picker_date_month, 2);
        pickerIds.put(R.id.number_picker_date_day, 3);
    }
    // variables
    public long mDirtyFlags = -1L;

    public DatePickerBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, pickerIds));
    }

    // views are looked up once and handed over as an array
    private DatePickerBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View view, Object[] bindings) {
        // Passes the slots in reverse id order, day (3), month (2), then year (1); all three are
        // NumberPicker, so a swapped index compiles and wires the wrong picker.
        super(bindingComponent, view, (NumberPicker) bindings[3],
                (NumberPicker) bindings[2],
                (NumberPicker) bindings[1]);
        final LinearLayoutCompat mboundView0 = (LinearLayoutCompat) bindings[0];
        mboundView0.setTag(null);
        // The dataBinding tag lets DataBindingUtil.getBinding return this binding from the view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();    }

    /**
     * Marks every binding as dirty and schedules a rebind
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is bound here; only the dirty flags are cleared
     */
    @Override
    public final void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false after the first pass; no
        // view is written.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and stores nothing, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
