package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the ad banner item binding (item_runa_banner): the frame the ad view is added to.
 */
public abstract class ItemRunaBannerBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;

    public ItemRunaBannerBinding(Object bindingComponent, View root, android.widget.FrameLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }

    public static ItemRunaBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_runa_banner, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
