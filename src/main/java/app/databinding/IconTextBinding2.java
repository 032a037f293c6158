/*
 * Holds an icon-and-text item's image, ConstraintLayout container and text view as final fields,
 * set once in the constructor; it has no model variable and reserves no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconTextBinding2 extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final AppCompatImageView imageIconText;

    @NonNull
    public final ConstraintLayout layoutIconText;

    @NonNull
    public final MaterialTextView textIconText;

    /**
     * Parameters follow field order: the image, then the container, then the text. Zero local
     * fields are reserved.
     */
    public IconTextBinding2(final Object bindingComponent, @NonNull final View view,
            @NonNull final AppCompatImageView imageIconText,
            @NonNull final ConstraintLayout layoutIconText,
            @NonNull final MaterialTextView textIconText) {
        super(bindingComponent, view, 0);
        this.imageIconText = imageIconText;
        this.layoutIconText = layoutIconText;
        this.textIconText = textIconText;
    }
}
