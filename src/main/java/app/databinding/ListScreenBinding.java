/*
 * Holds the nineteen views of a list screen as final fields: two period buttons, six
 * RecyclerViews, tabs, meal and status texts, a toolbar, detail and loading views, and a scroll
 * view. It declares no variables, tracks no observable fields, and leaves setVariable to the
 * concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base Binding class for List Screen
 */
public abstract class ListScreenBinding extends ViewDataBinding  {
    // views
    @NonNull
    public final MaterialButton buttonBeforeTimePeriod;
    @NonNull
    public final MaterialButton buttonNextTimePeriod;
    /**
     * The six lists share one type, so only the constructor position decides which list each field
     * holds.
     */
    @NonNull
    public final RecyclerView listOne;
    @NonNull
    public final RecyclerView listTwo;
    @NonNull
    public final RecyclerView listThree;
    @NonNull
    public final RecyclerView listFour;
    @NonNull
    public final RecyclerView listFive;
    @NonNull
    public final RecyclerView listSix;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * The meal texts are passed in the order breakfast, dinner, lunch, snack, which a caller must
     * follow exactly.
     */
    @NonNull
    public final MaterialTextView textMealBreakfast;
    @NonNull
    public final MaterialTextView textMealDinner;
    @NonNull
    public final MaterialTextView textMealLunch;
    @NonNull
    public final MaterialTextView textMealSnack;
    @NonNull
    public final MaterialTextView textNoMeal;
    @NonNull
    public final MaterialTextView textSelectedPeriodTime;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ConstraintLayout viewDetail;
    /**
     * The loading view is a LinearLayoutCompat, separate from the ConstraintLayout detail view.
     */
    @NonNull
    public final LinearLayoutCompat viewLoading;
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The nineteen views are taken in field order; swapping any two of the same type compiles and
     * binds the wrong view.
     */
    public ListScreenBinding(Object obj, View view, @NonNull MaterialButton buttonBeforeTimePeriod, @NonNull MaterialButton buttonNextTimePeriod, @NonNull RecyclerView listOne, @NonNull RecyclerView listTwo, @NonNull RecyclerView listThree, @NonNull RecyclerView listFour, @NonNull RecyclerView listFive, @NonNull RecyclerView listSix, @NonNull TabLayout tabLayout,
                                @NonNull MaterialTextView textMealBreakfast, @NonNull MaterialTextView textMealDinner, @NonNull MaterialTextView textMealLunch, @NonNull MaterialTextView textMealSnack, @NonNull MaterialTextView textNoMeal, @NonNull MaterialTextView textSelectedPeriodTime, @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout viewDetail, @NonNull LinearLayoutCompat viewLoading, @NonNull NestedScrollView scrollView) {
        // Zero observable fields, so onFieldChange receives no field ids for this binding.
        super(obj, view, 0);
        this.buttonBeforeTimePeriod = buttonBeforeTimePeriod;
        this.buttonNextTimePeriod = buttonNextTimePeriod;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
        this.listFive = listFive;
        this.listSix = listSix;
        this.tabLayout = tabLayout;
        this.textMealBreakfast = textMealBreakfast;
        this.textMealDinner = textMealDinner;
        this.textMealLunch = textMealLunch;
        this.textMealSnack = textMealSnack;
        this.textNoMeal = textNoMeal;
        this.textSelectedPeriodTime = textSelectedPeriodTime;
        this.toolbar = toolbar;
        this.viewDetail = viewDetail;
        this.viewLoading = viewLoading;
        this.scrollView = scrollView;
    }

    /**
     * Left abstract, so each subclass decides which variable ids it accepts and what it returns.
     */
    public abstract boolean setVariable(int variableId, Object variable);
}
