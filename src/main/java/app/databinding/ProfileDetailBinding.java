/*
 * Abstract data-binding base that stores nine view references and a view model for the profile
 * detail screen, leaving setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.detail.ProfileDetailViewModel;

/**
 * Base for the read-only profile detail screen: one text view per profile field (the daily
 * exercise level with its description), plus the toolbar.
 */
public abstract class ProfileDetailBinding extends ViewDataBinding {

  public ProfileDetailViewModel mViewModel;
  public final com.google.android.material.textview.MaterialTextView nameText;
  public final com.google.android.material.textview.MaterialTextView birthdayText;
  public final com.google.android.material.textview.MaterialTextView heightText;
  public final com.google.android.material.textview.MaterialTextView weightText;
  public final com.google.android.material.textview.MaterialTextView genderText;
  public final com.google.android.material.textview.MaterialTextView goalText;
  public final com.google.android.material.textview.MaterialTextView exerciseLevelText;
  public final com.google.android.material.textview.MaterialTextView exerciseDescriptionText;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;


  /**
   * The parameter order differs from the field order: toolbar comes before the exercise level and
   * description texts. Swapping those two texts in a call would still compile but bind each to the
   * other's view.
   */
  public ProfileDetailBinding(Object bindingComponent, View root, com.google.android.material.textview.MaterialTextView nameText, com.google.android.material.textview.MaterialTextView birthdayText, com.google.android.material.textview.MaterialTextView heightText, com.google.android.material.textview.MaterialTextView weightText, com.google.android.material.textview.MaterialTextView genderText, com.google.android.material.textview.MaterialTextView goalText, com.google.android.material.appbar.MaterialToolbar toolbar, com.google.android.material.textview.MaterialTextView exerciseLevelText, com.google.android.material.textview.MaterialTextView exerciseDescriptionText) {
    // One observable field slot is reserved, so a subclass can watch a single observable value
    // under local id 0.
    super(bindingComponent, root, 1);
    this.nameText = nameText;
    this.birthdayText = birthdayText;
    this.heightText = heightText;
    this.weightText = weightText;
    this.genderText = genderText;
    this.goalText = goalText;
    this.toolbar = toolbar;
    this.exerciseLevelText = exerciseLevelText;
    this.exerciseDescriptionText = exerciseDescriptionText;
  }
  public abstract void setViewModel(ProfileDetailViewModel viewModel);
}
