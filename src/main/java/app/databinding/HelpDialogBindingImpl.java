/*
 * Binds a help dialog layout that has no bound expressions. The constructor resolves seven slots
 * by view id, passes five of them to HelpLayoutBinding and registers itself on the root. After
 * that, the rebind cycle only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import jp.co.valvilio.health.android.R;

public final class HelpDialogBindingImpl extends HelpLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * The only bit ever used is bit 1, set by invalidateAll. The constructor's -1 is replaced
     * before any rebind runs.
     */
    public long mDirtyFlags;

    static {
        android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.image_help, 1);
        viewsWithIds.put(R.id.text_title, 2);
        viewsWithIds.put(R.id.text_description, 3);
        viewsWithIds.put(R.id.recycler_help, 4);
        viewsWithIds.put(R.id.text_sub_description, 5);
        viewsWithIds.put(R.id.button_close, 6);
    }

    public HelpDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 is the FrameLayout and slots 1 to 6 come from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private HelpDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is buttonClose, recyclerHelp, then the description, sub-description and title
        // texts from slots 3, 5 and 2, so the text slots are not in id order.
        super(bindingComponent, root, ((com.google.android.material.button.MaterialButton) bindings[6])
            , ((androidx.recyclerview.widget.RecyclerView) bindings[4])
            , ((com.google.android.material.textview.MaterialTextView) bindings[3])
            , ((com.google.android.material.textview.MaterialTextView) bindings[5])
            , ((com.google.android.material.textview.MaterialTextView) bindings[2])
            );
        this.mDirtyFlags = -1;
        // The help image has no field, but its view type is still checked.
        AppCompatImageView imageHelp = (AppCompatImageView) bindings[1];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so only invalidateAll can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flags that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is read by this layout, so the id and value are ignored.
        boolean variableSet = true;
        return variableSet;
    }
}
