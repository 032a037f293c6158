package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

import app.viewdata.DishNoDataViewDataModel;

public abstract class ItemSearchDishNoDataBinding extends ViewDataBinding {

  public DishNoDataViewDataModel mViewModel;

  /**
   * The root comes before the component, unlike the other bindings here.
   */
  public ItemSearchDishNoDataBinding(View _root, Object _databindingComponent) {
    super(_databindingComponent, _root, 0);
  }

  public abstract void setViewModel(DishNoDataViewDataModel viewModel);

  public static ItemSearchDishNoDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is the one set with DataBindingUtil.setDefaultComponent, if any.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // With attachToRoot false the root is not attached to the parent, so the caller must add the
    // view itself.
    return (ItemSearchDishNoDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_search_dish_no_data, root, attachToRoot, component);
  }
}
