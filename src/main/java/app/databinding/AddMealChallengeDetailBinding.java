/*
 * Binds a help layout whose root is a FrameLayout, holding a title, four label and description
 * text pairs, a help image and a close button. The public constructor maps 12 slots, and the
 * private one passes the close button and the four description texts to FourTextBinding. The
 * title, labels and help image are mapped but kept in no field. Nothing is observed, so
 * onFieldChange always returns false and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

public final class AddMealChallengeDetailBinding extends FourTextBinding {

    private AddMealChallengeDetailBinding(@Nullable final DataBindingComponent rootBindingComponent,
            @NonNull final View view, @NonNull final Object[] bindings) {
        // Per sViewsWithIds, slot 11 is the close button and slots 4, 6, 8 and 10 are the first to
        // fourth descriptions.
        super(rootBindingComponent, view, ((MaterialButton) bindings[11]), ((TextView) bindings[4]),
                ((TextView) bindings[6]), ((TextView) bindings[8]), ((TextView) bindings[10]));
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be found from
        // the view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    public AddMealChallengeDetailBinding(@Nullable final DataBindingComponent rootBindingComponent,
            @NonNull final View view) {
        // Twelve slots hold indices 0 to 11. Slot 0 is the root FrameLayout, found by its tag
        // rather than by id.
        this(rootBindingComponent, view, ViewDataBinding.mapBindings(rootBindingComponent, view, 12, null,
                AddMealChallengeDetailBinding.sViewsWithIds));
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_add_meal_challenge_detail_help, 1);
        sViewsWithIds.put(R.id.text_add_meal_challenge_detail_title, 2);
        sViewsWithIds.put(R.id.text_add_meal_challenge_detail_label_1, 3);
        sViewsWithIds.put(R.id.text_add_meal_challenge_detail_description_1, 4);
        sViewsWithIds.put(R.id.text_add_meal_challenge_detail_label_2, 5);
        sViewsWithIds.put(R.id.text_add_meal_challenge_detail_description_2, 6);
        sViewsWithIds.put(R.id.text_add_meal_challenge_detail_label_3, 7);
        sViewsWithIds.put(R.id.text_add_meal_challenge_detail_description_3, 8);
        sViewsWithIds.put(R.id.text_add_meal_challenge_detail_label_4, 9);
        sViewsWithIds.put(R.id.text_add_meal_challenge_detail_description_4, 10);
        sViewsWithIds.put(R.id.button_add_meal_challenge_detail_close, 11);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
     * call.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll sets only bit 2. executeBindings tests no bits, so any nonzero value
            // just means a pass is pending.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object,
            final int bindingComponentLayoutId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view state depends on data here, so a pass only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
