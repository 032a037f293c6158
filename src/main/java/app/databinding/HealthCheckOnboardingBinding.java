/*
 * Binds an onboarding screen made of a toolbar, a title, a pager, a dot indicator and two buttons.
 * Its only data work is to set an underlined skip label on the superclass's nextButton. The
 * constructor maps 8 slots, passes five views to the superclass and calls invalidateAll, which
 * sets bit 1; the next executeBindings sees that bit and applies the label. No variables are held,
 * so the label is written only after construction or a later invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import jp.co.valvilio.health.android.R;

public final class HealthCheckOnboardingBinding extends OnboardingBinding {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Slot 1 has no id entry here, so mapBindings can fill it only from a binding tag in the
      // layout; slot 0 is the root.
      viewIds.put(R.id.toolbar_health_check_onboarding, 2);
      viewIds.put(R.id.view_shadow, 3);
      viewIds.put(R.id.text_title, 4);
      viewIds.put(R.id.view_pager, 5);
      viewIds.put(R.id.tab_indicator, 6);
      viewIds.put(R.id.button_health_check_onboarding_next, 7);
   }

   public HealthCheckOnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // 8 slots: the root, the tagged slot 1 and the six ids listed above.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIds));
   }

   private HealthCheckOnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Views go in the superclass's parameter order: the button at 7, the button at 1, the
      // indicator, the toolbar and the pager. The title and the shadow are not passed.
      super(bindingComponent, view, (MaterialButton) bindings[7], (MaterialButton) bindings[1], (SpringDotsIndicator) bindings[6], (MaterialToolbar) bindings[2], (ViewPager2) bindings[5]);
      MaterialButton buttonNext = (MaterialButton) bindings[7];
      MaterialButton buttonSkip = (MaterialButton) bindings[1];
      SpringDotsIndicator tabIndicator = (SpringDotsIndicator) bindings[6];
      MaterialTextView textTitle = (MaterialTextView) bindings[4];
      MaterialToolbar toolbar = (MaterialToolbar) bindings[2];
      ViewPager2 viewPager = (ViewPager2) bindings[5];
      View viewShadow = (View) bindings[3];
      // Clears the binding tag on the button the pass writes to, as is also done for the root.
      nextButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Bit 1 is set by invalidateAll(): apply the static skip label.
      if ((dirtyFlags & 2L) != 0L) {
         MaterialButton nextButton = this.nextButton;
         // The label is read from a string resource on every full rebind and passed to a shared
         // adapter that underlines it.
         adapters.BindingAdapters.setUnderlinedText(nextButton, nextButton.getResources().getString(R.string.skip));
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
         // Written over the old value, not ORed, since a full rebind covers everything pending.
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
       // Returns true for any id; this binding keeps no variables, so nothing is stored or
       // rebound.
       boolean variableSet = true;
       return variableSet;
   }
}
