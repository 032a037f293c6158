/*
 * Abstract holder for step detail views: a bar chart, previous and next buttons, a banner view,
 * the detail list, tabs, four value texts, a toolbar, a loading view and a scroll view. The
 * constructor takes these in an order of its own and assigns each to the field of the same name.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StepDetailFragmentBinding extends ViewDataBinding {
  // views
  public final jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart mChart;
  public final com.google.android.material.button.MaterialButton mButtonPrevious;
  public final com.google.android.material.button.MaterialButton mButtonNext;
  public final android.view.View imageEvnerenBanner;
  public final androidx.recyclerview.widget.RecyclerView mRecyclerDetail;
  public final com.google.android.material.tabs.TabLayout mTabLayout;
  public final com.google.android.material.textview.MaterialTextView mTextAverage;
  public final com.google.android.material.textview.MaterialTextView mTextMaximum;
  public final com.google.android.material.textview.MaterialTextView mTextGrandTotal;
  public final com.google.android.material.textview.MaterialTextView mTextReachGoal;
  public final com.google.android.material.appbar.MaterialToolbar mToolbar;
  public final androidx.appcompat.widget.LinearLayoutCompat viewLoading;
  public final androidx.core.widget.NestedScrollView mScrollView;

  /**
   * The argument order is unusual: the root comes first, the binding component is thirteenth and
   * the chart is last. Callers therefore cannot reuse the component-then-root order of the other
   * holders.
   */
  public StepDetailFragmentBinding(View _root
      , android.view.View imageEvnerenBanner
      , androidx.appcompat.widget.LinearLayoutCompat viewLoading
      , androidx.core.widget.NestedScrollView mScrollView
      , androidx.recyclerview.widget.RecyclerView mRecyclerDetail
      , com.google.android.material.appbar.MaterialToolbar mToolbar
      , com.google.android.material.button.MaterialButton mButtonPrevious
      , com.google.android.material.button.MaterialButton mButtonNext
      , com.google.android.material.tabs.TabLayout mTabLayout
      , com.google.android.material.textview.MaterialTextView mTextAverage
      , com.google.android.material.textview.MaterialTextView mTextMaximum
      , com.google.android.material.textview.MaterialTextView mTextGrandTotal
      , com.google.android.material.textview.MaterialTextView mTextReachGoal
      , Object _bindingComponent
      , jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart mChart
      ) {
    // The component and root go back into ViewDataBinding's component, root, field-count order,
    // with 0 observed fields.
    super(_bindingComponent, _root, 0);
    this.mChart = mChart;
    this.mButtonPrevious = mButtonPrevious;
    this.mButtonNext = mButtonNext;
    this.imageEvnerenBanner = imageEvnerenBanner;
    this.mRecyclerDetail = mRecyclerDetail;
    this.mTabLayout = mTabLayout;
    this.mTextAverage = mTextAverage;
    this.mTextMaximum = mTextMaximum;
    this.mTextGrandTotal = mTextGrandTotal;
    this.mTextReachGoal = mTextReachGoal;
    this.mToolbar = mToolbar;
    this.viewLoading = viewLoading;
    this.mScrollView = mScrollView;
  }

  /**
   * Left abstract so the concrete binding decides which variable ids it accepts.
   */
  public abstract boolean setVariable(int variableId, Object variable);

}
