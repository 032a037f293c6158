/*
 * Binds an ongoing challenge card: it takes a detail model and a title string and pushes them into
 * a segmented progress bar, several text views and the card's tag. Each setter stores its value,
 * sets a dirty bit and asks for a rebind. The framework later calls executeBindings, which
 * snapshots and clears the bits. It then updates only the views tied to those bits: the detail bit
 * or a full rebind refreshes the texts and progress views, and the title bit or a full rebind
 * refreshes the card tag. A progress count is shown only when the detail has a positive max and is
 * not a step5000Challenge.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.ChallengeOngoingViewDataModel;
import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.utils.common.progressindicator.SegmentedProgressBar;

public final class ChallengeBindingImpl extends StepProgressBinding {

    /**
     * Maps layout ids of views that have no binding expression to their slots in the bindings
     * array, so mapBindings can place them at indices 11 to 16.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root card at slot 0; executeBindings stores the title in its tag.
     */
    public final MaterialCardView cardView;
    // Bit 0x1 marks a changed detail, bit 0x2 a changed title, bit 0x4 a full rebind.
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.card_sponsor_challenge_ongoing_banner, 11);
        sViewsWithIds.put(R.id.image_sponsor_challenge_ongoing_banner, 12);
        sViewsWithIds.put(R.id.text_awards_header, 13);
        sViewsWithIds.put(R.id.text_condition_header, 14);
        sViewsWithIds.put(R.id.text_end_time_header, 15);
        sViewsWithIds.put(R.id.button_access_special_site_ongoing_challenge, 16);
    }

    public ChallengeBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Asks mapBindings for 17 slots, covering indices 0 through 16, and hands the filled array
        // to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout before the super constructor runs.
    private ChallengeBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Casts each slot to the view type the parent constructor expects, in the parent's
        // parameter order, so the slot numbers must stay in step with sViewsWithIds and the
        // layout.
        super(bindingComponent, view, (MaterialButton)bindings[16], (AppCompatImageView)bindings[12], (SegmentedProgressBar)bindings[7], (MaterialTextView)bindings[4], (MaterialTextView)bindings[5], (MaterialTextView)bindings[3], (MaterialTextView)bindings[6], (MaterialTextView)bindings[15], (MaterialTextView)bindings[10], (MaterialTextView)bindings[8], (MaterialTextView)bindings[9], (MaterialTextView)bindings[1], (MaterialTextView)bindings[2]);
        final MaterialCardView bannerCard = (MaterialCardView)bindings[11];
        final MaterialTextView awardsHeader = (MaterialTextView)bindings[13];
        final MaterialTextView conditionHeader = (MaterialTextView)bindings[14];
        this.cardView = (MaterialCardView)bindings[0];
        // Clears the layout tags that mapBindings used to find the bound views.
        this.cardView.setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.firstText.setTag((Object)null);
        this.secondText.setTag((Object)null);
        this.thirdText.setTag((Object)null);
        this.fourthText.setTag((Object)null);
        this.sixthText.setTag((Object)null);
        this.seventhText.setTag((Object)null);
        this.eighthText.setTag((Object)null);
        this.ninthText.setTag((Object)null);
        this.tenthText.setTag((Object)null);
        // Registers this binding on the root view so it can be looked up from that view later.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, (Object)this);
        // Sets the full-rebind bit so the first pass binds every view.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setter that runs during binding
            // leaves its bit for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ChallengeOngoingViewDataModel detail = this.detail;
        final String title = this.title;
        // Nonzero when the detail changed (0x1) or a full rebind is pending (0x4).
        final long n7 = flags & 0x5L;
        String condition = null;
        String endTime;
        String challengeTitle;
        String description;
        String sponsored;
        String awardsText;
        int segmentProgress;
        int max;
        boolean hasMax;
        int visibility = 0;
        if (n7 != 0L) {
            int awards;
            if (detail != null) {
                endTime = detail.endTime;
                challengeTitle = detail.title;
                description = detail.description;
                segmentProgress = detail.progress;
                max = detail.max;
                // Outside this branch condition keeps its initial null, so a null detail clears
                // that text too.
                condition = detail.condition;
                awards = detail.awards;
                sponsored = detail.sponsored;
            }
            else {
                endTime = null;
                description = null;
                sponsored = null;
                challengeTitle = null;
                max = 0;
                segmentProgress = 0;
                awards = 0;
            }
            // With a null detail max is 0, so hasMax is false and the count views end up hidden.
            hasMax = max > 0;
            // Formats the awards number through a string resource; with a null detail the value
            // formatted is 0.
            awardsText = this.firstText.getResources().getString(R.string.awards_format_to_string_comma, new Object[] { awards });
            if (n7 != 0L) {
                if (hasMax) {
                    // Bit 0x10 records that max is positive; the check below reads it to decide
                    // whether to look at step5000Challenge.
                    flags |= 0x10L;
                }
                else {
                    flags |= 0x8L;
                }
            }
        }
        else {
            endTime = null;
            challengeTitle = null;
            description = null;
            sponsored = null;
            awardsText = null;
            segmentProgress = 0;
            max = 0;
            hasMax = false;
        }
        boolean showCount;
        if ((flags & 0x10L) != 0x0L) {
            // For example max 5 and step5000Challenge false give true, while a null detail gives
            // true here but is overridden below because hasMax is false.
            showCount = !(detail != null ? detail.step5000Challenge : false);
        }
        else {
            showCount = false;
        }
        final long n9 = flags & 0x5L;
        float dimension;
        if (n9 != 0L) {
            // A count needs a positive max, so showCount is forced off otherwise.
            if (!hasMax) {
                showCount = false;
            }
            if (n9 != 0L) {
                long n10;
                long n11;
                if (showCount) {
                    n10 = (flags | 0x40L);
                    n11 = 256L;
                }
                else {
                    n10 = (flags | 0x20L);
                    n11 = 128L;
                }
                flags = (n10 | n11);
            }
            if (!showCount) {
                // 8 is View.GONE; with showCount true visibility stays 0, VISIBLE.
                visibility = 8;
            }
            int dimenId;
            if (showCount) {
                dimenId = R.dimen.dp_12;
            }
            else {
                dimenId = R.dimen.dp_16;
            }
            // A visible count uses the dp_12 top margin and a hidden one dp_16; the value is in
            // pixels from the resources.
            dimension = this.sixthText.getResources().getDimension(dimenId);
        }
        else {
            dimension = 0.0f;
        }
        // Title changed (0x2) or full rebind (0x4).
        if ((flags & 0x6L) != 0x0L) {
            this.cardView.setTag((Object)title);
        }
        // Same bits as the earlier check; when they are clear the detail views keep their previous
        // state.
        if ((flags & 0x5L) != 0x0L) {
            this.progressBar.setVisibility(visibility);
            // A null detail gives 0 segments and 0 progress.
            this.progressBar.setSegmentCount(max);
            this.progressBar.setSegmentProgress(segmentProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, awardsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, condition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, endTime);
            // The margin is applied before the text, and both follow the same showCount choice.
            adapters.BindingAdapters.setMarginTop(this.sixthText, dimension);
            this.sixthText.setVisibility(visibility);
            // Total count is max and current count is segmentProgress, both formatted with the
            // same string resource.
            adapters.BindingAdapters.setFormattedText(this.sixthText, this.sixthText.getResources().getString(R.string.int_format_to_string_comma), max);
            this.seventhText.setVisibility(visibility);
            adapters.BindingAdapters.setFormattedText(this.seventhText, this.seventhText.getResources().getString(R.string.int_format_to_string_comma), segmentProgress);
            this.eighthText.setVisibility(visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ninthText, sponsored);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tenthText, challengeTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any bits already set; 4 lies in both the 0x5 and 0x6 masks, so every view
            // is rebound.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void setDetail(final ChallengeOngoingViewDataModel detail) {
        // The field is written before the bit is set, so the next pass sees the new detail.
        this.detail = detail;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public final void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.item goes to setDetail and BR.challengeTag to setTitle; any other id returns false,
        // and a value of the wrong type fails with a ClassCastException.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setDetail((ChallengeOngoingViewDataModel) variable);
        }
        else if (jp.co.valvilio.health.android.BR.challengeTag == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
