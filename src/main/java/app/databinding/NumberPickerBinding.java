/*
 * Abstract binding for a layout with two number pickers, plus factory methods that inflate the
 * dialog_height_picker layout through the data binding default component.
 */
package app.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

public abstract class NumberPickerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final NumberPicker pickerFirst;
    public final NumberPicker pickerSecond;

    static {
        DEFAULT_VALUE = 0;
    }

    public NumberPickerBinding(Object obj, View view, NumberPicker numberPicker, NumberPicker numberPicker2) {
        // 0 observable local fields, so nothing in this layout is watched for changes.
        super(obj, view, 0);
        this.pickerFirst = numberPicker;
        this.pickerSecond = numberPicker2;
    }

    public static NumberPickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.dialog_height_picker, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and false, so the result is not attached to any parent.
     */
    public static NumberPickerBinding inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }
}
