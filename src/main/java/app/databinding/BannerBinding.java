/*
 * Binds a banner layout that holds a recycler and a dots indicator. Its only bound value is a
 * title string, which is written as the root container's tag. setTitle or setVariable records the
 * change in dirtyFlags and schedules a rebind. executeBindings then reads and clears the flags
 * under the same lock and applies the tag. Bit 2 marks a title change and bit 4 a full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import jp.co.valvilio.health.android.R;

public final class BannerBinding extends PagerDotsBinding {
    /**
     * Id-to-slot map for mapBindings: the recycler goes to slot 1 and the indicator to slot 2.
     * Slot 0, the container, is found by tag rather than by id.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;
    public final LinearLayoutCompat container;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIndexes = sparseArray;
        sparseArray.put(R.id.recycle_banner, 1);
        sparseArray.put(R.id.indicator_banner, 2);
    }



    public BannerBinding(DataBindingComponent component, View root) {
        // Walks the view tree into a three-slot array that the private constructor then unpacks by
        // index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }

    private BannerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (SpringDotsIndicator)bindings[2], (RecyclerView)bindings[1]);
        // -1 marks every bit dirty until invalidateAll below narrows the flags to the full-rebind
        // bit 4.
        this.dirtyFlags = -1L;
        this.container = (LinearLayoutCompat)bindings[0];
        this.container.setTag((Object)null);
        // Stores this binding on the root under the dataBinding tag id, so the root view can be
        // mapped back to it.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        // executeBindings reads and clears the flags under this same lock, so a bit set here
        // cannot be lost between that read and the clear.
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = this.title;
        // Mask 6 covers a title change (2) or a full invalidation (4). With flags of 2, for
        // example, 2 & 6 = 2, so the tag is rewritten even when the title is null.
        if ((dirtyFlags & 6L) != 0L) {
            this.container.setTag(title);
        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (jp.co.valvilio.health.android.BR.bannerTag == variableId) {
            // A value that is not a String fails this cast with ClassCastException.
            setTitle((String) variable);
        }
        else {
            // Unknown ids return false.
            variableSet = false;
        }
        return variableSet;
    }
}
