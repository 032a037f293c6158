/*
 * Abstract binding for a profile edit form. It holds the form's radio buttons, nickname input,
 * error views, toolbar and plain views as final fields, plus a view model field that setViewModel
 * implementations can fill. Unlike the other base bindings in this package, it tells
 * ViewDataBinding to reserve one observable slot, which an implementing subclass can use for a
 * value it observes.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.edit.ProfileEditViewModel;

public abstract class ProfileEditBinding extends ViewDataBinding {

  /**
   * Fourteen MaterialRadioButton fields come first, both here and in the constructor's parameter
   * list, and keeping the two orders aligned keeps the assignments easy to check.
   */
  public final MaterialRadioButton buttonDailyExerciseLess;

  public final MaterialRadioButton buttonDailyExerciseModerate;

  public final MaterialRadioButton buttonDailyExerciseOften;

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
   * The nickname edit text, its group and its layout are separate final fields, so each must be
   * passed in its own parameter.
   */
  public final TextInputEditText editTextNickname;

  public final Group groupNicknameError;

  public final TextInputLayout inputLayoutNickname;

  public final RadioGroup radioGroup;

  public final RadioGroup secondRadioGroup;

  public final NestedScrollView scrollView;

  /**
   * Five MaterialTextView fields follow, each assigned once from the parameter of the same name.
   */
  public final MaterialTextView textDailyExerciseError;

  public final MaterialTextView textTwo;

  public final MaterialTextView textThree;

  public final MaterialTextView textPurposeOfUseError;

  public final MaterialTextView textFive;

  public final MaterialToolbar toolbar;

  /**
   * view5 and view7 are typed only as View, so callers need a cast for anything more specific.
   */
  public final View view5;

  public final View view7;

  /**
   * Not final and starts null; setViewModel is abstract, so this class never fills it itself.
   */
  public ProfileEditViewModel mViewModel;

  public ProfileEditBinding(
      Object _bindingComponent,
      View _root,
      MaterialRadioButton buttonDailyExerciseLess,
      MaterialRadioButton buttonDailyExerciseModerate,
      MaterialRadioButton buttonDailyExerciseOften,
      MaterialRadioButton buttonPurposeOfUseDiseasePrevention,
      MaterialRadioButton buttonPurposeOfUseExerciseHabit,
      MaterialRadioButton buttonPurposeOfUseHealthcheckResult,
      MaterialRadioButton buttonPurposeOfUseIntestinalCondition,
      MaterialRadioButton buttonPurposeOfUseKeepFit,
      MaterialRadioButton buttonPurposeOfUseMentalPerformance,
      MaterialRadioButton buttonPurposeOfUsePhysicalPerformance,
      MaterialRadioButton buttonPurposeOfUseReduceStress,
      MaterialRadioButton buttonPurposeOfUseSkinCare,
      MaterialRadioButton buttonPurposeOfUseSleepQuality,
      MaterialRadioButton buttonPurposeOfUseWeightLoss,
      TextInputEditText editTextNickname,
      Group groupNicknameError,
      TextInputLayout inputLayoutNickname,
      RadioGroup radioGroup,
      RadioGroup secondRadioGroup,
      NestedScrollView scrollView,
      MaterialTextView textDailyExerciseError,
      MaterialTextView textTwo,
      MaterialTextView textThree,
      MaterialTextView textPurposeOfUseError,
      MaterialTextView textFive,
      MaterialToolbar toolbar,
      View view5,
      View view7) {
    // The 1 reserves one observable slot in ViewDataBinding, whereas the other base bindings here
    // pass 0.
    super(_bindingComponent, _root, 1);
    // Every parameter is stored unchanged. Most share a type with their neighbours, so callers
    // must pass views in exactly the declared order, since a swap still compiles and only shows up
    // as wrong views at runtime.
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
    this.editTextNickname = editTextNickname;
    this.groupNicknameError = groupNicknameError;
    this.inputLayoutNickname = inputLayoutNickname;
    this.radioGroup = radioGroup;
    this.secondRadioGroup = secondRadioGroup;
    this.scrollView = scrollView;
    this.textDailyExerciseError = textDailyExerciseError;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textPurposeOfUseError = textPurposeOfUseError;
    this.textFive = textFive;
    this.toolbar = toolbar;
    this.view5 = view5;
    this.view7 = view7;
  }

  public abstract void setViewModel(ProfileEditViewModel viewModel);
}
