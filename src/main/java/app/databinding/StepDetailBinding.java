/*
 * Maps the step detail screen's 31 views into one array and hands fourteen of them to the
 * superclass. Nothing is bound from data: invalidateAll sets bit 0x2 and executeBindings only
 * clears the flags, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

public final class StepDetailBinding extends BarChartBinding {
  /**
   * Thirty ids map to slots 1 to 30, and slot 0 is the LinearLayoutCompat root. The slots for the
   * week, month, six-month and year tabs, the borders, and the label and unit texts are filled but
   * not passed on.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_evneren_banner, 1);
    sViewsWithIds.put(R.id.toolbar_step, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.tab_week, 4);
    sViewsWithIds.put(R.id.tab_month, 5);
    sViewsWithIds.put(R.id.tab_six_months, 6);
    sViewsWithIds.put(R.id.tab_year, 7);
    sViewsWithIds.put(R.id.view_loading, 8);
    sViewsWithIds.put(R.id.view_scroll, 9);
    sViewsWithIds.put(R.id.button_before_time_period, 10);
    sViewsWithIds.put(R.id.text_selected_period_time, 11);
    sViewsWithIds.put(R.id.button_next_time_period, 12);
    sViewsWithIds.put(R.id.bar_chart_steps, 13);
    sViewsWithIds.put(R.id.view_border_chart_step, 14);
    sViewsWithIds.put(R.id.text_average_per_day, 15);
    sViewsWithIds.put(R.id.text_average_per_day_value, 16);
    sViewsWithIds.put(R.id.text_average_per_day_unit, 17);
    sViewsWithIds.put(R.id.view_border_average_per_day_vertical, 18);
    sViewsWithIds.put(R.id.text_maximum_per_day, 19);
    sViewsWithIds.put(R.id.text_maximum_per_day_value, 20);
    sViewsWithIds.put(R.id.text_maximum_per_day_unit, 21);
    sViewsWithIds.put(R.id.view_border_average_per_day, 22);
    sViewsWithIds.put(R.id.text_grand_total, 23);
    sViewsWithIds.put(R.id.text_grand_total_value, 24);
    sViewsWithIds.put(R.id.text_grand_total_unit, 25);
    sViewsWithIds.put(R.id.text_reach_to_goal, 26);
    sViewsWithIds.put(R.id.text_reach_to_goal_value, 27);
    sViewsWithIds.put(R.id.text_reach_to_goal_unit, 28);
    sViewsWithIds.put(R.id.view_border_grand_total, 29);
    sViewsWithIds.put(R.id.recycler_step_detail, 30);
  }

  public long mDirtyFlags = -1L;

  public StepDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
  }

  private StepDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass order: bar chart (13), previous and next period buttons (10, 12), banner view
    // (1), recycler (30), tab layout (3), reach-to-goal value (27), selected period text (11),
    // average, maximum and grand total values (16, 20, 24), toolbar (2), loading view (8), scroll
    // view (9).
    super(bindingComponent, root
        , (jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (android.view.View) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[30]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[27]
        , (com.google.android.material.textview.MaterialTextView) bindings[11]
        , (com.google.android.material.textview.MaterialTextView) bindings[16]
        , (com.google.android.material.textview.MaterialTextView) bindings[20]
        , (com.google.android.material.textview.MaterialTextView) bindings[24]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[9]
        );
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    // Schedules a rebind whose only effect is to clear the flags.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clears the pending bit; with no variables or expressions there is nothing else to apply.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
      // Returns true for any id without storing the value.
      boolean variableSet = true;
      return variableSet;
  }
}
