/*
 * Abstract base pairing a RecyclerView with a MaterialToolbar. The constructor stores both views
 * and declares no observed local fields, leaving setVariable to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ListToolbarBinding extends ViewDataBinding {
   public final RecyclerView recyclerView;
   public final MaterialToolbar toolbar;

   public ListToolbarBinding(Object bindingComponent, View root, RecyclerView recyclerView, MaterialToolbar toolbar) {
      super(bindingComponent, root, 0);
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }

   public abstract boolean setVariable(int variableId, Object variable);
}
