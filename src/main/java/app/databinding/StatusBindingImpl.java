/*
 * Binds a health indicator chip: the label shows the indicator's display name, and validity
 * decides the icon's visibility and the container's tint. setItem stores the indicator, sets bit
 * 0x1 and requests a rebind. executeBindings snapshots the bits and recomputes all three views
 * whenever the item bit or the full-rebind bit is set. A valid item gives a visible icon on a
 * green_95 tint; a null or invalid item gives a hidden icon on a primary_70 tint, and a null item
 * also clears the label.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;

import app.viewdata.HealthIndicator;

public final class StatusBindingImpl extends SingleItemBinding {

    // Bit 0x1 marks a changed item, bit 0x2 a full rebind.
    public long dirtyFlags = -1L;
    /**
     * Slot 0, the root layout whose background tint is set.
     */
    public final LinearLayoutCompat container;
    public final MaterialTextView label;
    public final AppCompatImageView icon;

    public StatusBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Passes no id map, so all three views are found through their binding tags at slots 0 to
        // 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // Receives the views mapped from the layout before the super constructor runs.
    private StatusBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Argument order differs from the other bindings here: view first, then component.
        super(view, bindingComponent);
        this.container = (LinearLayoutCompat)array[0];
        this.container.setTag((Object)null);
        this.label = (MaterialTextView)array[1];
        this.label.setTag((Object)null);
        this.icon = (AppCompatImageView)array[2];
        this.icon.setTag((Object)null);
        // Lets the binding be found from its root view.
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset under the lock, so an item set during binding leaves a bit for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HealthIndicator item = this.item;
        // Nonzero for a changed item (0x1) or a full rebind (0x2).
        final long n4 = dirtyFlags & 0x3L;
        String displayName = null;
        int color = 0;
        int visibility;
        if (n4 != 0L) {
            final boolean b;
            if (item != null) {
                displayName = item.getDisplayName();
                b = item.isValid();
            }
            else {
                // A null item counts as invalid and leaves displayName null.
                b = false;
            }
            if (n4 != 0L) {
                long n5;
                long n;
                if (b) {
                    n5 = (dirtyFlags | 0x8L);
                    n = 32L;
                }
                else {
                    n5 = (dirtyFlags | 0x4L);
                    n = 16L;
                }
                dirtyFlags = (n5 | n);
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            if (b) {
                visibility = 0;
            }
            else {
                visibility = 8;
            }
            final LinearLayoutCompat linearLayoutCompat = this.container;
            if (b) {
                // The color is read from resources through the container view's context.
                color = ViewDataBinding.getColorFromResource(linearLayoutCompat, jp.co.valvilio.health.android.R.color.green_95);
            }
            else {
                color = ViewDataBinding.getColorFromResource(linearLayoutCompat, jp.co.valvilio.health.android.R.color.primary_70);
            }
        }
        else {
            // Unused below because the view update needs the same bits as this branch.
            visibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // setBackgroundTintList exists only from API 21, so older devices keep their default
            // background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.container.setBackgroundTintList(ColorStateList.valueOf(color));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, displayName);
            this.icon.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits; 2 lies in the 0x3 mask, so the next pass rebinds all
            // three views.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void setItem(final HealthIndicator item) {
        // The field is written before the bit is set, so the pass reads the new item.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; a value of another type throws ClassCastException, and other
        // ids return false.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((HealthIndicator) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
