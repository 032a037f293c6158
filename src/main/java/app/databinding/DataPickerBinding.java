/*
 * Holds a picker layout: integer and decimal NumberPickers, a divider and two unit text views,
 * none of which is bound to an expression. The constructor finds the views and schedules a pass,
 * and executeBindings only clears the dirty bits. hasPendingBindings therefore turns false after
 * the first pass and stays false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class DataPickerBinding extends PickerBinding {
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      // Slots 1 to 5 are found by resource id; slot 0, the root layout, is the only view found by
      // its tag.
      ids.put(R.id.number_picker_data_integer_part, 1);
      ids.put(R.id.view_divider_data_integer_part, 2);
      ids.put(R.id.number_picker_data_decimal_part, 3);
      ids.put(R.id.text_data_picker_unit, 4);
      ids.put(R.id.text_data_picker_integer_part_unit, 5);
   }

   public DataPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
   }

   private DataPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass gets the decimal picker (slot 3) before the integer picker (slot 1), then
      // the unit texts from slots 5 and 4, then the divider from slot 2.
      super(bindingComponent, root, (NumberPicker)bindings[3], (NumberPicker)bindings[1], (MaterialTextView)bindings[5], (MaterialTextView)bindings[4], (View)bindings[2]);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // This layout uses bit 1 as its full-refresh bit, where most of the other bindings here
         // use bit 2.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
