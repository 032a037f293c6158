/*
 * Binds a layout that holds one percent number picker and has no variables. The picker gets slot 1
 * from the id map but is not passed to the base class, which receives only the root.
 * executeBindings just clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import jp.co.valvilio.health.android.R;

public final class PercentPickerBinding extends EmptyBinding2 {

  public static final SparseIntArray viewIndices;

  static {
    viewIndices = new SparseIntArray();
    viewIndices.put(R.id.number_picker_percent, 1);
  }

  public long mDirtyFlags = -1L;

  public PercentPickerBinding(DataBindingComponent bindingComponent,
      View root) {
    // There are two slots: the root and the picker.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIndices));
  }

  private PercentPickerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    // Registers this object on the root under the dataBinding id, so the binding can be found from
    // the view.
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit this binding uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
