package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View holder for a single button with no view model. Zero observable fields are watched.
 */
public abstract class SingleButtonBinding extends ViewDataBinding {

    public final MaterialButton button;

    public SingleButtonBinding(Object _databindingComponent, View _root,
        MaterialButton button) {
        super(_databindingComponent, _root, 0);
        this.button = button;
    }

    public abstract void executeBindings();
}
