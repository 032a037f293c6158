/*
 * Binds a two-text layout so that the title is cleared and the subtitle shows a no-data
 * placeholder in the placeholder color. No variables or observed fields exist. The text checked
 * for emptiness is null, so each binding pass, started by invalidateAll setting flag 2, takes the
 * empty branch. That branch loads the no-data string, picks the placeholder color and writes both
 * to the views.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;


public final class NoDataTextBindingImpl extends TwoTextBinding {
    public long dirtyFlags;

    public NoDataTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        // With no id map, all three views (root 0, title 1, subtitle 2) are located through the
        // tags the mapping step reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private NoDataTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 1 becomes the title and slot 2 the subtitle in the parent binding.
        super(bindingComponent, view, (MaterialTextView) views[1], (MaterialTextView) views[2]);
        dirtyFlags = -1L;
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        // Tags on the two texts are cleared after mapping, as they were only used to find these
        // views.
        titleText.setTag(null);
        subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the pending mark; the mask 3 in executeBindings covers it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock before any view is touched.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MaterialTextView subtitleTextView = this.subtitleText;
        boolean isTextEmpty = false;
        int androidColor = 0;

        if ((dirtyFlags & 3L) != 0) {
            // TextUtils.isEmpty treats null as empty, so this is true and the no-data path below
            // runs.
            isTextEmpty = TextUtils.isEmpty(null);
            if ((dirtyFlags & 3L) != 0) {
                if (isTextEmpty) {
                    // Bits 8 and 32 record the empty branch in the local copy only; the non-empty
                    // branch would set 4 and 16.
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                }
            }
            // The color resource is looked up against the subtitle view's context: placeholder
            // when empty, primary otherwise.
            androidColor = ViewDataBinding.getColorFromResource(this.subtitleText, isTextEmpty ?
                    jp.co.valvilio.health.android.R.color.place_holder : jp.co.valvilio.health.android.R.color.primary);
        }

        String noDataText = null;
        if ((dirtyFlags & 3L) != 0) {
            if (isTextEmpty) {
                // Only the empty case sets text; otherwise noDataText stays null and the subtitle
                // would be cleared.
                noDataText = subtitleTextView.getResources().getString(jp.co.valvilio.health.android.R.string.no_data);
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            // The title is always set to null, leaving it blank.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleTextView, noDataText);
            subtitleTextView.setTextColor(androidColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
