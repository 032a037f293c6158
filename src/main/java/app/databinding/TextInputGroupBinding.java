/*
 * Abstract binding holding the views of a form with four text inputs, each made of a Group, a
 * TextInputLayout and its TextInputEditText, plus cancel and save buttons. Subclasses supply
 * setVariable, and this class only stores the views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputGroupBinding extends ViewDataBinding {
    public final MaterialButton buttonCancel;
    public final MaterialButton buttonSave;
    public final Group groupFirst;
    public final Group groupFourth;
    public final Group groupSecond;
    public final Group groupThird;
    public final TextInputEditText inputFirst;
    public final TextInputEditText inputFourth;
    public final TextInputEditText inputSecond;
    public final TextInputEditText inputThird;
    public final TextInputLayout layoutFirst;
    public final TextInputLayout layoutFourth;
    public final TextInputLayout layoutSecond;
    public final TextInputLayout layoutThird;

    public abstract boolean setVariable(int variableId, Object variable);

    /**
     * Views must be passed in this order: the two buttons, the four groups, the four edit texts,
     * then the four layouts, each set running first to fourth. Cancel comes before save.
     */
    public TextInputGroupBinding(Object obj, View view, MaterialButton materialButton, MaterialButton materialButton2, Group group, Group group2, Group group3, Group group4, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputEditText textInputEditText4, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4) {
        // 0 observable local fields, so this base watches nothing for changes.
        super(obj, view, 0);
        this.buttonCancel = materialButton;
        this.buttonSave = materialButton2;
        this.groupFirst = group;
        this.groupSecond = group2;
        this.groupThird = group3;
        this.groupFourth = group4;
        this.inputFirst = textInputEditText;
        this.inputSecond = textInputEditText2;
        this.inputThird = textInputEditText3;
        this.inputFourth = textInputEditText4;
        this.layoutFirst = textInputLayout;
        this.layoutSecond = textInputLayout2;
        this.layoutThird = textInputLayout3;
        this.layoutFourth = textInputLayout4;
    }
}
