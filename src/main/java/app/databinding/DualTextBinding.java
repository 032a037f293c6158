/*
 * Abstract binding base for a two-text list item that shows a date and a distance from a distance
 * detail item. A static inflate helper creates the binding from its item layout with the default
 * binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewdata.DistanceDetailViewDataModel;

public abstract class DualTextBinding extends ViewDataBinding {

  public static final int dirtyFlags = 0;
  public final com.google.android.material.textview.MaterialTextView dateText;
  public final com.google.android.material.textview.MaterialTextView distanceText;
  public DistanceDetailViewDataModel mItem;


  public DualTextBinding(Object bindingComponent, View root, com.google.android.material.textview.MaterialTextView dateText, com.google.android.material.textview.MaterialTextView distanceText) {
    // Zero observable field slots: nothing is watched for changes, and the item arrives only
    // through the abstract setter.
    super(bindingComponent, root, 0);
    this.dateText = dateText;
    this.distanceText = distanceText;
  }
  public abstract void setItem(DistanceDetailViewDataModel item);

  public DistanceDetailViewDataModel getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters, following LayoutInflater rules.
   */
  public static DualTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_distance_detail, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
