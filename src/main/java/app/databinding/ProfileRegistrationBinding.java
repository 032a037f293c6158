/*
 * Declares, as final fields fixed at construction, the views of a profile registration form, plus
 * the view-model slot a subclass fills through setViewModel. A subclass resolves the thirty-four
 * views from the inflated layout and hands them to the constructor. The constructor copies each
 * view into the field of the same name, in the order the parameters are listed. The superclass
 * reserves one local field for observation, and which object it tracks depends on the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationViewModel;

/**
 * Base for profile registration, holding the daily-exercise and purpose-of-use radio buttons, the
 * nickname, height and weight inputs with their layouts and error groups, with one observed local
 * field reserved.
 */
public abstract class ProfileRegistrationBinding extends ViewDataBinding {
    /**
     * The three daily-exercise choices come first in the parameter list, in the same order as
     * these fields.
     */
    public final MaterialRadioButton buttonDailyExerciseLess;
    public final MaterialRadioButton buttonDailyExerciseModerate;
    public final MaterialRadioButton buttonDailyExerciseOften;
    /**
     * The eleven purpose-of-use choices follow, listed alphabetically by suffix, which is also
     * their parameter order. Adding a choice means inserting a field, a parameter and an
     * assignment at the same place.
     */
    public final MaterialRadioButton buttonPurposeOfUseDiseasePrevention;
    public final MaterialRadioButton buttonPurposeOfUseExerciseHabit;
    public final MaterialRadioButton buttonPurposeOfUseHealthcheckResult;
    public final MaterialRadioButton buttonPurposeOfUseIntestinalCondition;
    public final MaterialRadioButton buttonPurposeOfUseKeepFit;
    public final MaterialRadioButton buttonPurposeOfUseMentalPerformance;
    public final MaterialRadioButton buttonPurposeOfUsePhysicalPerformance;
    public final MaterialRadioButton buttonPurposeOfUseReduceStress;
    public final MaterialRadioButton buttonPurposeOfUseSkinCare;
    public final MaterialRadioButton buttonPurposeOfUseSleepQuality;
    public final MaterialRadioButton buttonPurposeOfUseWeightLoss;
    /**
     * The only MaterialButton and the only MaterialCheckBox, so these two cannot be swapped by
     * mistake in the constructor call.
     */
    public final MaterialButton buttonRegister;
    public final MaterialCheckBox agreeCheckBox;
    /**
     * Height, nickname, weight is the order used by the inputs, the error groups and the input
     * layouts alike.
     */
    public final TextInputEditText editTextHeight;
    public final TextInputEditText editTextNickname;
    public final TextInputEditText editTextWeight;
    /**
     * A ConstraintLayout Group applies a visibility change to every view it references, so setting
     * visibility on one of these affects all of them together.
     */
    public final Group groupHeightError;
    public final Group groupNicknameError;
    public final Group groupWeightError;
    public final TextInputLayout inputLayoutHeight;
    public final TextInputLayout inputLayoutNickname;
    public final TextInputLayout inputLayoutWeight;
    /**
     * Each holds the checked state for its own radio buttons. Which of the buttons above sit
     * inside each group is decided by the layout, not here.
     */
    public final RadioGroup radioGroupDailyExercise;
    public final RadioGroup radioGroupPurposeOfUse;
    public final NestedScrollView scrollView;
    /**
     * Five texts of one type, in this order: error and title for daily exercise, the description,
     * then error and title for purpose of use.
     */
    public final MaterialTextView textDailyExerciseError;
    public final MaterialTextView textDailyExerciseTitle;
    public final MaterialTextView descriptionText;
    public final MaterialTextView textPurposeOfUseError;
    public final MaterialTextView textPurposeOfUseTitle;
    public final MaterialToolbar toolbar;
    /**
     * Not final, and null until setViewModel is called, unlike every view field above.
     */
    public ProfileRegistrationViewModel viewModel;

    /**
     * Thirty-four views are matched purely by position. The radio buttons, inputs, layouts,
     * groups, radio groups and texts each share a type, so a view passed in the wrong position
     * compiles and only shows at run time.
     */
    public ProfileRegistrationBinding(Object _bindingComponent, View _root, MaterialRadioButton buttonDailyExerciseLess, MaterialRadioButton buttonDailyExerciseModerate, MaterialRadioButton buttonDailyExerciseOften, MaterialRadioButton buttonPurposeOfUseDiseasePrevention, MaterialRadioButton buttonPurposeOfUseExerciseHabit, MaterialRadioButton buttonPurposeOfUseHealthcheckResult, MaterialRadioButton buttonPurposeOfUseIntestinalCondition, MaterialRadioButton buttonPurposeOfUseKeepFit, MaterialRadioButton buttonPurposeOfUseMentalPerformance, MaterialRadioButton buttonPurposeOfUsePhysicalPerformance, MaterialRadioButton buttonPurposeOfUseReduceStress, MaterialRadioButton buttonPurposeOfUseSkinCare, MaterialRadioButton buttonPurposeOfUseSleepQuality, MaterialRadioButton buttonPurposeOfUseWeightLoss, MaterialButton buttonRegister, MaterialCheckBox agreeCheckBox, TextInputEditText editTextHeight, TextInputEditText editTextNickname, TextInputEditText editTextWeight, Group groupHeightError, Group groupNicknameError, Group groupWeightError, TextInputLayout inputLayoutHeight, TextInputLayout inputLayoutNickname, TextInputLayout inputLayoutWeight, RadioGroup radioGroupDailyExercise, RadioGroup radioGroupPurposeOfUse, NestedScrollView scrollView, MaterialTextView textDailyExerciseError, MaterialTextView textDailyExerciseTitle, MaterialTextView descriptionText, MaterialTextView textPurposeOfUseError, MaterialTextView textPurposeOfUseTitle, MaterialToolbar toolbar) {
        // one observed local field
        super(_bindingComponent, _root, 1);
        // Each assignment pairs a parameter with the field of the same name. The order of these
        // lines has no effect; only the caller's argument order matters.
        this.buttonDailyExerciseLess = buttonDailyExerciseLess;
        this.buttonDailyExerciseModerate = buttonDailyExerciseModerate;
        this.buttonDailyExerciseOften = buttonDailyExerciseOften;
        this.buttonPurposeOfUseDiseasePrevention = buttonPurposeOfUseDiseasePrevention;
        this.buttonPurposeOfUseExerciseHabit = buttonPurposeOfUseExerciseHabit;
        this.buttonPurposeOfUseHealthcheckResult = buttonPurposeOfUseHealthcheckResult;
        this.buttonPurposeOfUseIntestinalCondition = buttonPurposeOfUseIntestinalCondition;
        this.buttonPurposeOfUseKeepFit = buttonPurposeOfUseKeepFit;
        this.buttonPurposeOfUseMentalPerformance = buttonPurposeOfUseMentalPerformance;
        this.buttonPurposeOfUsePhysicalPerformance = buttonPurposeOfUsePhysicalPerformance;
        this.buttonPurposeOfUseReduceStress = buttonPurposeOfUseReduceStress;
        this.buttonPurposeOfUseSkinCare = buttonPurposeOfUseSkinCare;
        this.buttonPurposeOfUseSleepQuality = buttonPurposeOfUseSleepQuality;
        this.buttonPurposeOfUseWeightLoss = buttonPurposeOfUseWeightLoss;
        this.buttonRegister = buttonRegister;
        this.agreeCheckBox = agreeCheckBox;
        this.editTextHeight = editTextHeight;
        this.editTextNickname = editTextNickname;
        this.editTextWeight = editTextWeight;
        this.groupHeightError = groupHeightError;
        this.groupNicknameError = groupNicknameError;
        this.groupWeightError = groupWeightError;
        this.inputLayoutHeight = inputLayoutHeight;
        this.inputLayoutNickname = inputLayoutNickname;
        this.inputLayoutWeight = inputLayoutWeight;
        this.radioGroupDailyExercise = radioGroupDailyExercise;
        this.radioGroupPurposeOfUse = radioGroupPurposeOfUse;
        this.scrollView = scrollView;
        this.textDailyExerciseError = textDailyExerciseError;
        this.textDailyExerciseTitle = textDailyExerciseTitle;
        // descriptionText sits between the daily-exercise title and the purpose-of-use error,
        // matching its place in the parameter list.
        this.descriptionText = descriptionText;
        this.textPurposeOfUseError = textPurposeOfUseError;
        this.textPurposeOfUseTitle = textPurposeOfUseTitle;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses store the view model in the field above, and how a change reaches the views is up
     * to them.
     */
    public abstract void setViewModel(ProfileRegistrationViewModel viewModel);
}
