package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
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
      ViewGroup root) {
    // the shared mapper is read but its value is not used here
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    // Passing false means the root is not attached to the parent, so the caller must add the view
    // itself. A null component means no custom binding adapters are used.
    return (ItemSearchDishNoDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_search_dish_no_data, root, false, null);
  }
}
