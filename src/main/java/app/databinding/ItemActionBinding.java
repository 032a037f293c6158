/*
 * Abstract binding base for a dish search result row. It holds one action button and the search
 * item, and inflate builds it from its item layout with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewdata.DishSearchViewDataModel;

public abstract class ItemActionBinding extends ViewDataBinding {

  public static final int dirtyFlags = 0;
  public final com.google.android.material.button.MaterialButton actionButton;
  public DishSearchViewDataModel mItem;


  public ItemActionBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton actionButton) {
    // No observable field slots; the item is bound only through the abstract setItem.
    super(bindingComponent, root, 0);
    this.actionButton = actionButton;
  }
  public abstract void setItem(DishSearchViewDataModel item);

  public static ItemActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_analyze_dish_search, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
