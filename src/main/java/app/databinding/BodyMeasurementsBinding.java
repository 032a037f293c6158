/*
 * Holds the view references and view-model slot for the body measurements screen. A subclass
 * constructor receives the inflated views, passes them here by position, and implements
 * setViewModel so the view model's state can reach the highest and lowest value texts. The
 * superclass is told that one local field may be observed, and the subclass uses that slot for the
 * view model's state flow.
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

import jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements.BodyMeasurementsViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart;

public abstract class BodyMeasurementsBinding extends ViewDataBinding {
    public final MaterialButton buttonPrevious;
    public final MaterialButton buttonNext;
    public final View bannerImage;
    public final CustomLineChart lineChart;
    public final RecyclerView recyclerDetail;
    public final TabLayout tabLayout;
    public final MaterialTextView bmiDescription;
    public final MaterialTextView highestUnit;
    public final MaterialTextView highestValue;
    public final MaterialTextView lowestUnit;
    public final MaterialTextView lowestValue;
    public final MaterialTextView selectedPeriod;
    public final MaterialToolbar toolbar;
    public final LinearLayoutCompat loadingContainer;
    public final NestedScrollView scrollView;
    /**
     * Not final, and null until setViewModel assigns it. BodyMeasurementsBindingImpl reads it in
     * executeBindings, and a null view model there leaves both value texts formatted from 0.0.
     */
    public BodyMeasurementsViewModel viewModel;

    /**
     * Views are matched purely by position, and six parameters share the MaterialTextView type, so
     * swapping two of them compiles and only shows up as wrong text at run time.
     */
    public BodyMeasurementsBinding(Object _bindingComponent, View _root, MaterialButton buttonPrevious, MaterialButton buttonNext, View bannerImage, CustomLineChart lineChart, RecyclerView recyclerDetail, TabLayout tabLayout, MaterialTextView bmiDescription, MaterialTextView highestUnit, MaterialTextView highestValue, MaterialTextView lowestUnit, MaterialTextView lowestValue, MaterialTextView selectedPeriod, MaterialToolbar toolbar, LinearLayoutCompat loadingContainer, NestedScrollView scrollView) {
        // one observed local field
        super(_bindingComponent, _root, 1);
        this.buttonPrevious = buttonPrevious;
        this.buttonNext = buttonNext;
        this.bannerImage = bannerImage;
        this.lineChart = lineChart;
        this.recyclerDetail = recyclerDetail;
        this.tabLayout = tabLayout;
        this.bmiDescription = bmiDescription;
        this.highestUnit = highestUnit;
        this.highestValue = highestValue;
        this.lowestUnit = lowestUnit;
        this.lowestValue = lowestValue;
        this.selectedPeriod = selectedPeriod;
        this.toolbar = toolbar;
        this.loadingContainer = loadingContainer;
        this.scrollView = scrollView;
    }

    /**
     * BodyMeasurementsBindingImpl stores the view model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(BodyMeasurementsViewModel viewModel);
}
