/*
 * Holds the views of a dish item card (an action button, an avatar image, the card layout and four
 * text views) plus a DishViewDataModel set through the abstract setItem. inflate builds the
 * item_add_dish layout and returns its binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewdata.DishViewDataModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base Binding class for a recycler view item card
 */
public abstract class ItemCardBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    // variables
    public DishViewDataModel mItem;
    // views
    @NonNull
    public final MaterialButton buttonAction;
    /**
     * A ShapeableImageView, so the image can be clipped to a Material shape.
     */
    @NonNull
    public final ShapeableImageView imageAvatar;
    @NonNull
    public final ConstraintLayout layoutCard;
    @NonNull
    public final MaterialTextView textLabel;
    @NonNull
    public final MaterialTextView textDetail;
    @NonNull
    public final MaterialTextView textTheme;
    @NonNull
    public final MaterialTextView textValue;

    /**
     * The last four parameters are all MaterialTextView; their order (label, detail, theme, value)
     * must match the caller, because a swap still compiles.
     */
    public ItemCardBinding(Object obj, View view, @NonNull MaterialButton buttonAction, @NonNull ShapeableImageView imageAvatar, @NonNull ConstraintLayout layoutCard, @NonNull MaterialTextView textLabel,
                              @NonNull MaterialTextView textDetail, @NonNull MaterialTextView textTheme, @NonNull MaterialTextView textValue) {
        // No observable fields are tracked; the item reaches the views only through setItem.
        super(obj, view, 0);
        this.buttonAction = buttonAction;
        this.imageAvatar = imageAvatar;
        this.layoutCard = layoutCard;
        this.textLabel = textLabel;
        this.textDetail = textDetail;
        this.textTheme = textTheme;
        this.textValue = textValue;
    }

    /**
     * mItem stays null until the concrete binding stores the value passed here.
     */
    public abstract void setItem(@Nullable DishViewDataModel item);

    /**
     * Uses the default DataBindingComponent; the generic result is cast to ItemCardBinding, so a
     * different layout binding type fails with ClassCastException.
     */
    public static ItemCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_add_dish, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
