/*
 * Abstract binding that keeps final references to a list and a toolbar, set once in the
 * constructor, and leaves storing a view model to a subclass through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import jp.co.valvilio.health.android.presentation.ui.main.meal.nutrition.DetailNutritionViewModel;

public abstract class DetailNutritionBinding extends ViewDataBinding {
   public final RecyclerView recyclerView;
   public final MaterialToolbar toolbar;
   public DetailNutritionViewModel viewModel;

   public DetailNutritionBinding(Object bindingComponent, View view, RecyclerView recyclerView, MaterialToolbar toolbar) {
      // Registers one observable local field with the data binding base class.
      super(bindingComponent, view, 1);
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }

   public abstract void setViewModel(DetailNutritionViewModel viewModel);
}
