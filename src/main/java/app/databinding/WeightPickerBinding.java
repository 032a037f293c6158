/*
 * Declares the two number pickers of a weight picker dialog and offers inflate helpers that load
 * dialog_weight_picker through the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

public abstract class WeightPickerBinding extends ViewDataBinding
{
    public final NumberPicker decimalPicker;
    public final NumberPicker integerPicker;
    public static final int layoutId;
    
    static {
        layoutId = 0;
    }
    
    /**
     * The decimal picker comes before the integer picker, so callers must pass them in that order.
     */
    public WeightPickerBinding(final Object bindingComponent, final View view, final NumberPicker decimalPicker, final NumberPicker integerPicker) {
        super(bindingComponent, view, 0);
        this.decimalPicker = decimalPicker;
        this.integerPicker = integerPicker;
    }

    /**
     * Root gives layout params, and the view is attached only when attachToRoot is true.
     */
    public static WeightPickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.dialog_weight_picker, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching; the caller adds the returned root itself.
     */
    public static WeightPickerBinding inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }
}
