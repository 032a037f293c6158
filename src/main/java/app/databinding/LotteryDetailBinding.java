/*
 * Binds a lottery detail dialog from two variables: a ChallengeCompletedViewDataModel whose fields
 * fill five texts, and a title string stored as the root layout's tag. setDialogModel sets bit 1,
 * setTitle sets bit 2 and invalidateAll sets bit 4, and each is followed by a rebind request.
 * executeBindings clears the flags under lock and redraws only the views whose inputs are in the
 * captured bits. The button's underlined label is written only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.ChallengeCompletedViewDataModel;
import jp.co.valvilio.health.android.R;

public final class LotteryDetailBinding extends DialogBinding {
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;
    /**
     * Root layout at slot 0; it carries the title as its tag.
     */
    public final LinearLayoutCompat layoutRoot;
    /**
     * Slot-6 text that shows the lottery note.
     */
    public final MaterialTextView textNote;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIndexes = sparseArray;
        // Only the two header texts are looked up by id, and slots 7 and 8 are not kept as fields.
        // Slots 0 to 6 are found by tag.
        sparseArray.put(R.id.text_awards_header, 7);
        sparseArray.put(R.id.text_condition_header, 8);
    }



    public LotteryDetailBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }

    private LotteryDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order by slot: slot 2 is the button, and slots
        // 1, 3, 4 and 5 are the four texts.
        super(component, root, (MaterialButton)bindings[2], (MaterialTextView)bindings[4], (MaterialTextView)bindings[5], (MaterialTextView)bindings[3], (MaterialTextView)bindings[1]);
        this.dirtyFlags = -1L;
        this.button.setTag((Object)null);
        this.layoutRoot = (LinearLayoutCompat)bindings[0];
        this.layoutRoot.setTag((Object)null);
        this.textNote = (MaterialTextView)bindings[6];
        this.textNote.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.bodyText.setTag((Object)null);
        this.footerText.setTag((Object)null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final void setDialogModel(ChallengeCompletedViewDataModel dialogModel) {
        this.dialogModel = dialogModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChallengeCompletedViewDataModel dialogModel = this.dialogModel;
        String title = this.title;
        // Mask 5 selects a model change (1) or invalidateAll (4); a title-only change (2) leaves
        // the texts untouched.
        long modelFlags = 5L & dirtyFlags;
        String textNoteLotteryNote = null;
        String modelTitle;
        String subtitleTextCondition;
        String description;
        String titleTextAwardsFormatToStringComma;
        if (modelFlags != 0L) {
            int awards;
            if (dialogModel != null) {
                // lotteryDate is placed into the lottery_note string and the awards count into
                // awards_format_to_string_comma. The other fields are shown as they are.
                textNoteLotteryNote = dialogModel.lotteryDate;
                modelTitle = dialogModel.title;
                subtitleTextCondition = dialogModel.condition;
                awards = dialogModel.awards;
                description = dialogModel.description;
            } else {
                description = null;
                modelTitle = null;
                subtitleTextCondition = null;
                awards = 0;
            }

            textNoteLotteryNote = this.textNote.getResources().getString(R.string.lottery_note, textNoteLotteryNote);
            // The int is boxed to fill the format arguments; 1200 awards, for example, is passed
            // as Integer 1200.
            titleTextAwardsFormatToStringComma = this.titleText.getResources().getString(R.string.awards_format_to_string_comma, Integer.valueOf(awards));
        } else {
            description = null;
            titleTextAwardsFormatToStringComma = null;
            modelTitle = null;
            subtitleTextCondition = null;
        }

        // Mask 6 selects a title change (2) or invalidateAll (4).
        long titleFlags = 6L & dirtyFlags;
        // The button label depends on no variable, so only bit 4 writes it. That bit is set by
        // invalidateAll, including the call in the constructor.
        if ((dirtyFlags & 4L) != 0L) {
            MaterialButton challengeButton = this.button;
            adapters.BindingAdapters.setUnderlinedText(challengeButton,
                    challengeButton.getResources().getString(R.string.challenge_detail));
        }

        if (titleFlags != 0L) {
            this.layoutRoot.setTag(title);
        }

        if (modelFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNote, textNoteLotteryNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAwardsFormatToStringComma);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextCondition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, description);
            // footerText receives the model's title field, while titleText gets the awards count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, modelTitle);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // challengeTag routes to setTitle and item routes to setDialogModel. A value of the wrong
        // type fails the cast, and unknown ids return false.
        if (jp.co.valvilio.health.android.BR.challengeTag == variableId) {
            setTitle((String) variable);
        }
        else if (jp.co.valvilio.health.android.BR.item == variableId) {
            setDialogModel((ChallengeCompletedViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
