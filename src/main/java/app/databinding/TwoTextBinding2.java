/*
 * Holds a title and a value text view and offers inflate, which builds the
 * item_health_check_type_description layout through the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TwoTextBinding2 extends ViewDataBinding
{
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;
    /**
     * Fixed at 0 in the static block.
     */
    public static final int layoutId;
    
    static {
        layoutId = 0;
    }
    
    public TwoTextBinding2(final Object bindingComponent, final View view, final MaterialTextView titleText, final MaterialTextView valueText) {
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.valueText = valueText;
    }
    
    public abstract boolean setVariable(int variableId, Object variable);

    /**
     * Root gives layout params, and the view is attached only when attachToRoot is true.
     */
    public static TwoTextBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_health_check_type_description, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
