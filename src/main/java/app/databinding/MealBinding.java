/*
 * Abstract binding for a meal screen layout. It holds 47 view references fixed at construction:
 * buttons, a status card, a banner view, four meal headers, five nutrient progress bars, four meal
 * recyclers, goal and calorie texts, a toolbar and five nutrient layout views. A MealViewModel
 * reference is supplied by a concrete subclass through setViewModel. The constructor registers one
 * observable local field with ViewDataBinding.
 */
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

public abstract class MealBinding extends ViewDataBinding {
   /**
    * The seven button fields take the first seven button arguments in order; buttonNoTarget, for
    * example, receives the argument named buttonAddMeal.
    */
   public final MaterialButton buttonAddMeal;
   public final MaterialButton buttonAllInfo;
   public final MaterialButton buttonBeforeTimePeriod;
   public final MaterialButton buttonNextTimePeriod;
   public final MaterialButton buttonNoTarget;
   public final MaterialButton buttonTargetHelp;
   public final MaterialButton buttonWeekReview;
   public final MaterialCardView cardStatus;
   /**
    * Typed as a plain View, so any view class can fill this slot.
    */
   public final View imageEvnerenBanner;
   /**
    * The breakfast, dinner, lunch and snack header fields take the arguments named layoutSummary,
    * layoutNutrition, layoutMealList and layoutEmpty, in that order.
    */
   public final ConstraintLayout layoutBreakfastHeader;
   public final ConstraintLayout layoutDinnerHeader;
   public final ConstraintLayout layoutLunchHeader;
   public final ConstraintLayout layoutSnackHeader;
   /**
    * The five progress bars are the only view fields whose parameter names match.
    */
   public final LinearProgressIndicator progressCalories;
   public final LinearProgressIndicator progressCarbohydrate;
   public final LinearProgressIndicator progressFat;
   public final LinearProgressIndicator progressProtein;
   public final LinearProgressIndicator progressSalt;
   /**
    * The breakfast, dinner, lunch and snack recycler fields come from recyclerMeals,
    * recyclerFoods, recyclerNutrients and recyclerHistory respectively.
    */
   public final RecyclerView recyclerMealBreakfast;
   public final RecyclerView recyclerMealDinner;
   public final RecyclerView recyclerMealLunch;
   public final RecyclerView recyclerMealSnack;
   /**
    * The 19 text fields take the 19 text arguments in declaration order. For example, carbGoalText
    * gets textCaloriesTitle, headerView gets textProteinValue, and calorieGoalValue, declared
    * last, gets textTotalCarbohydrate.
    */
   public final MaterialTextView carbGoalText;
   public final MaterialTextView carbGoalValue;
   public final MaterialTextView calorieGoalLayout;
   public final MaterialTextView calorieGoalText;
   public final MaterialTextView headerView;
   public final MaterialTextView lipidGoalText;
   public final MaterialTextView lipidGoalValue;
   public final MaterialTextView breakfastCaloriesText;
   public final MaterialTextView dinnerCaloriesText;
   public final MaterialTextView lunchCaloriesText;
   public final MaterialTextView snackCaloriesText;
   public final MaterialTextView textMealStatusDescription;
   public final MaterialTextView textMealStatusHeader;
   public final MaterialTextView proteinGoalText;
   public final MaterialTextView proteinGoalValue;
   public final MaterialTextView saltGoalText;
   public final MaterialTextView saltGoalValue;
   public final MaterialTextView textSelectedPeriodTime;
   public final MaterialTextView calorieGoalValue;
   public final MaterialToolbar toolbarMeal;
   /**
    * These five come from the five trailing View arguments, viewBorderTop through
    * viewDividerMealList.
    */
   public final View calorieLayout;
   public final View carbLayout;
   public final View lipidLayout;
   public final View proteinLayout;
   public final View saltLayout;
   /**
    * Not final, so unlike the view fields it can be replaced after construction.
    */
   public MealViewModel viewModel;

   /**
    * All 47 view arguments are stored by position, not by name: each goes to the field declared at
    * the same place. Callers must pass views in field order, because the parameter names do not
    * show where a view ends up.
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
         LinearProgressIndicator progressCarbohydrate,
         LinearProgressIndicator progressFat,
         LinearProgressIndicator progressProtein,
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
      // The 1 is the local field count: ViewDataBinding reserves one slot for an observable that a
      // subclass may register.
      super(bindingComponent, root, 1);
      this.buttonAddMeal = buttonBreakfast;
      this.buttonAllInfo = buttonLunch;
      this.buttonBeforeTimePeriod = buttonDinner;
      this.buttonNextTimePeriod = buttonSnack;
      this.buttonNoTarget = buttonAddMeal;
      this.buttonTargetHelp = buttonEditMeal;
      this.buttonWeekReview = buttonDeleteMeal;
      this.cardStatus = cardMeal;
      // A divider argument fills the banner field, which its View type accepts.
      this.imageEvnerenBanner = viewDivider;
      this.layoutBreakfastHeader = layoutSummary;
      this.layoutDinnerHeader = layoutNutrition;
      this.layoutLunchHeader = layoutMealList;
      this.layoutSnackHeader = layoutEmpty;
      this.progressCalories = progressCalories;
      this.progressCarbohydrate = progressCarbohydrate;
      this.progressFat = progressFat;
      this.progressProtein = progressProtein;
      this.progressSalt = progressSalt;
      this.recyclerMealBreakfast = recyclerMeals;
      this.recyclerMealDinner = recyclerFoods;
      this.recyclerMealLunch = recyclerNutrients;
      this.recyclerMealSnack = recyclerHistory;
      this.carbGoalText = textCaloriesTitle;
      this.carbGoalValue = textCaloriesValue;
      this.calorieGoalLayout = textCaloriesUnit;
      this.calorieGoalText = textProteinTitle;
      this.headerView = textProteinValue;
      this.lipidGoalText = textFatTitle;
      this.lipidGoalValue = textFatValue;
      this.breakfastCaloriesText = textCarbohydrateTitle;
      this.dinnerCaloriesText = textCarbohydrateValue;
      this.lunchCaloriesText = textSaltTitle;
      this.snackCaloriesText = textSaltValue;
      this.textMealStatusDescription = textNutritionTitle;
      this.textMealStatusHeader = textMealTitle;
      this.proteinGoalText = textEmptyMessage;
      this.proteinGoalValue = textTotalCalories;
      this.saltGoalText = textTotalProtein;
      this.saltGoalValue = textTotalFat;
      this.textSelectedPeriodTime = textTotalSalt;
      this.calorieGoalValue = textTotalCarbohydrate;
      this.toolbarMeal = toolbar;
      this.calorieLayout = viewBorderTop;
      this.carbLayout = viewBorderBottom;
      this.lipidLayout = viewDividerSummary;
      this.proteinLayout = viewDividerNutrition;
      this.saltLayout = viewDividerMealList;
   }

   /**
    * Abstract; the concrete subclass decides whether to store the model in viewModel and request a
    * rebind.
    */
   public abstract void setViewModel(MealViewModel viewModel);
}
