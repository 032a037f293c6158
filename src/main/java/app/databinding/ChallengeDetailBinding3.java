/*
 * Binds a finished-challenge card from two variables: a detail model shown in three text views,
 * and a title string stored as the card's tag. Each setter marks its own dirty bit (0x1 for
 * detail, 0x2 for title), and invalidateAll marks 0x4. executeBindings updates only the views
 * whose mask meets the taken bits. 0x4 is part of every mask, so a full rebind refreshes
 * everything. setVariable routes the item id to setDetail and the challengeTag id to setTitle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.viewdata.ChallengeFinishedViewDataModel;
import jp.co.valvilio.health.android.R;

public final class ChallengeDetailBinding3 extends DetailFormBinding  {

  /**
   * Gives slots 5 to 10 by view id. Slots 0 to 4 are cast directly in the constructor.
   */
  public static final SparseIntArray viewIndices;

  static {
    viewIndices = new SparseIntArray();
    viewIndices.put(R.id.yoyakusuri_challenge_title_area, 5);
    viewIndices.put(R.id.ic_yoyakusuri, 6);
    viewIndices.put(R.id.text_description, 7);
    viewIndices.put(R.id.text_awards_header, 8);
    viewIndices.put(R.id.text_condition_header, 9);
    viewIndices.put(R.id.yoyakusuri_finished_button, 10);
  }

  public final com.google.android.material.card.MaterialCardView mboundView0;

  public long mDirtyFlags = -1L;

  public ChallengeDetailBinding3(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIndices));
  }

  private ChallengeDetailBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,

        (com.google.android.material.button.MaterialButton) bindings[2]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[3]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[4]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[7]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[1]

    );
    this.buttonAction.setTag(null);
    // The card itself is slot 0, and it later receives the title as its tag.
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    textFirst.setTag(null);
    textSecond.setTag(null);
    textForth.setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Only 0x4 is set, yet every mask in executeBindings includes it, so one full pass updates
      // all views.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setDetail(ChallengeFinishedViewDataModel Detail) {
    this.mDetail = Detail;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }
  @Override
  public final void setTitle(java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copy and clear under the lock, so a setter called during binding schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String detailTitle = null;
    ChallengeFinishedViewDataModel detail = mDetail;
    java.lang.String detailCondition = null;
    java.lang.String title = mTitle;
    java.lang.String detailAwardsResourcesGetStringJpCoRakutenHealthAndroidRStringAwardsFormatToStringCommaDetailAwards = null;
    int detailAwards = 0;

    // Mask 0x5 matches either the detail bit or the full-rebind bit.
    if ((dirtyFlags & 0x5L) != 0) {

        // A null detail leaves title and condition null and awards at 0, so the awards line is
        // still formatted, using 0.
        if (detail != null) {
          detailTitle = detail.title;
          detailCondition = detail.condition;
          detailAwards = detail.awards;
        }
        // Example: an awards value of 1500 is passed as the format argument of
        // awards_format_to_string_comma, and that resource decides how it appears.
        detailAwardsResourcesGetStringJpCoRakutenHealthAndroidRStringAwardsFormatToStringCommaDetailAwards = textFirst.getResources().getString(R.string.awards_format_to_string_comma, detailAwards);
    }
    // Mask 0x6 fires on a title change or a full rebind. A detail-only change (0x1) leaves the tag
    // as it is.
    if ((dirtyFlags & 0x6L) != 0) {

      this.mboundView0.setTag(title);
    }
    // The button text comes from a fixed resource, so it is set only on a full rebind, which the
    // constructor triggers once.
    if ((dirtyFlags & 0x4L) != 0) {

      adapters.BindingAdapters.setUnderlinedText(this.buttonAction, this.buttonAction.getResources().getString(R.string.challenge_detail));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, detailAwardsResourcesGetStringJpCoRakutenHealthAndroidRStringAwardsFormatToStringCommaDetailAwards);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, detailCondition);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textForth, detailTitle);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id that matches neither variable returns false.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setDetail((ChallengeFinishedViewDataModel) variable);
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
