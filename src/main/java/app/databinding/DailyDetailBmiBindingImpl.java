/*
 * Binds a screen made of a toolbar and a RecyclerView with no bound variables. The constructor
 * maps a 3-slot array, with the root at 0, the toolbar at 1 and the recycler at 2. It hands the
 * two views to RecyclerToolbarBinding, tags the root with this binding and schedules a first pass.
 * executeBindings then only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import jp.co.valvilio.health.android.R;

public final class DailyDetailBmiBindingImpl extends RecyclerToolbarBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.toolbar_daily_detail_bmi, 1);
    VIEW_IDS.put(R.id.recycler_daily_detail_bmi, 2);
  }

  /**
   * Starts at -1 so every bit is set, and the constructor's invalidateAll then replaces it with 2.
   */
  public long dirtyFlags = -1L;

  public DailyDetailBmiBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private DailyDetailBmiBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The recycler from slot 2 is passed before the toolbar from slot 1, matching the parent's
    // parameter order rather than slot order.
    super(bindingComponent, root, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2L;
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
  public final boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      return variableSet;
  }
}
