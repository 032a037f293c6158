/*
 * Abstract binding holding final references to a form's primary and secondary buttons and three
 * parallel sets of check box, group, text input and input layout. It allocates no observable slots
 * and leaves setVariable to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormInputBinding2 extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialCheckBox firstCheckBox;
    public final MaterialCheckBox secondCheckBox;
    public final MaterialCheckBox thirdCheckBox;
    public final Group firstGroup;
    public final Group secondGroup;
    public final Group thirdGroup;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputLayout firstInputLayout;
    public final TextInputLayout secondInputLayout;
    public final TextInputLayout thirdInputLayout;

    /**
     * Each argument is stored in the same-named field, so callers must pass the views in parameter
     * order: buttons, check boxes, groups, edit texts, then layouts.
     */
    public FormInputBinding2(Object obj, View view, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialCheckBox firstCheckBox, MaterialCheckBox secondCheckBox, MaterialCheckBox thirdCheckBox, Group firstGroup, Group secondGroup, Group thirdGroup, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, TextInputLayout thirdInputLayout) {
        // A local field count of 0 means no observable slots are created.
        super(obj, view, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
    }

    /**
     * Returns true only when the id names a variable the concrete layout accepts.
     */
    public abstract boolean setVariable(int variableId, Object variable);
}
