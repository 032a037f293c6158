/*
 * Binds a NutritionViewDataModel to two text views, the label in mboundView1 and getDisplayValue()
 * in mboundView2. setItemModel stores the model, sets bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock and rewrites both texts
 * when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewdata.NutritionViewDataModel;

import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;

public final class PairBinding extends ItemBinding  {

    // setting instance variables
    public final MaterialTextView mboundView1;
    /**
     * Slot 2 of the binding array, written with the model's display value.
     */
    public final MaterialTextView mboundView2;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    // creating a constructor
    public PairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Fills three slots from the layout itself, with no id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // views are looked up once and handed over as an array
    private PairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // The parent takes the view first and the component second, the reverse of the order used
        // here.
        super(view, bindingComponent );
        ((LinearLayout) bindings[0]).setTag(null);
        mboundView1 = ((MaterialTextView) bindings[1]);
        mboundView1 .setTag(null);
        mboundView2 = ((MaterialTextView) bindings[2]);
        mboundView2 .setTag(null);
        // The dataBinding tag lets DataBindingUtil.getBinding return this binding from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask executeBindings tests, so assigning it forces both
                // texts to be written.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public final void setItemModel(@Nullable NutritionViewDataModel itemModel) {
        // Stored before bit 0x1 is set, so the scheduled pass reads it; a null model is accepted.
        this.itemModel = itemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks with id 7 before scheduling the rebind.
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
        // Copying and zeroing in one locked step keeps a concurrent setter's bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
            // Instantiating variables
            NutritionViewDataModel ItemModel = itemModel;
            // Both texts default to null, so a null model clears both views.
            String displayValue = null;
            String label = null;
        // if / else
        if ((dirtyFlags & 0x3L) != 0) {
            // if / else
            if (ItemModel != null) {
                    // Instantiating variables
                    displayValue = ItemModel.getDisplayValue();
                    label = ItemModel.label;
            }
        }
        // if / else
        if ((dirtyFlags & 0x3L) != 0) {
                // Instantiating variables
                androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, label);
                // Both views are written together whenever bit 0x1 or 0x2 was set.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, displayValue);
        }
    }

    /**
     * Returns true for any id and stores nothing; use setItemModel to supply the model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
