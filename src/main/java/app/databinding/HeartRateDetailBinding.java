/*
 * Declares the view fields and the viewModel variable of a heart rate detail screen that has a
 * candle stick chart, period buttons, a tab row, a recycler and lowest, highest and average text
 * views. A subclass passes in the views and implements setViewModel. The 1 given to super reserves
 * one observable local field, which HeartRateDetailBindingImpl uses to watch a StateFlow read from
 * the view model.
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

import jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate.HeartRateDetailViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomCandleStickChart;

public abstract class HeartRateDetailBinding extends ViewDataBinding {
  /**
   * Not final, unlike the views: it starts null and is replaced through setViewModel, so code
   * reading it must allow for null until a view model is set.
   */
  public HeartRateDetailViewModel mViewModel;

  public final MaterialButton buttonBefore;

  public final MaterialButton buttonNext;

  public final CustomCandleStickChart chart;

  /**
   * Kept as a plain View, so callers need a cast for any narrower type.
   */
  public final View evnerenBanner;

  public final RecyclerView recycler;

  public final TabLayout tabLayout;

  public final MaterialTextView averageText;

  public final MaterialTextView highestText;

  public final MaterialTextView lowestText;

  public final MaterialTextView selectedPeriodText;

  public final MaterialToolbar toolbar;

  public final LinearLayoutCompat loadingLayout;

  public final NestedScrollView scrollView;

  public HeartRateDetailBinding(Object _bindingComponent, View _root,
      MaterialButton buttonBefore, MaterialButton buttonNext, CustomCandleStickChart chart,
      View evnerenBanner, RecyclerView recycler, TabLayout tabLayout,
      MaterialTextView averageText, MaterialTextView highestText, MaterialTextView lowestText,
      MaterialTextView selectedPeriodText, MaterialToolbar toolbar,
      LinearLayoutCompat loadingLayout, NestedScrollView scrollView) {
    super(_bindingComponent, _root, 1);
    this.buttonBefore = buttonBefore;
    this.buttonNext = buttonNext;
    this.chart = chart;
    this.evnerenBanner = evnerenBanner;
    this.recycler = recycler;
    this.tabLayout = tabLayout;
    this.averageText = averageText;
    this.highestText = highestText;
    this.lowestText = lowestText;
    this.selectedPeriodText = selectedPeriodText;
    this.toolbar = toolbar;
    this.loadingLayout = loadingLayout;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(HeartRateDetailViewModel viewModel);
}
