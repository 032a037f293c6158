/*
 * Maps an onboarding screen's logo, pager, dot indicator and next, start and skip buttons, and
 * gives the skip button underlined text. Its only dirty bit, 0x2, is set by invalidateAll during
 * construction. executeBindings applies the skip text only when that bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

/**
 * No variables. The only binding work is setting buttonSkip's text from the skip string on a
 * full invalidate.
 */
public final class OnboardingBinding2 extends DotsPagerBinding {
  /**
   * Ids for the five views that are found only by id, in the 7-slot array that mapBindings fills.
   * Slot 0 is the ConstraintLayout root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1, buttonSkip, has no entry here. It is the one view with a binding.
    sViewsWithIds.put(R.id.image_logo_medium, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
    sViewsWithIds.put(R.id.tab_indicator, 4);
    sViewsWithIds.put(R.id.button_next, 5);
    sViewsWithIds.put(R.id.button_start, 6);
  }

  public long mDirtyFlags = -1L;

  public OnboardingBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private OnboardingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes next (slot 5), skip (1), start (6), indicator (4) and pager (3), which
    // is not slot order.
    super(bindingComponent, root
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    this.buttonSkip.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // Runs only on a full refresh, because nothing else sets bit 0x2. The skip text is
        // therefore applied once per invalidateAll.
        adapters.BindingAdapters.setUnderlinedText(this.buttonSkip, buttonSkip.getResources().getString(R.string.skip));
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
      // Any id returns true and nothing is stored, because this binding has no variables.
      boolean variableSet = true;
      return variableSet;
  }
}
