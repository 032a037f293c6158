/*
 * Abstract binding for a layout with no views or variables, tracking no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding2 extends ViewDataBinding  {

    public EmptyBinding2(Object obj, View view) {
        super(obj, view, 0);
    }

}
