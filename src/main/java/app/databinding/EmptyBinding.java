/*
 * Abstract base binding with no view fields; it passes zero observable slots to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

  public EmptyBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
