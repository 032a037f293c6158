/*
 * Holds the views of a health check data entry layout and binds no data to them. The id table
 * places each identified view into the array from mapBindings. The constructor hands those slots,
 * nine image views, the toolbar and the loading view, to the superclass. No variables or observed
 * fields exist, so the dirty bit only tracks whether the first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import jp.co.valvilio.health.android.R;

public final class HealthCheckEnterDataBinding extends ImageToolbarBinding {

    /**
     * Slot 0 has no entry and is used for the root ConstraintLayout.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * Only bit 2, set by invalidateAll, is ever used; the all-ones start value is replaced in the
     * constructor.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_health_check_enter_data, 1);
        sparseIntArray.put(R.id.view_shadow, 2);
        sparseIntArray.put(R.id.view_loading, 3);
        sparseIntArray.put(R.id.scroll_view, 4);
        sparseIntArray.put(R.id.health_check_step_bar, 5);
        sparseIntArray.put(R.id.image_step_bar_register_date, 6);
        sparseIntArray.put(R.id.image_step_bar_body_measurement, 7);
        sparseIntArray.put(R.id.image_step_bar_blood_pressure, 8);
        sparseIntArray.put(R.id.image_step_bar_blood_lipid_test, 9);
        sparseIntArray.put(R.id.image_step_bar_liver_function_test, 10);
        sparseIntArray.put(R.id.image_step_bar_blood_sugar_test, 11);
        sparseIntArray.put(R.id.image_step_bar_urinalysis, 12);
        sparseIntArray.put(R.id.image_step_bar_anemia_test, 13);
        sparseIntArray.put(R.id.image_step_bar_optional_inspection, 14);
        sparseIntArray.put(R.id.container_health_check_enter_data_content, 15);
        sparseIntArray.put(R.id.container_health_check_enter_data, 16);
    }

    public HealthCheckEnterDataBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is one more than the largest slot in viewsWithIds (16).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewsWithIds));
    }

    private HealthCheckEnterDataBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each slot is cast to the type the superclass expects, so a retyped view in the layout
        // throws here.
        super(bindingComponent, root, (AppCompatImageView) objects[13], (AppCompatImageView) objects[9], (AppCompatImageView) objects[8], (AppCompatImageView) objects[11], (AppCompatImageView) objects[7], (AppCompatImageView) objects[10], (AppCompatImageView) objects[14], (AppCompatImageView) objects[6], (AppCompatImageView) objects[12], (MaterialToolbar) objects[1], (LinearLayoutCompat) objects[3]);
        ((ConstraintLayout) objects[0]).setTag(null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Leaves hasPendingBindings true until the first executeBindings clears the bit.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write to the views, so a pass only clears the pending bit.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks this binding dirty.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing; this class has no variable to
        // set.
        boolean variableSet = true;
        return variableSet;
    }
}
