/*
 * Binds one challenge card: a ChallengeOngoingViewDataModel fills the text views and the segmented
 * progress bar, and a title string is stored as the card's tag. Each setter records which input
 * changed as a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the object lock, then updates only the views whose inputs changed. setVariable
 * routes the item and challengeTag variable ids to the two setters. The progress bar, startText,
 * endText and descriptionText are shown only when the model's max is above zero and
 * step5000Challenge is false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

public final class ChallengeDetailBinding extends SegmentedProgressBinding {
  /**
   * Views that have ids but no binding expressions, keyed by id to their slot in the 13-slot array
   * that mapBindings fills. Slots 0 to 10 hold the bound views, which the constructor passes on.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.text_awards_header, 11);
    sViewsWithIds.put(R.id.text_condition_header, 12);
  }

  // views
  public final com.google.android.material.card.MaterialCardView mboundView0;
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  // flag 0x1: progressState, 0x2: title, 0x4: everything
  public long mDirtyFlags = -1L;

  public ChallengeDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private ChallengeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (jp.co.valvilio.health.android.presentation.utils.common.progressindicator.SegmentedProgressBar) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    // Bound views have their tags reset to null after mapping. mboundView0's tag is later
    // rewritten with the title on each pass that sees bit 0x2 or 0x4.
    this.challengeActionButton.setTag(null);
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.progressBar.setTag(null);
    this.valueText.setTag(null);
    this.minText.setTag(null);
    this.maxText.setTag(null);
    this.startText.setTag(null);
    this.endText.setTag(null);
    this.descriptionText.setTag(null);
    this.textCaption.setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    // Schedules the first full bind, so a new binding fills every view even if no setter is ever
    // called.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // A full refresh needs only 0x4, because every block in executeBindings tests a mask that
        // includes it: 0x5 for the model, 0x6 for the title and 0x4 alone for the button text.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setProgressState(app.viewdata.ChallengeOngoingViewDataModel ProgressState) {
    // The field is written before the flag is set, so a bind that already took its flags picks
    // this value up no later than the next pass.
    this.mProgressState = ProgressState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public final void setTitle(java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared in one locked step. A setter that runs while views are being
    // updated then sets fresh bits and triggers another pass, instead of its change being cleared
    // unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.viewdata.ChallengeOngoingViewDataModel progressState = mProgressState;
    java.lang.String title = mTitle;
    int activeVisibility = 0;
    float marginTop = 0;
    boolean progressStateActiveMaxGreaterThan0 = false;
    boolean activeShown = false;
    int progressStateActiveProgress = 0;
    int progressStateActiveMax = 0;
    int progressStateActiveAwards = 0;
    java.lang.String progressStateActiveDescription = null;
    java.lang.String progressStateActiveTitle = null;
    java.lang.String progressStateActiveCondition = null;
    java.lang.String progressStateActiveAwardsAndroidStringAwardsFormatToStringComma = null;

    if ((dirtyFlags & 0x5L) != 0) {
        // A null model leaves the defaults: null texts and zero numbers. Because max stays 0, the
        // progress views end up hidden.
        if (progressState != null) {
          progressStateActiveTitle = progressState.title;
          progressStateActiveDescription = progressState.description;
          progressStateActiveProgress = progressState.progress;
          progressStateActiveMax = progressState.max;
          progressStateActiveCondition = progressState.condition;
          progressStateActiveAwards = progressState.awards;
        }

        progressStateActiveMaxGreaterThan0 = (progressStateActiveMax) > (0);
        // Awards are formatted even when the model is null, in that case with 0. The formatted
        // string goes to valueText.
        progressStateActiveAwardsAndroidStringAwardsFormatToStringComma = valueText.getResources().getString(R.string.awards_format_to_string_comma, Integer.valueOf(progressStateActiveAwards));
        if ((dirtyFlags & 0x5L) != 0) {
          // Bit 0x10 marks a positive max and gates the step5000Challenge check below; bit 0x8
          // marks the other case.
          if (progressStateActiveMaxGreaterThan0) {
                  dirtyFlags |= 0x10L;
              }
              else {
                  dirtyFlags |= 0x8L;
              }
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Progress is shown unless the model flags step5000Challenge. A null model counts as not
        // flagged.
        activeShown = !(progressState != null ? progressState.step5000Challenge : false);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // progress views are only shown when max > 0 and step5000Challenge is not set
        if (!progressStateActiveMaxGreaterThan0) {
            activeShown = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
          if (activeShown) {
                  dirtyFlags |= 0x40L | 0x100L;
              }
              else {
                  dirtyFlags |= 0x20L | 0x80L;
              }
        }
        // Example: max 5, progress 2 and step5000Challenge false give activeShown true, a dp_12
        // top margin and visibility 0. A max of 0 gives dp_16 and visibility 8, which is
        // View.GONE.
        marginTop = mboundView1.getResources().getDimension(activeShown ? R.dimen.dp_12 : R.dimen.dp_16);
        if (!activeShown) {
            activeVisibility = 8;
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The button's underlined text is set only on a full invalidate, because no setter sets
        // bit 0x4.
        adapters.BindingAdapters.setUnderlinedText(this.challengeActionButton, challengeActionButton.getResources().getString(R.string.challenge_detail));
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // The title is not shown as text; it is stored as the card's view tag, and a null title
        // clears that tag.
        this.mboundView0.setTag(title);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        adapters.BindingAdapters.setMarginTop(this.mboundView1, marginTop);
        this.progressBar.setVisibility(activeVisibility);
        // The segment count takes max and the segment progress takes progress, so max 5 and
        // progress 2 pass 5 and 2.
        this.progressBar.setSegmentCount(progressStateActiveMax);
        this.progressBar.setSegmentProgress(progressStateActiveProgress);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, progressStateActiveAwardsAndroidStringAwardsFormatToStringComma);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minText, progressStateActiveCondition);
        // Pairing follows the code, not the view names: maxText shows the description and
        // textCaption shows the model's title.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxText, progressStateActiveDescription);
        this.startText.setVisibility(activeVisibility);
        // startText shows max and endText shows progress, both through the
        // int_format_to_string_comma pattern. Both also share the progress bar's visibility.
        adapters.BindingAdapters.setFormattedText(this.startText, startText.getResources().getString(R.string.int_format_to_string_comma), progressStateActiveMax);
        this.endText.setVisibility(activeVisibility);
        adapters.BindingAdapters.setFormattedText(this.endText, endText.getResources().getString(R.string.int_format_to_string_comma), progressStateActiveProgress);
        // descriptionText only follows the visibility here; its text is not set by this binding.
        this.descriptionText.setVisibility(activeVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCaption, progressStateActiveTitle);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than item and challengeTag return false. A value of the wrong type for a known
        // id throws ClassCastException at the cast.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setProgressState((app.viewdata.ChallengeOngoingViewDataModel) variable);
        }
        else if (jp.co.valvilio.health.android.BR.challengeTag == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
