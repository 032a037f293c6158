package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the dish nutrition item binding (item_dish_nutrition): the row container and its label.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.google.android.material.textview.MaterialTextView labelView;
    protected app.viewdata.DishDetailNutritionItemViewDataModel mItem;

    public ViewBindingBase(Object bindingComponent, View root, androidx.constraintlayout.widget.ConstraintLayout container, com.google.android.material.textview.MaterialTextView labelView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.labelView = labelView;
    }

    public abstract void setItem(app.viewdata.DishDetailNutritionItemViewDataModel item);

    public app.viewdata.DishDetailNutritionItemViewDataModel getItem() {
        return mItem;
    }

    public static ViewBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_dish_nutrition, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
