/*
 * Holds a two-text detail row, a type text and a description text, with no expressions to bind.
 * The constructor finds both texts by resource id and the root by its tag. It then tags the root
 * with the binding and schedules a pass that only clears dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class HealthCheckTypeDetailBinding3 extends TwoTextBinding2 {
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      ids.put(R.id.text_health_check_type_detail_type, 1);
      ids.put(R.id.text_health_check_type_detail_description, 2);
   }

   public HealthCheckTypeDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
   }

   private HealthCheckTypeDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The description view (slot 2) is passed to the superclass before the type view (slot 1).
      super(bindingComponent, root, (MaterialTextView)bindings[2], (MaterialTextView)bindings[1]);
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
         // Bit 2 is the full-refresh bit. The starting value of -1 keeps the binding pending until
         // the first pass.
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
