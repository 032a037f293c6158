/*
 * Binds the anemia test form by finding its 24 views and passing the ones screen code needs to the
 * parent constructor. Views kept only for layout, such as error icons, error texts, titles and a
 * barrier, are cast locally and then dropped. The binding has no variables and no observed fields,
 * so its dirty-flag cycle only tracks whether a first pass is still pending. The cycle runs as
 * follows: invalidateAll marks work and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class AnemiaTestInputBindingImpl extends AnemiaTestInputBinding
{
    public AnemiaTestInputBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree and fills a 24-slot array, using the id map below to
        // decide each view's slot; the root layout lands in slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, null, sViewsWithIds));
    }

    private AnemiaTestInputBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot numbers come from the id map, for example 23 is the proceed button and 3 is the red
        // blood cell count layout; the order must match the parent constructor's parameters.
        super(bindingComponent, view, (MaterialButton) views[23], (MaterialButton) views[22],
                (MaterialCheckBox) views[20], (MaterialCheckBox) views[14], (MaterialCheckBox) views[8],
                (Group) views[17], (Group) views[11], (Group) views[5],
                (TextInputEditText) views[16], (TextInputEditText) views[10], (TextInputEditText) views[4],
                (TextInputLayout) views[15], (TextInputLayout) views[9], (TextInputLayout) views[3]);
        // Starts with every bit set so the binding counts as dirty until invalidateAll replaces
        // the value below.
        dirtyFlags = -1L;
        // These casts only check the expected view types; the references are not kept.
        Barrier barrier = (Barrier) views[21];
        AppCompatImageView hematocritErrorImage = (AppCompatImageView) views[18];
        AppCompatImageView hemoglobinErrorImage = (AppCompatImageView) views[12];
        AppCompatImageView redBloodCellErrorImage = (AppCompatImageView) views[6];
        MaterialTextView enterDataNotice = (MaterialTextView) views[2];
        MaterialTextView titleText = (MaterialTextView) views[1];
        MaterialTextView hematocritErrorText = (MaterialTextView) views[19];
        MaterialTextView hemoglobinErrorText = (MaterialTextView) views[13];
        MaterialTextView redBloodCellErrorText = (MaterialTextView) views[7];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        // Clears the root's tag once mapping has read it.
        rootLayout.setTag(null);
        // Stores this binding on the root view under the data binding key, so the binding can
        // later be looked up from the view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Schedules the first binding pass, which sets dirtyFlags to 2.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding uses and marks a full rebind as pending.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings runs and resets the flags to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object view, int fieldId) {
        // No field is observed, so a change notice never marks anything dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing in the layout is bound to data, so a binding pass only clears the pending
            // mark.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, because this class keeps no variables.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Holds the dirty bits; it is read and written only inside synchronized blocks on this
     * binding.
     */
    public long dirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout view ids to slots in the array that mapBindings builds; slot 0 is left for
        // the root, which is found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_health_check_anemia_test_title, 1);
        sViewsWithIds.put(R.id.text_enter_data_notice, 2);

        sViewsWithIds.put(R.id.input_layout_red_blood_cell_count, 3);
        sViewsWithIds.put(R.id.input_health_check_red_blood_cell_count, 4);
        sViewsWithIds.put(R.id.group_red_blood_cell_count_error, 5);
        sViewsWithIds.put(R.id.image_red_blood_cell_count_error, 6);
        sViewsWithIds.put(R.id.text_red_blood_cell_count_error, 7);
        sViewsWithIds.put(R.id.check_box_red_blood_cell_count, 8);

        sViewsWithIds.put(R.id.input_layout_hemoglobin_content, 9);
        sViewsWithIds.put(R.id.input_health_check_hemoglobin_content, 10);
        sViewsWithIds.put(R.id.group_hemoglobin_content_error, 11);
        sViewsWithIds.put(R.id.image_hemoglobin_content_error, 12);
        sViewsWithIds.put(R.id.text_hemoglobin_content_error, 13);
        sViewsWithIds.put(R.id.check_box_hemoglobin_content, 14);

        sViewsWithIds.put(R.id.input_layout_hematocrit_value, 15);
        sViewsWithIds.put(R.id.input_health_check_hematocrit_value, 16);
        sViewsWithIds.put(R.id.group_hematocrit_value_error, 17);
        sViewsWithIds.put(R.id.image_hematocrit_value_error, 18);
        sViewsWithIds.put(R.id.text_hematocrit_value_error, 19);
        sViewsWithIds.put(R.id.check_box_hematocrit_value, 20);

        // The barrier id comes from a different resource class than the other ids but still fills
        // slot 21.
        sViewsWithIds.put(com.valvilio.android.ads.runa.R.id.barrier, 21);

        sViewsWithIds.put(R.id.button_return, 22);
        sViewsWithIds.put(R.id.button_proceed_to_input_optional_inspection, 23);
    }
}
