/*
 * Binds a challenge model and a title string onto a layout whose views are found once by
 * mapBindings and handed to ActionBinding. Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the object lock
 * and writes only the views whose masks match. Bit 0x1 marks the model, 0x2 the title and 0x4 a
 * full refresh. The constructor leaves only 0x4 set, so the first pass writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewdata.ChallengeCompletedViewDataModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

/**
 * Bind Challenge Detail Screen View Model data to UI
 */
public final class ChallengeDetailBinding2 extends ActionBinding  {
    /**
     * Places five layout ids at slots 7 to 11 of the array mapBindings fills; slots 0 to 6 are
     * filled by mapBindings from the layout itself.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    // variables
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayoutCompat mboundView0;
    /**
     * Holds slot 6, the text view that receives the formatted lottery note.
     */
    @NonNull
    public final MaterialTextView mboundView1;

    static {
        // Each slot number must stay below the 12 passed to mapBindings, or filling the array
        // throws ArrayIndexOutOfBoundsException.
        idToIndex.put(R.id.ic_yoyakusuri, 8);
        idToIndex.put(R.id.yoyakusuri_challenge_title_area, 7);
        idToIndex.put(R.id.text_awards_header, 10);
        idToIndex.put(R.id.text_condition_header, 11);
        idToIndex.put(R.id.text_description, 9);
    }

    /**
     * Resolves all twelve view slots in one walk of the view tree and passes the array to the
     * private constructor.
     */
    public ChallengeDetailBinding2(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, idToIndex));
    }

    // views are looked up once and handed over as an array
    private ChallengeDetailBinding2(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View view, Object[] bindings) {
        // The slot order must match ActionBinding's constructor parameters; several are
        // MaterialTextView, so a swapped index still compiles and binds the wrong view.
        super(bindingComponent, view, (MaterialButton) bindings[2],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[9],
                (MaterialTextView) bindings[1],
                (MaterialButton) bindings[5]);
        // These casts check the view types in slots 7, 8, 10 and 11, and a layout with other types
        // throws ClassCastException here; the locals are not stored.
        final AppCompatImageView btnDelete = (AppCompatImageView) bindings[8];
        final MaterialTextView suggestionText = (MaterialTextView) bindings[10];
        final MaterialTextView conditionText = (MaterialTextView) bindings[11];
        final ConstraintLayout suggestionAreaLayout = (ConstraintLayout) bindings[7];
        // Resets the tags on the bound views; executeBindings later overwrites mboundView0's tag
        // with the title.
        this.buttonPrimary.setTag(null);
        this.mboundView0 = ((LinearLayoutCompat) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((MaterialTextView) bindings[6]);
        this.mboundView1.setTag(null);
        this.textDetail.setTag(null);
        this.textCaption.setTag(null);
        this.textHint.setTag(null);
        this.buttonSecondary.setTag(null);
        // Registering the binding under the dataBinding tag lets DataBindingUtil.getBinding find
        // it from the view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Runs after every view field is assigned, since the pass it schedules writes to those
        // views.
        invalidateAll();    }

    /**
     * Marks every binding as dirty and schedules a rebind
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: 0x4 falls inside every mask executeBindings tests (0x4,
            // 0x5 and 0x6), so a pending 0x1 or 0x2 is covered anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter or invalidateAll call until executeBindings clears the flags,
     * reading them under the same lock the writers use.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every field because no observable fields are registered; only the setters
     * cause a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the title, which is stored as the tag of the root view
     *
     * @param title Title of the screen
     */
    @Override
    public final void setTitle(@Nullable String title) {
        // The value is stored before bit 0x2 is set, so the pass requested below reads the new
        // title.
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change callbacks with id 2, then schedules the pass that copies the
        // title into mboundView0's tag.
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Sets the data model for this screen
     *
     * @param listItem Info on the challenge
     */
    @Override
    public final void setListItem(@Nullable ChallengeCompletedViewDataModel listItem) {
        // Bit 0x1 makes the next pass recompute all five model-driven texts; a null model is
        // accepted.
        this.listItem = listItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks with id 7 before requesting the rebind.
        notifyPropertyChanged(7);
        requestRebind();
    }

    /**
     * Calls the binding adapters based on the values set earlier
     */
    @Override
    public final void executeBindings() {
        // Copies and zeroes the flags in one locked step, so a setter called during this pass sets
        // new bits and gets its own later pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Instantiating variables
        ChallengeCompletedViewDataModel listItem = this.listItem;
        String title = this.title;
        String mboundView1ResourcesLottery_note = null;
        String listItemtitle;
        String listItemcondition;
        String textLabelResourcesYoyakusuri_challenge_completed_text;
        String textDetailResourcesAwards_format_to_string_comma;
        // if / else
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs when the model changed or a full refresh is pending. With a null model, title
            // and condition stay null, awards becomes 0 and the lottery flag is false, so the
            // button gets the completed text and the detail gets the awards format applied to 0.
            boolean listItemisLotteryIssued;
            int listItemawards;
            // if / else
            if (listItem != null) {
                    // Instantiating variables
                    mboundView1ResourcesLottery_note = listItem.lotteryDate;
                    // lotteryDate is only an intermediate value; below it is replaced by the
                    // lottery_note string built from it.
                    listItemisLotteryIssued = listItem.isLotteryIssued;
                    listItemtitle = listItem.title;
                    listItemcondition = listItem.condition;
                    listItemawards = listItem.awards;
            } else {
                    listItemtitle = null;
                    listItemcondition = null;
                    listItemawards = 0;
                    listItemisLotteryIssued = false;
            }
            // if / else
            if ((dirtyFlags & 0x5L) != 0) {
                // if / else
                if (listItemisLotteryIssued) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
                // Instantiating variables
                mboundView1ResourcesLottery_note = this.mboundView1.getResources().getString(R.string.lottery_note, mboundView1ResourcesLottery_note);
                // If isLotteryIssued is true this picks yoyakusuri_challenge_after_completed_text,
                // otherwise yoyakusuri_challenge_completed_text, resolved through
                // buttonSecondary's resources.
                textLabelResourcesYoyakusuri_challenge_completed_text = this.buttonSecondary.getResources().getString(listItemisLotteryIssued ? R.string.yoyakusuri_challenge_after_completed_text : R.string.yoyakusuri_challenge_completed_text);
                // The awards int becomes the single format argument of
                // awards_format_to_string_comma, so an award count of 0 still produces a formatted
                // string.
                textDetailResourcesAwards_format_to_string_comma = this.textDetail.getResources().getString(R.string.awards_format_to_string_comma, listItemawards);
        } else {
                // Without 0x1 or 0x4 these stay null but are never written, because the setText
                // block below uses the same 0x5 mask.
                textDetailResourcesAwards_format_to_string_comma = null;
                textLabelResourcesYoyakusuri_challenge_completed_text = null;
                listItemtitle = null;
                listItemcondition = null;
        }
        // if / else
        if ((dirtyFlags & 0x4L) != 0) {
                // Instantiating variables
                adapters.BindingAdapters.setUnderlinedText(this.buttonPrimary, this.buttonPrimary.getResources().getString(R.string.challenge_detail));
        }
        // if / else
        if ((dirtyFlags & 0x6L) != 0) {
                // Instantiating variables
                this.mboundView0.setTag(title);
        }
        // if / else
        if ((dirtyFlags & 0x5L) != 0) {
                // Instantiating variables
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1ResourcesLottery_note);
                // Runs only when 0x5 matched: mboundView1 gets the lottery note, textDetail the
                // awards text, textCaption the condition, textHint the model title and
                // buttonSecondary the label.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail, textDetailResourcesAwards_format_to_string_comma);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCaption, listItemcondition);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHint, listItemtitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSecondary, textLabelResourcesYoyakusuri_challenge_completed_text);
        }
    }

    /**
     * Returns true for any id without storing anything; values reach this binding only through
     * setTitle and setListItem.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
