/*
 * Abstract binding that holds a recycler view and a toolbar for its layout, with subclasses
 * supplying setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public abstract boolean setVariable(int variableId, Object variable);

    public RecyclerToolbarBinding(Object obj, View view, RecyclerView recyclerView2, MaterialToolbar materialToolbar) {
        // 0 observable local fields, so no value is watched for changes.
        super(obj, view, 0);
        this.recyclerView = recyclerView2;
        this.toolbar = materialToolbar;
    }
}
