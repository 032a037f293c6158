/*
 * Binds a single button to an item's hint. setItem stores the item, sets bit 0 and requests a
 * rebind, and executeBindings writes the hint as the button text. The button is the root view
 * itself, so the constructor maps just one slot. A null item, or a pass before any item is set,
 * sets the text to null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valvilio.android.ads.runa.R;

import app.viewdata.DishSearchViewDataModel;

public final class SkipButtonBinding extends ItemActionBinding {
   public long dirtyFlags = -1L;

   public SkipButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // mapBindings with a count of 1 returns only the root, which is the button, so slot 0 is
      // cast straight to MaterialButton.
      super(bindingComponent, view, (MaterialButton) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
      actionButton.setTag(null);
      // Tagging the root with this binding lets the library look it up from the view.
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      DishSearchViewDataModel item = this.mItem;
      // Bit 0: item changed, bit 1: full rebind.
      long itemChanged = dirtyFlags & 3L;
      // Example: flags 1 with an item whose hint is set give that hint; flags 2 with no item give
      // null.
      String hint = itemChanged != 0L && item != null ? item.hint : null;
      // Skipped when neither bit is set, so an idle pass leaves the text untouched.
      if (itemChanged != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, hint);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Written over the old value, since a full rebind supersedes a pending item bit.
         dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setItem(DishSearchViewDataModel item) {
      this.mItem = item;
      synchronized (this) {
         dirtyFlags |= 1L;
      }
      notifyPropertyChanged(7);
      requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item id is taken; any other id returns false.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((DishSearchViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
