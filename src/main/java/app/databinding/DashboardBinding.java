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
    @NonNull
    public final MaterialButton buttonPrev;
    @NonNull
    public final MaterialButton buttonNext;
    @NonNull
    public final MaterialButton buttonNowDate;
    /**
     * A ConstraintLayout Group applies visibility to the views it references together, so setting
     * it on the group toggles them all.
     */
    @NonNull
    public final Group groupDateButtons;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final RecyclerView recordList;
    @NonNull
    public final MaterialSwitch switchSmartMeterMode;
    @NonNull
    public final MaterialTextView textRecordTitle;
    @NonNull
    public final MaterialTextView textAverageStepTitle;
    @NonNull
    public final MaterialTextView textRecomendSubTitle;
    @NonNull
    public final MaterialTextView textAverageStep;
    @NonNull
    public final MaterialTextView textMeasureDate;
    @NonNull
    public final MaterialTextView textComment;

    /**
     * Fifteen views are passed in field order. Several share a type, so a swapped argument of the
     * same type still compiles and binds the wrong view.
     */
    public DashboardBinding(Object obj, View view, @NonNull CustomBarChart barChart, @NonNull MaterialButton buttonPrev, @NonNull MaterialButton buttonNext, @NonNull MaterialButton buttonNowDate, @NonNull Group groupDateButtons, @NonNull ConstraintLayout mboundView0, @NonNull LineChart lineChart, @NonNull RecyclerView recordList, @NonNull MaterialSwitch switchSmartMeterMode, @NonNull MaterialTextView textRecordTitle,
                               @NonNull MaterialTextView textAverageStepTitle, @NonNull MaterialTextView textRecomendSubTitle, @NonNull MaterialTextView textAverageStep, @NonNull MaterialTextView textMeasureDate, @NonNull MaterialTextView textComment) {
        // The first argument to the superclass is 3 here; the other base classes in this package
        // pass 0 or 1.
        super(obj, view, 3);
        this.barChart = barChart;
        this.buttonPrev = buttonPrev;
        this.buttonNext = buttonNext;
        this.buttonNowDate = buttonNowDate;
        this.groupDateButtons = groupDateButtons;
        this.mboundView0 = mboundView0;
        this.lineChart = lineChart;
        this.recordList = recordList;
        this.switchSmartMeterMode = switchSmartMeterMode;
        this.textRecordTitle = textRecordTitle;
        this.textAverageStepTitle = textAverageStepTitle;
        this.textRecomendSubTitle = textRecomendSubTitle;
        this.textAverageStep = textAverageStep;
        this.textMeasureDate = textMeasureDate;
        this.textComment = textComment;
    }

    /**
     * mViewModel is nullable, so binding code must handle a null view model.
     */
    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

}
