/*
 * Holds a detail row inside a root ConstraintLayout: a time period text, a value text and a
 * navigate image, with no expressions bound. The constructor hands the root to the superclass as
 * container, tags the root with the binding and schedules a pass that only clears dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class DetailDataBinding extends IconTextBinding {
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      ids.put(R.id.text_detail_data_time_period, 1);
      ids.put(R.id.text_detail_data_value, 2);
      ids.put(R.id.image_detail_data_navigate, 3);
   }

   public DetailDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
   }

   private DetailDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0 is also the container view, which is why its tag is cleared through this.container
      // rather than through bindings[0].
      super(bindingComponent, root, (AppCompatImageView)bindings[3], (ConstraintLayout)bindings[0], (MaterialTextView)bindings[1], (MaterialTextView)bindings[2]);
      this.container.setTag((Object)null);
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
         // Bit 2 is the full-refresh bit. The starting value of -1 also keeps hasPendingBindings
         // true until the first pass.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
       boolean variableSet = true;
       return variableSet;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
