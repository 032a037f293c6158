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

/**
 * Unlike its siblings, this binding carries a mutable view model field next to its final view
 * fields.
 */
public abstract class ProfileEditBinding extends ViewDataBinding {

  public final MaterialRadioButton radioOne;

  public final MaterialRadioButton radioTwo;

  public final MaterialRadioButton radioThree;

  public final MaterialRadioButton radioFour;

  public final MaterialRadioButton radioFive;

  public final MaterialRadioButton radioSix;

  public final MaterialRadioButton radioSeven;

  public final MaterialRadioButton radioEight;

  public final MaterialRadioButton radioNine;

  public final MaterialRadioButton radioTen;

  public final MaterialRadioButton radioEleven;

  public final MaterialRadioButton radioTwelve;

  public final MaterialRadioButton radioThirteen;

  public final MaterialRadioButton radioFourteen;

  public final TextInputEditText textInput;

  public final Group group;

  public final TextInputLayout layout;

  public final RadioGroup radioGroup;

  public final RadioGroup secondRadioGroup;

  public final NestedScrollView scrollView;

  public final MaterialTextView textOne;

  public final MaterialTextView textTwo;

  public final MaterialTextView textThree;

  public final MaterialTextView textFour;

  public final MaterialTextView textFive;

  public final MaterialToolbar toolbar;

  /**
   * This field is public and not final, so outside code can read or replace it. It stays null
   * until assigned.
   */
  public ProfileEditViewModel mViewModel;

  /**
   * The order is fourteen radio buttons, then the input, group and layout, the two radio groups,
   * the scroll view, five text views and the toolbar. Same-typed arguments are positional, so
   * swapping two radio buttons or text views still compiles.
   */
  public ProfileEditBinding(
      Object _bindingComponent,
      View _root,
      MaterialRadioButton radioOne,
      MaterialRadioButton radioTwo,
      MaterialRadioButton radioThree,
      MaterialRadioButton radioFour,
      MaterialRadioButton radioFive,
      MaterialRadioButton radioSix,
      MaterialRadioButton radioSeven,
      MaterialRadioButton radioEight,
      MaterialRadioButton radioNine,
      MaterialRadioButton radioTen,
      MaterialRadioButton radioEleven,
      MaterialRadioButton radioTwelve,
      MaterialRadioButton radioThirteen,
      MaterialRadioButton radioFourteen,
      TextInputEditText textInput,
      Group group,
      TextInputLayout layout,
      RadioGroup radioGroup,
      RadioGroup secondRadioGroup,
      NestedScrollView scrollView,
      MaterialTextView textOne,
      MaterialTextView textTwo,
      MaterialTextView textThree,
      MaterialTextView textFour,
      MaterialTextView textFive,
      MaterialToolbar toolbar) {
    // This passes 1, where the other abstract bindings here pass 0. The value goes to
    // ViewDataBinding unchanged.
    super(_bindingComponent, _root, 1);
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.radioFive = radioFive;
    this.radioSix = radioSix;
    this.radioSeven = radioSeven;
    this.radioEight = radioEight;
    this.radioNine = radioNine;
    this.radioTen = radioTen;
    this.radioEleven = radioEleven;
    this.radioTwelve = radioTwelve;
    this.radioThirteen = radioThirteen;
    this.radioFourteen = radioFourteen;
    this.textInput = textInput;
    this.group = group;
    this.layout = layout;
    this.radioGroup = radioGroup;
    this.secondRadioGroup = secondRadioGroup;
    this.scrollView = scrollView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.toolbar = toolbar;
  }

  /**
   * Only the parameter type is fixed here. Whether setting the model also refreshes the views is
   * up to the implementation.
   */
  public abstract void setViewModel(ProfileEditViewModel viewModel);
}
