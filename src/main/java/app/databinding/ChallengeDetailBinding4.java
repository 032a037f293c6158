/*
 * Binds a challenge card. It copies an item's title, condition text and award count into three
 * text views, writes a separate string into the root card's view tag, and gives the action button
 * an underlined label from resources. Each setter stores its variable, marks a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views each bit affects: 0x1 marks the item, 0x2 the tag string and 0x4 a full
 * refresh from invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;
import app.viewdata.ChallengeOngoingViewDataModel;

public final class ChallengeDetailBinding4 extends StringItemBinding {

    /**
     * Maps view ids that are looked up only by id to their slots in the bindings array, here slots
     * 5 to 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.yoyakusuri_challenge_title_area, 5);
        sViewsWithIds.put(R.id.ic_yoyakusuri, 6);
        sViewsWithIds.put(R.id.text_description, 7);
        sViewsWithIds.put(R.id.text_awards_header, 8);
        sViewsWithIds.put(R.id.text_condition_header, 9);
        sViewsWithIds.put(R.id.yoyakusuri_download_button, 10);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView mboundView0;

    public ChallengeDetailBinding4(DataBindingComponent bindingComponent, View root) {
        // Asks for 11 slots, indices 0 to 10, which covers the highest slot in sViewsWithIds.
        this(bindingComponent, root, (Object[]) ViewDataBinding
                .mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ChallengeDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 1, 2, 3, 4, 7 and 10 are handed to the parent; slots 5, 6, 8 and 9 are
        // resolved but not kept.
        super(bindingComponent, root,
                (MaterialButton) bindings[2],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[7],
                (MaterialTextView) bindings[1]
                ,(MaterialButton) bindings[10]
        );
        this.actionButton.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.fourthText.setTag(null);
        // Stores this binding on the root under the dataBinding id, so the same instance can be
        // found from the view.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. 0x4 alone is enough because every mask in
            // executeBindings (0x5, 0x4 and 0x6) includes it, so every view is refreshed.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing inside the lock means a setter that runs during the rebind sets
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChallengeOngoingViewDataModel item = this.item;
        String text = this.text;
        String itemTitle = null;
        int itemAwards = 0;
        String itemCondition = null;
        String firstTextResourcesGetStringAwardsFormatToStringComma = null;

        // Entered when the item changed or on a full refresh. With a null item, title and
        // condition stay null and awards stays 0, so the award line is still formatted, from 0.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.condition
                    itemCondition = item.condition;
                    // read item.awards
                    itemAwards = item.awards;
                }

                // read firstText.getResources().getString(R.string.awards_format_to_string_comma, Integer.valueOf(item.awards))
                firstTextResourcesGetStringAwardsFormatToStringComma = firstText.getResources().getString(R.string.awards_format_to_string_comma, Integer.valueOf(itemAwards));
        }
        // Only a full refresh sets the button label; setItem (0x1) or setText (0x2) alone skip it.
        if ((dirtyFlags & 0x4L) != 0) {
            MaterialButton actionButton = this.actionButton;
            adapters.BindingAdapters.setUnderlinedText(actionButton,
                    actionButton.getResources().getString(R.string.challenge_detail));
        }
        // Example: after setText only, the flags are 0x2. 0x2 & 0x6 is nonzero, so the tag is
        // rewritten, while 0x2 & 0x5 is zero, so the three texts stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setTag(text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, firstTextResourcesGetStringAwardsFormatToStringComma);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, itemCondition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, itemTitle);
        }
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized (this) {
            // ORed so that an unprocessed item change (0x1) is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setItem(ChallengeOngoingViewDataModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The challengeTag variable id feeds setText, and a value of another type throws
        // ClassCastException at the cast. Unknown ids return false and store nothing.
        if (jp.co.valvilio.health.android.BR.challengeTag == variableId) {
            setText((String) variable);
        }
        else if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((ChallengeOngoingViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
