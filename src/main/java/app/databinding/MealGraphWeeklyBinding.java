/*
 * Abstract binding for a weekly meal graph screen. It holds final references to five
 * BarChartCustomLimitLine charts, previous and next buttons, a card, a list, eight text views, a
 * toolbar and a scrolling detail view, plus a view model field. A subclass assigns the view model
 * through the abstract setViewModel and reads it through getViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.meal.graphweekly.MealGraphWeeklyViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.BarChartCustomLimitLine;

public abstract class MealGraphWeeklyBinding extends ViewDataBinding {
    public final BarChartCustomLimitLine barChartCalories;
    public final BarChartCustomLimitLine barChartCarb;
    public final BarChartCustomLimitLine barChartLipid;
    public final BarChartCustomLimitLine barChartProtein;
    public final BarChartCustomLimitLine barChartSaltAmount;
    public final MaterialButton previousButton;
    public final MaterialButton nextButton;
    public final MaterialCardView cardView;
    public final RecyclerView recyclerView;
    public final MaterialTextView titleText;
    public final MaterialTextView averageText;
    public final MaterialTextView totalText;
    public final MaterialTextView minText;
    public final MaterialTextView maxText;
    public final MaterialTextView rangeText;
    public final MaterialTextView dateText;
    public final MaterialTextView textSelectedPeriodTime;
    public final MaterialToolbar toolbar;
    public final NestedScrollView viewDetail;

    /**
     * Each argument lands in the same-named field, so callers must keep this order. The two
     * buttons come previous first, then next.
     */
    public MealGraphWeeklyBinding(Object bindingComponent, View view, BarChartCustomLimitLine barChartCalories, BarChartCustomLimitLine barChartCarb, BarChartCustomLimitLine barChartLipid, BarChartCustomLimitLine barChartProtein, BarChartCustomLimitLine barChartSaltAmount, MaterialButton previousButton, MaterialButton nextButton, MaterialCardView cardView, RecyclerView recyclerView, MaterialTextView titleText, MaterialTextView averageText, MaterialTextView totalText, MaterialTextView minText, MaterialTextView maxText, MaterialTextView rangeText, MaterialTextView dateText, MaterialTextView textSelectedPeriodTime, MaterialToolbar toolbar, NestedScrollView viewDetail) {
        // Allocates one observable slot for a subclass to register against.
        super(bindingComponent, view, 1);
        this.barChartCalories = barChartCalories;
        this.barChartCarb = barChartCarb;
        this.barChartLipid = barChartLipid;
        this.barChartProtein = barChartProtein;
        this.barChartSaltAmount = barChartSaltAmount;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.averageText = averageText;
        this.totalText = totalText;
        this.minText = minText;
        this.maxText = maxText;
        this.rangeText = rangeText;
        this.dateText = dateText;
        this.textSelectedPeriodTime = textSelectedPeriodTime;
        this.toolbar = toolbar;
        this.viewDetail = viewDetail;
    }

    /**
     * Stays null until something assigns it, and getViewModel hands it back as is.
     */
    public MealGraphWeeklyViewModel mViewModel;

    public abstract void setViewModel(MealGraphWeeklyViewModel viewModel);

    public MealGraphWeeklyViewModel getViewModel() {
        // Returns the field without a null check, so callers can receive null before a view model
        // has been set.
        return mViewModel;
    }
}
