/*
 * Binds a blood pressure detail screen to its view model's state flow and writes a highest and a
 * lowest reading into two text views. Setting the view model, or an emission from its state flow,
 * sets dirty bits and requests a rebind. executeBindings later reads and clears those bits under
 * the object lock, re-subscribes to the current flow and recomputes both strings. The static id
 * table tells the view mapping which array slot each identified view lands in, and the private
 * constructor hands those slots to the superclass fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.record.blood_pressure.BloodPressureDetailViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart;

import app.bloodpressure.detail.BloodPressureDetailState;
import app.viewdata.BloodPressureDetail;
import app.viewdata.BloodPressureViewDataModel;

import kotlinx.coroutines.flow.StateFlow;

public final class BloodPressureDetailBinding extends FragmentBloodPressureDetailBinding {

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 0 to 2 have no entry
     * here; the constructor uses them for the root layout and the two bound text views.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * Bit 1 marks a state flow emission, bit 2 a new view model and bit 4 a full invalidation. The
     * all-ones start value is replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_evneren_banner, 3);
        sparseIntArray.put(R.id.toolbar_blood_pressure, 4);
        sparseIntArray.put(R.id.tab_layout, 5);
        sparseIntArray.put(R.id.tab_day, 6);
        sparseIntArray.put(R.id.tab_week, 7);
        sparseIntArray.put(R.id.tab_month, 8);
        sparseIntArray.put(R.id.tab_six_months, 9);
        sparseIntArray.put(R.id.tab_year, 10);
        sparseIntArray.put(R.id.view_loading, 11);
        sparseIntArray.put(R.id.view_scroll, 12);
        sparseIntArray.put(R.id.button_before_time_period, 13);
        sparseIntArray.put(R.id.text_selected_period_time, 14);
        sparseIntArray.put(R.id.button_next_time_period, 15);
        sparseIntArray.put(R.id.text_blood_pressure_chart_hint, 16);
        sparseIntArray.put(R.id.chart_blood_pressure, 17);
        sparseIntArray.put(R.id.text_graph_highest, 18);
        sparseIntArray.put(R.id.text_graph_lowest, 19);
        sparseIntArray.put(R.id.constraintLayout, 20);
        sparseIntArray.put(R.id.view_border_chart_blood_pressure, 21);
        sparseIntArray.put(R.id.text_highest, 22);
        sparseIntArray.put(R.id.text_highest_unit, 23);
        sparseIntArray.put(R.id.view_border_highest_vertical, 24);
        sparseIntArray.put(R.id.text_lowest, 25);
        sparseIntArray.put(R.id.text_lowest_unit, 26);
        sparseIntArray.put(R.id.view_border_lowest, 27);
        sparseIntArray.put(R.id.recycler_blood_pressure_detail, 28);
    }

    public BloodPressureDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The size 29 is one more than the largest slot in viewsWithIds (28), so every mapped view
        // has room in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewsWithIds));
    }

    private BloodPressureDetailBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each slot is cast to the view type the superclass expects, so a layout change that moves
        // or retypes a view must be matched here or the cast throws.
        super(bindingComponent, root, (MaterialButton) objects[13], (MaterialButton) objects[15], (CustomLineChart) objects[17], (View) objects[3], (RecyclerView) objects[28], (TabLayout) objects[5], (AppCompatTextView) objects[16], (MaterialTextView) objects[1], (MaterialTextView) objects[2], (MaterialTextView) objects[14], (MaterialToolbar) objects[4], (LinearLayoutCompat) objects[11], (NestedScrollView) objects[12]);
        ((LinearLayoutCompat) objects[0]).setTag(null);
        // The bound views are held in fields from here on, so their layout tags are cleared.
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        // Storing the binding on the root lets code that holds only the view get this binding
        // back.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Starts with bit 4 set, so the first executeBindings fills both texts even before a view
        // model arrives.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are copied and reset in one locked step, so a change that lands while bindings
        // run sets new bits for the next pass instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StateFlow<BloodPressureDetailState> bloodPressureState;
        BloodPressureDetailState value;
        BloodPressureViewDataModel viewData;
        BloodPressureDetailViewModel viewModel = this.mViewModel;
        String diastolicStr = null;
        String systolicStr = null;
        boolean diastolicDataEmpty;
        // Any of the three bits runs the whole computation, because both texts depend on the view
        // model and on its flow alike.
        if ((flags & 7) != 0) {
            bloodPressureState = viewModel != null ? viewModel.getBloodPressureState() : null;
            // Re-registers local field 0 on whatever flow the current view model exposes, or on
            // none when it is null, so later emissions come back through onFieldChange with id 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, bloodPressureState);

            value = bloodPressureState != null ? bloodPressureState.getValue() : null;
            viewData = value != null ? value.getViewData() : null;
            // With no view data both strings stay null and are passed to the text views as null.
            if (viewData != null) {
                // "-" unless at least one entry has a diastolic value
                List<BloodPressureDetail> details = viewData.getListBloodPressureDetail();
                diastolicDataEmpty = details.isEmpty() || details.stream().noneMatch(detail -> detail.getAverageDiastolicValue() >= 0);
                if(diastolicDataEmpty){
                    systolicStr = "-";
                } else {
                    // reduce always has a value here, because this branch is only reached when at
                    // least one entry exists. The maximum is taken over every entry's systolic
                    // average. For example, systolic 120, 130 and 118 with diastolic 80, -1 and 75
                    // gives "130".
                    systolicStr = String.valueOf(details.stream().map(detail -> detail.getAverageSystolicValue()).reduce(Integer::max).get());
                }
                // The same emptiness test is repeated for the diastolic text, so the two texts
                // show "-" together or numbers together.
                details = viewData.getListBloodPressureDetail();
                diastolicDataEmpty = details.isEmpty() || details.stream().noneMatch(detail -> detail.getAverageDiastolicValue() >= 0);
                if(diastolicDataEmpty){
                    diastolicStr = "-";
                } else {
                    // Only entries with a non-negative diastolic average take part in the minimum.
                    // In the example above the -1 entry is skipped and the result is "75".
                    diastolicStr = String.valueOf(details.stream().filter(detail -> detail.getAverageDiastolicValue() >= 0).map(detail -> detail.getAverageDiastolicValue()).reduce(Integer::min).get());
                }

            }
        }
        if ((flags & 7) != 0) {
            // valueText receives the systolic string and labelText receives the diastolic one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, systolicStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, diastolicStr);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags rather than ORing them, since bit 4 alone already forces a full
            // rebind.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the state flow, is observed; any other id reports no change.
        switch(localFieldId) {
            case 0:
                boolean result = onChangeViewModelBloodPressureState((StateFlow<BloodPressureDetailState>) object, fieldId);
                return result;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelBloodPressureState(StateFlow<BloodPressureDetailState> object, int fieldId) {
        // Only field id 0 of the flow counts as a value change worth a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags | 1;
        }
        // Returning true tells the caller that the binding is now dirty.
        return true;
    }

    @Override
    public final void setViewModel(BloodPressureDetailViewModel Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            // Bit 2 makes the next pass re-read the state flow from the new view model.
            this.dirtyFlags = this.dirtyFlags | 2;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((BloodPressureDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
