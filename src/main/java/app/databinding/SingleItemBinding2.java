/*
 * Abstract binding for a dish title list item, with an action button and a value text. It declares
 * setItem for a subclass and inflates the item_add_dish_title layout with the default component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.DishTitleViewDataModel;

public abstract class SingleItemBinding2 extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final MaterialButton actionButton;
    public final MaterialTextView valueText;

    static {
        LAYOUT_ID = 0;
    }

    public SingleItemBinding2(Object bindingComponent, View view, MaterialButton actionButton, MaterialTextView valueText) {
        // Passes 0 as the local field count, so no observable slots are allocated.
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.valueText = valueText;
    }

    /**
     * A direct write changes the data without requesting a rebind. setItem is the path meant to
     * bind it.
     */
    public DishTitleViewDataModel item;

    public abstract void setItem(DishTitleViewDataModel item);

    public static SingleItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root joins root.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_add_dish_title, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
