/*
 * Abstract binding holding final references to an action button and four text views, with no
 * observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FourTextBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public FourTextBinding(Object bindingComponent, View view, MaterialButton actionButton, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        // 0 observable slots, because nothing in this binding is observed.
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
