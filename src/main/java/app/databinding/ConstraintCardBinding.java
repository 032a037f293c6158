/*
 * Holds typed references to a meal list item's action button, container and four text views, and
 * declares setItem for a subclass to bind a MealItemViewDataModel. inflate builds the item_meal
 * layout with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.MealItemViewDataModel;

public abstract class ConstraintCardBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final MaterialButton actionButton;
    public final ConstraintLayout container;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;
    public final MaterialTextView fourthText;

    static {
        LAYOUT_ID = 0;
    }

    public ConstraintCardBinding(Object bindingComponent, View view, MaterialButton actionButton, ConstraintLayout container, MaterialTextView firstText, MaterialTextView secondText, MaterialTextView thirdText, MaterialTextView fourthText) {
        // Passes 0 as the local field count, so no observable slots are allocated for this
        // binding.
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Written directly, this field changes the data, but nothing requests a rebind. Going through
     * setItem is the path that can schedule one.
     */
    public MealItemViewDataModel item;

    public abstract void setItem(MealItemViewDataModel item);

    public static ConstraintCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root. The returned binding
        // wraps the item_meal layout.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_meal, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
