/*
 * Abstract binding for a row with one text view and a BloodPressureDetail item, with no observable
 * slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewdata.BloodPressureDetail;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemTextBinding extends ViewDataBinding {

  public final MaterialTextView textView;

  /**
   * Starts null; setItem is abstract, so storing the item here is left to subclasses.
   */
  public BloodPressureDetail mItem;

  public static final int defaultIndex = 0;

  public ItemTextBinding(Object _bindingComponent, View _root, MaterialTextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  public abstract void setItem(BloodPressureDetail item);
}
