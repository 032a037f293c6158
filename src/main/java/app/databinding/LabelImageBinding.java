/*
 * Loads a banner image from a URL held in an item model into an image view inside a frame.
 * setViewModel sets bit 1 and invalidateAll sets bit 2. executeBindings reads and clears them
 * under the lock and passes the model's URL, or null when no model is set, to a shared
 * image-loading adapter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.android.ads.runa.R;

import app.viewdata.FloatingBannerViewDataModel;

public final class LabelImageBinding extends FrameImageBinding {

    /**
     * Bit 1 marks a new model and bit 2 a full invalidation; the constructor's invalidateAll
     * replaces the all-ones start.
     */
    public long dirtyFlags = -1;

    public LabelImageBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed; slot 0 becomes the frame container and slot 1 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private LabelImageBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (FrameLayout) objects[0], (AppCompatImageView) objects[1]);
        this.container.setTag(null);
        this.image.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 2 makes the first pass call loadImage even before a model is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrlStr = null;
        FloatingBannerViewDataModel viewModel = this.mViewModel;
        boolean isFlagNonZero = (flags & 3) != 0;
        boolean isViewModelNotNull = viewModel != null;
        // With no model the URL stays null and is still passed to loadImage, leaving the handling
        // of a missing URL to that adapter.
        if (isFlagNonZero && isViewModelNotNull) {
            imageUrlStr = viewModel.imageUrl;
        }
        if ((flags & 3) != 0) {
            adapters.BindingAdapters.loadImage(this.image, imageUrlStr);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel( FloatingBannerViewDataModel Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            // Bit 1 makes the next pass reload the image from the new model's URL.
            this.dirtyFlags = this.dirtyFlags | 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is accepted only under BR.item; other ids return false.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setViewModel(( FloatingBannerViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
