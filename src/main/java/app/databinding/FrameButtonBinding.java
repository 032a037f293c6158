/*
 * Abstract binding holding final references to a frame, a button and an icon, all assigned in the
 * constructor; subclasses decide through setVariable which variables they accept.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FrameButtonBinding extends ViewDataBinding {
   public final FrameLayout frame;
   public final MaterialButton button;
   public final AppCompatImageView icon;

   public FrameButtonBinding(Object bindingComponent, View view, FrameLayout frame, MaterialButton button, AppCompatImageView icon) {
      // Zero observable local fields are tracked for this layout.
      super(bindingComponent, view, 0);
      this.frame = frame;
      this.button = button;
      this.icon = icon;
   }

   public abstract boolean setVariable(int variableId, Object variable);
}
