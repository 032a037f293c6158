/*
 * Binds one finished-challenge entry: a ChallengeFinishedViewDataModel fills five text views, and
 * a title string is stored as the root layout's tag. The setters set a dirty bit (0x1 for the
 * item, 0x2 for the title) and request a rebind. executeBindings takes and clears the bits under
 * lock, reads the model once and writes only the views whose inputs changed. invalidateAll sets
 * 0x4, which both the 0x5 and 0x6 masks include, so a full refresh rewrites every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

public final class ChallengeFinishedBinding extends MaterialCardBinding {
  /**
   * Eight views are located by id only, in slots 6 to 13 of the 14-slot array; slots 0 to 5 hold
   * the bound root and text views. Several id-only views, such as the banner card and the
   * special-site button, are still handed to the superclass.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.card_sponsor_challenge_finished_banner, 6);
    sViewsWithIds.put(R.id.image_sponsor_challenge_finished_banner, 7);
    sViewsWithIds.put(R.id.text_challenge_can_not_complete, 8);
    sViewsWithIds.put(R.id.text_awards_header, 9);
    sViewsWithIds.put(R.id.text_condition_header, 10);
    sViewsWithIds.put(R.id.text_end_time_header, 11);
    sViewsWithIds.put(R.id.text_end_time, 12);
    sViewsWithIds.put(R.id.button_access_special_site_finished_challenge, 13);
  }

  // views
  public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  // flag 0x1: item, 0x2: title, 0x4: everything
  public long mDirtyFlags = -1L;

  public ChallengeFinishedBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private ChallengeFinishedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass parameters take slots in a fixed order that does not follow slot numbers; for
    // example slot 13, the button, comes first.
    super(bindingComponent, root
        , (com.google.android.material.button.MaterialButton) bindings[13]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[12]
        , (com.google.android.material.textview.MaterialTextView) bindings[11]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.textValue.setTag(null);
    this.textUnit.setTag(null);
    this.textDate.setTag(null);
    this.textLabel.setTag(null);
    this.textFooter.setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  public final void setItem(app.viewdata.ChallengeFinishedViewDataModel Item) {
    // Storing the model and setting bit 0x1 schedules a rebind of the model-driven text views
    // only; the title tag is left alone.
    this.mItem = Item;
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
    synchronized(this) {
      // Copying and then zeroing in one locked block means a setter called during a bind sets bits
      // for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.viewdata.ChallengeFinishedViewDataModel item = mItem;
    java.lang.String title = mTitle;
    java.lang.String detailTextChallengeFinishedFooterAndroidStringAwardsFormatToStringCommaItemAwards = null;
    java.lang.String detailTextChallengeFinishedFooterTitle = null;
    java.lang.String detailTextChallengeFinishedFooterDetailDescription = null;
    java.lang.String detailTextChallengeFinishedFooterDetailSponsored = null;
    int itemAwards = 0;
    java.lang.String detailTextChallengeFinishedFooterCondition = null;

    if ((dirtyFlags & 0x5L) != 0) {
        // With a null item every text stays null and awards stays 0, so textValue still receives
        // the awards pattern formatted with 0. Description and sponsored come from getter methods;
        // title, condition and awards are read straight from fields.
        if (item != null) {
          // read item.title
          detailTextChallengeFinishedFooterTitle = item.title;
          // read item.condition
          detailTextChallengeFinishedFooterCondition = item.condition;
          // read item.awards
          itemAwards = item.awards;
          // read item.description
          detailTextChallengeFinishedFooterDetailDescription = item.getDescription();
          // read item.sponsored
          detailTextChallengeFinishedFooterDetailSponsored = item.getSponsored();
        }

        // The awards count is boxed as an Integer and passed to awards_format_to_string_comma. The
        // resulting text goes to textValue.
        detailTextChallengeFinishedFooterAndroidStringAwardsFormatToStringCommaItemAwards = textValue.getResources().getString(R.string.awards_format_to_string_comma, Integer.valueOf(itemAwards));
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // The title is kept as the root's tag rather than shown. It is rewritten on bit 0x2 or on
        // a full refresh.
        this.mboundView0.setTag(title);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // Pairing follows the code: textValue gets the awards, textUnit the condition, textDate
        // the description, textLabel the sponsored text and textFooter the title.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textValue, detailTextChallengeFinishedFooterAndroidStringAwardsFormatToStringCommaItemAwards);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUnit, detailTextChallengeFinishedFooterCondition);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, detailTextChallengeFinishedFooterDetailDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, detailTextChallengeFinishedFooterDetailSponsored);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFooter, detailTextChallengeFinishedFooterTitle);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // item and challengeTag are the only accepted ids; any other id returns false without
        // changing any state.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((app.viewdata.ChallengeFinishedViewDataModel) variable);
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
