/*
 * Holds a nutrition row's divider, LinearProgressIndicator, two title texts and a value text, plus
 * an item slot of type MealNutritionsItemViewDataModel. A subclass passes the views once through
 * the constructor and implements setItem. The static inflate method builds one from the
 * item_meal_nutrition layout with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.MealNutritionsItemViewDataModel;

public abstract class ProgressTextBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final View dividerItemDetailNutritions;

    @NonNull
    public final LinearProgressIndicator progressItemDetailNutritionsArc;

    @NonNull
    public final MaterialTextView textItemDetailNutritionsTitle;

    @NonNull
    public final MaterialTextView textItemDetailNutritionsTitle2;

    @NonNull
    public final MaterialTextView textItemDetailNutritionsValue;

    public MealNutritionsItemViewDataModel item;

    /**
     * The divider is the first field declared but the last parameter, so a subclass passes the
     * progress bar, the three texts and then the divider.
     */
    public ProgressTextBinding(final Object bindingComponent, @NonNull final View view,
            @NonNull final LinearProgressIndicator progressItemDetailNutritionsArc,
            @NonNull final MaterialTextView textItemDetailNutritionsTitle,
            @NonNull final MaterialTextView textItemDetailNutritionsTitle2,
            @NonNull final MaterialTextView textItemDetailNutritionsValue,
            @NonNull final View dividerItemDetailNutritions) {
        // Zero local fields: nothing is observed.
        super(bindingComponent, view, 0);
        this.dividerItemDetailNutritions = dividerItemDetailNutritions;
        this.progressItemDetailNutritionsArc = progressItemDetailNutritionsArc;
        this.textItemDetailNutritionsTitle = textItemDetailNutritionsTitle;
        this.textItemDetailNutritionsTitle2 = textItemDetailNutritionsTitle2;
        this.textItemDetailNutritionsValue = textItemDetailNutritionsValue;
    }

    public abstract void setItem(@Nullable final MealNutritionsItemViewDataModel item);

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * itself.
     */
    public static ProgressTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_meal_nutrition, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
