/*
 * Holds a FrameLayout container and the image inside it for a floating banner, plus a
 * FloatingBannerViewDataModel slot that a subclass fills through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.viewdata.FloatingBannerViewDataModel;

public abstract class FrameImageBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final FrameLayout container;

    public final AppCompatImageView image;

    public FloatingBannerViewDataModel mViewModel;

    public FrameImageBinding(Object _databindingComponent, View _root, FrameLayout container,
        AppCompatImageView image) {
        // The 0 means no observed fields, so no field-change callbacks reach this binding.
        super(_databindingComponent, _root, 0);
        this.container = container;
        this.image = image;
    }

    public abstract void setViewModel(FloatingBannerViewDataModel viewModel);

}
