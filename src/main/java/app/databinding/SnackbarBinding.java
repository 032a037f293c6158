/*
 * Concrete binding for a custom snackbar layout with no variables. It maps an icon, a message text
 * and an action button by id, and hands the root container, icon and message to the base class.
 * Its dirty state is a single bit, set by invalidateAll and cleared by executeBindings, which
 * binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

public final class SnackbarBinding extends SnackbarLayoutBinding{
  public static final SparseIntArray sViewsWithIds= new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_snackbar_icon, 1);
    sViewsWithIds.put(R.id.text_snackbar_message, 2);
    sViewsWithIds.put(R.id.button_snackbar_action, 3);
  }
  public long dirtyFlags;

  public SnackbarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private SnackbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order is icon (slot 1), container (slot 0), message (slot 2). Slot 3 is located
    // by id but not handed on.
    super(bindingComponent, root, ((androidx.appcompat.widget.AppCompatImageView) bindings[1]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]), ((com.google.android.material.textview.MaterialTextView) bindings[2]));
    this.dirtyFlags = -1L;
    // container is the root ConstraintLayout at slot 0; clearing its tag frees the tag that
    // mapBindings used to find it.
    this.container.setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Uses bit 0 as the only flag, unlike the item bindings, where bit 0 means the item was set.
      dirtyFlags = 1;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
