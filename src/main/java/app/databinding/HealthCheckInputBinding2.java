/*
 * Abstract base for a health check input form: two buttons, plus four input sets, each made of a
 * TextInputLayout, a TextInputEditText and a Group. The constructor only stores the views; a
 * subclass finds them and decides which variables it accepts through setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class HealthCheckInputBinding2 extends ViewDataBinding {
   public final MaterialButton firstButton;
   public final MaterialButton secondButton;
   public final Group fourthGroup;
   public final Group firstGroup;
   public final Group secondGroup;
   public final Group thirdGroup;
   public final TextInputEditText fourthInput;
   public final TextInputEditText firstInput;
   public final TextInputEditText secondInput;
   public final TextInputEditText thirdInput;
   public final TextInputLayout fourthInputLayout;
   public final TextInputLayout firstInputLayout;
   public final TextInputLayout secondInputLayout;
   public final TextInputLayout thirdInputLayout;

   /**
    * Views are bound by position: each kind is passed first to fourth. A subclass that swaps two
    * views of the same type still compiles but binds them to the wrong fields.
    */
   public HealthCheckInputBinding2(Object bindingComponent, View root, MaterialButton firstButton, MaterialButton secondButton, Group firstGroup, Group secondGroup, Group thirdGroup, Group fourthGroup, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, TextInputEditText fourthInput, TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, TextInputLayout thirdInputLayout, TextInputLayout fourthInputLayout) {
      // The 0 declares that this layout observes no local fields.
      super(bindingComponent, root, 0);
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.firstGroup = firstGroup;
      this.secondGroup = secondGroup;
      this.thirdGroup = thirdGroup;
      this.fourthGroup = fourthGroup;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.thirdInput = thirdInput;
      this.fourthInput = fourthInput;
      this.firstInputLayout = firstInputLayout;
      this.secondInputLayout = secondInputLayout;
      this.thirdInputLayout = thirdInputLayout;
      this.fourthInputLayout = fourthInputLayout;
   }

   public abstract boolean setVariable(int variableId, Object variable);
}
