/*
 * Holds a card item's views as final fields: an action button, a ConstraintLayout container and
 * four text views (label, title, unit and value). It also has an item slot of type
 * MealItemViewDataModel. It observes no fields. The static inflate method builds one from the
 * item_dish_ate layout with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.MealItemViewDataModel;

public abstract class DetailCardBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ConstraintLayout layoutDetailCard;

    @NonNull
    public final MaterialTextView textDetailCardLabel;

    @NonNull
    public final MaterialTextView textDetailCardTitle;

    @NonNull
    public final MaterialTextView textDetailCardUnit;

    @NonNull
    public final MaterialTextView textDetailCardValue;

    /**
     * Written by an implementation of setItem, whose signature accepts null.
     */
    public MealItemViewDataModel item;

    public DetailCardBinding(final Object bindingComponent, @NonNull final View view,
            @NonNull final MaterialButton actionButton,
            @NonNull final ConstraintLayout layoutDetailCard,
            @NonNull final MaterialTextView textDetailCardLabel,
            @NonNull final MaterialTextView textDetailCardTitle,
            @NonNull final MaterialTextView textDetailCardUnit,
            @NonNull final MaterialTextView textDetailCardValue) {
        // Zero local fields: the binding registers no observables.
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.layoutDetailCard = layoutDetailCard;
        this.textDetailCardLabel = textDetailCardLabel;
        this.textDetailCardTitle = textDetailCardTitle;
        this.textDetailCardUnit = textDetailCardUnit;
        this.textDetailCardValue = textDetailCardValue;
    }

    public abstract void setItem(@Nullable final MealItemViewDataModel item);

    /**
     * Delegates to ViewDataBinding.inflateInternal with the default binding component. With
     * attachToRoot true the view is added to root; otherwise root only supplies layout parameters.
     */
    public static DetailCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_dish_ate, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
