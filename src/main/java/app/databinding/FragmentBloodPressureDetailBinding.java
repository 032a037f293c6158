/*
 * Holds the views of the blood pressure detail layout as final fields set once by the constructor,
 * plus a slot for its BloodPressureDetailViewModel. All binding work belongs to a subclass, which
 * must implement setViewModel. This class only passes the component and root to ViewDataBinding
 * and reserves one observed field for that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.record.blood_pressure.BloodPressureDetailViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart;

public abstract class FragmentBloodPressureDetailBinding extends ViewDataBinding {

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final CustomLineChart lineChart;

    public final View divider;

    public final RecyclerView recyclerView;

    public final TabLayout tabLayout;

    public final AppCompatTextView titleText;

    public final MaterialTextView valueText;

    public final MaterialTextView labelText;

    public final MaterialTextView dateText;

    public final MaterialToolbar toolbar;

    public final LinearLayoutCompat viewLoading;

    public final NestedScrollView scrollView;

    /**
     * Null until a subclass stores the model; nothing in this class writes it.
     */
    public BloodPressureDetailViewModel mViewModel;

    /**
     * Arguments are matched by position. The two buttons share a type, as do valueText, labelText
     * and dateText, so a swapped pair compiles and binds the wrong view.
     */
    public FragmentBloodPressureDetailBinding(Object _databindingComponent, View _root,
        MaterialButton firstButton, MaterialButton secondButton, CustomLineChart lineChart,
        View divider, RecyclerView recyclerView, TabLayout tabLayout, AppCompatTextView titleText,
        MaterialTextView valueText, MaterialTextView labelText, MaterialTextView dateText,
        MaterialToolbar toolbar, LinearLayoutCompat viewLoading, NestedScrollView scrollView) {
        // The 1 is the count of observable fields the subclass may watch; it sizes the array of
        // field listeners inside ViewDataBinding.
        super(_databindingComponent, _root, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.lineChart = lineChart;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.dateText = dateText;
        this.toolbar = toolbar;
        this.viewLoading = viewLoading;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(BloodPressureDetailViewModel viewModel);

}
