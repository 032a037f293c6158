/*
 * Holds the views of a snackbar layout, with an icon, a message text and the root ConstraintLayout
 * handed to the parent binding. No data is bound. invalidateAll sets flag 1 and requests a rebind,
 * and executeBindings clears it without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class SnackbarBinding2 extends IconTextBinding2 {

    /**
     * Maps the icon, message and action button to slots 1 to 3, with the root at slot 0, hence
     * size 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.image_snackbar_icon, 1);
        sViewsWithIds.put(R.id.text_snackbar_message, 2);
        sViewsWithIds.put(R.id.button_snackbar_action, 3);
    }

    public SnackbarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SnackbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root layout, is passed to the parent along with the icon and the message.
        // The action button in slot 3 is mapped but not passed.
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[2]);

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldChangeDetector) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The only work a pass does is clearing the pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses 1 where the other bindings use 2; only whether the value is nonzero is ever
            // checked.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any variable id and stores nothing.
        return variableSet;
    }
}
