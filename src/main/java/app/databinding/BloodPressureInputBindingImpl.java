/*
 * Binds a blood pressure entry form to the views it needs: systolic and diastolic inputs, their
 * error groups and texts, and return and proceed buttons. The public constructor has mapBindings
 * fill a 16-slot array from the root view using the static id-to-slot map. The private constructor
 * then passes chosen slots to the superclass. No values are bound, so the flag methods only record
 * whether a rebind is pending: invalidateAll marks it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class BloodPressureInputBindingImpl extends InputFormBinding
{
    /**
     * Maps each layout view id to its slot in the array built by mapBindings. Slot 0 is the root
     * layout, so mapped indices run from 1 to 15.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    public long dirtyFlags;

    static
    {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.text_health_check_blood_pressure_title, 1);
        VIEW_INDEX_MAP.put(R.id.text_enter_data_notice, 2);
        VIEW_INDEX_MAP.put(R.id.input_layout_systolic_blood_pressure, 3);
        VIEW_INDEX_MAP.put(R.id.input_health_check_systolic_blood_pressure, 4);
        VIEW_INDEX_MAP.put(R.id.input_layout_diastolic_blood_pressure, 5);
        VIEW_INDEX_MAP.put(R.id.input_health_check_diastolic_blood_pressure, 6);
        VIEW_INDEX_MAP.put(R.id.group_systolic_blood_pressure_error, 7);
        VIEW_INDEX_MAP.put(R.id.image_systolic_blood_pressure_error, 8);
        VIEW_INDEX_MAP.put(R.id.text_systolic_blood_pressure_error, 9);
        VIEW_INDEX_MAP.put(R.id.group_diastolic_blood_pressure_error, 10);
        VIEW_INDEX_MAP.put(R.id.image_diastolic_blood_pressure_error, 11);
        VIEW_INDEX_MAP.put(R.id.text_diastolic_blood_pressure_error, 12);
        VIEW_INDEX_MAP.put(com.valvilio.android.ads.runa.R.id.barrier, 13);
        VIEW_INDEX_MAP.put(R.id.button_return, 14);
        VIEW_INDEX_MAP.put(R.id.button_proceed_to_input_blood_lipid_test, 15);
    }

    public BloodPressureInputBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root)
    {
        // The count 16 covers slot 0 for the root plus slots 1 to 15 from the map.
        this(component, root, mapBindings(component, root, 16, (ViewDataBinding.IncludedLayouts)null, VIEW_INDEX_MAP));
    }

    private BloodPressureInputBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root,
                                          final Object[] bindings)
    {
        // Slots follow the superclass parameter order, not the map: proceed 15, return 14,
        // diastolic and systolic error groups 10 and 7, diastolic and systolic inputs 6 and 4,
        // their layouts 5 and 3, then diastolic error text 12.
        super(component, root, (MaterialButton) bindings[15], (MaterialButton) bindings[14], (Group) bindings[10],
                (Group) bindings[7], (TextInputEditText) bindings[6], (TextInputEditText) bindings[4],
                (TextInputLayout) bindings[5], (TextInputLayout) bindings[3], (MaterialTextView) bindings[12]);
        // Type checks for the views that are not kept as fields
        final Barrier barrier = (Barrier) bindings[13];
        final AppCompatImageView diastolicErrorImage = (AppCompatImageView) bindings[11];
        final AppCompatImageView systolicErrorImage = (AppCompatImageView) bindings[8];
        final MaterialTextView enterDataNoticeText = (MaterialTextView) bindings[2];
        final MaterialTextView bloodPressureTitleText = (MaterialTextView) bindings[1];
        final MaterialTextView systolicErrorText = (MaterialTextView) bindings[9];
        // Starts with every bit set; invalidateAll below replaces it with bit 2, so a pass is
        // pending from the start.
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding id, so code holding only the
        // view can find it.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this) {
            // Nothing in the layout takes bound values, so a pass only clears the pending state.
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
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
