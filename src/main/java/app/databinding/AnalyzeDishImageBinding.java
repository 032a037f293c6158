package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the dish image item binding (item_analyze_dish_image); the image view is the implementation's own field.
 */
public abstract class AnalyzeDishImageBinding extends ViewDataBinding {
    protected app.viewdata.DishImageViewDataModel mItem;

    public AnalyzeDishImageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setItem(app.viewdata.DishImageViewDataModel item);

    public app.viewdata.DishImageViewDataModel getItem() {
        return mItem;
    }

    public static AnalyzeDishImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_analyze_dish_image, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
