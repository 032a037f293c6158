/*
 * Binds the challenge layout, which has no bound variables or observed fields. The constructor
 * only maps five slots through viewIds, gives three views to the superclass and clears the root's
 * tag, while the flag methods keep the bookkeeping ViewDataBinding expects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.health.android.R;

public final class ChallengeBinding extends FrameButtonBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.scroll_view, 1);
        sparseIntArray.put(R.id.image_challenge_process, 2);
        sparseIntArray.put(R.id.ad_runa_challenge, 3);
        sparseIntArray.put(R.id.button_ok, 4);
    }

    @Override
    public final void executeBindings() {
        // With no expressions to evaluate, clearing the flags is the whole pass and makes
        // hasPendingBindings false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Apart from the -1 set during construction, 0x2 is the only value this binding puts
            // in dirtyFlags.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public ChallengeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, (android.util.SparseIntArray) viewIds));
    }

    private ChallengeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes slots 3, 4 and 2 in that order, so these casts must match the view
        // types the layout places at those slots.
        super(bindingComponent, view, (FrameLayout) bindings[3], (MaterialButton) bindings[4], (AppCompatImageView) bindings[2]);
        this.dirtyFlags = -1L;
        NestedScrollView scrollView = (NestedScrollView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }
}
