/*
 * Binds a layout consisting of one AppCompatImageView. mapBindings returns it in slot 0 of a
 * one-element array, and the superclass keeps it as imageView. With no variables or expressions,
 * executeBindings just clears the dirty flags that invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.valvilio.android.ads.runa.R;

public final class ImageViewBinding extends ImageBinding {

  public long mDirtyFlags = -1L;

  public ImageViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root,
        (AppCompatImageView) mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.imageView.setTag(null);
    // Stores this binding on the root under the dataBinding tag key, so it can later be looked up
    // from the view.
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
