/*
 * Binds a two-text row to one item. setItem stores the item, sets bit 0 and requests a rebind;
 * executeBindings later copies the item's date string into dateText and its distance, formatted
 * with a string resource, into distanceText. The dirty-flag field is read and cleared under the
 * object's lock and is the only state shared by the setter, invalidateAll and the pass; bit 1
 * marks a full rebind. A null item renders as a null date and 0.0.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;

import app.viewdata.DistanceDetailViewDataModel;

public final class FloatTextBinding extends DualTextBinding {
   public long dirtyFlags = -1L;

   public FloatTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // mapBindings walks the view tree and returns 3 slots filled from the layout's binding tags:
      // the root at 0 and the two texts at 1 and 2.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
   }

   private FloatTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (MaterialTextView) bindings[1], (MaterialTextView) bindings[2]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      dateText.setTag(null);
      distanceText.setTag(null);
      // Attaching this binding to the root view lets the library look it up later from that view.
      view.setTag(R.id.dataBinding, this);
      // Replaces the all-ones start value with the full-rebind bit, so the first pass runs before
      // any item exists and writes a null date and 0.0.
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Flags are taken and zeroed in one locked step, so a change flagged during the pass
      // triggers a new pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      DistanceDetailViewDataModel item = this.mItem;
      // Bit 0: item changed, bit 1: full rebind.
      long itemChanged = dirtyFlags & 3L;
      String distanceDate;
      float numberOfDistance;
      // Example: after setItem alone the flags are 1, and 1 & 3 = 1, so the item's values are
      // read; with flags 0 nothing is read and nothing is written.
      if (itemChanged != 0L && item != null) {
         distanceDate = item.getDistanceDate();
         numberOfDistance = item.getNumberOfDistance();
      } else {
         distanceDate = null;
         numberOfDistance = 0.0F;
      }
      if (itemChanged != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, distanceDate);
         MaterialTextView numberOfDistanceText = this.distanceText;
         // The distance goes through a shared adapter with a format string resource instead of a
         // plain setText.
         adapters.BindingAdapters.setFormattedText(distanceText,
               distanceText.getResources().getString(jp.co.valvilio.health.android.R.string.float_format_to_string_dot_two), numberOfDistance);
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
         dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setItem(DistanceDetailViewDataModel item) {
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
        // Only the item variable id is accepted; any other id returns false, which tells the
        // caller the variable was not taken.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((DistanceDetailViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
