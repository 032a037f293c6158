package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.meal.MealViewModel;

/**
 * Holds fixed references to the meal screen's views plus the bound view model. The concrete
 * subclass supplies setViewModel and the binding logic.
 */
public abstract class MealBinding extends ViewDataBinding {
   public final MaterialButton buttonBreakfast;
   public final MaterialButton buttonLunch;
   public final MaterialButton buttonDinner;
   public final MaterialButton buttonSnack;
   public final MaterialButton buttonAddMeal;
   public final MaterialButton buttonEditMeal;
   public final MaterialButton buttonDeleteMeal;
   public final MaterialCardView cardMeal;
   public final View viewDivider;
   public final ConstraintLayout layoutSummary;
   public final ConstraintLayout layoutNutrition;
   public final ConstraintLayout layoutMealList;
   public final ConstraintLayout layoutEmpty;
   public final LinearProgressIndicator progressCalories;
   public final LinearProgressIndicator progressProtein;
   public final LinearProgressIndicator progressFat;
   public final LinearProgressIndicator progressCarbohydrate;
   public final LinearProgressIndicator progressSalt;
   public final RecyclerView recyclerMeals;
   public final RecyclerView recyclerFoods;
   public final RecyclerView recyclerNutrients;
   public final RecyclerView recyclerHistory;
   public final MaterialTextView textCaloriesTitle;
   public final MaterialTextView textCaloriesValue;
   public final MaterialTextView textCaloriesUnit;
   public final MaterialTextView textProteinTitle;
   public final MaterialTextView textProteinValue;
   public final MaterialTextView textFatTitle;
   public final MaterialTextView textFatValue;
   public final MaterialTextView textCarbohydrateTitle;
   public final MaterialTextView textCarbohydrateValue;
   public final MaterialTextView textSaltTitle;
   public final MaterialTextView textSaltValue;
   public final MaterialTextView textNutritionTitle;
   public final MaterialTextView textMealTitle;
   public final MaterialTextView textEmptyMessage;
   public final MaterialTextView textTotalCalories;
   public final MaterialTextView textTotalProtein;
   public final MaterialTextView textTotalFat;
   public final MaterialTextView textTotalSalt;
   public final MaterialTextView textTotalCarbohydrate;
   public final MaterialToolbar toolbar;
   public final View viewBorderTop;
   public final View viewBorderBottom;
   public final View viewDividerSummary;
   public final View viewDividerNutrition;
   public final View viewDividerMealList;
   /**
    * Starts as null because the constructor never assigns it. It is set through the abstract
    * setViewModel so the subclass can decide when the views refresh.
    */
   public MealViewModel viewModel;

   /**
    * Every view arrives already resolved and is stored in a final field, so the references never
    * change for the binding's lifetime. Arguments are positional and many share a type. Swapping
    * two MaterialTextView arguments, for example textFatValue and textSaltValue, still compiles
    * but attaches each field to the wrong view.
    */
   public MealBinding(Object bindingComponent, View root,
         MaterialButton buttonBreakfast,
         MaterialButton buttonLunch,
         MaterialButton buttonDinner,
         MaterialButton buttonSnack,
         MaterialButton buttonAddMeal,
         MaterialButton buttonEditMeal,
         MaterialButton buttonDeleteMeal,
         MaterialCardView cardMeal,
         View viewDivider,
         ConstraintLayout layoutSummary,
         ConstraintLayout layoutNutrition,
         ConstraintLayout layoutMealList,
         ConstraintLayout layoutEmpty,
         LinearProgressIndicator progressCalories,
         LinearProgressIndicator progressProtein,
         LinearProgressIndicator progressFat,
         LinearProgressIndicator progressCarbohydrate,
         LinearProgressIndicator progressSalt,
         RecyclerView recyclerMeals,
         RecyclerView recyclerFoods,
         RecyclerView recyclerNutrients,
         RecyclerView recyclerHistory,
         MaterialTextView textCaloriesTitle,
         MaterialTextView textCaloriesValue,
         MaterialTextView textCaloriesUnit,
         MaterialTextView textProteinTitle,
         MaterialTextView textProteinValue,
         MaterialTextView textFatTitle,
         MaterialTextView textFatValue,
         MaterialTextView textCarbohydrateTitle,
         MaterialTextView textCarbohydrateValue,
         MaterialTextView textSaltTitle,
         MaterialTextView textSaltValue,
         MaterialTextView textNutritionTitle,
         MaterialTextView textMealTitle,
         MaterialTextView textEmptyMessage,
         MaterialTextView textTotalCalories,
         MaterialTextView textTotalProtein,
         MaterialTextView textTotalFat,
         MaterialTextView textTotalSalt,
         MaterialTextView textTotalCarbohydrate,
         MaterialToolbar toolbar,
         View viewBorderTop,
         View viewBorderBottom,
         View viewDividerSummary,
         View viewDividerNutrition,
         View viewDividerMealList) {
      // Passes 1 as the first argument where every sibling binding here passes 0. Change it only
      // together with the subclass that relies on that count.
      super(bindingComponent, root, 1);
      this.buttonBreakfast = buttonBreakfast;
      this.buttonLunch = buttonLunch;
      this.buttonDinner = buttonDinner;
      this.buttonSnack = buttonSnack;
      this.buttonAddMeal = buttonAddMeal;
      this.buttonEditMeal = buttonEditMeal;
      this.buttonDeleteMeal = buttonDeleteMeal;
      this.cardMeal = cardMeal;
      this.viewDivider = viewDivider;
      this.layoutSummary = layoutSummary;
      this.layoutNutrition = layoutNutrition;
      this.layoutMealList = layoutMealList;
      this.layoutEmpty = layoutEmpty;
      this.progressCalories = progressCalories;
      this.progressProtein = progressProtein;
      this.progressFat = progressFat;
      this.progressCarbohydrate = progressCarbohydrate;
      this.progressSalt = progressSalt;
      this.recyclerMeals = recyclerMeals;
      this.recyclerFoods = recyclerFoods;
      this.recyclerNutrients = recyclerNutrients;
      this.recyclerHistory = recyclerHistory;
      this.textCaloriesTitle = textCaloriesTitle;
      this.textCaloriesValue = textCaloriesValue;
      this.textCaloriesUnit = textCaloriesUnit;
      this.textProteinTitle = textProteinTitle;
      this.textProteinValue = textProteinValue;
      this.textFatTitle = textFatTitle;
      this.textFatValue = textFatValue;
      this.textCarbohydrateTitle = textCarbohydrateTitle;
      this.textCarbohydrateValue = textCarbohydrateValue;
      this.textSaltTitle = textSaltTitle;
      this.textSaltValue = textSaltValue;
      this.textNutritionTitle = textNutritionTitle;
      this.textMealTitle = textMealTitle;
      this.textEmptyMessage = textEmptyMessage;
      this.textTotalCalories = textTotalCalories;
      this.textTotalProtein = textTotalProtein;
      this.textTotalFat = textTotalFat;
      this.textTotalSalt = textTotalSalt;
      this.textTotalCarbohydrate = textTotalCarbohydrate;
      this.toolbar = toolbar;
      this.viewBorderTop = viewBorderTop;
      this.viewBorderBottom = viewBorderBottom;
      this.viewDividerSummary = viewDividerSummary;
      this.viewDividerNutrition = viewDividerNutrition;
      this.viewDividerMealList = viewDividerMealList;
   }

   /**
    * Abstract so the concrete subclass controls how the model is stored and when views are
    * rebound. Callers go through this rather than writing viewModel directly.
    */
   public abstract void setViewModel(MealViewModel viewModel);
}
