/*
 * Abstract data-binding base for a profile edit form. For each of seven fields (name, email,
 * password, birthday, height, weight, goal) it keeps the text input, its TextInputLayout wrapper
 * and a ConstraintLayout Group. It also keeps a scroll view, toolbar, title, description, error
 * text, the save button and its container, and a fragment container. It watches no observable
 * values. setVariable is abstract, so a subclass decides which layout variables it accepts.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditProfileBinding extends ViewDataBinding {

  public final com.google.android.material.button.MaterialButton saveButton;
  /**
   * A FragmentContainerView, so other content can be placed into the form by fragment transactions
   * rather than by this binding.
   */
  public final androidx.fragment.app.FragmentContainerView fragmentContainer;
  /**
   * Each TextInputEditText below holds the editable text of one field; this class only stores the
   * reference and neither reads nor validates the text.
   */
  public final com.google.android.material.textfield.TextInputEditText nameInput;
  public final com.google.android.material.textfield.TextInputEditText emailInput;
  public final com.google.android.material.textfield.TextInputEditText passwordInput;
  public final com.google.android.material.textfield.TextInputEditText birthdayInput;
  public final com.google.android.material.textfield.TextInputEditText heightInput;
  public final com.google.android.material.textfield.TextInputEditText weightInput;
  public final com.google.android.material.textfield.TextInputEditText goalInput;
  /**
   * A ConstraintLayout Group applies one visibility change to every view it references, so one
   * call shows or hides a whole field row.
   */
  public final androidx.constraintlayout.widget.Group nameGroup;
  public final androidx.constraintlayout.widget.Group emailGroup;
  public final androidx.constraintlayout.widget.Group passwordGroup;
  public final androidx.constraintlayout.widget.Group birthdayGroup;
  public final androidx.constraintlayout.widget.Group heightGroup;
  public final androidx.constraintlayout.widget.Group weightGroup;
  public final androidx.constraintlayout.widget.Group goalGroup;
  /**
   * The TextInputLayout wrappers can carry per-field error and hint text through setError and
   * setHint, separate from the form-level errorText view.
   */
  public final com.google.android.material.textfield.TextInputLayout nameLayout;
  public final com.google.android.material.textfield.TextInputLayout emailLayout;
  public final com.google.android.material.textfield.TextInputLayout passwordLayout;
  public final com.google.android.material.textfield.TextInputLayout birthdayLayout;
  public final com.google.android.material.textfield.TextInputLayout heightLayout;
  public final com.google.android.material.textfield.TextInputLayout weightLayout;
  public final com.google.android.material.textfield.TextInputLayout goalLayout;
  public final androidx.core.widget.NestedScrollView scrollView;
  public final com.google.android.material.textview.MaterialTextView titleText;
  public final com.google.android.material.textview.MaterialTextView descriptionText;
  public final com.google.android.material.textview.MaterialTextView errorText;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  public final androidx.appcompat.widget.LinearLayoutCompat buttonContainer;


  public EditProfileBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton saveButton, androidx.fragment.app.FragmentContainerView fragmentContainer, com.google.android.material.textfield.TextInputEditText nameInput, com.google.android.material.textfield.TextInputEditText emailInput, com.google.android.material.textfield.TextInputEditText passwordInput, com.google.android.material.textfield.TextInputEditText birthdayInput, com.google.android.material.textfield.TextInputEditText heightInput, com.google.android.material.textfield.TextInputEditText weightInput, com.google.android.material.textfield.TextInputEditText goalInput, androidx.constraintlayout.widget.Group nameGroup, androidx.constraintlayout.widget.Group emailGroup, androidx.constraintlayout.widget.Group passwordGroup, androidx.constraintlayout.widget.Group birthdayGroup, androidx.constraintlayout.widget.Group heightGroup, androidx.constraintlayout.widget.Group weightGroup, androidx.constraintlayout.widget.Group goalGroup, com.google.android.material.textfield.TextInputLayout nameLayout, com.google.android.material.textfield.TextInputLayout emailLayout, com.google.android.material.textfield.TextInputLayout passwordLayout, com.google.android.material.textfield.TextInputLayout birthdayLayout, com.google.android.material.textfield.TextInputLayout heightLayout, com.google.android.material.textfield.TextInputLayout weightLayout, com.google.android.material.textfield.TextInputLayout goalLayout, androidx.core.widget.NestedScrollView scrollView, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView descriptionText, com.google.android.material.textview.MaterialTextView errorText, com.google.android.material.appbar.MaterialToolbar toolbar, androidx.appcompat.widget.LinearLayoutCompat buttonContainer) {
    // Zero observable field slots are reserved, so no local id is valid for onFieldChange and
    // nothing here triggers a rebind by itself.
    super(bindingComponent, root, 0);
    this.saveButton = saveButton;
    this.fragmentContainer = fragmentContainer;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.birthdayInput = birthdayInput;
    this.heightInput = heightInput;
    this.weightInput = weightInput;
    this.goalInput = goalInput;
    this.nameGroup = nameGroup;
    this.emailGroup = emailGroup;
    this.passwordGroup = passwordGroup;
    this.birthdayGroup = birthdayGroup;
    this.heightGroup = heightGroup;
    this.weightGroup = weightGroup;
    this.goalGroup = goalGroup;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.birthdayLayout = birthdayLayout;
    this.heightLayout = heightLayout;
    this.weightLayout = weightLayout;
    this.goalLayout = goalLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.toolbar = toolbar;
    this.buttonContainer = buttonContainer;
  }
  /**
   * Left to the subclass, which must report through the return value whether the given variable id
   * belongs to this layout.
   */
  public abstract boolean setVariable(int variableId, Object variable);
}
