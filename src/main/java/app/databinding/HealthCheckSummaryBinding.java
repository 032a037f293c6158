/*
 * Abstract base for a health check summary screen: a toolbar, a Group, four LinearLayoutCompat
 * rows and five text views. The constructor stores the views a subclass passes in, and variables
 * are left to the subclass's setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class HealthCheckSummaryBinding extends ViewDataBinding {
   public final LinearLayoutCompat firstLayout;
   public final LinearLayoutCompat fourthLayout;
   public final LinearLayoutCompat secondLayout;
   public final LinearLayoutCompat thirdLayout;
   public final MaterialTextView fifthTextView;
   public final MaterialTextView firstTextView;
   public final MaterialTextView fourthTextView;
   public final MaterialTextView secondTextView;
   public final MaterialTextView thirdTextView;
   public final MaterialToolbar toolbar;
   public final Group summaryGroup;

   /**
    * The argument order, not the field order, decides where each view goes: summaryGroup, then
    * layouts first to fourth, then texts first to fifth, then the toolbar.
    */
   public HealthCheckSummaryBinding(Object bindingComponent, View root, Group summaryGroup, LinearLayoutCompat firstLayout, LinearLayoutCompat secondLayout, LinearLayoutCompat thirdLayout, LinearLayoutCompat fourthLayout, MaterialTextView firstTextView, MaterialTextView secondTextView, MaterialTextView thirdTextView, MaterialTextView fourthTextView, MaterialTextView fifthTextView, MaterialToolbar toolbar) {
      // The 0 declares that this layout observes no local fields.
      super(bindingComponent, root, 0);
      this.summaryGroup = summaryGroup;
      this.firstLayout = firstLayout;
      this.secondLayout = secondLayout;
      this.thirdLayout = thirdLayout;
      this.fourthLayout = fourthLayout;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.thirdTextView = thirdTextView;
      this.fourthTextView = fourthTextView;
      this.fifthTextView = fifthTextView;
      this.toolbar = toolbar;
   }

   public abstract boolean setVariable(int variableId, Object variable);
}
