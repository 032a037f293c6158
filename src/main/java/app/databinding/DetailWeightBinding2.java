/*
 * Binds the weight detail screen to DetailWeightViewModel and shows the largest and smallest
 * weight found in the view model's state. setViewModel marks bit 2, emissions of the state flow
 * arrive through onFieldChange and mark bit 1, and invalidateAll sets bit 4; each of these paths
 * schedules a rebind. executeBindings takes and clears the flags under lock, re-registers the
 * flow, scans the state's records for FIELD_WEIGHT values and writes both figures through the
 * shared formatted-text adapter. The other views go to the parent constructor and are not bound
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.data.health.DataPointViewDataModel;
import app.data.health.HealthRecord;
import app.fragments.DetailWeightDataState;
import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.detail.DetailWeightViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart;

import kotlinx.coroutines.flow.StateFlow;

public final class DetailWeightBinding2 extends DetailWeightBinding {
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;
    /**
     * Slot-1 view for the maximum weight; within this class only executeBindings writes to it.
     */
    private final MaterialTextView mboundView1;

    static {
        // Maps view ids to fixed slots in the bindings array. Slots 0 to 2 (root, mboundView1,
        // valueText) are found by tag, not by id, so they are absent here.
        SparseIntArray sparseArray = new SparseIntArray();
        viewIndexes = sparseArray;
        sparseArray.put(R.id.image_evneren_banner, 3);
        sparseArray.put(R.id.toolbar_detail_weight, 4);
        sparseArray.put(R.id.tab_layout_detail_weight, 5);
        sparseArray.put(R.id.tab_detail_weight_week, 6);
        sparseArray.put(R.id.tab_detail_weight_month, 7);
        sparseArray.put(R.id.tab_detail_weight_six_months, 8);
        sparseArray.put(R.id.tab_detail_weight_year, 9);
        sparseArray.put(R.id.scroll_view, 10);
        sparseArray.put(R.id.button_detail_weight_previous_time_period, 11);
        sparseArray.put(R.id.text_detail_weight_time_period, 12);
        sparseArray.put(R.id.button_detail_weight_next_time_period, 13);
        sparseArray.put(R.id.line_chart_detail_weight, 14);
        sparseArray.put(R.id.view_divider_line_chart_detail_weight, 15);
        sparseArray.put(R.id.text_detail_weight_max_title, 16);
        sparseArray.put(R.id.text_detail_weight_max_unit, 17);
        sparseArray.put(R.id.view_divider_detail_weight_max, 18);
        sparseArray.put(R.id.view_divider_detail_weight_max_unit, 19);
        sparseArray.put(R.id.text_detail_weight_min_title, 20);
        sparseArray.put(R.id.text_detail_weight_min_unit, 21);
        sparseArray.put(R.id.recycler_detail_weight, 22);
        sparseArray.put(R.id.view_loading, 23);
        sparseArray.put(R.id.container_detail_weight, 24);
    }



    public DetailWeightBinding2(DataBindingComponent component, View root) {
        // 25 slots: slots 0 to 2 are found by tag, and slots 3 to 24 by the ids in viewIndexes.
        this(component, root, ViewDataBinding.mapBindings(component, root, 25, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }

    private DetailWeightBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments are picked by slot, so their order must match the parent constructor. For
        // example, slot 2 becomes valueText and slot 14 the line chart.
        super(component, root, (MaterialButton)bindings[11], (MaterialButton)bindings[13], (View)bindings[23], (CustomLineChart)bindings[14], (RecyclerView)bindings[22], (NestedScrollView)bindings[10], (TabLayout)bindings[5], (MaterialTextView)bindings[12], (MaterialTextView)bindings[2], (MaterialTextView)bindings[17], (MaterialToolbar)bindings[4], (FrameLayout)bindings[24], (View)bindings[3]);
        this.mboundView1 = (MaterialTextView)bindings[1];
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.mboundView1.setTag((Object)null);
        this.valueText.setTag((Object)null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(DetailWeightViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 means a new view model. Together with bit 1 (state emission) and bit 4
            // (invalidateAll), it falls in the mask 7 that executeBindings tests.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(11);
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the alert-state flow registered in executeBindings; no other local
        // field is used.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelAlertState((StateFlow)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAlertState(StateFlow AlertState, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id is ignored and reported as
        // unhandled.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DetailWeightViewModel viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 means the view model, its flow or everything changed, so both
        // values are recomputed. With no bit set, the method writes nothing.
        long changedFlags = dirtyFlags & 7L;
        float maxWeightValue = 0.0F;
        float minWeightValue = 0.0F;
        if (changedFlags != 0L) {
            DetailWeightDataState AlertStateValue = null;
            StateFlow AlertState = null;
            if (viewModel != null) {
                AlertState = viewModel.getAlertState();
            }

            // Ties the flow to local field 0 so that each emission re-enters through
            // onFieldChange. With a null view model, the null flow drops any earlier registration.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, AlertState);
            if (AlertState != null) {
                AlertStateValue = (DetailWeightDataState)AlertState.getValue();
            }

            if (AlertStateValue != null) {
                // Largest recorded weight
                Float maxWeight = null;
                // Only the latest point of each record counts, and points without FIELD_WEIGHT are
                // skipped. The first weight found is kept, and later ones replace it only when
                // strictly larger: latest weights 60.5, 58.0 and 62.1 give 62.1.
                for (HealthRecord record : AlertStateValue.getDataSets()) {
                    DataPointViewDataModel dataPoint = record.getLatestPoint();
                    if (dataPoint != null && dataPoint.hasField("FIELD_WEIGHT")) {
                        float weight = DataPointViewDataModel.Companion.getFloatField(dataPoint, "FIELD_WEIGHT");
                        if (maxWeight != null && !(maxWeight < weight)) {
                            continue;
                        }
                        maxWeight = weight;
                    }
                }
                // If no record carries a weight, including when the list is empty, the maximum
                // falls back to 0.0.
                float maxWeightFound = maxWeight != null ? maxWeight.floatValue() : 0.0F;

                // Smallest recorded weight
                Float minWeight = null;
                for (HealthRecord record : AlertStateValue.getDataSets()) {
                    DataPointViewDataModel dataPoint = record.getLatestPoint();
                    if (dataPoint != null && dataPoint.hasField("FIELD_WEIGHT")) {
                        float weight = DataPointViewDataModel.Companion.getFloatField(dataPoint, "FIELD_WEIGHT");
                        // Same scan with the comparison reversed, so ties keep the earlier value:
                        // for 60.5, 58.0 and 62.1 the minimum ends as 58.0.
                        if (minWeight != null && !(minWeight > weight)) {
                            continue;
                        }
                        minWeight = weight;
                    }
                }
                // If no weight is found, the minimum stays at its 0.0 default.
                if (minWeight != null) {
                    minWeightValue = minWeight;
                }
                maxWeightValue = maxWeightFound;
            }
        }

        // mboundView1 shows the maximum and valueText the minimum. A null view model or a null state
        // leaves both at 0.0.
        if (changedFlags != 0L) {
            MaterialTextView mboundView1 = this.mboundView1;
            // Both texts take the same format resource, so the maximum and minimum are shown with
            // one shared format.
            adapters.BindingAdapters.setFormattedText(mboundView1,
                    mboundView1.getResources().getString(R.string.float_format_to_string_dot_one), maxWeightValue);
            MaterialTextView valueText = this.valueText;
            adapters.BindingAdapters.setFormattedText(valueText,
                    valueText.getResources().getString(R.string.float_format_to_string_dot_one), minWeightValue);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a DetailWeightViewModel fails the cast.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((DetailWeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
