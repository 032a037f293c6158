/*
 * Declares the binding for a profile card with an action button, an icon, name, age, gender,
 * height, weight and BMI values, and a summary text. A name string and a completed-challenge model
 * can be set through two separate setters. A subclass stores them in profileName and profile and
 * updates the views. inflate builds the card layout with the default data binding component.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.ChallengeCompletedViewDataModel;

public abstract class ProfileBinding extends ViewDataBinding
{
    public ProfileBinding(Object obj, View view, MaterialButton buttonStartCheck, AppCompatImageView imageProfile, MaterialTextView textNameValue, MaterialTextView textAgeValue, MaterialTextView textGenderValue,
                             MaterialTextView textHeightValue, MaterialTextView textWeightValue, MaterialTextView textBmiValue, MaterialTextView textScore) {
        // Passing 0 means no observable fields are watched, so views change only when a setter
        // runs.
        super(obj, view, 0);
        // The buttonStartCheck view becomes actionButton and textScore becomes summaryText.
        this.actionButton = buttonStartCheck;
        this.iconImage = imageProfile;
        this.nameText = textNameValue;
        this.ageText = textAgeValue;
        this.genderText = textGenderValue;
        this.heightText = textHeightValue;
        this.weightText = textWeightValue;
        this.bmiText = textBmiValue;
        this.summaryText = textScore;

    }

    /**
     * Kept apart from the profile model, so the name can be set without one.
     */
    public abstract void setProfileName(String profileName);

    public abstract void setProfile(ChallengeCompletedViewDataModel profile);

    public static final int sDefaultFlag = 0;

    public final MaterialButton actionButton;
    public final AppCompatImageView iconImage;
    public final MaterialTextView nameText;
    public final MaterialTextView ageText;
    public final MaterialTextView genderText;
    public final MaterialTextView heightText;
    public final MaterialTextView weightText;
    public final MaterialTextView bmiText;
    public final MaterialTextView summaryText;

    /**
     * Both stay null until their setters are called.
     */
    public ChallengeCompletedViewDataModel profile;
    public String profileName;

    public static ProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the returned card is not yet added to root.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_sponsor_challenge_completed, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
