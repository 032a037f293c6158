/*
 * Holds the views of a form of up to three text inputs with positive and negative buttons. Each
 * input has an edit field, a TextInputLayout wrapper and a Group, all stored as final fields. The
 * form tracks no observable fields and leaves setVariable to the concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base Binding class for Text Input Form
 */
public abstract class TextInputFormBinding extends ViewDataBinding  {
    // views
    @NonNull
    public final MaterialButton buttonPositive;
    @NonNull
    public final MaterialButton buttonNegative;
    /**
     * Each Group sets visibility on the views it references, so one call shows or hides a whole
     * form row.
     */
    @NonNull
    public final Group groupFirstForm;
    @NonNull
    public final Group groupSecondForm;
    @NonNull
    public final Group groupThirdForm;
    /**
     * The edit fields sit inside the matching layoutFirstWrapper, layoutSecondWrapper and
     * layoutThirdWrapper views, where error text and hints are usually set.
     */
    @NonNull
    public final TextInputEditText inputFirstField;
    @NonNull
    public final TextInputEditText inputSecondField;
    @NonNull
    public final TextInputEditText inputThirdField;
    @NonNull
    public final TextInputLayout layoutFirstWrapper;
    @NonNull
    public final TextInputLayout layoutSecondWrapper;
    @NonNull
    public final TextInputLayout layoutThirdWrapper;

    /**
     * Eleven views in field order; same-typed buttons, groups, inputs and wrappers can be swapped
     * without a compile error.
     */
    public TextInputFormBinding(Object obj, View view, @NonNull MaterialButton buttonPositive, @NonNull MaterialButton buttonNegative, @NonNull Group groupFirstForm, @NonNull Group groupSecondForm, @NonNull Group groupThirdForm, @NonNull TextInputEditText inputFirstField, @NonNull TextInputEditText inputSecondField, @NonNull TextInputEditText inputThirdField, @NonNull TextInputLayout layoutFirstWrapper,
                                   @NonNull TextInputLayout layoutSecondWrapper, @NonNull TextInputLayout layoutThirdWrapper) {
        // No observable fields are tracked, so input changes reach callers only through listeners
        // attached elsewhere.
        super(obj, view, 0);
        this.buttonPositive = buttonPositive;
        this.buttonNegative = buttonNegative;
        this.groupFirstForm = groupFirstForm;
        this.groupSecondForm = groupSecondForm;
        this.groupThirdForm = groupThirdForm;
        this.inputFirstField = inputFirstField;
        this.inputSecondField = inputSecondField;
        this.inputThirdField = inputThirdField;
        this.layoutFirstWrapper = layoutFirstWrapper;
        this.layoutSecondWrapper = layoutSecondWrapper;
        this.layoutThirdWrapper = layoutThirdWrapper;
    }

    /**
     * Left abstract, so the concrete subclass decides which variable ids it accepts.
     */
    public abstract boolean setVariable(int variableId, Object variable);
}
