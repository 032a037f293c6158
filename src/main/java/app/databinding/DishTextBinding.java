/*
 * Concrete binding for a nutrition row of a dish. It shows the item's formatted value in the title
 * view and its label in the label view inherited from the base class. setItem sets bit 0 and
 * invalidateAll sets bit 1. executeBindings reads both strings from the item and pushes them to
 * the views in one pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DishTextBinding extends ViewBindingBase{
  public final com.google.android.material.textview.MaterialTextView titleView;
  // bit 0: item set, bit 1: full rebind
  public long dirtyFlags;

  public DishTextBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: index 0 is the container, 1 the label view and 2 the title view. The first two
    // go to the base constructor, which keeps them as container and labelView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }
  private DishTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]), ((com.google.android.material.textview.MaterialTextView) bindings[1]));
    // All bits are set until the invalidateAll call below narrows the flags to the full-rebind bit
    // only.
    this.dirtyFlags = -1L;
    this.container.setTag(null);
    this.titleView = ((com.google.android.material.textview.MaterialTextView) bindings[2]);
    this.titleView.setTag(null);
    this.labelView.setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setItem(app.viewdata.DishDetailNutritionItemViewDataModel Item) {
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags under one lock means an item set mid-pass re-marks bit 0 and
    // is bound on the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    app.viewdata.DishDetailNutritionItemViewDataModel item = mItem;
    java.lang.String itemLabel = null;
    java.lang.String itemFormatValue = null;

    if ((dirtyFlags & 0x3L) != 0) {

                // When item is null, both strings stay null and both views receive null text.
                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.formatValue()
                    itemFormatValue = item.formatValue();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The title receives the formatted value, not the label. TextViewBindingAdapter.setText
        // skips the update when the new text equals what the view already shows, so rebinding an
        // unchanged item leaves the views untouched.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemFormatValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, itemLabel);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false and changes nothing.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((app.viewdata.DishDetailNutritionItemViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
