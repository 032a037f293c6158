/*
 * Binds one list row for a selectable dish. setModel stores the model, sets bit 0 and requests a
 * rebind; executeBindings reads the model's menu name, store name and selection state. Selection
 * picks a filled or an outlined checkbox drawable for the button icon, and the two names go to two
 * text views. The dirty flags, swapped out under the lock, are the only state shared by setModel,
 * invalidateAll and the pass. A null model shows null texts and the outlined icon.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

import app.viewdata.DishViewDataModel;

public final class SearchDishItemBinding extends EvnerenBannerBinding {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Slots 1 to 3 come from binding tags in the layout; only these three views are found by id.
      viewIds.put(R.id.image_search_dish, 4);
      viewIds.put(R.id.text_search_dish_nutrition, 5);
      viewIds.put(R.id.text_search_dish_ratio, 6);
   }

   public SearchDishItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // 7 slots: the root, three tagged views and three views found by id.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
   }

   private SearchDishItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Superclass parameter order differs from slot order; the root at slot 0 is passed as the
      // container.
      super(bindingComponent, view, (MaterialButton) bindings[1], (ShapeableImageView) bindings[4], (ConstraintLayout) bindings[0],
            (MaterialTextView) bindings[3], (MaterialTextView) bindings[5], (MaterialTextView) bindings[6], (MaterialTextView) bindings[2]);
      // Clears the binding tags on the views the pass writes to and on the root container.
      button.setTag(null);
      container.setTag(null);
      titleText2.setTag(null);
      expireText.setTag(null);
      view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      DishViewDataModel model = this.mModel;
      // Bit 0: model changed, bit 1: full rebind; bits 2 and 3 record the chosen checkbox icon.
      long modelChanged = dirtyFlags & 3L;
      String menuName = null;
      Drawable drawable = null;
      String storeName;
      // Example: setModel with a selected model leaves the flags at 1, and 1 & 3 is non-zero, so
      // the names are read and the filled checkbox is chosen.
      if (modelChanged != 0L) {
         boolean selected;
         if (model != null) {
            storeName = model.storeName;
            selected = model.isSelected;
            menuName = model.menuName;
         } else {
            selected = false;
            storeName = null;
         }
         if (modelChanged != 0L) {
            // Bits 2 and 3 go only into the local copy, so they record this pass's icon choice
            // without becoming pending work.
            dirtyFlags |= selected ? 8L : 4L;
         }
         // The drawable is resolved through AppCompatResources against the button's context, which
         // also loads vector drawables on older platform versions.
         drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.button.getContext(),
               selected ? R.drawable.ic_checkbox_on_filled : R.drawable.ic_checkbox_off_outline);
      } else {
         menuName = null;
         storeName = null;
      }
      // Same mask as modelChanged, and bits 2 and 3 lie outside it, so the views are written only
      // on a model change or a full rebind.
      if ((dirtyFlags & 3L) != 0L) {
         this.button.setIcon(drawable);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, menuName);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(expireText, storeName);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Written over the old value, since a full rebind also covers a pending model bit.
         dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setModel(DishViewDataModel model) {
      this.mModel = model;
      synchronized (this) {
         dirtyFlags |= 1L;
      }
      // Notifies listeners of property id 7 before the rebind is scheduled.
      notifyPropertyChanged(7);
      requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model arrives under the item variable id; any other id returns false.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setModel((DishViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
