/*
 * Shows a date and a numeric value from a body measurement item model, and swaps the formatted
 * value for a second text when the value is negative. setViewModel sets bit 1 and invalidateAll
 * sets bit 2. executeBindings copies and clears them under the lock, reads the date and value, and
 * gives textTwo and textThree opposite visibilities.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;

import app.viewdata.BodyMeasurementsInfoModel;

public final class ValueTextBinding extends ThreeTextBinding {

    /**
     * Bit 1 marks a new model and bit 2 a full invalidation; the constructor's invalidateAll
     * replaces the all-ones start.
     */
    public long dirtyFlags = -1;

    public ValueTextBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots and no id table: the root layout and three text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ValueTextBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each slot is cast to MaterialTextView, so a retyped view in the layout throws here.
        super(bindingComponent, root, (MaterialTextView) objects[1], (MaterialTextView) objects[3], (MaterialTextView) objects[2]);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.textOne.setTag(null);
        this.textThree.setTag(null);
        this.textTwo.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String dateStr = null;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Without a model the value stays 0.0, which counts as valid. textTwo then shows a
        // formatted zero while textOne gets a null date.
        float itemValue = 0.0f;
        BodyMeasurementsInfoModel viewModel = this.mViewModel;
        int minusTextVisibility = 0;
        int plusTextVisibility = 0;
        if ((flags & 3) != 0) {

            if (viewModel != null) {
                dateStr = viewModel.getDate();
                itemValue = viewModel.getValue();
            }

            // a negative value means there is nothing to show
            boolean isValid = itemValue >= 0.0f;
            if ((flags & 3) != 0) {
                if (isValid) {
                    flags |= 8;
                    flags |= 32;
                } else {
                    flags |= 4;
                    flags |= 16;
                }
            }
            // textTwo is visible only for a valid value. For example, 65.3 shows textTwo and hides
            // textThree, while -1.0 hides textTwo and shows textThree.
            if (isValid) {
                minusTextVisibility = 0;
            } else {
                minusTextVisibility = 8;
            }

            // textThree takes the opposite visibility of textTwo, so exactly one of them shows.
            if (isValid) {
                plusTextVisibility = 8;
            } else {
                plusTextVisibility = 0;
            }
        }
        if ((flags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, dateStr);
            this.textThree.setVisibility(plusTextVisibility);
            this.textTwo.setVisibility(minusTextVisibility);
            // The value is formatted with a string resource pattern even when textTwo is hidden,
            // so a negative value is still written to it.
            adapters.BindingAdapters.setFormattedText(this.textTwo, this.textTwo.getResources().getString(jp.co.valvilio.health.android.R.string.float_format_to_string_dot_one), itemValue);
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
            // Setting 2 outright is enough, because bit 2 alone passes the flags & 3 test.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so only setViewModel and invalidateAll trigger a rebind.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(BodyMeasurementsInfoModel Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            // Bit 1 makes the next pass re-read date and value from the new model.
            this.dirtyFlags = this.dirtyFlags | 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is accepted only under BR.item; other ids return false.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setViewModel((BodyMeasurementsInfoModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
