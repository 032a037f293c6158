package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the meal snackbar binding (layout_meal_snackbar): icon, container and message.
 */
public abstract class SnackbarLayoutBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView imageSnackbarIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.google.android.material.textview.MaterialTextView textSnackbarMessage;

    public SnackbarLayoutBinding(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatImageView imageSnackbarIcon, androidx.constraintlayout.widget.ConstraintLayout container, com.google.android.material.textview.MaterialTextView textSnackbarMessage) {
        super(bindingComponent, root, 0);
        this.imageSnackbarIcon = imageSnackbarIcon;
        this.container = container;
        this.textSnackbarMessage = textSnackbarMessage;
    }
}
