/*
 * Binds a layout holding two NumberPicker widgets for the integer and decimal parts of a height,
 * with no bound variables. The constructor maps a 3-slot array, with the root at 0 and the pickers
 * at 1 and 2, then passes the pickers up to NumberPickerBinding. It tags the root with this
 * binding and requests a first pass, which only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

public final class HeightPickerBindingImpl extends NumberPickerBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.number_picker_height_integer_part, 1);
    VIEW_IDS.put(R.id.number_picker_height_decimal_part, 2);
  }

  public long dirtyFlags = -1L;

  public HeightPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private HeightPickerBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The decimal-part picker from slot 2 goes first and the integer-part picker from slot 1
    // second, following the parent's parameter order.
    super(bindingComponent, root, (NumberPicker) bindings[2], (NumberPicker) bindings[1]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 1 is the only flag value this class sets, so hasPendingBindings stays true until
      // executeBindings zeroes it.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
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
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
