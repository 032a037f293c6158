/*
 * Abstract binding exposing a single RecyclerView and leaving setVariable to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GoogleFitSettingBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public GoogleFitSettingBinding(Object bindingComponent, View view, RecyclerView recyclerView) {
        // Passes 0 as the local field count, so nothing is observed.
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }

    public abstract boolean setVariable(int variableId, Object variable);
}
