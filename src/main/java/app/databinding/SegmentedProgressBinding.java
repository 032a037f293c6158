/*
 * Holds the views of an item driven by a ChallengeOngoingViewDataModel: an action button, a
 * SegmentedProgressBar and seven text views, plus two variables, a title string and a progress
 * state, set through abstract setters that a subclass provides. The 0 given to super registers no
 * observable local fields. inflate builds the item_challenge_ongoing layout through the default
 * binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.ChallengeOngoingViewDataModel;
import jp.co.valvilio.health.android.presentation.utils.common.progressindicator.SegmentedProgressBar;

public abstract class SegmentedProgressBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public String mTitle;

  /**
   * Like mTitle, this is public, non-final and null until assigned, so any reader must allow for
   * null.
   */
  public ChallengeOngoingViewDataModel mProgressState;

  public final MaterialButton challengeActionButton;

  public final SegmentedProgressBar progressBar;

  public final MaterialTextView valueText;

  public final MaterialTextView minText;

  public final MaterialTextView maxText;

  public final MaterialTextView startText;

  public final MaterialTextView endText;

  public final MaterialTextView descriptionText;

  public final MaterialTextView textCaption;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Stores each view as given with no null check; callers must pass the text views in this order:
   * value, min, max, start, end, description, then caption.
   */
  public SegmentedProgressBinding(Object _bindingComponent, View _root,
      MaterialButton challengeActionButton, SegmentedProgressBar progressBar,
      MaterialTextView valueText, MaterialTextView minText, MaterialTextView maxText,
      MaterialTextView startText, MaterialTextView endText, MaterialTextView descriptionText,
      MaterialTextView textCaption) {
    super(_bindingComponent, _root, 0);
    this.challengeActionButton = challengeActionButton;
    this.progressBar = progressBar;
    this.valueText = valueText;
    this.minText = minText;
    this.maxText = maxText;
    this.startText = startText;
    this.endText = endText;
    this.descriptionText = descriptionText;
    this.textCaption = textCaption;
  }

  public abstract void setTitle(String title);

  public abstract void setProgressState(ChallengeOngoingViewDataModel progressState);

  public static SegmentedProgressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_challenge_ongoing, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
