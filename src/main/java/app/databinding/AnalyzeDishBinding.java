/*
 * Holds final references to the screen's views: two buttons, an icon, a container, a list, a
 * toolbar and a divider. The constructor assigns them once. A public view model field sits
 * alongside them, and setViewModel is left for a concrete subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.analyze.AnalyzeDishViewModel;

public abstract class AnalyzeDishBinding extends ViewDataBinding {
   public final MaterialButton firstButton;
   public final MaterialButton secondButton;
   public final AppCompatImageView iconView;
   public final ConstraintLayout container;
   public final RecyclerView recyclerView;
   public final MaterialToolbar toolbar;
   public final View divider;
   public AnalyzeDishViewModel viewModel;

   public AnalyzeDishBinding(Object bindingComponent, View view, MaterialButton firstButton, MaterialButton secondButton, AppCompatImageView iconView, ConstraintLayout container, RecyclerView recyclerView, MaterialToolbar toolbar, View divider) {
      // The 1 passed up is the number of observable local fields that the data binding base class
      // tracks for this layout.
      super(bindingComponent, view, 1);
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.iconView = iconView;
      this.container = container;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.divider = divider;
   }

   /**
    * Left to a concrete subclass; this class only declares the public viewModel field such an
    * implementation can use.
    */
   public abstract void setViewModel(AnalyzeDishViewModel viewModel);
}
