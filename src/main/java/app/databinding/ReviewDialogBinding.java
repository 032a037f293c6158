/*
 * Holds the views of a review dialog laid out in a FrameLayout: the close, feedback and review
 * buttons are handed to the parent binding. No data is bound. invalidateAll sets flag 2 and
 * requests a rebind, and executeBindings only clears the flags, so hasPendingBindings is true from
 * construction until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.health.android.R;

public final class ReviewDialogBinding extends ThreeButtonBinding {

    /**
     * Maps the card, close button, review icon and the review and feedback buttons to slots 1 to
     * 5; slot 0 is the root, so the size is 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.card_draw_lottery, 1);
        sViewsWithIds.put(R.id.button_close, 2);
        sViewsWithIds.put(R.id.ic_in_app_review, 3);
        sViewsWithIds.put(R.id.button_review, 4);
        sViewsWithIds.put(R.id.button_feedback, 5);
    }

    public ReviewDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ReviewDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives close (slot 2), feedback (slot 5) and review (slot 4) in that order.
        // The card in slot 1 and the icon in slot 3 are mapped but not passed.
        super(bindingComponent, root, (MaterialButton) bindings[2], (MaterialButton) bindings[5], (MaterialButton) bindings[4]);

        ((FrameLayout) bindings[0]).setTag((Object) null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any variable id without storing anything.
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // A pass has no views to update and only resets the pending flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldChangeDetector) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the pending flag under lock, then schedules a pass that clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
