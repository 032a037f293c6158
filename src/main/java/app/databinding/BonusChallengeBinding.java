/*
 * Abstract data-binding base for a bonus-challenge card. It keeps the action button and the title,
 * description and points text views, plus one bound view model whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.presentation.ui.main.home.bonus.BonusChallengeViewModel;

public abstract class BonusChallengeBinding extends ViewDataBinding {

  public BonusChallengeViewModel mViewModel;
  public final com.google.android.material.button.MaterialButton actionButton;
  public final com.google.android.material.textview.MaterialTextView titleText;
  public final com.google.android.material.textview.MaterialTextView descriptionText;
  public final com.google.android.material.textview.MaterialTextView pointsText;


  public BonusChallengeBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton actionButton, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView descriptionText, com.google.android.material.textview.MaterialTextView pointsText) {
    // Reserves one observable field slot for a subclass to track through onFieldChange. The views
    // are assigned once here and, being final, never change.
    super(bindingComponent, root, 1);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.pointsText = pointsText;
  }
  public abstract void setViewModel(BonusChallengeViewModel viewModel);
}
