/*
 * Holds the toolbar and list of the sleep detail screen and leaves variable handling to
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class SleepDetailBinding extends ViewDataBinding
{
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    
    public SleepDetailBinding(final Object bindingComponent, final View view, final RecyclerView recyclerView, final MaterialToolbar toolbar) {
        // Zero local field slots; no values are observed.
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    
    public abstract boolean setVariable(int variableId, Object variable);
}
