/*
 * Holds the hour and minute pickers of the dialog_time_picker layout and inflates that layout
 * using the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NumberPickerDialogBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    // Assigned once in the static initializer, so 0 is the only value it ever holds.
    DEFAULT_VALUE = 0;
  }

  // views
  public final android.widget.NumberPicker mHoursPicker;
  public final android.widget.NumberPicker mMinutesPicker;

  public NumberPickerDialogBinding(Object _bindingComponent, View _root
      , android.widget.NumberPicker mHoursPicker
      , android.widget.NumberPicker mMinutesPicker
      ) {
    super(_bindingComponent, _root, 0);
    this.mHoursPicker = mHoursPicker;
    this.mMinutesPicker = mMinutesPicker;
  }

  public static NumberPickerDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Both helpers go through here with DataBindingUtil's default component, so no custom
    // component is ever applied through them.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.dialog_time_picker, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated view is not attached to any parent.
   */
  public static NumberPickerDialogBinding inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }
}
