/*
 * Declares the view references and view-model slot for a weight detail screen. A subclass passes
 * in the inflated views by position and implements setViewModel, and the superclass is told that
 * one local field may be observed.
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

import jp.co.valvilio.health.android.presentation.ui.main.data.weight.detail.DetailWeightViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart;

public abstract class DetailWeightBinding extends ViewDataBinding {
    public final MaterialButton buttonPrevious;
    public final MaterialButton buttonNext;
    public final View loadingView;
    public final CustomLineChart lineChart;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TabLayout tabLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;
    public final MaterialTextView unitText;
    public final MaterialToolbar toolbar;
    public final FrameLayout contentFrame;
    public final View imageEvnerenBanner;
    /**
     * Not final, and null until a subclass's setViewModel assigns it. The final view fields above
     * are fixed once the constructor returns.
     */
    public DetailWeightViewModel viewModel;

    /**
     * Views are matched only by position. The three MaterialTextView parameters and the two
     * MaterialButton parameters share types, so a swapped argument compiles and only shows up at
     * run time.
     */
    public DetailWeightBinding(Object _bindingComponent, View _root, MaterialButton buttonPrevious, MaterialButton buttonNext, View loadingView, CustomLineChart lineChart, RecyclerView recyclerView, NestedScrollView scrollView, TabLayout tabLayout, MaterialTextView titleText, MaterialTextView valueText, MaterialTextView unitText, MaterialToolbar toolbar, FrameLayout contentFrame, View imageEvnerenBanner) {
        // one observed local field
        super(_bindingComponent, _root, 1);
        this.buttonPrevious = buttonPrevious;
        this.buttonNext = buttonNext;
        this.loadingView = loadingView;
        this.lineChart = lineChart;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.imageEvnerenBanner = imageEvnerenBanner;
    }

    /**
     * Subclasses decide how the view model is stored and when the views are refreshed.
     */
    public abstract void setViewModel(DetailWeightViewModel viewModel);
}
