/*
 * Binds a weight entry screen: one text view shows either a unit label or a hint built from a
 * default weight, with a matching color, and a second text view shows the form's weight formatted
 * to one decimal. Each setter records a dirty bit and requests a rebind. The view model's weight
 * form flow is watched through observable slot 0, and each change to it sets bit 1 through
 * onFieldChange. executeBindings takes and clears the pending bits under the lock, reads the
 * flow's current value, and rewrites only the views whose bit mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import addweight.AddWeightDataState;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.add.AddWeightViewModel;

import kotlinx.coroutines.flow.StateFlow;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class AddWeightBinding2 extends AddWeightBinding {
    /**
     * Maps layout view ids to their slots in the array that mapBindings fills. Slots 0 to 2 are
     * not listed here: they are the root and the two views found by their binding tags, which the
     * constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending work bits: 1 means the form flow changed, 2 means the default weight was set, 4
     * means the view model was set, and 8 means a full invalidate. Bits 16 to 128 are added only
     * inside executeBindings. The field is read and written under synchronized(this).
     */
    public long mDirtyFlags;

    public final MaterialTextView mboundView2;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_add_weight, 3);
        sparseIntArray.put(R.id.layout_add_weight_date, 4);
        sparseIntArray.put(R.id.text_add_weight_date, 5);
        sparseIntArray.put(R.id.view_divider_add_weight_date, 6);
        sparseIntArray.put(R.id.layout_add_weight_time, 7);
        sparseIntArray.put(R.id.text_add_weight_time, 8);
        sparseIntArray.put(R.id.view_divider_add_weight_time, 9);
        sparseIntArray.put(R.id.layout_add_weight_value, 10);
        sparseIntArray.put(R.id.group_weight_error, 11);
        sparseIntArray.put(R.id.image_weight_error, 12);
        sparseIntArray.put(R.id.text_weight_error, 13);
    }

    public AddWeightBinding2(DataBindingComponent bindingComponent, View view) {
        // 14 is the total slot count, running from the root at 0 to the highest listed slot, 13.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        boolean hasWeight;
        int textColor;
        Float formWeight;
        String hint;
        long dirtyFlags;
        // The bits are taken and cleared in one locked step, so a setter that runs while binding
        // is under way marks a new rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Float weight = this.mWeight;
        AddWeightViewModel addWeightViewModel = this.mViewModel;
        // Mask 0xf matches any pending bit. The flow is registered again in slot 0 on each pass,
        // so a new view model's flow replaces the old subscription, and a null view model
        // registers null.
        if ((0xfL & dirtyFlags) != 0) {
            StateFlow<AddWeightDataState> stateFlow = addWeightViewModel != null ? addWeightViewModel.getWeightForm() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
            AddWeightDataState value = stateFlow != null ? stateFlow.getValue() : null;
            hasWeight = value != null && value.getWeight() != null;
            // Mask 0xd leaves out bit 2 because the color and the formatted weight do not depend
            // on the default weight. A setWeight call on its own therefore only updates the first
            // text view's text.
            if ((0xdL & dirtyFlags) != 0) {
                dirtyFlags |= hasWeight ? 32L : 16L;
            }
            // 0x80: the unit is shown, 0x40: the hint is shown
            if ((0xfL & dirtyFlags) != 0) {
                dirtyFlags = hasWeight ? dirtyFlags | 0x80L : dirtyFlags | 0x40L;
            }
            if ((0xdL & dirtyFlags) != 0) {
                MaterialTextView materialTextView = this.mboundView2;
                formWeight = value != null ? value.getWeight() : null;
                textColor = ViewDataBinding.getColorFromResource(materialTextView, hasWeight ? R.color.primary : R.color.place_holder);
            } else {
                textColor = 0;
                formWeight = null;
            }
        } else {
            hasWeight = false;
            textColor = 0;
            formWeight = null;
        }
        // The hint inserts the default weight into add_weight_hint, and it is built only when bit
        // 0x40 was chosen, that is, when the form holds no weight.
        if ((dirtyFlags & 0x40L) != 0) {
            hint = this.mboundView2.getResources().getString(R.string.add_weight_hint, weight);
        } else {
            hint = null;
        }
        // For example, a form weight of 62.5 shows the kilogram string in the primary color. A
        // null state or a null weight shows the hint in the place_holder color.
        String string = (0xfL & dirtyFlags) != 0 ? hasWeight ? this.mboundView2.getResources().getString(R.string.kilogram) : hint : null;
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, string);
        }
        if ((0xdL & dirtyFlags) != 0) {
            this.mboundView2.setTextColor(textColor);
            MaterialTextView weightTextView = this.descriptionText;
            // When the form is empty, formWeight is null and is passed on unchanged.
            adapters.BindingAdapters.setFormattedText(weightTextView, weightTextView.getResources().getString(R.string.float_format_to_string_dot_one), formWeight);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside both 0xf and 0xd, so the next pass rewrites every bound view.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 is the only registered observable, the weight form flow.
        return onChangeViewModelWeightForm((StateFlow) object, fieldId);
    }

    @Override
    public void setViewModel(AddWeightViewModel addWeightViewModel) {
        this.mViewModel = addWeightViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls made in a row are applied together.
        requestRebind();
    }

    @Override
    public void setWeight(Float weight) {
        this.mWeight = weight;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    private AddWeightBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Group) bindings[11], (LinearLayoutCompat) bindings[4], (LinearLayoutCompat) bindings[7], (LinearLayoutCompat) bindings[10], (MaterialTextView) bindings[5], (MaterialTextView) bindings[8], (MaterialTextView) bindings[1], (MaterialToolbar) bindings[3]);
        // All bits stay set only until invalidateAll below replaces them with 8.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        MaterialTextView materialTextView = (MaterialTextView) bindings[2];
        this.mboundView2 = materialTextView;
        materialTextView.setTag(null);
        this.descriptionText.setTag(null);
        // Tagging the root with this instance lets data binding find the binding again from its
        // view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    private boolean onChangeViewModelWeightForm(StateFlow<AddWeightDataState> stateFlow, int fieldId) {
        // Only a whole-value change, field id 0, sets bit 1. Any other field id returns false and
        // schedules nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the viewModel and defaultWeight ids. The value is cast without a
        // check, so a value of the wrong type throws ClassCastException.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((AddWeightViewModel) variable);
        }
        else if (jp.co.valvilio.health.android.BR.defaultWeight == variableId) {
            setWeight((Float) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
