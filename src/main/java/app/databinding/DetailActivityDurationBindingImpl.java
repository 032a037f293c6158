/*
 * Shows the highest, lowest and average activity duration computed from the view model's chart
 * state flow. setViewModel and flow emissions OR bits into pendingFlags. executeBindings clears
 * them under the lock, re-registers on the current flow, scans the state's records three times and
 * writes the three figures as formatted integers. The constructor maps the layout into a 28-slot
 * array, passes the typed views up, clears binding tags and calls invalidateAll for the first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.data.activityduration.detail.DetailActivityDurationViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart;

import kotlin.math.MathKt;

import kotlinx.coroutines.flow.StateFlow;

import app.data.health.DataPointViewDataModel;
import app.data.health.HealthRecord;

import ui.ActivityDurationDataState;

public final class DetailActivityDurationBindingImpl extends DetailActivityDurationBinding {
    // View ids mapped to their index in the bound views array
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    /**
     * Bit 1 is the chart flow, 2 the view model and 4 a full invalidate. The initial -1 sets every
     * bit until invalidateAll assigns 4.
     */
    public long pendingFlags = -1L;

    static {
        // Ids fill slots 4 to 27. Slots 0 to 3 hold the root layout and the highest, lowest and
        // average text views, which carry bound expressions.
        VIEW_ID_MAP.put(R.id.image_evneren_banner, 4);
        VIEW_ID_MAP.put(R.id.toolbar_activity_duration, 5);
        VIEW_ID_MAP.put(R.id.tab_layout_detail_activity_duration, 6);
        VIEW_ID_MAP.put(R.id.tab_week, 7);
        VIEW_ID_MAP.put(R.id.tab_month, 8);
        VIEW_ID_MAP.put(R.id.tab_six_months, 9);
        VIEW_ID_MAP.put(R.id.tab_year, 10);
        VIEW_ID_MAP.put(R.id.view_loading, 11);
        VIEW_ID_MAP.put(R.id.scroll_view, 12);
        VIEW_ID_MAP.put(R.id.button_detail_activity_duration_previous_period_time, 13);
        VIEW_ID_MAP.put(R.id.text_detail_activity_duration_period_time, 14);
        VIEW_ID_MAP.put(R.id.button_detail_activity_duration_next_period_time, 15);
        VIEW_ID_MAP.put(R.id.bar_chart_activity_duration, 16);
        VIEW_ID_MAP.put(R.id.view_border_chart_activity_duration, 17);
        VIEW_ID_MAP.put(R.id.text_highest_activity_duration, 18);
        VIEW_ID_MAP.put(R.id.text_highest_activity_duration_unit, 19);
        VIEW_ID_MAP.put(R.id.view_border_activity_duration_vertical, 20);
        VIEW_ID_MAP.put(R.id.text_lowest_activity_duration, 21);
        VIEW_ID_MAP.put(R.id.text_lowest_activity_duration_unit, 22);
        VIEW_ID_MAP.put(R.id.view_border_lowest_activity_duration, 23);
        VIEW_ID_MAP.put(R.id.text_activity_duration_average, 24);
        VIEW_ID_MAP.put(R.id.text_activity_duration_average_unit, 25);
        VIEW_ID_MAP.put(R.id.view_border_activity_duration_average, 26);
        VIEW_ID_MAP.put(R.id.recycler_detail_activity_duration, 27);
    }

    public DetailActivityDurationBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 28 is the array length, covering indices 0 to 27.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, null, VIEW_ID_MAP));
    }

    private DetailActivityDurationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 15 is the next button and 13 the previous one. Slots 3, 14, 1 and 2 are the
        // average, period, highest and lowest texts, which matches the superclass's parameter
        // order.
        super(view, (View) objArr[4], (LinearLayoutCompat) objArr[11], (NestedScrollView) objArr[12], (RecyclerView) objArr[27], (MaterialToolbar) objArr[5], (MaterialButton) objArr[15], (MaterialButton) objArr[13], (TabLayout) objArr[6], (MaterialTextView) objArr[3], (MaterialTextView) objArr[14], (MaterialTextView) objArr[1], (MaterialTextView) objArr[2], bindingComponent, (CustomBarChart) objArr[16]);
        TabItem tabItem = (TabItem) objArr[8];
        TabItem tabItem2 = (TabItem) objArr[9];
        TabItem tabItem3 = (TabItem) objArr[7];
        TabItem tabItem4 = (TabItem) objArr[10];
        MaterialTextView materialTextView = (MaterialTextView) objArr[24];
        MaterialTextView materialTextView2 = (MaterialTextView) objArr[25];
        MaterialTextView materialTextView3 = (MaterialTextView) objArr[18];
        MaterialTextView materialTextView4 = (MaterialTextView) objArr[19];
        MaterialTextView materialTextView5 = (MaterialTextView) objArr[21];
        MaterialTextView materialTextView6 = (MaterialTextView) objArr[22];
        View view2 = (View) objArr[26];
        View view3 = (View) objArr[20];
        View view4 = (View) objArr[17];
        View view5 = (View) objArr[23];
        ((LinearLayoutCompat) objArr[0]).setTag(null);
        this.averageText.setTag(null);
        this.highestText.setTag(null);
        this.lowestText.setTag(null);
        // Stores this binding on the root view under the dataBinding id.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The swap under the lock keeps any flags raised during this pass for the next one.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        int average = 0;
        int highest = 0;
        int lowest = 0;
        DetailActivityDurationViewModel detailActivityDurationViewModel = this.viewModel;
        // Mask 7 covers all three bits, so any change recomputes all three figures together.
        long viewModelFlags = 7 & dirtyFlags;
        if (viewModelFlags != 0) {
            StateFlow face = detailActivityDurationViewModel != null ? detailActivityDurationViewModel.getChartState() : null;
            // Moves listener slot 0 to the current view model's chart state flow, or passes null
            // when there is no view model.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, face);
            ActivityDurationDataState activityDurationDataState = face != null ? (ActivityDurationDataState) face.getValue() : null;
            // A null state leaves average, highest and lowest at 0, and they are still written
            // below.
            if (activityDurationDataState != null) {
                Integer num = null;
                // Highest FIELD_SUM value
                for (HealthRecord record : activityDurationDataState.getDataSets()) {
                    DataPointViewDataModel dataPointViewDataModel = record.getAggregatePoint();
                    // Records without FIELD_SUM are skipped. Because highest starts at 0, only
                    // positive sums raise it. The cast truncates, so 12.9 becomes 12.
                    if (dataPointViewDataModel.hasField("FIELD_SUM")) {
                        float floatField = DataPointViewDataModel.Companion.getFloatField(dataPointViewDataModel, "FIELD_SUM");
                        if (highest < floatField) {
                            highest = (int) floatField;
                        }
                    }
                }
                // Average over the records with a positive FIELD_SUM
                int count = 0;
                float f = 0.0f;
                for (HealthRecord record : activityDurationDataState.getDataSets()) {
                    long longField = DataPointViewDataModel.Companion.getLongField(record.getAggregatePoint(), "FIELD_SUM");
                    // Only positive sums are counted, so a zero or negative record adds to neither
                    // the total nor the count.
                    if (longField > 0) {
                        f += (float) longField;
                        count++;
                    }
                }
                // Example: sums 30, 0 and 45 give f = 75 and count = 2, and 75 / 2 = 37.5 rounds
                // to 38. The zero checks leave the average at 0 when nothing qualifies.
                average = f != 0.0f && count != 0 ? MathKt.roundToInt(f / ((long) count)) : 0;
                // Lowest FIELD_SUM value
                for (HealthRecord record : activityDurationDataState.getDataSets()) {
                    DataPointViewDataModel dataPointViewDataModel2 = record.getAggregatePoint();
                    if (dataPointViewDataModel2.hasField("FIELD_SUM")) {
                        float floatField = DataPointViewDataModel.Companion.getFloatField(dataPointViewDataModel2, "FIELD_SUM");
                        // A null num marks the first record that has FIELD_SUM. The Integer is
                        // unboxed for the comparison against the float. Example: 30.7 then 12.2
                        // gives num 30, then 12.
                        if (num == null || num.intValue() > floatField) {
                            num = Integer.valueOf((int) floatField);
                        }
                    }
                }
                // If no record has FIELD_SUM, num stays null and lowest remains 0.
                if (num != null) {
                    lowest = num.intValue();
                }
            }
        }
        if (viewModelFlags != 0) {
            MaterialTextView materialTextView = this.averageText;
            // Each of the three figures is written with the same int_format_to_string_comma
            // resource, including zeros.
            adapters.BindingAdapters.setFormattedText(materialTextView, materialTextView.getResources().getString(R.string.int_format_to_string_comma), Integer.valueOf(average));
            MaterialTextView materialTextView2 = this.highestText;
            adapters.BindingAdapters.setFormattedText(materialTextView2, materialTextView2.getResources().getString(R.string.int_format_to_string_comma), Integer.valueOf(highest));
            MaterialTextView materialTextView3 = this.lowestText;
            adapters.BindingAdapters.setFormattedText(materialTextView3, materialTextView3.getResources().getString(R.string.int_format_to_string_comma), Integer.valueOf(lowest));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while a flow change, view model change or invalidate is waiting for
            // executeBindings.
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4, which passes mask 7, so the next pass recomputes everything.
            this.pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        boolean changed = false;
        // Slot 0, the chart state flow, is the only registered observable.
        if (i != 0) {
            return false;
        }
        StateFlow flow = (StateFlow) obj;
        // Field id 0 is the flow value itself. Returning true lets the framework schedule the
        // rebind.
        if (i1 == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(DetailActivityDurationViewModel detailActivityDurationViewModel) {
        // The field is set before the flag, so the triggered pass reads the new view model.
        this.viewModel = detailActivityDurationViewModel;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // viewModel is the only variable this layout accepts. Any other id returns false.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((DetailActivityDurationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
