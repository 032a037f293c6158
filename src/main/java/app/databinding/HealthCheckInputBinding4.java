/*
 * Holds references to a health check input form: three text fields with their layouts, error
 * groups and check boxes, plus return and register buttons. No layout variables are bound, so
 * executeBindings only clears the dirty flags and writes to no view. The class finds the views
 * once and hands them to the parent binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.valvilio.health.android.R;

public final class HealthCheckInputBinding4 extends FormInputBinding2 {

    /**
     * Maps each form view id to its slot in the bindings array, slots 1 to 23; slot 0 is the root
     * layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_health_check_optional_inspection_title, 1);
        sViewsWithIds.put(R.id.text_enter_data_notice, 2);
        sViewsWithIds.put(R.id.input_layout_serum_creatinine, 3);
        sViewsWithIds.put(R.id.input_health_check_serum_creatinine, 4);
        sViewsWithIds.put(R.id.group_serum_creatinine_error, 5);
        sViewsWithIds.put(R.id.image_serum_creatinine_error, 6);
        sViewsWithIds.put(R.id.text_serum_creatinine_error, 7);
        sViewsWithIds.put(R.id.check_box_serum_creatinine, 8);
        sViewsWithIds.put(R.id.input_layout_egfr, 9);
        sViewsWithIds.put(R.id.input_health_check_egfr, 10);
        sViewsWithIds.put(R.id.group_egfr_error, 11);
        sViewsWithIds.put(R.id.image_egfr_error, 12);
        sViewsWithIds.put(R.id.text_egfr_error, 13);
        sViewsWithIds.put(R.id.check_box_egfr, 14);
        sViewsWithIds.put(R.id.input_layout_uric_acid, 15);
        sViewsWithIds.put(R.id.input_health_check_uric_acid, 16);
        sViewsWithIds.put(R.id.group_uric_acid_error, 17);
        sViewsWithIds.put(R.id.image_uric_acid_error, 18);
        sViewsWithIds.put(R.id.text_uric_acid_error, 19);
        sViewsWithIds.put(R.id.check_box_uric_acid, 20);
        sViewsWithIds.put(com.valvilio.android.ads.runa.R.id.barrier, 21);
        sViewsWithIds.put(R.id.button_return, 22);
        sViewsWithIds.put(R.id.button_health_check_register_data, 23);
    }

    public HealthCheckInputBinding4(DataBindingComponent bindingComponent, View root) {
        // 24 slots cover index 0 for the root plus the 23 id entries.
        this(bindingComponent, root, (Object[]) ViewDataBinding
                .mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private HealthCheckInputBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the buttons, check boxes, error groups, edit texts and input
        // layouts. Slots 1, 2, 6, 7, 12, 13, 18, 19 and 21 (titles, notices, error images and
        // texts, and the barrier) are resolved but not kept.
        super(bindingComponent, root,
                (MaterialButton) bindings[23],
                (MaterialButton) bindings[22],
                (MaterialCheckBox) bindings[14],
                (MaterialCheckBox) bindings[8],
                (MaterialCheckBox) bindings[20],
                (Group) bindings[11],
                (Group) bindings[5],
                (Group) bindings[17]
                , (TextInputEditText) bindings[10],
                (TextInputEditText) bindings[4],
                (TextInputEditText) bindings[16],
                (TextInputLayout) bindings[9],
                (TextInputLayout) bindings[3],
                (TextInputLayout) bindings[15]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets a bit only so that hasPendingBindings reports true until the next
            // executeBindings.
            mDirtyFlags = 0x2L;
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to refresh; zeroing the flags under the lock is all a rebind does here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Although declared last, it still starts with every bit set, so a fresh binding reports
     * pending bindings.
     */
    public long mDirtyFlags = -1L;
}
