/*
 * Abstract binding over three NumberPicker widgets for the dialog_date_picker layout, with no
 * model variables. The two inflate overloads build the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

public abstract class NumberPickersBinding extends ViewDataBinding {
   public static final int NO_ID_VALUE = 0;
   public final NumberPicker pickerFirst;
   public final NumberPicker pickerSecond;
   public final NumberPicker pickerThird;

   public NumberPickersBinding(Object bindingComponent, View root, NumberPicker pickerFirst,
         NumberPicker pickerSecond, NumberPicker pickerThird) {
      super(bindingComponent, root, 0);
      this.pickerFirst = pickerFirst;
      this.pickerSecond = pickerSecond;
      this.pickerThird = pickerThird;
   }

   /**
    * Uses the default binding component; attachToRoot true adds the inflated view to root.
    */
   public static NumberPickersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.dialog_date_picker, root, attachToRoot,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   /**
    * Inflates with no parent and without attaching, so a parent's layout params are not applied to
    * the root view.
    */
   public static NumberPickersBinding inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }
}
