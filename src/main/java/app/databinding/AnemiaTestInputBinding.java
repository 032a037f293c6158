/*
 * Holds typed references to the views of an anemia test entry form. The form has three
 * measurements: red blood cell count, hemoglobin content and hematocrit value. Each measurement
 * has a text field, the layout around it, an error group and a check box, and the form adds return
 * and proceed buttons. The concrete subclass finds these views in the inflated layout and hands
 * them to the constructor, which keeps them in final fields so screen code can read input and show
 * or hide errors directly.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AnemiaTestInputBinding extends ViewDataBinding
{
    public AnemiaTestInputBinding(Object obj, View view, MaterialButton buttonProceedToInputOptionalInspection, MaterialButton buttonReturn, MaterialCheckBox checkBoxHematocritValue, MaterialCheckBox checkBoxHemoglobinContent, MaterialCheckBox checkBoxRedBloodCellCount, Group groupHematocritValueError, Group groupHemoglobinContentError, Group groupRedBloodCellCountError, TextInputEditText inputHealthCheckHematocritValue, TextInputEditText inputHealthCheckHemoglobinContent, TextInputEditText inputHealthCheckRedBloodCellCount, TextInputLayout inputLayoutHematocritValue, TextInputLayout inputLayoutHemoglobinContent, TextInputLayout inputLayoutRedBloodCellCount) {
        // Passing 0 tells the base binding there are no observable fields to watch, so no model
        // changes ever push updates into these views.
        super(obj, view, 0);
        // Parameters arrive grouped by kind (buttons, check boxes, error groups, inputs, layouts),
        // and each is stored in the field for the same measurement.
        this.proceedButton = buttonProceedToInputOptionalInspection;
        this.returnButton = buttonReturn;
        this.hematocritCheckBox = checkBoxHematocritValue;
        this.hemoglobinCheckBox = checkBoxHemoglobinContent;
        this.redBloodCellCheckBox = checkBoxRedBloodCellCount;
        this.hematocritErrorGroup = groupHematocritValueError;
        this.hemoglobinErrorGroup = groupHemoglobinContentError;
        this.redBloodCellErrorGroup = groupRedBloodCellCountError;
        this.hematocritInput = inputHealthCheckHematocritValue;
        this.hemoglobinInput = inputHealthCheckHemoglobinContent;
        this.redBloodCellInput = inputHealthCheckRedBloodCellCount;
        this.hematocritLayout = inputLayoutHematocritValue;
        this.hemoglobinLayout = inputLayoutHemoglobinContent;
        this.redBloodCellLayout = inputLayoutRedBloodCellCount;
    }

    /**
     * Declared here so callers holding the abstract type can pass variables by id; the subclass
     * decides which ids it accepts.
     */
    public abstract boolean setVariable(int variableId, Object variable);

    /**
     * These references are fixed at construction and stay valid for the life of the binding.
     */
    public final MaterialButton proceedButton;
    public final MaterialButton returnButton;
    public final MaterialCheckBox hematocritCheckBox;
    public final MaterialCheckBox hemoglobinCheckBox;
    public final MaterialCheckBox redBloodCellCheckBox;
    public final Group hematocritErrorGroup;
    public final Group hemoglobinErrorGroup;
    public final Group redBloodCellErrorGroup;
    public final TextInputEditText hematocritInput;
    public final TextInputEditText hemoglobinInput;
    public final TextInputEditText redBloodCellInput;
    public final TextInputLayout hematocritLayout;
    public final TextInputLayout hemoglobinLayout;
    public final TextInputLayout redBloodCellLayout;
}
