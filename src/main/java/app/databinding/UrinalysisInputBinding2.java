/*
 * Binds an entry form onto the base UrinalysisInputBinding's fields. That form has two text
 * inputs, each with its TextInputLayout and an error Group, plus two buttons. mapBindings fills
 * sixteen slots: slot 0 is the ConstraintLayout root and 1 to 15 are found by view id. A view
 * model can be set through setVariable or setViewModel, and it is only stored. executeBindings
 * clears the dirty flags without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class UrinalysisInputBinding2 extends UrinalysisInputBinding {
    
    /**
     * Slot 13 is a Barrier that the private constructor only type-checks. Every slot must stay
     * below the 16-slot array size passed to mapBindings.
     */
    public static final SparseIntArray urinalysisViewIdIndices;

    /**
     * Set to -1 so the binding reports pending work until its first pass.
     */
    public long dirtyFlags = -1L;

    static {
        urinalysisViewIdIndices = new SparseIntArray();
        urinalysisViewIdIndices.put(R.id.text_health_check_urinalysis_title, 1);
        urinalysisViewIdIndices.put(R.id.text_enter_data_notice, 2);
        urinalysisViewIdIndices.put(R.id.input_layout_urine_sugar, 3);
        urinalysisViewIdIndices.put(R.id.input_health_check_urine_sugar, 4);
        urinalysisViewIdIndices.put(R.id.group_urine_sugar_error, 5);
        urinalysisViewIdIndices.put(R.id.image_urine_sugar_error, 6);
        urinalysisViewIdIndices.put(R.id.text_urine_sugar_error, 7);
        urinalysisViewIdIndices.put(R.id.input_layout_urine_protein, 8);
        urinalysisViewIdIndices.put(R.id.input_health_check_urine_protein, 9);
        urinalysisViewIdIndices.put(R.id.group_urine_protein_error, 10);
        urinalysisViewIdIndices.put(R.id.image_urine_protein_error, 11);
        urinalysisViewIdIndices.put(R.id.text_urine_protein_error, 12);
        urinalysisViewIdIndices.put(com.valvilio.android.ads.runa.R.id.barrier, 13);
        urinalysisViewIdIndices.put(R.id.button_return, 14);
        urinalysisViewIdIndices.put(R.id.button_proceed_to_input_blood_anemia_test, 15);
    }

    public UrinalysisInputBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is one more than the highest slot, 15, in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, urinalysisViewIdIndices));
    }

    private UrinalysisInputBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor's parameters. Each cast throws
        // ClassCastException if the layout gives that slot a different view type.
        super(bindingComponent, root,
                (MaterialButton) bindings[15],
                (MaterialButton) bindings[14],
                (Group) bindings[10],
                (Group) bindings[5],
                (TextInputEditText) bindings[9],
                (TextInputEditText) bindings[4],
                (TextInputLayout) bindings[8],
                (TextInputLayout) bindings[3]);
        // Views the base binding keeps no field for; cast only to check their types.
        Barrier barrier = (Barrier) bindings[13];
        AppCompatImageView imageUrineProteinError = (AppCompatImageView) bindings[11];
        AppCompatImageView imageUrineSugarError = (AppCompatImageView) bindings[6];
        MaterialTextView textEnterDataNotice = (MaterialTextView) bindings[2];
        MaterialTextView textUrinalysisTitle = (MaterialTextView) bindings[1];
        MaterialTextView textUrineProteinError = (MaterialTextView) bindings[12];
        MaterialTextView textUrineSugarError = (MaterialTextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding under the root's dataBinding tag, so the library can look it up from
        // the view.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 0x2, the single bit this class uses.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every change is reported as unhandled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Storing a view model sets no bit, so after the first pass the binding stays idle
            // until invalidateAll runs again.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled. For any other id nothing is stored, and false tells
        // the caller the variable was not set.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The layout declares the variable but no expression reads it, so it is only stored.
     */
    @Override
    public final void setViewModel(jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
