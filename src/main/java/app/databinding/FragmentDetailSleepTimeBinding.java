/*
 * Holds the views of the sleep time detail layout as final fields, plus a slot for
 * DetailSleepTimeViewModel. These are a bar chart, next and previous period buttons, a list, tabs,
 * six text views, a toolbar and a FrameLayout loading view. The constructor only stores the views
 * and reserves one observed field; setViewModel and all binding logic come from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.detail.DetailSleepTimeViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart;

public abstract class FragmentDetailSleepTimeBinding extends ViewDataBinding {

    public final CustomBarChart barChart;

    public final MaterialButton buttonDetailSleepTimeNextPeriodTime;

    public final MaterialButton buttonDetailSleepTimePreviousPeriodTime;

    /**
     * Typed as a plain View, so callers get only View methods on it without a cast.
     */
    public final View imageEvnerenBanner;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    public final TabLayout tabLayout;

    public final MaterialTextView text1;

    public final MaterialTextView textDetailSleepTimePeriodTime;

    public final MaterialTextView text3;

    public final MaterialTextView text4;

    public final MaterialTextView text5;

    public final MaterialTextView text6;

    public final MaterialToolbar toolbar;

    public final FrameLayout viewLoading;

    /**
     * Null until a subclass stores the model; no code in this class sets it.
     */
    public DetailSleepTimeViewModel mViewModel;

    /**
     * Arguments are matched by position. The next button comes before the previous one, and text1,
     * textDetailSleepTimePeriodTime and text3 to text6 form one run of six MaterialTextViews. A
     * shifted argument therefore compiles and puts text on the wrong view.
     */
    public FragmentDetailSleepTimeBinding(Object _databindingComponent, View _root,
        CustomBarChart barChart, MaterialButton buttonDetailSleepTimeNextPeriodTime, MaterialButton buttonDetailSleepTimePreviousPeriodTime,
        View imageEvnerenBanner, RecyclerView recyclerView, NestedScrollView scrollView, TabLayout tabLayout,
        MaterialTextView text1, MaterialTextView textDetailSleepTimePeriodTime, MaterialTextView text3,
        MaterialTextView text4, MaterialTextView text5, MaterialTextView text6,
        MaterialToolbar toolbar, FrameLayout viewLoading) {
        // The 1 sizes ViewDataBinding's listener array for one observed field.
        super(_databindingComponent, _root, 1);
        this.barChart = barChart;
        this.buttonDetailSleepTimeNextPeriodTime = buttonDetailSleepTimeNextPeriodTime;
        this.buttonDetailSleepTimePreviousPeriodTime = buttonDetailSleepTimePreviousPeriodTime;
        this.imageEvnerenBanner = imageEvnerenBanner;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.text1 = text1;
        this.textDetailSleepTimePeriodTime = textDetailSleepTimePeriodTime;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.toolbar = toolbar;
        this.viewLoading = viewLoading;
    }

    public abstract void setViewModel(DetailSleepTimeViewModel viewModel);

}
