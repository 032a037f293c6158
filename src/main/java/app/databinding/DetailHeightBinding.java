package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.presentation.ui.main.data.height.detail.DetailHeightViewModel;

/**
 * Base for the height detail screen. A chart, a list, tabs and an empty-state text sit in one
 * scroll view, and a subclass resolves each of them.
 */
public abstract class DetailHeightBinding extends ViewDataBinding {

  public DetailHeightViewModel mViewModel;
  public final com.google.android.material.button.MaterialButton saveButton;
  public final com.google.android.material.button.MaterialButton addButton;
  public final android.view.View divider;
  public final jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart chart;
  public final androidx.recyclerview.widget.RecyclerView listView;
  public final androidx.core.widget.NestedScrollView scrollView;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final com.google.android.material.textview.MaterialTextView emptyText;
  public final com.google.android.material.textview.MaterialTextView titleText;
  public final com.google.android.material.textview.MaterialTextView unitText;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  public final android.widget.FrameLayout chartContainer;


  public DetailHeightBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton saveButton, com.google.android.material.button.MaterialButton addButton, android.view.View divider, jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart chart, androidx.recyclerview.widget.RecyclerView listView, androidx.core.widget.NestedScrollView scrollView, com.google.android.material.tabs.TabLayout tabLayout, com.google.android.material.textview.MaterialTextView emptyText, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView unitText, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.FrameLayout chartContainer) {
    // Reserves one observable local field, so subclasses can register only index 0.
    super(bindingComponent, root, 1);
    this.saveButton = saveButton;
    this.addButton = addButton;
    this.divider = divider;
    this.chart = chart;
    this.listView = listView;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.unitText = unitText;
    this.toolbar = toolbar;
    this.chartContainer = chartContainer;
  }
  /**
   * Implementations store the model in mViewModel and must schedule a rebind for the screen to
   * update.
   */
  public abstract void setViewModel(DetailHeightViewModel viewModel);
}
