/*
 * Abstract binding exposing a toolbar, two buttons and an image view, all stored once by the
 * constructor, with no observable slots; which variables it accepts is left to subclasses through
 * setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {

  public final MaterialButton buttonOne;

  public final MaterialButton buttonTwo;

  public final AppCompatImageView imageView;

  public final MaterialToolbar toolbar;

  public ToolbarButtonsBinding(
      Object _bindingComponent,
      View _root,
      MaterialButton buttonOne,
      MaterialButton buttonTwo,
      AppCompatImageView imageView,
      MaterialToolbar toolbar) {
    // buttonOne and buttonTwo share a type, so the compiler cannot catch a swap of their
    // arguments.
    super(_bindingComponent, _root, 0);
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.imageView = imageView;
    this.toolbar = toolbar;
  }

  public abstract boolean setVariable(int variableId, Object variable);
}
