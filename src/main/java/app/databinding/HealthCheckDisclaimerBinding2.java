/*
 * Holds the typed views of a screen whose root is a ConstraintLayout. mapBindings fills eight
 * slots, slot 0 being the root and slots 1 to 7 found by view id, and the private constructor
 * gives four of them to the base class. The view model variable is accepted and stored but drives
 * no expression, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class HealthCheckDisclaimerBinding2 extends HealthCheckDisclaimerBinding {
    
    /**
     * Slot numbers start at 1 because slot 0 is the root. The highest slot, 7, must stay below the
     * array size of 8 passed to mapBindings.
     */
    public static final SparseIntArray disclaimerViewIdIndices;

    /**
     * All bits stay set until the first pass clears them, so hasPendingBindings is true right
     * after construction.
     */
    public long dirtyFlags = -1L;

    static {
        disclaimerViewIdIndices = new SparseIntArray();
        disclaimerViewIdIndices.put(R.id.view_loading, 1);
        disclaimerViewIdIndices.put(R.id.layout_health_check_disclaimer, 2);
        disclaimerViewIdIndices.put(R.id.toolbar_health_check_disclaimer, 3);
        disclaimerViewIdIndices.put(R.id.view_shadow, 4);
        disclaimerViewIdIndices.put(R.id.text_health_check_disclaimer, 5);
        disclaimerViewIdIndices.put(R.id.button_health_check_disclaimer_agree, 6);
        disclaimerViewIdIndices.put(R.id.button_back_to_home, 7);
    }

    public HealthCheckDisclaimerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, disclaimerViewIdIndices));
    }

    private HealthCheckDisclaimerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[7],
                (MaterialButton) bindings[6],
                (MaterialToolbar) bindings[3],
                (LinearLayoutCompat) bindings[1]);
        // Views the base binding keeps no field for; cast only to check their types.
        ConstraintLayout layoutHealthCheckDisclaimer = (ConstraintLayout) bindings[2];
        MaterialTextView textHealthCheckDisclaimer = (MaterialTextView) bindings[5];
        View viewShadow = (View) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the library find this binding from the root view through the dataBinding tag.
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
            // 0x2 is the only bit set after construction. Storing the view model sets no bit and
            // requests no rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change is reported as unhandled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than the view model's returns false. The cast throws ClassCastException if
        // a non-null value of another type is passed.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((jp.co.valvilio.health.android.presentation.ui.main.healthcheck.disclaimer.HealthCheckDisclaimerViewModel) variable);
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
    public final void setViewModel(jp.co.valvilio.health.android.presentation.ui.main.healthcheck.disclaimer.HealthCheckDisclaimerViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
