/*
 * Binds the body measurements layout to its view model. The constructor resolves twenty-five view
 * slots from the inflated tree, hands the named ones to the base class and starts with a full
 * rebind. setViewModel and flow emissions only set dirty bits and request a rebind.
 * executeBindings later snapshots and clears those bits, walks from the view model to its state
 * flow's current value and then to the body measurements, and re-registers the flow as local field
 * 0. It then writes the highest and lowest values into two text views. The dirty bits are shared
 * state, guarded by synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class BodyMeasurementsBindingImpl extends BodyMeasurementsBinding {
    /**
     * Maps layout view ids to their slot in the bindings array. Slots 0 to 2 are absent because
     * the root and the two value texts are matched by their binding tags, which the constructor
     * clears afterwards.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: state flow changed, bit 1: view model set, bit 2: full rebind.
    public long mDirtyFlags;

    static {
        android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.image_evneren_banner, 3);
        viewsWithIds.put(R.id.toolbar_body_measurements, 4);
        viewsWithIds.put(R.id.tab_layout, 5);
        viewsWithIds.put(R.id.tab_week, 6);
        viewsWithIds.put(R.id.tab_month, 7);
        viewsWithIds.put(R.id.tab_six_months, 8);
        viewsWithIds.put(R.id.tab_year, 9);
        viewsWithIds.put(R.id.view_loading, 10);
        viewsWithIds.put(R.id.view_scroll, 11);
        viewsWithIds.put(R.id.button_before_time_period, 12);
        viewsWithIds.put(R.id.text_selected_period_time, 13);
        viewsWithIds.put(R.id.button_next_time_period, 14);
        viewsWithIds.put(R.id.line_chart_body_measurements, 15);
        viewsWithIds.put(R.id.view_border_chart_body_measurements, 16);
        viewsWithIds.put(R.id.text_highest_body_measurements, 17);
        viewsWithIds.put(R.id.text_highest_body_measurements_unit, 18);
        viewsWithIds.put(R.id.view_border_highest_body_measurements_vertical, 19);
        viewsWithIds.put(R.id.text_lowest_body_measurements, 20);
        viewsWithIds.put(R.id.text_lowest_body_measurements_unit, 21);
        viewsWithIds.put(R.id.view_border_lowest_body_measurements, 22);
        viewsWithIds.put(R.id.recycler_body_measurements_detail, 23);
        viewsWithIds.put(R.id.text_bmi_description, 24);
    }

    /**
     * The 25 passed to mapBindings is the array size: one more than slot 24, the highest slot
     * used, which holds the BMI description text.
     */
    public BodyMeasurementsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private BodyMeasurementsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must agree with sViewsWithIds. For example, highestUnit is slot 18, which
        // the map gives to the highest-unit text id, while highestValue is slot 1, found by its
        // binding tag.
        super(bindingComponent, root, ((com.google.android.material.button.MaterialButton) bindings[12])
            , ((com.google.android.material.button.MaterialButton) bindings[14])
            , ((android.view.View) bindings[3])
            , ((jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart) bindings[15])
            , ((androidx.recyclerview.widget.RecyclerView) bindings[23])
            , ((com.google.android.material.tabs.TabLayout) bindings[5])
            , ((com.google.android.material.textview.MaterialTextView) bindings[24])
            , ((com.google.android.material.textview.MaterialTextView) bindings[18])
            , ((com.google.android.material.textview.MaterialTextView) bindings[1])
            , ((com.google.android.material.textview.MaterialTextView) bindings[21])
            , ((com.google.android.material.textview.MaterialTextView) bindings[2])
            , ((com.google.android.material.textview.MaterialTextView) bindings[13])
            , ((com.google.android.material.appbar.MaterialToolbar) bindings[4])
            , ((androidx.appcompat.widget.LinearLayoutCompat) bindings[10])
            , ((androidx.core.widget.NestedScrollView) bindings[11])
            );
        // -1 sets every bit, so hasPendingBindings reports true even before invalidateAll narrows
        // the flags to the full-rebind bit.
        this.mDirtyFlags = -1;
        // Views without a field are still type-checked.
        TabItem tabMonth = (TabItem) bindings[7];
        TabItem tabSixMonths = (TabItem) bindings[8];
        TabItem tabWeek = (TabItem) bindings[6];
        TabItem tabYear = (TabItem) bindings[9];
        MaterialTextView highestText = (MaterialTextView) bindings[17];
        MaterialTextView lowestText = (MaterialTextView) bindings[20];
        View chartBorder = (View) bindings[16];
        View highestBorder = (View) bindings[19];
        View lowestBorder = (View) bindings[22];
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        // Clears the tag that marked this view for binding, now that the view has been resolved
        // into its field.
        this.highestValue.setTag(null);
        this.lowestValue.setTag(null);
        // Stores this binding on the root under the dataBinding id tag, so the binding can be
        // looked up again from the root view.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Comes after every field assignment, so the rebind it schedules sees all views in place.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because executeBindings treats the full-rebind bit
                // the same as the other two.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any
            // setViewModel call or flow change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the state flow registered in executeBindings, is observed. Any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBodyMeasurementsState((kotlinx.coroutines.flow.StateFlow<app.fitness2.BodyMeasurementsViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBodyMeasurementsState(kotlinx.coroutines.flow.StateFlow<app.fitness2.BodyMeasurementsViewState> ViewModelBodyMeasurementsState, int fieldId) {
        // 0 stands for a change of the whole observed object
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 alone is enough, because executeBindings rereads the whole chain
                    // whenever any of the three low bits is set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Local field variable
        float viewModelBodyMeasurementsLowestValue = 0.0f;
        // These defaults are what reach the text views when any link in the chain is null. For
        // example, a view model whose state value is null still shows both values formatted from
        // 0.0.
        float viewModelBodyMeasurementsHighestValue = 0.0f;
        app.viewdata.BodyMeasurementsViewDataModel viewModelBodyMeasurements = null;
        kotlinx.coroutines.flow.StateFlow<app.fitness2.BodyMeasurementsViewState> viewModelBodyMeasurementsState = null;
        app.fitness2.BodyMeasurementsViewState viewModelBodyMeasurementsStateGetValueViewModelBodyMeasurementsBodyMeasurements = null;

        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives mid-bind
            // sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements.BodyMeasurementsViewModel viewModel = this.viewModel;
        // Mask 0x7 covers all three bits, so a new view model, a flow emission and a full rebind
        // each rerun the same reads.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bodyMeasurementsState
                    viewModelBodyMeasurementsState = viewModel.getBodyMeasurementsState();
                }
                // Runs even when the flow is null, so local field 0 follows the current view
                // model. A replaced view model moves the registration to its own flow, and a null
                // one leaves nothing observed.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelBodyMeasurementsState);


                if (viewModelBodyMeasurementsState != null) {
                    // read viewModel.bodyMeasurementsState.getValue()
                    viewModelBodyMeasurementsStateGetValueViewModelBodyMeasurementsBodyMeasurements = viewModelBodyMeasurementsState.getValue();
                }
                if (viewModelBodyMeasurementsStateGetValueViewModelBodyMeasurementsBodyMeasurements != null) {
                    // read viewModel.bodyMeasurementsState.getValue().bodyMeasurements
                    viewModelBodyMeasurements = viewModelBodyMeasurementsStateGetValueViewModelBodyMeasurementsBodyMeasurements.getBodyMeasurements();
                }


                if (viewModelBodyMeasurements != null) {
                    // read viewModel.bodyMeasurementsState.getValue().bodyMeasurements.lowestValue
                    viewModelBodyMeasurementsLowestValue = viewModelBodyMeasurements.getLowestValue();
                    // read viewModel.bodyMeasurementsState.getValue().bodyMeasurements.highestValue
                    viewModelBodyMeasurementsHighestValue = viewModelBodyMeasurements.getHighestValue();
                }
        }
        // Uses the same mask as the reads above, so the reads and writes always happen together,
        // and the values are written even when they fell back to 0.0.
        if ((dirtyFlags & 0x7L) != 0) {

                // Each text gets the float_format_to_string_dot_one string, resolved through its
                // own resources, together with the float. How the text is built is left to
                // setFormattedText.
                adapters.BindingAdapters.setFormattedText(this.highestValue, this.highestValue.getResources().getString(R.string.float_format_to_string_dot_one), viewModelBodyMeasurementsHighestValue);
                adapters.BindingAdapters.setFormattedText(this.lowestValue, this.lowestValue.getResources().getString(R.string.float_format_to_string_dot_one), viewModelBodyMeasurementsLowestValue);
        }
    }
    @Override
    public void setViewModel(jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements.BodyMeasurementsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks a new view model, which makes executeBindings move the flow registration
            // to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout. Any other id returns false and
        // leaves the binding unchanged, and a value of the wrong type fails the cast.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements.BodyMeasurementsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
