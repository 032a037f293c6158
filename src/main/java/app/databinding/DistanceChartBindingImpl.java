/*
 * Binds a distance chart screen, which has a banner, a toolbar, period tabs and a loading view. It
 * also has a scroll container, previous and next period buttons, a bar chart, per-day average,
 * maximum and cumulative values, and a detail list. mapBindings fills 28 slots from the id map,
 * and the private constructor passes thirteen of those views to the superclass. The remaining
 * views are only cast. No values are bound, so the flag methods only track whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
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

public final class DistanceChartBindingImpl extends StepDetailFragmentBinding
{
    /**
     * Id-to-slot map covering slots 1 to 27; slot 0 is the root LinearLayoutCompat.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    public long dirtyFlags;

    static
    {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.image_evneren_banner, 1);
        VIEW_INDEX_MAP.put(R.id.toolbar_distance, 2);
        VIEW_INDEX_MAP.put(R.id.tab_layout, 3);
        VIEW_INDEX_MAP.put(R.id.tab_week, 4);
        VIEW_INDEX_MAP.put(R.id.tab_month, 5);
        VIEW_INDEX_MAP.put(R.id.tab_six_months, 6);
        VIEW_INDEX_MAP.put(R.id.tab_year, 7);
        VIEW_INDEX_MAP.put(R.id.view_loading, 8);
        VIEW_INDEX_MAP.put(R.id.view_scroll, 9);
        VIEW_INDEX_MAP.put(R.id.button_before_time_period, 10);
        VIEW_INDEX_MAP.put(R.id.text_selected_period_time, 11);
        VIEW_INDEX_MAP.put(R.id.button_next_time_period, 12);
        VIEW_INDEX_MAP.put(R.id.bar_chart_distance, 13);
        VIEW_INDEX_MAP.put(R.id.view_border_chart_distance, 14);
        VIEW_INDEX_MAP.put(R.id.text_average_per_day, 15);
        VIEW_INDEX_MAP.put(R.id.text_average_per_day_value, 16);
        VIEW_INDEX_MAP.put(R.id.text_average_per_day_unit, 17);
        VIEW_INDEX_MAP.put(R.id.view_border_average_per_day_vertical, 18);
        VIEW_INDEX_MAP.put(R.id.text_maximum_per_day, 19);
        VIEW_INDEX_MAP.put(R.id.text_maximum_per_day_value, 20);
        VIEW_INDEX_MAP.put(R.id.text_maximum_per_day_unit, 21);
        VIEW_INDEX_MAP.put(R.id.view_border_average_per_day, 22);
        VIEW_INDEX_MAP.put(R.id.text_cumulative_distance, 23);
        VIEW_INDEX_MAP.put(R.id.text_cumulative_distance_value, 24);
        VIEW_INDEX_MAP.put(R.id.text_cumulative_distance_total_unit, 25);
        VIEW_INDEX_MAP.put(R.id.view_border_grand_total, 26);
        VIEW_INDEX_MAP.put(R.id.recycler_distance_detail, 27);
    }

    public DistanceChartBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root)
    {
        // 28 slots: the root plus the 27 mapped views.
        this(component, root, mapBindings(component, root, 28, (ViewDataBinding.IncludedLayouts)null, VIEW_INDEX_MAP));
    }

    private DistanceChartBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root,
                                     final Object[] bindings)
    {
        // This superclass takes the root first and the binding component near the end, unlike the
        // other bindings here. Slots passed: banner 1, loading 8, scroll 9, detail list 27,
        // toolbar 2, previous and next buttons 10 and 12, tabs 3. Then come average, cumulative
        // and maximum values 16, 24 and 20, period text 11 and chart 13.
        super(root, (View) bindings[1], (LinearLayoutCompat) bindings[8], (NestedScrollView) bindings[9],
                (RecyclerView) bindings[27], (MaterialToolbar) bindings[2], (MaterialButton) bindings[10],
                (MaterialButton) bindings[12], (TabLayout) bindings[3], (MaterialTextView) bindings[16],
                (MaterialTextView) bindings[24], (MaterialTextView) bindings[20], (MaterialTextView) bindings[11],
                component, (CustomBarChart) bindings[13]);
        // Type checks for the views that are not kept as fields
        final TabItem monthTab = (TabItem) bindings[5];
        final TabItem sixMonthsTab = (TabItem) bindings[6];
        final TabItem weekTab = (TabItem) bindings[4];
        final TabItem yearTab = (TabItem) bindings[7];
        final MaterialTextView averagePerDayText = (MaterialTextView) bindings[15];
        final MaterialTextView averagePerDayUnitText = (MaterialTextView) bindings[17];
        final MaterialTextView cumulativeDistanceText = (MaterialTextView) bindings[23];
        final MaterialTextView cumulativeDistanceUnitText = (MaterialTextView) bindings[25];
        final MaterialTextView maximumPerDayText = (MaterialTextView) bindings[19];
        final MaterialTextView maximumPerDayUnitText = (MaterialTextView) bindings[21];
        final View averagePerDayBorder = (View) bindings[22];
        final View averagePerDayVerticalBorder = (View) bindings[18];
        final View chartBorder = (View) bindings[14];
        final View grandTotalBorder = (View) bindings[26];
        // All bits set until invalidateAll below narrows it to pending bit 2.
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat)bindings[0]).setTag(null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Requests the first binding pass.
        this.invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this) {
            // No view takes bound values, so a pass only clears the pending state.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        // No local fields are observed, so outside changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
