/*
 * Abstract binding with no views or variables of its own, registering zero observable fields with
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainScreenBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public PlainScreenBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
