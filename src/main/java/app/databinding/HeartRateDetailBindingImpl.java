/*
 * Binds the heart rate detail screen and keeps its lowest, highest and average text views in step
 * with the view model's heartRateState StateFlow. setViewModel stores the model and marks it
 * dirty. executeBindings registers the flow in observable slot 0, reads its current value and
 * writes the three numbers through setFormattedText. When the flow emits, onFieldChange routes
 * slot 0 to onChangeViewModelHeartRateState, which sets a dirty bit so the next pass rereads the
 * value. Dirty bits are read and changed under the lock on this.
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
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate.HeartRateDetailViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomCandleStickChart;

import app.heartrate.HeartRateDetailViewState;
import app.viewdata.HeartRateViewDataModel;

import kotlinx.coroutines.flow.StateFlow;

public final class HeartRateDetailBindingImpl extends HeartRateDetailBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.image_evneren_banner, 4);
    VIEW_IDS.put(R.id.toolbar_heart_rate, 5);
    VIEW_IDS.put(R.id.tab_layout, 6);
    VIEW_IDS.put(R.id.tab_day, 7);
    VIEW_IDS.put(R.id.tab_week, 8);
    VIEW_IDS.put(R.id.tab_month, 9);
    VIEW_IDS.put(R.id.tab_six_months, 10);
    VIEW_IDS.put(R.id.tab_year, 11);
    VIEW_IDS.put(R.id.view_loading, 12);
    VIEW_IDS.put(R.id.view_scroll, 13);
    VIEW_IDS.put(R.id.button_before_time_period, 14);
    VIEW_IDS.put(R.id.text_selected_period_time, 15);
    VIEW_IDS.put(R.id.button_next_time_period, 16);
    VIEW_IDS.put(R.id.candle_stick_chart_heart_rate, 17);
    VIEW_IDS.put(R.id.constraintLayout, 18);
    VIEW_IDS.put(R.id.view_border_chart_heart_rate, 19);
    VIEW_IDS.put(R.id.text_lowest, 20);
    VIEW_IDS.put(R.id.text_lowest_unit, 21);
    VIEW_IDS.put(R.id.view_border_highest_vertical, 22);
    VIEW_IDS.put(R.id.text_highest, 23);
    VIEW_IDS.put(R.id.text_highest_unit, 24);
    VIEW_IDS.put(R.id.view_border_highest, 25);
    VIEW_IDS.put(R.id.text_average, 26);
    VIEW_IDS.put(R.id.text_average_unit, 27);
    VIEW_IDS.put(R.id.view_border_average, 28);
    VIEW_IDS.put(R.id.recycler_heart_rate_detail, 29);
  }

  /**
   * Bit 0x1 marks a new flow value, 0x2 a new view model and 0x4 a full rebind; -1 sets all of
   * them until the constructor's invalidateAll replaces it with 4.
   */
  public long dirtyFlags = -1L;

  public HeartRateDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, VIEW_IDS));
  }

  private HeartRateDetailBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 3, the lowest, highest and average text views, are not in VIEW_IDS, so
    // mapBindings fills them from the binding tags those views carry in the layout, and those tags
    // are cleared below once read. The text views reach super as average, highest, lowest, the
    // reverse of slot order.
    super(bindingComponent, root, (MaterialButton) bindings[14], (MaterialButton) bindings[16], (CustomCandleStickChart) bindings[17], (View) bindings[4], (RecyclerView) bindings[29], (TabLayout) bindings[6], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1], (MaterialTextView) bindings[15], (MaterialToolbar) bindings[5], (LinearLayoutCompat) bindings[12], (NestedScrollView) bindings[13]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.averageText.setTag(null);
    this.highestText.setTag(null);
    this.lowestText.setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets only the full-rebind bit; because the mask in executeBindings covers all three bits,
      // this bit alone rereads every value.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observable slot, the one registered by updateStateFlowRegistration; any
    // other id changes nothing and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelHeartRateState((StateFlow) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelHeartRateState(StateFlow ViewModelHeartRateState, int fieldId) {
    // Only fieldId 0 counts as a change here; any other id leaves the flags alone, so no rebind
    // follows.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(HeartRateDetailViewModel viewModel) {
    mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // requestRebind schedules executeBindings rather than binding here.
    notifyPropertyChanged(11);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and zeroed under the lock, so a change that arrives while the pass runs
    // sets fresh bits and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HeartRateDetailViewModel viewModel = mViewModel;
    int viewModelHeartRateHighest = 0;
    int viewModelHeartRateAverage = 0;
    int viewModelHeartRateLowest = 0;
    StateFlow viewModelHeartRateState = null;
    HeartRateDetailViewState viewModelHeartRateStateValue = null;
    HeartRateViewDataModel viewModelHeartRate = null;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read viewModel.heartRateState
          viewModelHeartRateState = viewModel.getHeartRateState();
        }
        // Called even when the flow is null, so replacing or clearing the view model moves the
        // slot 0 observer to the new flow or drops it.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelHeartRateState);

        // Each link of the chain is null-checked, and a missing view model, flow, value or
        // heartRate leaves all three numbers at 0; for example, a state value whose heartRate is
        // null gives 0 for the lowest, highest and average.
        if (viewModelHeartRateState != null) {
          // read viewModel.heartRateState.getValue()
          viewModelHeartRateStateValue = (HeartRateDetailViewState) viewModelHeartRateState.getValue();
        }
        if (viewModelHeartRateStateValue != null) {
          // read viewModel.heartRateState.getValue().heartRate
          viewModelHeartRate = viewModelHeartRateStateValue.getHeartRate();
        }
        if (viewModelHeartRate != null) {
          // read viewModel.heartRateState.getValue().heartRate.highest
          viewModelHeartRateHighest = viewModelHeartRate.getHighest();
          // read viewModel.heartRateState.getValue().heartRate.average
          viewModelHeartRateAverage = viewModelHeartRate.getAverage();
          // read viewModel.heartRateState.getValue().heartRate.lowest
          viewModelHeartRateLowest = viewModelHeartRate.getLowest();
        }
    }
    // Uses the same 0x7 mask as the read step, so any of the three bits rewrites all three text
    // views; the int_format_to_string resource is fetched again on each pass.
    if ((dirtyFlags & 0x7L) != 0) {
        adapters.BindingAdapters.setFormattedText(this.averageText, this.averageText.getResources().getString(R.string.int_format_to_string), viewModelHeartRateAverage);
        adapters.BindingAdapters.setFormattedText(this.highestText, this.highestText.getResources().getString(R.string.int_format_to_string), viewModelHeartRateHighest);
        adapters.BindingAdapters.setFormattedText(this.lowestText, this.lowestText.getResources().getString(R.string.int_format_to_string), viewModelHeartRateLowest);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.getHeartRateState()
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; for any other id nothing is stored, and
        // false tells the caller the variable is not part of this layout.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((HeartRateDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
