/*
 * Abstract binding holding one NutritionViewDataModel slot, which a concrete subclass fills
 * through setItemModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewdata.NutritionViewDataModel;

public abstract class ItemBinding extends ViewDataBinding {
   public static final int NO_ID_VALUE = 0;
   public NutritionViewDataModel itemModel;

   /**
    * Takes root first, the reverse of the parent constructor's argument order.
    */
   public ItemBinding(View root, Object bindingComponent) {
      super(bindingComponent, root, 0);
   }

   public abstract void setItemModel(NutritionViewDataModel itemModel);
}
