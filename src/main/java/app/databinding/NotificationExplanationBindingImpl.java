/*
 * Binds the notification explanation layout. The constructor resolves a request-permission button
 * by id and three texts by binding tag, then requests a full rebind. executeBindings applies a
 * highlight to each text from string, color and font resources and has no other input, so the
 * styling is reapplied only after invalidateAll, which sets the one bit it checks. The view model
 * is stored but never read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class NotificationExplanationBindingImpl extends SingleButtonBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Held here rather than in SingleButtonBinding. These texts are assigned from slots 1 to 3,
     * which the id map leaves out.
     */
    public final MaterialTextView titleText;
    public final MaterialTextView benefitText;
    public final MaterialTextView noteText;

    static {
        android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.button_request_permission, 4);
    }

    public NotificationExplanationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the NestedScrollView, slots 1 to 3 are the texts, and slot 4 is
        // the button from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private NotificationExplanationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((com.google.android.material.button.MaterialButton) bindings[4]));
        this.mDirtyFlags = -1;
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.titleText = (com.google.android.material.textview.MaterialTextView) bindings[1];
        // Clears the binding tag on each text once it is resolved, leaving the view's tag free.
        this.titleText.setTag(null);
        this.benefitText = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.benefitText.setTag(null);
        this.noteText = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.noteText.setTag(null);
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, which the constructor calls, so the first pass
        // always highlights, and later passes highlight only after another invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                    // Highlight part of each explanation text.
                    adapters.BindingAdapters.highlightText(this.titleText, this.titleText.getResources().getString(R.string.notification_explanation_title_highlight), R.color.crimson_red, R.font.notosansjp_bold);
                    // Each highlight string is read through the view's own resources, so it
                    // follows that view's current configuration.
                    adapters.BindingAdapters.highlightText(this.benefitText, this.benefitText.getResources().getString(R.string.notification_explanation_benefit_highlight), R.color.crimson_red, R.font.notosansjp_bold);
                    adapters.BindingAdapters.highlightText(this.noteText, this.noteText.getResources().getString(R.string.notification_explanation_note_highlight), R.color.crimson_red, R.font.notosansjp_bold);
        }
    }

    @Override
    public void setViewModel(jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationViewModel viewModel) {
        // No expression reads the view model, so storing it needs no rebind.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is read by this layout, so the id and value are ignored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }
}
