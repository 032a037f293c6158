/*
 * Holds a card row's container and its label and value text views, with no observed fields.
 * inflate builds the item_health_check_indicator_detail layout through
 * ViewDataBinding.inflateInternal with the default binding component, and attaches it to root only
 * when attachToRoot is true.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class CardLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ConstraintLayout itemLayout;

  public final MaterialTextView textLabel;

  public final MaterialTextView textValue;

  static {
    DEFAULT_VALUE = 0;
  }

  public CardLayoutBinding(Object _bindingComponent, View _root,
      ConstraintLayout itemLayout, MaterialTextView textLabel, MaterialTextView textValue) {
    super(_bindingComponent, _root, 0);
    this.itemLayout = itemLayout;
    this.textLabel = textLabel;
    this.textValue = textValue;
  }

  public abstract boolean setVariable(int variableId, Object variable);

  /**
   * The result type comes from the generic return of inflateInternal, so it must be the binding
   * that the library pairs with this layout.
   */
  public static CardLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_health_check_indicator_detail, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
