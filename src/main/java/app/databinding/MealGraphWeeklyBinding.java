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

/**
 * Binding for the weekly meal graph: five bar charts, period buttons, a list and summary texts,
 * plus the view model variable set through setViewModel.
 */
public abstract class MealGraphWeeklyBinding extends ViewDataBinding {
    public final BarChartCustomLimitLine firstChart;
    public final BarChartCustomLimitLine secondChart;
    public final BarChartCustomLimitLine thirdChart;
    public final BarChartCustomLimitLine fourthChart;
    public final BarChartCustomLimitLine fifthChart;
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
    public final MaterialTextView unitText;
    public final MaterialToolbar toolbar;
    public final NestedScrollView scrollView;

    /**
     * Twenty views arrive by position and many share a type, so the compiler cannot catch swapped
     * arguments. Callers must keep this exact order.
     */
    public MealGraphWeeklyBinding(Object bindingComponent, View view, BarChartCustomLimitLine firstChart, BarChartCustomLimitLine secondChart, BarChartCustomLimitLine thirdChart, BarChartCustomLimitLine fourthChart, BarChartCustomLimitLine fifthChart, MaterialButton previousButton, MaterialButton nextButton, MaterialCardView cardView, RecyclerView recyclerView, MaterialTextView titleText, MaterialTextView averageText, MaterialTextView totalText, MaterialTextView minText, MaterialTextView maxText, MaterialTextView rangeText, MaterialTextView dateText, MaterialTextView unitText, MaterialToolbar toolbar, NestedScrollView scrollView) {
        // One observer slot is reserved for an observable the subclass registers. Bindings that
        // observe nothing pass 0 here.
        super(bindingComponent, view, 1);
        this.firstChart = firstChart;
        this.secondChart = secondChart;
        this.thirdChart = thirdChart;
        this.fourthChart = fourthChart;
        this.fifthChart = fifthChart;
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
        this.unitText = unitText;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
    }

    public MealGraphWeeklyViewModel viewModel;

    /**
     * Only the setter is declared here; which dirty bit it sets and what it rebinds is decided by
     * the subclass.
     */
    public abstract void setViewModel(MealGraphWeeklyViewModel viewModel);
}
