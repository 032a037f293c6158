/*
 * Shows the selected completed challenge in three text views: an awards count formatted with a
 * resource string, a title, and a lottery date. setViewModel sets bit 2 and requests a rebind. The
 * view model's selected-challenge flow is watched in observable slot 0, and each change to it sets
 * bit 1. executeBindings clears the bits under the lock, reads the flow's current value, and
 * rewrites all three texts whenever any bit is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.state.bonus.BonusChallengeChallengeState;
import app.viewdata.ChallengeCompletedViewDataModel;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.home.bonus.BonusChallengeViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class BonusChallengeBinding2 extends BonusChallengeBinding {

    /**
     * Holds the slots of id-mapped views. Slots 0 to 3 are the root and the three bound text views
     * found by tag.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Pending bits: 1 means the flow changed, 2 means the view model was set, and 4 means a full
     * invalidate. Mask 7 covers all of them, so any change rewrites every bound text.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card_draw_lottery, 4);
        sparseIntArray.put(R.id.text_bonus_challenge_title, 5);
        sparseIntArray.put(R.id.text_bonus_challenge_message, 6);
        sparseIntArray.put(R.id.layout_challenge_detail, 7);
        sparseIntArray.put(R.id.text_challenge_awards_header, 8);
        sparseIntArray.put(R.id.text_bonus_challenge_note, 9);
        sparseIntArray.put(R.id.text_bonus_challenge_expire_time, 10);
        sparseIntArray.put(R.id.button_close, 11);
    }

    public BonusChallengeBinding2(DataBindingComponent bindingComponent, View view) {
        // 12 slots in total, from the root at 0 to slot 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String lotteryDate;
        String title;
        synchronized (this) {
            // The bits are read and reset together under the lock, so a change made during this
            // pass sets a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BonusChallengeViewModel bonusChallengeViewModel = this.mViewModel;
        String awardsText = null;
        if ((dirtyFlags & 7) != 0) {
            // The flow is registered again on each pass, so replacing the view model moves the
            // subscription to the new flow.
            StateFlow<BonusChallengeChallengeState> stateFlow = bonusChallengeViewModel != null ? bonusChallengeViewModel.getSelectedBonusChallenge() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
            BonusChallengeChallengeState value = stateFlow != null ? stateFlow.getValue() : null;
            ChallengeCompletedViewDataModel challengeCompletedViewDataModel = value != null ? value.getChallengeCompleted() : null;
            // When no completed challenge is present, awards stays 0, so the awards text still
            // shows a formatted 0. Title and lottery date become null, which clears those two
            // views.
            int awards = 0;
            if (challengeCompletedViewDataModel != null) {
                lotteryDate = challengeCompletedViewDataModel.lotteryDate;
                title = challengeCompletedViewDataModel.title;
                awards = challengeCompletedViewDataModel.awards;
            } else {
                lotteryDate = null;
                title = null;
            }
            // For example, 1200 awards are inserted into awards_format_to_string_comma as an
            // Integer.
            awardsText = this.titleText.getResources().getString(R.string.awards_format_to_string_comma, Integer.valueOf(awards));
        } else {
            lotteryDate = null;
            title = null;
        }
        if ((dirtyFlags & 7) != 0) {
            // titleText receives the awards count, descriptionText the challenge title, and
            // pointsText the lottery date.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, awardsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsText, lotteryDate);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies within mask 7, so the next pass binds all three texts.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 holds the selected-challenge flow, and no other slot is registered.
        return onChangeViewModelSelectedBonusChallenge((StateFlow) object, fieldId);
    }

    @Override
    public void setViewModel(BonusChallengeViewModel bonusChallengeViewModel) {
        this.mViewModel = bonusChallengeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    private BonusChallengeBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[11], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1], (MaterialTextView) bindings[3]);
        // Every bit is set until invalidateAll below narrows the flags to 4.
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.pointsText.setTag(null);
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    private boolean onChangeViewModelSelectedBonusChallenge(StateFlow<BonusChallengeChallengeState> stateFlow, int fieldId) {
        // Only field id 0, a whole-value change, marks the flow dirty. Other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, and the variable is
        // ignored.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((BonusChallengeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
