/*
 * Declares a binding with a single title text view and a static inflate method. The method builds
 * the header layout with the default data binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class SingleTextBinding extends ViewDataBinding
{
    public SingleTextBinding(Object obj, View view, MaterialTextView textTitle) {
        // No observable fields are watched, so the title changes only when code sets it.
        super(obj, view, 0);
        this.titleText = textTitle;
    }

    public static final int sDefaultFlag = 0;

    public final MaterialTextView titleText;

    public static SingleTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Returns the binding for the inflated header; attachToRoot decides whether it is added to
        // root at once.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_challenge_header, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
