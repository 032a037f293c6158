/*
 * Binds a login prompt dialog made of a close button, an image, a login button and a description
 * text, without any data. The constructor maps 5 slots through the id table, hands the two buttons
 * and the text to the superclass, tags the root and calls invalidateAll. executeBindings then only
 * clears the flags, so invalidateAll and the pass make up the whole dirty-flag cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class LoginPromptBinding extends DialogButtonsBinding {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.button_close_activity, 1);
      viewIds.put(R.id.image_rakuten_login, 2);
      viewIds.put(R.id.button_login_rakuten, 3);
      viewIds.put(R.id.text_description, 4);
   }

   public LoginPromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // 5 slots: the root at 0 plus the four ids in viewIds.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
   }

   private LoginPromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The image at slot 2 is the only mapped view that is not passed to the superclass.
      super(bindingComponent, view, (MaterialButton) bindings[1], (MaterialButton) bindings[3], (MaterialTextView) bindings[4]);
      MaterialButton closeButton = (MaterialButton) bindings[1];
      MaterialButton loginButton = (MaterialButton) bindings[3];
      AppCompatImageView loginImage = (AppCompatImageView) bindings[2];
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Lets the library find this binding from the root view.
      view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // Nothing to apply, so a pass only clears the full-rebind bit set at construction or by
      // invalidateAll.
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
         // Bit 1 is the full-rebind mark; there are no variable bits to keep, so the value is
         // written outright.
         dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
       // Accepts any id and returns true without storing anything.
       boolean variableSet = true;
       return variableSet;
   }
}
