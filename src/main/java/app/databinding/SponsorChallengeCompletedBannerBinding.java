/*
 * Binds a completed sponsor challenge banner to a ChallengeCompletedViewDataModel, using the text
 * fields inherited from ProfileBinding under their parent names. setProfile stores the model and
 * marks bit 1, and setProfileName stores a tag string and marks bit 2. setVariable routes the item
 * and challengeTag ids to these two setters. executeBindings then copies the model's values into
 * seven text views, two of them through formatted string resources, and puts the tag string on the
 * root layout. Nothing is observed, so new data appears only after a setter or invalidateAll
 * requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.ChallengeCompletedViewDataModel;
import jp.co.valvilio.health.android.R;


public final class SponsorChallengeCompletedBannerBinding extends ProfileBinding {

    /**
     * Maps layout ids to slots 8 to 13, while slots 0 to 7 hold the root and the seven text views
     * that receive data.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 means the model changed, bit 2 means the tag string changed, and bit 4 means a full
     * refresh.
     */
    public long dirtyFlags;

    public final LinearLayoutCompat layoutRoot;
    public final MaterialTextView textLotteryNote;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card_sponsor_challenge_completed_banner, 8);
        sViewsWithIds.put(R.id.image_sponsor_challenge_completed_banner, 9);
        sViewsWithIds.put(R.id.text_awards_header, 10);
        sViewsWithIds.put(R.id.text_condition_header, 11);
        sViewsWithIds.put(R.id.text_end_time_header, 12);
        sViewsWithIds.put(R.id.button_access_special_site_completed_challenge, 13);
    }

    public SponsorChallengeCompletedBannerBinding(DataBindingComponent component, View view) {
        // 14 slots: one past 13, the largest mapped index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed as in sViewsWithIds.
    private SponsorChallengeCompletedBannerBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The casts follow the parent constructor's parameter order. The text view in slot 12,
        // found by id, is passed together with the text views in slots 1 to 6.
        super(component, view, (MaterialButton) bindings[13], (AppCompatImageView) bindings[9], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5], (MaterialTextView) bindings[3], (MaterialTextView) bindings[6], (MaterialTextView) bindings[12], (MaterialTextView) bindings[1], (MaterialTextView) bindings[2]);
        this.dirtyFlags = -1L;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[0];
        this.layoutRoot = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        // Slot 7, the lottery note text, has no parent field and is kept in this class.
        this.textLotteryNote = (MaterialTextView) bindings[7];
        this.textLotteryNote.setTag(null);
        this.nameText.setTag(null);
        this.ageText.setTag(null);
        this.genderText.setTag(null);
        this.heightText.setTag(null);
        this.bmiText.setTag(null);
        this.summaryText.setTag(null);
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        String string;
        String string2;
        String endTime;
        String title;
        String condition;
        String description;
        String sponsored;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChallengeCompletedViewDataModel challengeCompletedViewDataModel = this.profile;
        String str = this.profileName;
        // Mask 5 selects the model bit and the full-refresh bit, while the tag string uses mask 6,
        // so each setter redoes only its own part. For example, calling only setProfileName gives
        // flags 2: the texts are left as they are and only the root tag is updated.
        long j2 = j & 5;
        String lotteryDate = null;
        if (j2 != 0) {
            int awards;
            if (challengeCompletedViewDataModel != null) {
                lotteryDate = challengeCompletedViewDataModel.lotteryDate;
                endTime = challengeCompletedViewDataModel.endTime;
                title = challengeCompletedViewDataModel.title;
                condition = challengeCompletedViewDataModel.condition;
                awards = challengeCompletedViewDataModel.awards;
                description = challengeCompletedViewDataModel.description;
                sponsored = challengeCompletedViewDataModel.sponsored;
            } else {
                sponsored = null;
                endTime = null;
                title = null;
                condition = null;
                description = null;
                awards = 0;
            }
            // The lottery date is the format argument, and it is null when there is no model.
            string = this.textLotteryNote.getResources().getString(R.string.lottery_note, lotteryDate);
            // The awards count is boxed and formatted through the awards_format_to_string_comma
            // resource, and the result goes into nameText.
            string2 = this.nameText.getResources().getString(R.string.awards_format_to_string_comma, Integer.valueOf(awards));
        } else {
            sponsored = null;
            string = null;
            string2 = null;
            endTime = null;
            title = null;
            condition = null;
            description = null;
        }
        // Runs for bit 2 or bit 4 and stores the tag string, which may be null, as the root
        // layout's tag.
        if ((j & 6) != 0) {
            this.layoutRoot.setTag(str);
        }
        // The model's values map onto the parent's fields as follows: ageText gets condition,
        // genderText gets description, heightText gets endTime, bmiText gets sponsored and
        // summaryText gets title.
        if (j2 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLotteryNote, string);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, string2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, condition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightText, endTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bmiText, sponsored);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, title);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is registered for observation; changes arrive only through
        // the setters.
        return false;
    }

    @Override
    public final void setProfileName(String str) {
        this.profileName = str;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Notifies listeners that property id 2 changed.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setProfile(ChallengeCompletedViewDataModel challengeCompletedViewDataModel) {
        this.profile = challengeCompletedViewDataModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies listeners that property id 7 changed.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // challengeTag sets the string used as the root tag, item sets the model, and any other id
        // returns false. A value of the wrong type fails at the cast.
        if (jp.co.valvilio.health.android.BR.challengeTag == variableId) {
            setProfileName((String) variable);
        }
        else if (jp.co.valvilio.health.android.BR.item == variableId) {
            setProfile((ChallengeCompletedViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
