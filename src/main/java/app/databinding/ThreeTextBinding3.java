/*
 * Abstract binding holding three text views and tracking one observable field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base class for Three Text Binding
 */
public abstract class ThreeTextBinding3 extends ViewDataBinding  {
    // views
    @NonNull
    public final MaterialTextView textFirst;
    @NonNull
    public final MaterialTextView textSecond;

    /**
     * Takes the view first and obj last, the reverse of the super call's order.
     */
    public ThreeTextBinding3(View view, @NonNull MaterialTextView textFirst, @NonNull MaterialTextView textSecond,
                            @NonNull MaterialTextView textThird, Object obj) {
        super(obj, view, 1);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }
    /**
     * Declared after the constructor, but as a final field it is still assigned exactly once
     * there.
     */
    @NonNull
    public final MaterialTextView textThird;
}
