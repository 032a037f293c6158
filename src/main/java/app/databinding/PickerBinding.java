/*
 * Declares the views of a data picker dialog and offers inflate helpers that load that dialog's
 * layout through the default binding component. Constructor parameters are stored under
 * differently named fields, so the argument order decides which view each field holds.
 */
package app.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class PickerBinding extends ViewDataBinding
{
    public final NumberPicker numberPickerDataDecimalPart;
    public final NumberPicker secondPicker;
    public final MaterialTextView textDataPickerIntegerPartUnit;
    public final MaterialTextView textDataPickerUnit;
    public final View viewDividerDataIntegerPart;
    /**
     * Fixed at 0 in the static block.
     */
    public static final int layoutId;
    
    static {
        layoutId = 0;
    }
    
    /**
     * The first picker goes to numberPickerDataDecimalPart, titleText to the integer-part unit and
     * valueText to the unit text.
     */
    public PickerBinding(final Object bindingComponent, final View view, final NumberPicker firstPicker, final NumberPicker secondPicker, final MaterialTextView titleText, final MaterialTextView valueText, final View divider) {
        super(bindingComponent, view, 0);
        this.numberPickerDataDecimalPart = firstPicker;
        this.secondPicker = secondPicker;
        this.textDataPickerIntegerPartUnit = titleText;
        this.textDataPickerUnit = valueText;
        this.viewDividerDataIntegerPart = divider;
    }

    /**
     * Inflates dialog_data_picker; root supplies the layout params, and the view is attached to it
     * only when attachToRoot is true.
     */
    public static PickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.dialog_data_picker, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the caller adds the returned root view itself.
     */
    public static PickerBinding inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }
}
