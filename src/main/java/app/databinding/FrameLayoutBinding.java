/*
 * Binds a layout whose only view is a FrameLayout. The constructor maps that single view,
 * registers itself on the root and marks itself dirty. With no expressions or variables to apply,
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.valvilio.android.ads.runa.R;

public final class FrameLayoutBinding extends FrameBinding {

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows it to 2.
   */
  public long mDirtyFlags = -1L;

  public FrameLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root,
        (FrameLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.frameLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
