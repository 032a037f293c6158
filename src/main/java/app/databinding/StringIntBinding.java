/*
 * Abstract binding for the item_dialog_fragment_help layout with two text views, a label and a
 * count, set through the abstract setters and built by inflate.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base Binding class for a label and a count
 */
public abstract class StringIntBinding extends ViewDataBinding  {
    public static final int DEFAULT_ID = 0;
    // variables
    public Integer mCount;
    /**
     * mCount is a boxed Integer, so it can hold null as well as any int.
     */
    public String mLabel;
    // views
    @NonNull
    public final MaterialTextView textLabel;
    @NonNull
    public final MaterialTextView textCount;

    /**
     * Both views are MaterialTextView; passing them in the wrong order compiles and swaps label
     * and count.
     */
    public StringIntBinding(Object obj, View view, @NonNull MaterialTextView textLabel, @NonNull MaterialTextView textCount) {
        super(obj, view, 0);
        this.textLabel = textLabel;
        this.textCount = textCount;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setCount(@Nullable Integer count);

    /**
     * Uses the default DataBindingComponent and casts the generic result to StringIntBinding.
     */
    public static StringIntBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_dialog_fragment_help, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
