/*
 * Abstract binding that holds a message text and positive and negative buttons. It passes zero
 * observable fields to ViewDataBinding and leaves variable handling to setVariable in its
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public final MaterialTextView messageText;

    public final MaterialButton negativeButton;

    public final MaterialButton positiveButton;

    public DialogButtonsBinding(Object bindingComponent, View root, MaterialButton positiveButton, MaterialButton negativeButton, MaterialTextView messageText) {
        super(bindingComponent, root, 0);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
    }

    /**
     * Implementations return whether the given id matched one of their variables.
     */
    public abstract boolean setVariable(int variableId, Object variable);
}
