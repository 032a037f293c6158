/*
 * Abstract binding holding final references to two text views, with no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TwoTextBinding3 extends ViewDataBinding {
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;

    public TwoTextBinding3(Object bindingComponent, View view, MaterialTextView firstText, MaterialTextView secondText) {
        // 0 observable slots, because nothing is observed.
        super(bindingComponent, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
