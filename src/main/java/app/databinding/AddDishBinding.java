/*
 * Binds one dish item into a card. setItem stores the model and marks it dirty, and the next
 * executeBindings pass reads the item's names and two flags and writes them to the card's button,
 * two text views and a group. Dirty bits live in mDirtyFlags under the object's lock: 0x1 means a
 * new item and 0x2 means a full rebind, which the constructor requests. executeBindings takes and
 * clears these bits in one locked step, so a setItem call arriving during a pass marks the next
 * pass instead of being lost.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.viewdata.DishViewDataModel;
import jp.co.valvilio.health.android.R;

public final class AddDishBinding extends ItemCardBinding  {

  /**
   * Sends each listed view id to its slot in the 11-entry array that mapBindings fills. Slots 0 to
   * 4 are not listed here; the constructor casts them straight from the array.
   */
  public static final SparseIntArray viewIndices;

  static {
    viewIndices = new SparseIntArray();
    viewIndices.put(R.id.layout_add_dish, 5);
    viewIndices.put(R.id.image_add_dish, 6);
    viewIndices.put(R.id.text_add_dish_nutrition, 7);
    viewIndices.put(R.id.text_add_dish_ratio, 8);
    viewIndices.put(R.id.image_add_dish_error, 9);
    viewIndices.put(R.id.text_add_dish_error, 10);
  }

  /**
   * Group whose visibility executeBindings sets from the item's registered flag.
   */
  public final androidx.constraintlayout.widget.Group mboundView4;

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the value to 0x2.
   */
  public long mDirtyFlags = -1L;

  public AddDishBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIndices));
  }

  private AddDishBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,

        (com.google.android.material.button.MaterialButton) bindings[1]

        ,

        (com.google.android.material.imageview.ShapeableImageView) bindings[6]

        ,

        (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[3]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[7]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[8]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[2]

    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView4 = (androidx.constraintlayout.widget.Group) bindings[4];
    this.mboundView4.setTag(null);
    buttonAction.setTag(null);
    textLabel.setTag(null);
    textValue.setTag(null);
    // Registers this object on the root under the dataBinding id, so the binding can be looked up
    // from the view.
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. 0x2 alone is enough, because every update in executeBindings runs
      // when either 0x1 or 0x2 is set.
      mDirtyFlags = 0x2L;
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
  public final void setItem(DishViewDataModel item) {
    // Only the dirty bit is written under the lock; executeBindings reads mItem after it has taken
    // the bits.
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock, then bind outside it, so that setters called meanwhile set
    // fresh bits for a later pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewDataModelStoreName = null;
    boolean itemIsSelected = false;
    java.lang.String itemMenuName = null;
    android.content.Context layoutManagerContext = null;
    int isAddVisibility = 0;
    android.graphics.drawable.Drawable viewDataModelIsSelectedBtnResource = null;
    boolean itemIsRegistered = false;
    DishViewDataModel viewDataModel = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves both strings null and both flags false. The card then shows empty
        // texts, the outlined checkbox icon and a hidden group.
        if (viewDataModel != null) {
          viewDataModelStoreName = viewDataModel.storeName;
          itemIsSelected = viewDataModel.isSelected;
          itemMenuName = viewDataModel.menuName;
          itemIsRegistered = viewDataModel.isRegistered;
        }
      if((dirtyFlags & 0x3L) != 0) {
        if(itemIsSelected) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
        layoutManagerContext = this.buttonAction.getContext();
      if((dirtyFlags & 0x3L) != 0) {
        if(itemIsRegistered) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


        // Example: isSelected true and isRegistered false give the filled checkbox icon and
        // View.GONE for mboundView4.
        viewDataModelIsSelectedBtnResource = androidx.appcompat.content.res.AppCompatResources.getDrawable(layoutManagerContext, itemIsSelected ? R.drawable.ic_checkbox_on_filled : R.drawable.ic_checkbox_off_outline);
        isAddVisibility = itemIsRegistered ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.buttonAction.setIcon(viewDataModelIsSelectedBtnResource);
      this.mboundView4.setVisibility(isAddVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, itemMenuName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textValue, viewDataModelStoreName);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than item returns false, which tells the caller that the variable does not
        // belong to this layout.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((DishViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
