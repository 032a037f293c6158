/*
 * Base binding for a list item that shows a data value with its time and source texts and an
 * option button. Subclasses pass these views to the constructor, and they are exposed as final
 * fields. inflate builds the item layout with the default binding component and returns the
 * concrete binding for that layout, typed as this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DataOptionBinding extends ViewDataBinding
{
    public final MaterialButton optionButton;
    public final MaterialTextView dataSourceText;
    public final MaterialTextView dataTimeText;
    public final MaterialTextView dataValueText;

    public static final int NO_VALUE = 0;

    public DataOptionBinding(@Nullable final Object bindingComponent,
                                 @NonNull final View root,
                                 @NonNull final MaterialButton optionButton,
                                 @NonNull final MaterialTextView dataSourceText,
                                 @NonNull final MaterialTextView dataTimeText,
                                 @NonNull final MaterialTextView dataValueText)
    {
        // The 0 is the number of observed local fields, so this base watches nothing.
        super(bindingComponent, root, 0);
        this.optionButton = optionButton;
        this.dataSourceText = dataSourceText;
        this.dataTimeText = dataTimeText;
        this.dataValueText = dataValueText;
    }

    public abstract boolean setVariable(int variableId, Object variable);

    /**
     * inflateInternal picks the binding class from the layout id, and the generic result is
     * narrowed to this type.
     */
    public static DataOptionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_daily_detail_data, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
