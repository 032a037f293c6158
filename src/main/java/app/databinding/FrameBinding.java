/*
 * Abstract binding that exposes a single FrameLayout from its layout and reserves no observable
 * slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {

  public final FrameLayout frameLayout;

  public static final int defaultIndex = 0;

  public FrameBinding(Object _bindingComponent, View _root, FrameLayout frameLayout) {
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
  }

  /**
   * Inflates the item_search_dish_loading layout with the default binding component; when
   * attachToRoot is true the result is added to root, as with LayoutInflater.
   */
  public static FrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_search_dish_loading, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
