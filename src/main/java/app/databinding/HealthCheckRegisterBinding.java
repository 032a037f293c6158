/*
 * Binds the health-check data registration screen. mapBindings fills nine slots from
 * sViewsWithIds; the toolbar, guide image and the two result buttons go to the superclass, and the
 * remaining views are only type-checked. The binding then tags the root with itself and
 * invalidates. executeBindings only resets the dirty flags because no variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class HealthCheckRegisterBinding extends ToolbarButtonsBinding {

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is left for the root
   * ConstraintLayout, so the array needs 9 entries.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_health_check_register_data, 1);
    sViewsWithIds.put(R.id.view_shadow, 2);
    sViewsWithIds.put(R.id.text_register_data_guide, 3);
    sViewsWithIds.put(R.id.image_register_guide, 4);
    sViewsWithIds.put(R.id.text_register_data_by_camera_guide, 5);
    sViewsWithIds.put(R.id.button_load_health_check_result, 6);
    sViewsWithIds.put(R.id.button_enter_health_check_result, 7);
    sViewsWithIds.put(R.id.container_health_check_register_data, 8);
  }

  public long mDirtyFlags = -1L;

  public HealthCheckRegisterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private HealthCheckRegisterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are positional and must follow the superclass constructor's parameter order. The
    // enter button in slot 7 is passed before the load button in slot 6.
    super(bindingComponent, root,
        (MaterialButton) bindings[7],
        (MaterialButton) bindings[6],
        (AppCompatImageView) bindings[4],
        (MaterialToolbar) bindings[1]);
    // Views that are type-checked but not kept by the binding
    FragmentContainerView containerHealthCheckRegisterData = (FragmentContainerView) bindings[8];
    MaterialTextView textRegisterDataByCameraGuide = (MaterialTextView) bindings[5];
    MaterialTextView textRegisterDataGuide = (MaterialTextView) bindings[3];
    View viewShadow = (View) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The tag key is fully qualified because the imported R supplies only the view ids.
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
        mDirtyFlags = 2;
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
