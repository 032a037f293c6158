/*
 * Shows a message string from a no-data item model in a single text view that is also the layout's
 * root. setViewModel sets bit 1 and invalidateAll sets bit 2. executeBindings reads and clears
 * them under the lock and writes the model's message, or null when no model is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;

import app.viewdata.DishNoDataViewDataModel;

public final class TitleTextBinding extends ItemSearchDishNoDataBinding {

    /**
     * The only view, taken from slot 0 of the mapped array, is the root itself.
     */
    public final MaterialTextView textMessage;

    /**
     * Bit 1 marks a new model and bit 2 a full invalidation; the constructor's invalidateAll
     * replaces the all-ones start.
     */
    public long dirtyFlags = -1;

    public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id table, because the root text view is the whole layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Only the root and component go to the superclass; this class keeps its own field for the
        // text view.
        super(root, bindingComponent);
        textMessage = (MaterialTextView) objects[0];
        this.textMessage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 2 makes the first pass set the text even with no model.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String msgStr = null;
        synchronized(this) {
            // Copying and clearing under the lock keeps any change made during the pass for the
            // next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DishNoDataViewDataModel viewModel = this.mViewModel;
        boolean isFlagNonZero = (flags & 3) != 0;
        boolean isViewModelNotNull = viewModel != null;
        // With no model msgStr stays null, and null is what setText receives.
        if (isFlagNonZero && isViewModelNotNull) {
            msgStr = viewModel.message;
        }
        if ((flags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessage, msgStr);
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
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(DishNoDataViewDataModel Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            // Bit 1 alone passes the flags & 3 test, so the next pass rewrites the message.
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
            setViewModel((DishNoDataViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
