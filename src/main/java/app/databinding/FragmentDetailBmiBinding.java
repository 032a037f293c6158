/*
 * Binds the BMI detail screen: it shows the highest and lowest BMI among the latest data points in
 * the view model's current filter state, and sets underlined "about BMI" text on a button. Three
 * flags drive each pass. setViewModel sets flag 2, a new value from the observed filterState
 * StateFlow sets flag 1 through onFieldChange, and invalidateAll sets flag 4. executeBindings
 * clears them under lock, registers the current flow in observation slot 0, and recomputes both
 * BMI values when any of the three is set. The underlined text depends only on resources, so it is
 * written only on passes that carry flag 4.
 */
package app.databinding;

import android.content.res.Resources;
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

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.data.bmi.detail.DetailBMIViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart;

import kotlinx.coroutines.flow.StateFlow;

import app.bmi.detail.DetailBMIDataState;
import app.data.health.DataPointViewDataModel;
import app.data.health.HealthRecord;

public final class FragmentDetailBmiBinding extends DetailBmiBinding {

    /**
     * Maps ids of views that have no binding expressions to their slots 4 to 24. Slots 0 to 3 are
     * the root and the three bound views, which is why the array size is 25.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces the value with 4.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.image_evneren_banner, 4);
        sViewsWithIds.put(R.id.toolbar_detail_bmi, 5);
        sViewsWithIds.put(R.id.tab_layout_detail_bmi, 6);
        sViewsWithIds.put(R.id.tab_detail_bmi_week, 7);
        sViewsWithIds.put(R.id.tab_detail_bmi_month, 8);
        sViewsWithIds.put(R.id.tab_detail_bmi_six_months, 9);
        sViewsWithIds.put(R.id.tab_detail_bmi_year, 10);
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.button_detail_bmi_previous_time_period, 12);
        sViewsWithIds.put(R.id.text_detail_bmi_time_period, 13);
        sViewsWithIds.put(R.id.button_detail_bmi_next_time_period, 14);
        sViewsWithIds.put(R.id.line_chart_detail_bmi, 15);
        sViewsWithIds.put(R.id.view_divider_line_chart_detail_bmi, 16);
        sViewsWithIds.put(R.id.text_detail_bmi_max_title, 17);
        sViewsWithIds.put(R.id.view_divider_detail_bmi_max, 18);
        sViewsWithIds.put(R.id.view_divider_detail_bmi_max_unit, 19);
        sViewsWithIds.put(R.id.text_detail_bmi_min_title, 20);
        sViewsWithIds.put(R.id.recycler_detail_bmi, 21);
        sViewsWithIds.put(R.id.text_bmi_description, 22);
        sViewsWithIds.put(R.id.view_loading, 23);
        sViewsWithIds.put(R.id.container_detail_bmi, 24);
    }

    public FragmentDetailBmiBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private FragmentDetailBmiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects, in the parent's parameter
        // order. For example, slot 14 is passed first as the next-period button and slot 12 second
        // as the previous-period button.
        super(bindingComponent, root, (MaterialButton) bindings[14], (MaterialButton) bindings[12], (MaterialButton) bindings[1], (View) bindings[4], (CustomLineChart) bindings[15], (RecyclerView) bindings[21], (NestedScrollView) bindings[11], (TabLayout) bindings[6], (MaterialTextView) bindings[2], (MaterialTextView) bindings[3], (MaterialTextView) bindings[13], (MaterialToolbar) bindings[5], (FrameLayout) bindings[23]);

        this.buttonShowAboutBmiDialog.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.textDetailBmiBmiValue.setTag((Object) null);
        this.textDetailBmiBmiValue2.setTag((Object) null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Sets only flag 4, but executeBindings' mask of 7 includes it, so the first pass both
        // computes the BMI values and writes the underlined label.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldChangeDetector) {
        // Only local field 0 is observed: the filterState flow registered in executeBindings.
        // Other ids are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelFilterState((StateFlow) object, fieldChangeDetector);
    }

    private boolean onChangeViewModelFilterState(StateFlow<DetailBMIDataState> stateFlow, int fieldChangeDetector) {
        // Only detector value 0 marks the state as changed. It sets flag 1, and returning true
        // tells the caller that a rebind is needed.
        if (fieldChangeDetector != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setViewModel(DetailBMIViewModel detailBMIViewModel) {
        this.mViewModel = detailBMIViewModel;
        synchronized (this) {
            // Flag 2 makes the next pass read the new view model's flow and recompute both values.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Resources resources;
        float maxBMI = 0.0f;
        float minBMI;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DetailBMIViewModel viewModel2 = this.mViewModel;
        // Mask 7 covers the filter-state flag 1, the view-model flag 2 and the full-refresh flag
        // 4. Any one of them means the BMI values must be recomputed and shown.
        boolean bmiValueView = (dirtyFlags & 7) != 0;
        if (bmiValueView) {
            StateFlow filterState = viewModel2 != null ? viewModel2.getFilterState() : null;
            // Re-registers slot 0 with the current view model's flow on every such pass, so
            // replacing the view model moves observation to the new flow. When the view model is
            // null, a null flow is passed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, filterState);
            DetailBMIDataState filterStateValue;
            if (filterState != null) {
                filterStateValue = (DetailBMIDataState) filterState.getValue();
            } else {
                filterStateValue = null;
            }
            // With no state value, maxBMI keeps its initial 0.0 and minBMI is set to 0.0 below,
            // and both are still displayed.
            if (filterStateValue != null) {
                // highest BMI among the records of the period
                Float highestBMI = null;
                // Looks only at each record's latest point and skips records without one or
                // without a FIELD_BMI entry. For example, latest BMIs of 22.1 and 24.5 plus one
                // record without BMI give a highest of 24.5 here and a lowest of 22.1 in the
                // second scan.
                for (HealthRecord record : filterStateValue.getDataSets()) {
                    DataPointViewDataModel dataPoint = record.getLatestPoint();
                    if (dataPoint != null && dataPoint.hasField("FIELD_BMI")) {
                        float fieldValue = DataPointViewDataModel.Companion.getFloatField(dataPoint, "FIELD_BMI");
                        if (highestBMI == null || highestBMI.floatValue() < fieldValue) {
                            highestBMI = Float.valueOf(fieldValue);
                        }
                    }
                }
                // If no record had a BMI, maxBMI stays 0.0 rather than being left unset.
                if (highestBMI != null) {
                    maxBMI = highestBMI.floatValue();
                }
                // lowest BMI among the records of the period
                Float lowestBMI = null;
                for (HealthRecord record : filterStateValue.getDataSets()) {
                    DataPointViewDataModel dataPoint = record.getLatestPoint();
                    if (dataPoint != null && dataPoint.hasField("FIELD_BMI")) {
                        float fieldValue = DataPointViewDataModel.Companion.getFloatField(dataPoint, "FIELD_BMI");
                        if (lowestBMI == null || lowestBMI.floatValue() > fieldValue) {
                            lowestBMI = Float.valueOf(fieldValue);
                        }
                    }
                }
                // Same fallback for the minimum: with no BMI in any record, 0.0 is shown.
                minBMI = lowestBMI != null ? lowestBMI.floatValue() : 0.0f;
            } else {
                minBMI = 0.0f;
            }
        } else {
            minBMI = 0.0f;
        }
        // Flag 4 comes only from invalidateAll, so the underlined label is rewritten on the first
        // pass and after full refreshes, not on each state change.
        if ((dirtyFlags & 4) != 0) {
            resources = this.buttonShowAboutBmiDialog.getResources();
            adapters.BindingAdapters.setUnderlinedText(this.buttonShowAboutBmiDialog, resources.getString(R.string.about_bmi));
        }
        if (bmiValueView) {
            resources = this.textDetailBmiBmiValue.getResources();
            // Both values go through the same format string resource, taken from the resources of
            // the text view being set.
            adapters.BindingAdapters.setFormattedText(this.textDetailBmiBmiValue, resources.getString(R.string.float_format_to_string_dot_one), maxBMI);
            resources = this.textDetailBmiBmiValue2.getResources();
            adapters.BindingAdapters.setFormattedText(this.textDetailBmiBmiValue2, resources.getString(R.string.float_format_to_string_dot_one), minBMI);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; since any pending bit falls inside mask 7, the
            // next pass still redoes everything.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((DetailBMIViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
