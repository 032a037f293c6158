/*
 * Abstract holder for a screen made of a toolbar and a RecyclerView, with no observed fields; a
 * concrete binding supplies setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
  // views
  public final androidx.recyclerview.widget.RecyclerView mRecyclerView;
  public final com.google.android.material.appbar.MaterialToolbar mToolbar;

  public ToolbarRecyclerBinding(Object _bindingComponent, View _root
      , androidx.recyclerview.widget.RecyclerView mRecyclerView
      , com.google.android.material.appbar.MaterialToolbar mToolbar
      ) {
    super(_bindingComponent, _root, 0);
    this.mRecyclerView = mRecyclerView;
    this.mToolbar = mToolbar;
  }

  public abstract boolean setVariable(int variableId, Object variable);

}
