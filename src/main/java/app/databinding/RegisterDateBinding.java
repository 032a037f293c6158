/*
 * Holds the views of a health-check registration-date form for the parent binding: the proceed
 * button, the date-error group, the date input and its layout. No variable or expression is bound.
 * The dirty flags record only whether a pass is pending: invalidateAll sets flag 2 and requests a
 * rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.valvilio.health.android.R;

public final class RegisterDateBinding extends InputGroupBinding {

    /**
     * Maps nine views to slots 1 to 9, with slot 0 as the root, so the array size is 10. The
     * barrier id is taken from a different R class than the other ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.text_health_check_register_date_title, 1);
        sViewsWithIds.put(R.id.text_enter_data_notice, 2);
        sViewsWithIds.put(R.id.input_layout_register_date, 3);
        sViewsWithIds.put(R.id.input_health_check_register_date, 4);
        sViewsWithIds.put(R.id.group_register_date_error, 5);
        sViewsWithIds.put(R.id.image_register_date_error, 6);
        sViewsWithIds.put(R.id.text_register_date_error, 7);
        sViewsWithIds.put(com.valvilio.android.ads.runa.R.id.barrier, 8);
        sViewsWithIds.put(R.id.button_proceed_to_input_body_measurements, 9);
    }

    public RegisterDateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RegisterDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 9, 5, 4 and 3 in the parent's parameter order. The title, notice, error
        // image, error text and barrier are mapped but not handed on.
        super(bindingComponent, root, (MaterialButton) bindings[9], (Group) bindings[5], (TextInputEditText) bindings[4], (TextInputLayout) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Makes hasPendingBindings report true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any variable id and stores nothing.
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions, a pass only clears the pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending; 2 is the only value set after
            // construction.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldChangeDetector) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }
}
