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
 * Base for profile registration, holding fourteen radio options, three inputs with their layouts,
 * three groups and two radio groups, with one observed local field reserved.
 */
public abstract class ProfileRegistrationBinding extends ViewDataBinding {
    /**
     * The number only gives the constructor position, and which radio group holds each option is
     * not recorded in this class.
     */
    public final MaterialRadioButton radioOption1;
    public final MaterialRadioButton radioOption2;
    public final MaterialRadioButton radioOption3;
    public final MaterialRadioButton radioOption4;
    public final MaterialRadioButton radioOption5;
    public final MaterialRadioButton radioOption6;
    public final MaterialRadioButton radioOption7;
    public final MaterialRadioButton radioOption8;
    public final MaterialRadioButton radioOption9;
    public final MaterialRadioButton radioOption10;
    public final MaterialRadioButton radioOption11;
    public final MaterialRadioButton radioOption12;
    public final MaterialRadioButton radioOption13;
    public final MaterialRadioButton radioOption14;
    public final MaterialButton nextButton;
    public final MaterialCheckBox agreeCheckBox;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final Group firstGroup;
    public final Group secondGroup;
    public final Group thirdGroup;
    /**
     * Each layout is passed separately from its input, so pairing nameLayout with nameInput is up
     * to the caller.
     */
    public final TextInputLayout nameLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final RadioGroup genderGroup;
    public final RadioGroup goalGroup;
    public final NestedScrollView scrollView;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView descriptionText;
    public final MaterialTextView noteText;
    public final MaterialTextView footerText;
    public final MaterialToolbar toolbar;
    /**
     * Assign it through setViewModel, because a direct write of this public field schedules no
     * rebind.
     */
    public ProfileRegistrationViewModel viewModel;

    /**
     * Thirty-four views are matched purely by position. The radio buttons, inputs, layouts,
     * groups, radio groups and texts each share a type, so passing radioOption3 where radioOption4
     * belongs compiles and only shows at run time.
     */
    public ProfileRegistrationBinding(Object _bindingComponent, View _root, MaterialRadioButton radioOption1, MaterialRadioButton radioOption2, MaterialRadioButton radioOption3, MaterialRadioButton radioOption4, MaterialRadioButton radioOption5, MaterialRadioButton radioOption6, MaterialRadioButton radioOption7, MaterialRadioButton radioOption8, MaterialRadioButton radioOption9, MaterialRadioButton radioOption10, MaterialRadioButton radioOption11, MaterialRadioButton radioOption12, MaterialRadioButton radioOption13, MaterialRadioButton radioOption14, MaterialButton nextButton, MaterialCheckBox agreeCheckBox, TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText passwordInput, Group firstGroup, Group secondGroup, Group thirdGroup, TextInputLayout nameLayout, TextInputLayout emailLayout, TextInputLayout passwordLayout, RadioGroup genderGroup, RadioGroup goalGroup, NestedScrollView scrollView, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView descriptionText, MaterialTextView noteText, MaterialTextView footerText, MaterialToolbar toolbar) {
        // one observed local field
        super(_bindingComponent, _root, 1);
        this.radioOption1 = radioOption1;
        this.radioOption2 = radioOption2;
        this.radioOption3 = radioOption3;
        this.radioOption4 = radioOption4;
        this.radioOption5 = radioOption5;
        this.radioOption6 = radioOption6;
        this.radioOption7 = radioOption7;
        this.radioOption8 = radioOption8;
        this.radioOption9 = radioOption9;
        this.radioOption10 = radioOption10;
        this.radioOption11 = radioOption11;
        this.radioOption12 = radioOption12;
        this.radioOption13 = radioOption13;
        this.radioOption14 = radioOption14;
        this.nextButton = nextButton;
        this.agreeCheckBox = agreeCheckBox;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.genderGroup = genderGroup;
        this.goalGroup = goalGroup;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ProfileRegistrationViewModel viewModel);
}
