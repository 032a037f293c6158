/*
 * Holds a text input group's action button, ConstraintLayout Group, TextInputEditText and
 * TextInputLayout as final fields, stored once through the constructor. No observable fields are
 * reserved, and setVariable is left for subclasses to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputGroupBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;

    /**
     * A ConstraintLayout Group applies visibility and elevation changes to all the views it
     * references together.
     */
    @NonNull
    public final Group inputGroup;

    @NonNull
    public final TextInputEditText inputText;

    @NonNull
    public final TextInputLayout inputTextLayout;

    public InputGroupBinding(final Object bindingComponent, @NonNull final View view,
            @NonNull final MaterialButton actionButton, @NonNull final Group inputGroup,
            @NonNull final TextInputEditText inputText,
            @NonNull final TextInputLayout inputTextLayout) {
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.inputGroup = inputGroup;
        this.inputText = inputText;
        this.inputTextLayout = inputTextLayout;
    }

    /**
     * Implementations return whether they accepted the given variable id.
     */
    public abstract boolean setVariable(int variableId, Object variable);
}
