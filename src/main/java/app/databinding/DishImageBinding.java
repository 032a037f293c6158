/*
 * Concrete binding for a dish image item: it binds the item's image URI into the image view, with
 * a no-image fallback drawable. setItem stores the item and sets bit 0, and invalidateAll sets bit
 * 1. executeBindings reads and clears both bits under the same lock before loading the image.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DishImageBinding extends AnalyzeDishImageBinding{
  public final com.google.android.material.imageview.ShapeableImageView dishImage;
  // bit 0: item set, bit 1: full rebind
  public long dirtyFlags;

  public DishImageBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the tagged views into a two-slot array: index 0 is the root frame and
    // index 1 is the image view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }
  private DishImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // All bits are set at first; the invalidateAll call below overwrites this with only the
    // full-rebind bit.
    this.dirtyFlags = -1L;
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    this.dishImage = ((com.google.android.material.imageview.ShapeableImageView) bindings[1]);
    // Clearing the tag frees the view's tag, which mapBindings used to locate the view.
    this.dishImage.setTag(null);
    // Stores this binding on the root view under the dataBinding key, so the binding can be
    // retrieved from the view later.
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
  public void setItem(app.viewdata.DishImageViewDataModel Item) {
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags in one synchronized block means a setItem arriving during
    // this pass sets a fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    app.viewdata.DishImageViewDataModel item = mItem;
    android.net.Uri itemImageUri = null;

    // Example: a fresh binding given an item holds 2|1 = 3, and 3 & 3 is nonzero, so the URI is
    // read. With no item set, the URI stays null.
    if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.imageUri
                    itemImageUri = item.getImageUri();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // A null item or null URI reaches loadImage as null, together with the no-image drawable,
        // so that adapter decides what is shown.
        adapters.BindingAdapters.loadImage(this.dishImage, itemImageUri, jp.co.valvilio.health.android.R.drawable.img_dish_no_image);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than item, telling the caller the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((app.viewdata.DishImageViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
