/*
 * Concrete binding for a chart screen layout. A static id map drives mapBindings to collect 28
 * views. The constructor hands the banner, loading view, scroll view, recycler, toolbar, period
 * buttons, tab layout, value texts and bar chart to ChartDetailBinding, then tags the root and
 * requests a first rebind. The rebind lifecycle is reduced to a flag word guarded by this object's
 * monitor: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, and
 * executeBindings writes no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart;

public final class ActiveEnergyFragmentBinding extends ChartDetailBinding {
   /**
    * Maps each view id to its slot in the bindings array. Slot 0 is left out of the map and is
    * read back as the root container, so the highest slot, 27, fixes the array size at 28.
    */
   public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   /**
    * Starts with every bit set; the constructor's invalidateAll replaces it with 2 before the
    * constructor returns.
    */
   public long pendingDirtyFlags = (long) -1;

   // view id -> index in the bindings array
   static {
      VIEWS_WITH_IDS.put(R.id.image_evneren_banner, 1);
      VIEWS_WITH_IDS.put(R.id.toolbar, 2);
      VIEWS_WITH_IDS.put(R.id.tab_layout, 3);
      VIEWS_WITH_IDS.put(R.id.tab_week, 4);
      VIEWS_WITH_IDS.put(R.id.tab_month, 5);
      VIEWS_WITH_IDS.put(R.id.tab_six_months, 6);
      VIEWS_WITH_IDS.put(R.id.tab_year, 7);
      VIEWS_WITH_IDS.put(R.id.view_loading, 8);
      VIEWS_WITH_IDS.put(R.id.view_scroll, 9);
      VIEWS_WITH_IDS.put(R.id.button_before_time_period, 10);
      VIEWS_WITH_IDS.put(R.id.text_selected_period_time, 11);
      VIEWS_WITH_IDS.put(R.id.button_next_time_period, 12);
      VIEWS_WITH_IDS.put(R.id.bar_chart_active_energy, 13);
      VIEWS_WITH_IDS.put(R.id.view_border_chart_step, 14);
      VIEWS_WITH_IDS.put(R.id.text_active_energy_average_per_day, 15);
      VIEWS_WITH_IDS.put(R.id.text_average_per_day_value, 16);
      VIEWS_WITH_IDS.put(R.id.text_average_per_day_unit, 17);
      VIEWS_WITH_IDS.put(R.id.view_border_average_per_day_vertical, 18);
      VIEWS_WITH_IDS.put(R.id.text_maximum_per_day, 19);
      VIEWS_WITH_IDS.put(R.id.text_maximum_per_day_value, 20);
      VIEWS_WITH_IDS.put(R.id.text_maximum_per_day_unit, 21);
      VIEWS_WITH_IDS.put(R.id.view_border_average_per_day, 22);
      VIEWS_WITH_IDS.put(R.id.text_grand_total, 23);
      VIEWS_WITH_IDS.put(R.id.text_grand_total_value, 24);
      VIEWS_WITH_IDS.put(R.id.text_grand_total_unit, 25);
      VIEWS_WITH_IDS.put(R.id.view_border_grand_total, 26);
      VIEWS_WITH_IDS.put(R.id.recycler_activity_energy_detail, 27);
   }

   public ActiveEnergyFragmentBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the inflated tree and returns a 28-entry array indexed by
      // VIEWS_WITH_IDS. Mapping a view to slot 28 or higher requires raising this count.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, VIEWS_WITH_IDS));
   }

   private ActiveEnergyFragmentBinding(DataBindingComponent bindingComponent, View root,
         Object[] bindings) {
      // The arguments are positional: slot 1 becomes the banner view, 8 the loading view and 13
      // the bar chart. Each cast must match the parent's parameter type at that position, and
      // bindingComponent comes near the end rather than first.
      super(root, (View) bindings[1], (LinearLayoutCompat) bindings[8], (NestedScrollView) bindings[9], (RecyclerView) bindings[27], (MaterialToolbar) bindings[2], (MaterialButton) bindings[10], (MaterialButton) bindings[12], (TabLayout) bindings[3], (MaterialTextView) bindings[16], (MaterialTextView) bindings[24], (MaterialTextView) bindings[20], (MaterialTextView) bindings[11], bindingComponent, (CustomBarChart) bindings[13]);
      TabItem tabMonth = (TabItem) bindings[5];
      TabItem tabSixMonths = (TabItem) bindings[6];
      TabItem tabWeek = (TabItem) bindings[4];
      TabItem tabYear = (TabItem) bindings[7];
      MaterialTextView textActiveEnergyAveragePerDay = (MaterialTextView) bindings[15];
      MaterialTextView textAverageUnit = (MaterialTextView) bindings[17];
      MaterialTextView textGrandTotal = (MaterialTextView) bindings[23];
      MaterialTextView textGrandTotalUnit = (MaterialTextView) bindings[25];
      MaterialTextView textMaximumPerDay = (MaterialTextView) bindings[19];
      MaterialTextView textMaximumUnit = (MaterialTextView) bindings[21];
      View viewBorderAveragePerDay = (View) bindings[22];
      View viewBorderAverageVertical = (View) bindings[18];
      View viewBorderChartStep = (View) bindings[14];
      View viewBorderGrandTotal = (View) bindings[26];
      LinearLayoutCompat layoutContainer = (LinearLayoutCompat) bindings[0];
      // Clears the tag that mapBindings used to recognise the root container.
      layoutContainer.setTag(null);
      // Stores this binding under the dataBinding tag id so DataBindingUtil.getBinding(root) can
      // find it.
      root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      // Marks the binding dirty and schedules the first executeBindings pass.
      invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         // Only resets the flags; no view is updated.
         pendingDirtyFlags = 0;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Nonzero means a rebind is owed, which holds from construction until executeBindings
         // runs.
         return pendingDirtyFlags != 0;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         pendingDirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object obj,
      int binderLocalFieldId) {
      // No observable fields are registered, so no field change asks for a rebind.
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variableId and stores nothing; the class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }
}
