/*
 * Holds three MaterialButtons, first, second and third, set once through the constructor in that
 * order. It reserves no observable fields and leaves setVariable to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ThreeButtonBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton buttonThreeFirst;

    @NonNull
    public final MaterialButton buttonThreeSecond;

    @NonNull
    public final MaterialButton buttonThreeThird;

    public ThreeButtonBinding(final Object bindingComponent, @NonNull final View view,
            @NonNull final MaterialButton buttonThreeFirst,
            @NonNull final MaterialButton buttonThreeSecond,
            @NonNull final MaterialButton buttonThreeThird) {
        super(bindingComponent, view, 0);
        this.buttonThreeFirst = buttonThreeFirst;
        this.buttonThreeSecond = buttonThreeSecond;
        this.buttonThreeThird = buttonThreeThird;
    }

    /**
     * Implementations report whether they accepted the variable id.
     */
    public abstract boolean setVariable(int variableId, Object variable);
}
