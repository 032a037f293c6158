/*
 * Abstract holder for a two-field input form. It keeps two buttons, two constraint groups, two
 * text inputs with their layouts and an error text. Each view is passed once to the constructor
 * and kept in a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {
  // views
  public final com.google.android.material.button.MaterialButton mPrimaryButton;
  public final com.google.android.material.button.MaterialButton mSecondaryButton;
  public final androidx.constraintlayout.widget.Group mGroupFirst;
  public final androidx.constraintlayout.widget.Group mGroupSecond;
  public final com.google.android.material.textfield.TextInputEditText mInputFirst;
  public final com.google.android.material.textfield.TextInputEditText mInputSecond;
  public final com.google.android.material.textfield.TextInputLayout mLayoutFirst;
  public final com.google.android.material.textfield.TextInputLayout mLayoutSecond;
  public final com.google.android.material.textview.MaterialTextView mErrorText;

  public InputFormBinding(Object _bindingComponent, View _root
      , com.google.android.material.button.MaterialButton mPrimaryButton
      , com.google.android.material.button.MaterialButton mSecondaryButton
      , androidx.constraintlayout.widget.Group mGroupFirst
      , androidx.constraintlayout.widget.Group mGroupSecond
      , com.google.android.material.textfield.TextInputEditText mInputFirst
      , com.google.android.material.textfield.TextInputEditText mInputSecond
      , com.google.android.material.textfield.TextInputLayout mLayoutFirst
      , com.google.android.material.textfield.TextInputLayout mLayoutSecond
      , com.google.android.material.textview.MaterialTextView mErrorText
      ) {
    // Passes 0 observed local fields, so none of these views is tracked for change notifications.
    super(_bindingComponent, _root, 0);
    this.mPrimaryButton = mPrimaryButton;
    this.mSecondaryButton = mSecondaryButton;
    this.mGroupFirst = mGroupFirst;
    this.mGroupSecond = mGroupSecond;
    this.mInputFirst = mInputFirst;
    this.mInputSecond = mInputSecond;
    this.mLayoutFirst = mLayoutFirst;
    this.mLayoutSecond = mLayoutSecond;
    this.mErrorText = mErrorText;
  }

  /**
   * Left abstract: each concrete binding decides which variable ids it accepts and returns whether
   * it used the value.
   */
  public abstract boolean setVariable(int variableId, Object variable);

}
