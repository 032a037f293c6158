/*
 * Abstract binding for an activity-duration detail screen. It keeps final references to the bar
 * chart, period buttons, tab layout, list, scroll view, four stat text views, toolbar, loading
 * view and a banner view, plus the view model that a subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.data.activityduration.detail.DetailActivityDurationViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart;

public abstract class DetailActivityDurationBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass's setViewModel, which also marks the binding dirty. A direct write
     * does not.
     */
    public DetailActivityDurationViewModel viewModel;
    public final CustomBarChart barChart;
    public final MaterialButton buttonDetailActivityDurationPreviousPeriodTime;
    public final View imageEvnerenBanner;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TabLayout tabLayout;
    public final MaterialTextView averageText;
    public final MaterialTextView periodText;
    public final MaterialTextView highestText;
    public final MaterialTextView lowestText;
    public final MaterialToolbar toolbar;
    public final LinearLayoutCompat viewLoading;

    /**
     * Parameter order differs from field order. materialButton is the next-period button and
     * materialButton2 the previous one. The four text views map in order to average, period,
     * highest and lowest.
     */
    public DetailActivityDurationBinding(View view, View view2, LinearLayoutCompat linearLayoutCompat, NestedScrollView nestedScrollView, RecyclerView recyclerView, MaterialToolbar materialToolbar, MaterialButton materialButton, MaterialButton materialButton2, TabLayout tabLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, Object bindingComponent, CustomBarChart barChart) {
        // Allocates one observable slot, which the subclass uses for the view model's chart state
        // flow.
        super(bindingComponent, view, 1);
        this.barChart = barChart;
        this.buttonDetailActivityDurationNextPeriodTime = materialButton;
        this.buttonDetailActivityDurationPreviousPeriodTime = materialButton2;
        this.imageEvnerenBanner = view2;
        this.recyclerView = recyclerView;
        this.scrollView = nestedScrollView;
        this.tabLayout = tabLayout;
        this.averageText = materialTextView;
        this.periodText = materialTextView2;
        this.highestText = materialTextView3;
        this.lowestText = materialTextView4;
        this.toolbar = materialToolbar;
        this.viewLoading = linearLayoutCompat;
    }

    /**
     * Declared below the constructor yet assigned in it. Java allows this because a final field
     * only has to be assigned once in each constructor.
     */
    public final MaterialButton buttonDetailActivityDurationNextPeriodTime;

    public abstract void setViewModel(DetailActivityDurationViewModel viewModel);
}
