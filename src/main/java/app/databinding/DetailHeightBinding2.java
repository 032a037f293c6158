/*
 * Shows the highest and lowest height in a detail screen's list state. Each value is taken from
 * the latest data point of every record that has a height field, and both are formatted to one
 * decimal. setViewModel sets bit 2. The list-state flow is watched in observable slot 0, and each
 * change to it sets bit 1. executeBindings clears the bits under the lock, scans the current state
 * twice (once for the maximum, once for the minimum), and writes both texts whenever any bit is
 * pending.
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
import app.fragment.vm.DetailHeightDataState;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.data.height.detail.DetailHeightViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart;

import kotlinx.coroutines.flow.StateFlow;

public final class DetailHeightBinding2 extends DetailHeightBinding {
    /**
     * Slots of the id-mapped views. Slots 1 and 2 are the two bound text views, and slot 0 is the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending bits: 1 means the list flow changed, 2 means the view model was set, and 4 means a
     * full invalidate. Mask 7 matches any of them.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_evneren_banner, 3);
        sparseIntArray.put(R.id.toolbar_detail_height, 4);
        sparseIntArray.put(R.id.tab_layout_detail_height, 5);
        sparseIntArray.put(R.id.tab_detail_height_week, 6);
        sparseIntArray.put(R.id.tab_detail_height_month, 7);
        sparseIntArray.put(R.id.tab_detail_height_six_months, 8);
        sparseIntArray.put(R.id.tab_detail_height_year, 9);
        sparseIntArray.put(R.id.scroll_view, 10);
        sparseIntArray.put(R.id.button_detail_height_previous_period_time, 11);
        sparseIntArray.put(R.id.text_detail_height_period_time, 12);
        sparseIntArray.put(R.id.button_detail_height_next_period_time, 13);
        sparseIntArray.put(R.id.line_chart_detail_height, 14);
        sparseIntArray.put(R.id.view_divider_line_chart_detail_height, 15);
        sparseIntArray.put(R.id.text_detail_height_max_title, 16);
        sparseIntArray.put(R.id.text_detail_height_max_unit, 17);
        sparseIntArray.put(R.id.view_divider_detail_height_max, 18);
        sparseIntArray.put(R.id.view_divider_detail_height_max_unit, 19);
        sparseIntArray.put(R.id.text_detail_height_min_title, 20);
        sparseIntArray.put(R.id.text_detail_height_min_unit, 21);
        sparseIntArray.put(R.id.recycler_detail_height, 22);
        sparseIntArray.put(R.id.view_loading, 23);
        sparseIntArray.put(R.id.container_detail_height, 24);
    }

    public DetailHeightBinding2(DataBindingComponent bindingComponent, View view) {
        // 25 slots, from the root at 0 up to slot 24.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, null, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Starts at 0 so that it has a value on the paths that skip the scan.
        float maxHeight = 0.0f;
        float minHeight;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DetailHeightViewModel detailHeightViewModel = this.mViewModel;
        if ((dirtyFlags & 7) != 0) {
            // The flow is registered again in slot 0 on each pass, so a new view model's flow
            // replaces the old subscription.
            StateFlow<DetailHeightDataState> stateFlow = detailHeightViewModel != null ? detailHeightViewModel.getListState() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
            DetailHeightDataState value = stateFlow != null ? stateFlow.getValue() : null;
            // A null state, from a missing view model or an empty flow, leaves both values at 0.0.
            if (value != null) {
                // Highest recorded height
                Float highest = null;
                for (HealthRecord healthRecord : value.getDataSets()) {
                    // Only each record's latest point is used. A record with no latest point, or
                    // whose latest point lacks FIELD_HEIGHT, is skipped.
                    DataPointViewDataModel dataPoint = healthRecord.getLatestPoint();
                    if (dataPoint != null && dataPoint.hasField("FIELD_HEIGHT")) {
                        float height = DataPointViewDataModel.Companion.getFloatField(dataPoint, "FIELD_HEIGHT");
                        // The strict comparison keeps the first of equal heights. For latest
                        // points of 170.2, 168.5 and 170.2, the maximum is 170.2.
                        if (highest == null || highest.floatValue() < height) {
                            highest = Float.valueOf(height);
                        }
                    }
                }
                // If no record qualifies, including an empty data set, the maximum shows as a
                // formatted 0 instead of blank text.
                if (highest != null) {
                    maxHeight = highest.floatValue();
                } else {
                    maxHeight = 0.0f;
                }
                // Lowest recorded height
                Float lowest = null;
                // This second pass applies the same filters as the first, so the minimum and
                // maximum come from the same set of points. For 170.2, 168.5 and 170.2, it gives
                // 168.5.
                for (HealthRecord healthRecord : value.getDataSets()) {
                    DataPointViewDataModel dataPoint = healthRecord.getLatestPoint();
                    if (dataPoint != null && dataPoint.hasField("FIELD_HEIGHT")) {
                        float height = DataPointViewDataModel.Companion.getFloatField(dataPoint, "FIELD_HEIGHT");
                        if (lowest == null || lowest.floatValue() > height) {
                            lowest = Float.valueOf(height);
                        }
                    }
                }
                if (lowest != null) {
                    minHeight = lowest.floatValue();
                } else {
                    minHeight = 0.0f;
                }
            } else {
                minHeight = 0.0f;
            }
        } else {
            minHeight = 0.0f;
        }
        // emptyText receives the maximum and titleText the minimum. Both use
        // float_format_to_string_dot_one and are boxed as Float.
        if ((dirtyFlags & 7) != 0) {
            MaterialTextView materialTextView = this.emptyText;
            adapters.BindingAdapters.setFormattedText(materialTextView, materialTextView.getResources().getString(R.string.float_format_to_string_dot_one), Float.valueOf(maxHeight));
            MaterialTextView materialTextView2 = this.titleText;
            adapters.BindingAdapters.setFormattedText(materialTextView2, materialTextView2.getResources().getString(R.string.float_format_to_string_dot_one), Float.valueOf(minHeight));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies within mask 7, so the next pass recomputes and writes both values.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 is the list-state flow, the only registered observable.
        return onChangeViewModelListState((StateFlow) object, fieldId);
    }

    @Override
    public void setViewModel(DetailHeightViewModel detailHeightViewModel) {
        this.mViewModel = detailHeightViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        // The rebind is scheduled rather than run here, so it happens on the next binding pass.
        requestRebind();
    }

    private DetailHeightBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[13], (MaterialButton) bindings[11], (View) bindings[3], (CustomLineChart) bindings[14], (RecyclerView) bindings[22], (NestedScrollView) bindings[10], (TabLayout) bindings[5], (MaterialTextView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[12], (MaterialToolbar) bindings[4], (FrameLayout) bindings[23]);
        // All bits stay set until invalidateAll below replaces them with 4.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emptyText.setTag(null);
        this.titleText.setTag(null);
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    private boolean onChangeViewModelListState(StateFlow<DetailHeightDataState> stateFlow, int fieldId) {
        // Only field id 0 sets bit 1. Other ids return false, and no rebind is marked.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled. Any other id returns false.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((DetailHeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
