/*
 * Abstract binding exposing one image view. It reserves no observable slots and leaves setVariable
 * to subclasses, which decide which variable IDs they accept.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

  public final AppCompatImageView imageView;

  public static final int defaultIndex = 0;

  public ImageBinding(Object _bindingComponent, View _root, AppCompatImageView imageView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
  }

  public abstract boolean setVariable(int variableId, Object variable);
}
