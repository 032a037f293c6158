/*
 * Holds the BMI detail screen's views as final, non-null fields: three buttons, a banner view, a
 * CustomLineChart, a list, a NestedScrollView, a TabLayout, three text views, a toolbar and a
 * FrameLayout loading view. A subclass fills them once through the constructor and implements
 * setViewModel. getViewModel reads back mViewModel, and one observable local field is reserved for
 * a subclass to register.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.data.bmi.detail.DetailBMIViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart;

public abstract class DetailBmiBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton buttonDetailBmiNextTimePeriod;

    @NonNull
    public final MaterialButton buttonDetailBmiPreviousTimePeriod;

    @NonNull
    public final MaterialButton buttonShowAboutBmiDialog;

    /**
     * Typed as plain View, so callers get no image-specific methods from it.
     */
    @NonNull
    public final View imageEvnerenBanner;

    @NonNull
    public final CustomLineChart lineChartDetailBmi;

    @NonNull
    public final RecyclerView listDetailBmi;

    @NonNull
    public final NestedScrollView nestedScrollDetailBmi;

    @NonNull
    public final TabLayout tabBarDetailBmi;

    @NonNull
    public final MaterialTextView textDetailBmiBmiValue;

    @NonNull
    public final MaterialTextView textDetailBmiBmiValue2;

    @NonNull
    public final MaterialTextView textDetailBmiTimePeriod;

    @NonNull
    public final MaterialToolbar toolbarDetailBmiTitle;

    /**
     * Typed FrameLayout here, unlike the LinearLayoutCompat used for viewLoading in
     * HealthCheckDataTopBinding.
     */
    @NonNull
    public final FrameLayout viewLoading;

    /**
     * Public and null by default. getViewModel returns it as is, so it stays null until something
     * stores a model.
     */
    public DetailBMIViewModel mViewModel;

    /**
     * Parameters follow the field declaration order, so a subclass passes the thirteen views in
     * that order.
     */
    public DetailBmiBinding(final Object bindingComponent, @NonNull final View view,
            @NonNull final MaterialButton buttonDetailBmiNextTimePeriod,
            @NonNull final MaterialButton buttonDetailBmiPreviousTimePeriod,
            @NonNull final MaterialButton buttonShowAboutBmiDialog,
            @NonNull final View imageEvnerenBanner,
            @NonNull final CustomLineChart lineChartDetailBmi,
            @NonNull final RecyclerView listDetailBmi,
            @NonNull final NestedScrollView nestedScrollDetailBmi,
            @NonNull final TabLayout tabBarDetailBmi,
            @NonNull final MaterialTextView textDetailBmiBmiValue,
            @NonNull final MaterialTextView textDetailBmiBmiValue2,
            @NonNull final MaterialTextView textDetailBmiTimePeriod,
            @NonNull final MaterialToolbar toolbarDetailBmiTitle,
            @NonNull final FrameLayout viewLoading) {
        // Reserves one observable local field.
        super(bindingComponent, view, 1);
        this.buttonDetailBmiNextTimePeriod = buttonDetailBmiNextTimePeriod;
        this.buttonDetailBmiPreviousTimePeriod = buttonDetailBmiPreviousTimePeriod;
        this.buttonShowAboutBmiDialog = buttonShowAboutBmiDialog;
        this.imageEvnerenBanner = imageEvnerenBanner;
        this.lineChartDetailBmi = lineChartDetailBmi;
        this.listDetailBmi = listDetailBmi;
        this.nestedScrollDetailBmi = nestedScrollDetailBmi;
        this.tabBarDetailBmi = tabBarDetailBmi;
        this.textDetailBmiBmiValue = textDetailBmiBmiValue;
        this.textDetailBmiBmiValue2 = textDetailBmiBmiValue2;
        this.textDetailBmiTimePeriod = textDetailBmiTimePeriod;
        this.toolbarDetailBmiTitle = toolbarDetailBmiTitle;
        this.viewLoading = viewLoading;
    }

    /**
     * The implementation decides how the model reaches mViewModel and the views.
     */
    public abstract void setViewModel(@Nullable final DetailBMIViewModel viewModel);

    public DetailBMIViewModel getViewModel() {
        return mViewModel;
    }
}
