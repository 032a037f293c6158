/*
 * Concrete binding for a layout with no variables. It maps the root scroll view and five views
 * found by id, and hands only the connect button to the base class. invalidateAll and
 * executeBindings just set and clear the dirty flag, so a binding pass writes nothing to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

public final class GoogleFitBinding extends ActivityConnectGoogleFitBinding{
  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
   * ids start at 1 and the array needs six slots.
   */
  public static final SparseIntArray sViewsWithIds= new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.banner_connect_google_fit, 1);
    sViewsWithIds.put(R.id.text_title, 2);
    sViewsWithIds.put(R.id.text_description, 3);
    sViewsWithIds.put(R.id.button_connect_google_fit, 4);
    sViewsWithIds.put(R.id.container_google_fit, 5);
  }
  public long dirtyFlags;

  public GoogleFitBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private GoogleFitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Of the id-mapped views, only slot 4, the connect button, is kept by the base class; the
    // others are located but not stored.
    super(bindingComponent, root, ((com.google.android.material.button.MaterialButton) bindings[4]));
    this.dirtyFlags = -1L;
    ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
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
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flags; afterwards hasPendingBindings returns false until the next
    // invalidateAll.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
