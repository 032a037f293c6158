/*
 * Holds a web page screen: a toolbar, a WebView, a shadow view, and a bottom bar with back,
 * forward and refresh buttons. No expressions are bound. The constructor finds the views, keeps
 * the three buttons, the toolbar and the WebView through the superclass, and schedules a pass that
 * only clears dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.health.android.R;

public final class InsuranceWebBinding extends WebViewBinding {
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      // Slots 1 to 7 come from resource ids, and slot 0, the root, from its tag. The bottom bar
      // (slot 4) and the shadow (slot 3) are not passed to the superclass.
      ids.put(R.id.toolbar_insurance_web, 1);
      ids.put(R.id.view_website, 2);
      ids.put(R.id.view_shadow, 3);
      ids.put(R.id.view_bottom_navigation, 4);
      ids.put(R.id.button_back_previous_url, 5);
      ids.put(R.id.button_forward_next_url, 6);
      ids.put(R.id.button_refresh_url, 7);
   }

   public InsuranceWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
   }

   private InsuranceWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The buttons go in back, forward, refresh order (slots 5, 6 and 7), followed by the toolbar
      // and the WebView.
      super(bindingComponent, root, (MaterialButton)bindings[5], (MaterialButton)bindings[6], (MaterialButton)bindings[7], (MaterialToolbar)bindings[1], (WebView)bindings[2]);
      ConstraintLayout bottomNavigation = (ConstraintLayout)bindings[4];
      View shadowView = (View)bindings[3];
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
         // Bit 2 marks a full refresh; the pass it triggers only clears it again.
         this.dirtyFlags = 2L;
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
