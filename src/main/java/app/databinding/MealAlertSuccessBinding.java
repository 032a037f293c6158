/*
 * Binds a LinearLayout holding a message text and an action button, neither of which is kept. The
 * constructor maps three slots, checks their types, registers itself on the root and marks itself
 * dirty. Since nothing is bound, executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class MealAlertSuccessBinding extends EmptyBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.text_meal_alert_success_message, 1);
    sViewsWithIds.put(R.id.button_meal_alert_success_action, 2);
  }

  public long mDirtyFlags = -1L;

  public MealAlertSuccessBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: slot 0 is the root LinearLayout, and slots 1 and 2 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private MealAlertSuccessBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root);
    // Views that are type-checked but not kept by the binding
    MaterialButton buttonMealAlertSuccessAction = (MaterialButton) bindings[2];
    MaterialTextView textMealAlertSuccessMessage = (MaterialTextView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses 1 rather than 2; any nonzero value makes hasPendingBindings true until
        // executeBindings runs.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
