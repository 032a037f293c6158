/*
 * Wraps a view tree whose root is a FrameLayout. mapBindings gathers twenty-one slots, slot 0
 * being the root and 1 to 20 found by view id. Fourteen of them go to the base
 * AssessmentDescriptionBinding as typed fields: two buttons, four ConstraintLayouts and eight text
 * views. No variable or expression is bound, so the remaining methods only keep the dirty-flag
 * state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class StatusLegendBinding extends AssessmentDescriptionBinding {
    
    /**
     * Slots run from 1 to 20 so they fit the 21-slot array, whose slot 0 is the root. Adding a
     * view means adding its id here and raising the count passed to mapBindings.
     */
    public static final SparseIntArray viewIdIndices;

    /**
     * Starts with every bit set, so the binding stays pending until its first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.image_help, 1);
        viewIdIndices.put(R.id.text_title, 2);
        viewIdIndices.put(R.id.layout_status_normal, 3);
        viewIdIndices.put(R.id.image_status_normal, 4);
        viewIdIndices.put(R.id.text_status_normal_label, 5);
        viewIdIndices.put(R.id.text_status_normal_description, 6);
        viewIdIndices.put(R.id.layout_status_minor_abnormality, 7);
        viewIdIndices.put(R.id.image_status_minor_abnormality, 8);
        viewIdIndices.put(R.id.text_status_minor_abnormality_label, 9);
        viewIdIndices.put(R.id.text_status_minor_abnormality_description, 10);
        viewIdIndices.put(R.id.layout_status_re_examination, 11);
        viewIdIndices.put(R.id.image_status_re_examination, 12);
        viewIdIndices.put(R.id.text_status_re_examination_label, 13);
        viewIdIndices.put(R.id.text_status_re_examination_description, 14);
        viewIdIndices.put(R.id.layout_status_treatment_needed, 15);
        viewIdIndices.put(R.id.image_status_treatment_needed, 16);
        viewIdIndices.put(R.id.text_status_treatment_needed_label, 17);
        viewIdIndices.put(R.id.text_status_treatment_needed_description, 18);
        viewIdIndices.put(R.id.button_show_disclaimer, 19);
        viewIdIndices.put(R.id.button_close, 20);
    }

    public StatusLegendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 must stay one more than the highest slot in viewIdIndices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdIndices));
    }

    private StatusLegendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[20],
                (MaterialButton) bindings[19],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[15],
                (MaterialTextView) bindings[10],
                (MaterialTextView) bindings[9],
                (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[14],
                (MaterialTextView) bindings[13],
                (MaterialTextView) bindings[18],
                (MaterialTextView) bindings[17]
        );
        // Views the base binding keeps no field for; cast only to check their types.
        AppCompatImageView imageHelp = (AppCompatImageView) bindings[1];
        AppCompatImageView imageStatusMinorAbnormality = (AppCompatImageView) bindings[8];
        AppCompatImageView imageStatusNormal = (AppCompatImageView) bindings[4];
        AppCompatImageView imageStatusReExamination = (AppCompatImageView) bindings[12];
        AppCompatImageView imageStatusTreatmentNeeded = (AppCompatImageView) bindings[16];
        MaterialTextView textTitle = (MaterialTextView) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        // The root is cast to FrameLayout just above, so the layout's outer view must be one or a
        // ClassCastException follows. This line then records the binding under the root's
        // dataBinding tag so the library can find it.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Sets 0x2 and schedules the pass that clears it.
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no field change can make this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resets the flags without touching any view; the views keep whatever the inflated
            // layout gave them.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id by returning true, yet stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
