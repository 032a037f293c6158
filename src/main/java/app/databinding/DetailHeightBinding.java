/*
 * Abstract data-binding base for a height detail screen. The screen combines a period navigator
 * (previous and next buttons around a period label), a tab layout, a line chart and a list inside
 * a scroll view, with an empty-state text and a loading overlay. The class only stores the twelve
 * view references a subclass hands in and declares the view-model setter. All binding logic
 * belongs to the implementing subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.presentation.ui.main.data.height.detail.DetailHeightViewModel;

public abstract class DetailHeightBinding extends ViewDataBinding {

  public DetailHeightViewModel mViewModel;
  public final com.google.android.material.button.MaterialButton buttonDetailHeightNextPeriodTime;
  public final com.google.android.material.button.MaterialButton buttonDetailHeightPreviousPeriodTime;
  /**
   * Typed as a plain View, so code using this field can only call generic View operations on it,
   * such as visibility and click listeners.
   */
  public final android.view.View imageEvnerenBanner;
  public final jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart chart;
  public final androidx.recyclerview.widget.RecyclerView listView;
  public final androidx.core.widget.NestedScrollView scrollView;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final com.google.android.material.textview.MaterialTextView emptyText;
  public final com.google.android.material.textview.MaterialTextView titleText;
  public final com.google.android.material.textview.MaterialTextView textDetailHeightPeriodTime;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  public final android.widget.FrameLayout viewLoading;


  public DetailHeightBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton buttonDetailHeightNextPeriodTime, com.google.android.material.button.MaterialButton buttonDetailHeightPreviousPeriodTime, android.view.View imageEvnerenBanner, jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart chart, androidx.recyclerview.widget.RecyclerView listView, androidx.core.widget.NestedScrollView scrollView, com.google.android.material.tabs.TabLayout tabLayout, com.google.android.material.textview.MaterialTextView emptyText, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView textDetailHeightPeriodTime, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.FrameLayout viewLoading) {
    // One observable field slot is reserved, so a subclass can watch at most one observable value,
    // under local id 0 in onFieldChange.
    super(bindingComponent, root, 1);
    this.buttonDetailHeightNextPeriodTime = buttonDetailHeightNextPeriodTime;
    this.buttonDetailHeightPreviousPeriodTime = buttonDetailHeightPreviousPeriodTime;
    this.imageEvnerenBanner = imageEvnerenBanner;
    this.chart = chart;
    this.listView = listView;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.textDetailHeightPeriodTime = textDetailHeightPeriodTime;
    this.toolbar = toolbar;
    this.viewLoading = viewLoading;
  }
  public abstract void setViewModel(DetailHeightViewModel viewModel);
}
