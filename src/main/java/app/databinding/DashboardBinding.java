/*
 * Holds the eighteen views of the dashboard layout as final fields, plus a nullable
 * DashboardViewModel for a concrete subclass to bind. The constructor only copies each view into
 * its field and tells ViewDataBinding to track three observable fields. setViewModel is abstract,
 * so storing the model and scheduling any rebind are left to the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.home.dashboard.DashboardViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart;

/**
 * Base Binding class for Dashboard
 */
public abstract class DashboardBinding extends ViewDataBinding  {
    // variables
    @Nullable
    public DashboardViewModel mViewModel;
    // views
    @NonNull
    public final CustomBarChart barChart;
    /**
     * All three help buttons are MaterialButton, so only the constructor position decides which
     * button each field holds.
     */
    @NonNull
    public final MaterialButton buttonHelpAddData;
    @NonNull
    public final MaterialButton buttonHelpDisplayData;
    @NonNull
    public final MaterialButton buttonHelpDisplayDataTop;
    /**
     * A ConstraintLayout Group applies visibility to all the views it references at once, so those
     * views can be shown or hidden together through this one field.
     */
    @NonNull
    public final Group groupBodyWeightData;
    @NonNull
    public final ConstraintLayout layoutDashboardSteps;
    /**
     * A line chart from the MPAndroidChart library; nothing in this class supplies its data.
     */
    @NonNull
    public final LineChart lineChartBodyWeight;
    @NonNull
    public final RecyclerView recyclerBanner;
    /**
     * A MaterialSwitch; this class attaches no listener or state to it.
     */
    @NonNull
    public final MaterialSwitch toggleSwitch;
    @NonNull
    public final MaterialTextView textBodyWeightHeader;
    @NonNull
    public final MaterialTextView textBodyWeightUnit;
    @NonNull
    public final MaterialTextView textNoRecord;
    @NonNull
    public final MaterialTextView textStepsComparedToLastWeek;
    @NonNull
    public final MaterialTextView textStepsComparedToLastWeekHeader;
    @NonNull
    public final MaterialTextView textStepsComparedToYesterday;
    @NonNull
    public final MaterialTextView textStepsComparedToYesterdayHeader;
    @NonNull
    public final MaterialTextView textStepsHeader;
    @NonNull
    public final MaterialTextView textWeightValue;

    /**
     * Eighteen views are passed in field order. Several share a type, so a swapped argument of the
     * same type still compiles and binds the wrong view.
     */
    public DashboardBinding(Object obj, View view, @NonNull CustomBarChart barChart, @NonNull MaterialButton buttonHelpAddData, @NonNull MaterialButton buttonHelpDisplayData, @NonNull MaterialButton buttonHelpDisplayDataTop, @NonNull Group groupBodyWeightData, @NonNull ConstraintLayout layoutDashboardSteps, @NonNull LineChart lineChartBodyWeight, @NonNull RecyclerView recyclerBanner, @NonNull MaterialSwitch toggleSwitch,
                               @NonNull MaterialTextView textBodyWeightHeader, @NonNull MaterialTextView textBodyWeightUnit, @NonNull MaterialTextView textNoRecord, @NonNull MaterialTextView textStepsComparedToLastWeek, @NonNull MaterialTextView textStepsComparedToLastWeekHeader, @NonNull MaterialTextView textStepsComparedToYesterday, @NonNull MaterialTextView textStepsComparedToYesterdayHeader, @NonNull MaterialTextView textStepsHeader, @NonNull MaterialTextView textWeightValue) {
        // The 3 is the number of observable local fields ViewDataBinding allocates listeners for,
        // so the field ids reported to onFieldChange run from 0 to 2.
        super(obj, view, 3);
        // Each argument is stored as given; @NonNull is only an annotation, and a null argument is
        // stored without an error here.
        this.barChart = barChart;
        this.buttonHelpAddData = buttonHelpAddData;
        this.buttonHelpDisplayData = buttonHelpDisplayData;
        this.buttonHelpDisplayDataTop = buttonHelpDisplayDataTop;
        this.groupBodyWeightData = groupBodyWeightData;
        this.layoutDashboardSteps = layoutDashboardSteps;
        this.lineChartBodyWeight = lineChartBodyWeight;
        this.recyclerBanner = recyclerBanner;
        this.toggleSwitch = toggleSwitch;
        this.textBodyWeightHeader = textBodyWeightHeader;
        this.textBodyWeightUnit = textBodyWeightUnit;
        this.textNoRecord = textNoRecord;
        this.textStepsComparedToLastWeek = textStepsComparedToLastWeek;
        this.textStepsComparedToLastWeekHeader = textStepsComparedToLastWeekHeader;
        this.textStepsComparedToYesterday = textStepsComparedToYesterday;
        this.textStepsComparedToYesterdayHeader = textStepsComparedToYesterdayHeader;
        this.textStepsHeader = textStepsHeader;
        this.textWeightValue = textWeightValue;
    }

    /**
     * Implemented by the concrete binding; mViewModel stays null until that implementation stores
     * a model.
     */
    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

}
