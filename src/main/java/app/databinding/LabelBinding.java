/*
 * Implements TextPairBinding for an ActiveBrimeRiaViewDataModel. setScreenState stores the model,
 * sets bit 0x1 and requests a rebind, and executeBindings copies the model's values into the two
 * text views. Bit 0x2 is the full-refresh bit that invalidateAll sets in the constructor, so the
 * first pass writes both views even before a model is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewdata.ActiveBrimeRiaViewDataModel;

import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;

/**
 * Binds an ActiveBrimeRiaViewDataModel to two text views: the date goes to textPrimary and the
 * value to textSecondary.
 */
public final class LabelBinding extends TextPairBinding  {

    // setting instance variables
    public long mDirtyFlags = -1L;
    // creating a constructor
    public LabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the layout itself; no id map is passed because every
        // needed view is found that way.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // views are looked up once and handed over as an array
    private LabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 0, a ConstraintLayout, only has its tag reset and is not kept.
        super(bindingComponent, root, (MaterialTextView) bindings[1], (MaterialTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        textPrimary .setTag(null);
        textSecondary .setTag(null);
        // Registering under the dataBinding tag lets DataBindingUtil.getBinding find this binding
        // from the root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because both tests in executeBindings use mask 0x3,
                // which includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true between any setter or invalidateAll call and the next executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setScreenState(@Nullable ActiveBrimeRiaViewDataModel ScreenState) {
        // Stored before bit 0x1 is set, so the scheduled pass reads the new model; null is
        // accepted.
        this.screenState = ScreenState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks with id 7, then schedules the rebind.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The locked copy-and-clear means a setter called during this pass sets new bits instead
        // of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
            // Instantiating variables
            ActiveBrimeRiaViewDataModel ScreenState = screenState;
            // These defaults apply when the model is null: textPrimary gets null and
            // setFormattedText gets 0.
            int activeEnergyValue = 0;
            String activeEnergyDate = null;
        // if / else
        if ((dirtyFlags & 0x3L) != 0) {
            // if / else
            if (ScreenState != null) {
                    // Instantiating variables
                    activeEnergyValue = ScreenState.getActiveEnergyValue();
                    activeEnergyDate = ScreenState.getActiveEnergyDate();
            }
        }
        // if / else
        if ((dirtyFlags & 0x3L) != 0) {
                // Instantiating variables
                androidx.databinding.adapters.TextViewBindingAdapter.setText(textPrimary, activeEnergyDate);
                // The raw int and the int_format_to_string_comma resource string are handed to
                // setFormattedText together.
                adapters.BindingAdapters.setFormattedText(textSecondary,
                        textSecondary.getResources().getString(jp.co.valvilio.health.android.R.string.int_format_to_string_comma),
                        activeEnergyValue);
        }
    }

    /**
     * Returns true for any id without storing it; the model reaches this binding only through
     * setScreenState.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
