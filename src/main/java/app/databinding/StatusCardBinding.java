/*
 * Holds a dish card's action button, ConstraintLayout container and subtitle, title and value
 * texts, plus an item slot of type DishViewDataModel. It observes no fields, and the static
 * inflate method builds one from the item_analyze_dish layout with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.DishViewDataModel;

public abstract class StatusCardBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ConstraintLayout layoutStatusCard;

    @NonNull
    public final MaterialTextView textStatusCardSubtitle;

    @NonNull
    public final MaterialTextView textStatusCardTitle;

    @NonNull
    public final MaterialTextView textStatusCardValue;

    /**
     * Written by an implementation of setItem, whose signature accepts null.
     */
    public DishViewDataModel item;

    public StatusCardBinding(final Object bindingComponent, @NonNull final View view,
            @NonNull final MaterialButton actionButton,
            @NonNull final ConstraintLayout layoutStatusCard,
            @NonNull final MaterialTextView textStatusCardSubtitle,
            @NonNull final MaterialTextView textStatusCardTitle,
            @NonNull final MaterialTextView textStatusCardValue) {
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.layoutStatusCard = layoutStatusCard;
        this.textStatusCardSubtitle = textStatusCardSubtitle;
        this.textStatusCardTitle = textStatusCardTitle;
        this.textStatusCardValue = textStatusCardValue;
    }

    public abstract void setItem(@Nullable final DishViewDataModel item);

    /**
     * Inflates item_analyze_dish through ViewDataBinding.inflateInternal with the default binding
     * component; attachToRoot decides whether the new view joins root.
     */
    public static StatusCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_analyze_dish, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
