/*
 * Base binding for a data-entry dialog with a title, one text input inside its layout, and an
 * error group with its error text. inflate builds the dialog layout through the default binding
 * component. The one-argument form passes a null parent and does not attach the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FormInputBinding extends ViewDataBinding
{
    public final TextInputEditText inputField;
    /**
     * Set from the errorGroup constructor argument.
     */
    public final Group groupInputDataError;
    /**
     * Set from the inputLayout constructor argument.
     */
    public final TextInputLayout inputLayoutData;
    public final MaterialTextView titleText;
    public final MaterialTextView errorText;

    public static final int NO_VALUE = 0;

    public FormInputBinding(@Nullable final Object bindingComponent,
                                @NonNull final View root,
                                @NonNull final TextInputEditText inputField,
                                @NonNull final Group errorGroup,
                                @NonNull final TextInputLayout inputLayout,
                                @NonNull final MaterialTextView titleText,
                                @NonNull final MaterialTextView errorText)
    {
        // Zero observed local fields; this base watches no data.
        super(bindingComponent, root, 0);
        this.inputField = inputField;
        this.groupInputDataError = errorGroup;
        this.inputLayoutData = inputLayout;
        this.titleText = titleText;
        this.errorText = errorText;
    }

    /**
     * The layout id decides which concrete binding inflateInternal creates, and the result is
     * returned as this type.
     */
    public static FormInputBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.dialog_data_input, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and attachToRoot false, the returned root is not in any view group, so
     * the caller must place it.
     */
    public static FormInputBinding inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }
}
