/*
 * Binds a layout rooted in a LinearLayout that holds a message text and an action button, without
 * any data. The constructor maps the two views by id but passes only the root to the superclass,
 * and executeBindings just clears the flags. invalidateAll uses bit 0 as the full-rebind mark
 * here, where the bindings that also track a variable use bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class MealAlertErrorBinding extends PlainScreenBinding {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.text_meal_alert_error_message, 1);
      viewIds.put(R.id.button_meal_alert_error_action, 2);
   }

   public MealAlertErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // 3 slots: the root, the message text at 1 and the action button at 2.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
   }

   private MealAlertErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The superclass receives only the root, so the two mapped views are held in locals only.
      super(bindingComponent, view);
      MaterialButton actionButton = (MaterialButton) bindings[2];
      MaterialTextView messageText = (MaterialTextView) bindings[1];
      ((LinearLayout) bindings[0]).setTag(null);
      view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         dirtyFlags = 0L;
         return;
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
         // With no variable there is no change bit, so bit 0 alone marks the full rebind.
         dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id; nothing is stored and no rebind follows.
        boolean variableSet = true;
        return variableSet;
    }
}
