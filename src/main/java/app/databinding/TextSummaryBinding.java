/*
 * Declares a binding for a five-part summary row: label, value, unit, range and status texts. One
 * observed field slot is reserved for the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextSummaryBinding extends ViewDataBinding
{
    public TextSummaryBinding(Object obj, View view, MaterialTextView textGuaranteeLabel, MaterialTextView textGuaranteeValue, MaterialTextView textUnit, MaterialTextView textRange, MaterialTextView textStatus) {
        // The 1 reserves one observer slot, although no variable setter is declared here.
        super(obj, view, 1);
        // The label and value come from the views named for a guarantee label and value.
        this.labelText = textGuaranteeLabel;
        this.valueText = textGuaranteeValue;
        this.unitText = textUnit;
        this.rangeText = textRange;
        this.statusText = textStatus;
    }

    public final MaterialTextView labelText;
    public final MaterialTextView valueText;
    public final MaterialTextView unitText;
    public final MaterialTextView rangeText;
    public final MaterialTextView statusText;
}
