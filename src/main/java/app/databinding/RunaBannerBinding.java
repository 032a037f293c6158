/*
 * Concrete binding for a banner item layout with no variables. It maps the root frame and one
 * inner container found by id, passes the container to the base class, and does no binding work
 * beyond clearing the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

public final class RunaBannerBinding extends ItemRunaBannerBinding{
  public static final SparseIntArray sViewsWithIds= new SparseIntArray();
  static {
    // Slot 1 holds the container found by id; slot 0 is the tagged root, so mapBindings needs two
    // slots.
    sViewsWithIds.put(R.id.container_runa_banner, 1);
  }
  public long dirtyFlags;

  public RunaBannerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private RunaBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The inner container at slot 1 goes to the base class; the root frame at slot 0 only has its
    // tag cleared.
    super(bindingComponent, root, ((android.widget.FrameLayout) bindings[1]));
    this.dirtyFlags = -1L;
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Returns true for every id without storing anything.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole pass, as there are no bound expressions to write.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
