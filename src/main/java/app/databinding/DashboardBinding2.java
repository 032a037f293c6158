/*
 * Binds the dashboard layout to a DashboardViewModel through three flows, registered on local
 * fields 0, 1 and 2. These are the weight-graph toggle, the weight data state, and the state from
 * getWeightGraphState, which is read as DashboardStepsState. They drive the toggle switch, the
 * weight value and date texts, two step-delta texts, and two views whose visibility swaps between
 * content and empty. onFieldChange sets bits 1, 2 and 4, setViewModel sets 8, and invalidateAll
 * sets 16. executeBindings takes a snapshot of these bits, recomputes only the values whose mask
 * is hit, and pushes them to the views. The switch is two-way: the inverse listener writes
 * isChecked into isWeightGraphVisible, and executeBindings writes the flow value back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import app.dashboard.DashboardBodyWeightState;
import app.dashboard.DashboardStepsState;
import app.data.health.DataPointViewDataModel;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.home.dashboard.DashboardViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class DashboardBinding2 extends DashboardBinding {
  /**
   * Slots 8 to 21 hold views that have ids but no expressions. The count of 22 passed to
   * mapBindings is one past index 21.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * This listener is attached to the switch only in a pass where bit 16 is set.
   */
  public final InverseBindingListener toggleSwitchandroidCheckedAttrChanged;

  /**
   * Bits 0x1 to 0x10 are inputs. Bits 0x20 to 0x4000 are OR-ed into the local snapshot during a
   * pass to record branch choices, such as 0x80 for no steps.
   */
  public long mDirtyFlags;

  /**
   * Slot 5 shows the latest weight date text.
   */
  private final com.google.android.material.textview.MaterialTextView mboundView5;
  /**
   * Slots 6 and 7 are the content and empty views. The visibility step always shows exactly one of
   * them.
   */
  private final android.view.View mboundView6;
  private final android.view.View mboundView7;

  public DashboardBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }

  private DashboardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot numbers here must match the mapped layout. Slots 1 to 4 carry expressions, and
    // slots 8 to 21 come from sViewsWithIds.
    super(bindingComponent, root,
        (CustomBarChart) bindings[12],
        (MaterialButton) bindings[18],
        (MaterialButton) bindings[20],
        (MaterialButton) bindings[21],
        (Group) bindings[15],
        (ConstraintLayout) bindings[8],
        (LineChart) bindings[17],
        (RecyclerView) bindings[19],
        (MaterialSwitch) bindings[1],
        (MaterialTextView) bindings[13],
        (MaterialTextView) bindings[14],
        (MaterialTextView) bindings[16],
        (MaterialTextView) bindings[2],
        (MaterialTextView) bindings[10],
        (MaterialTextView) bindings[3],
        (MaterialTextView) bindings[11],
        (MaterialTextView) bindings[9],
        (MaterialTextView) bindings[4]);
    this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
    this.mboundView6 = (android.view.View) bindings[6];
    this.mboundView7 = (android.view.View) bindings[7];
    // Writes the switch state back to the view model.
    this.toggleSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
        // This runs after the switch changes. When the view model or its flow is null, the new
        // value is dropped, so toggles made before setViewModel are not stored.
        boolean bool = DashboardBinding2.this.toggleSwitch.isChecked();
        DashboardViewModel dashboardViewModel = DashboardBinding2.this.mViewModel;
        if (dashboardViewModel != null) {
          MutableStateFlow<Boolean> isWeightGraphVisible = dashboardViewModel.isWeightGraphVisible();
          if (isWeightGraphVisible != null) {
            isWeightGraphVisible.setValue(bool);
          }
        }
      }
    };
    // Every bit is set until invalidateAll replaces them with 16.
    this.mDirtyFlags = -1L;
    this.mboundView6.setTag(null);
    this.mboundView7.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.toggleSwitch.setTag(null);
    this.textStepsComparedToLastWeek.setTag(null);
    this.textStepsComparedToYesterday.setTag(null);
    this.textWeightValue.setTag(null);
    this.mboundView5.setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    // Sets bit 16 so the first pass computes every value and attaches the switch listener.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long j;
    // The flags are snapshotted and zeroed under the lock, so changes made during the pass are
    // kept for the next one.
    synchronized (this) {
      j = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // The view model is read once, so the whole pass uses the same instance.
    DashboardViewModel dashboardViewModel = this.mViewModel;
    // f1 stays 0 when no weight field is found. hasContent stays true unless the steps list is
    // empty.
    float f1 = 0.0F;
    boolean hasContent = true;
    boolean boolValue;
    StateFlow stateFlow1;
    DashboardBodyWeightState dashboardBodyWeightState;
    boolean stepsPresent;
    int weekDelta;
    int dayDelta;
    String str8;
    String str7;
    String str5;
    // The labelled block lets the delta branch break out past the reset below, which would
    // otherwise null its strings.
    stepsBlock:
    {
      // Mask 0x1F is any input bit. Without one, every value falls to the defaults in the final
      // else.
      if ((j & 0x1FL) != 0L) {
        // Mask 0x19 is bit 1 (toggle flow), bit 8 (new view model) or bit 16 (full refresh). A
        // null flow or value reads as false.
        if ((j & 0x19L) != 0L) {
          MutableStateFlow<Boolean> mutableStateFlow1;
          if (dashboardViewModel != null) {
            mutableStateFlow1 = dashboardViewModel.isWeightGraphVisible();
          } else {
            mutableStateFlow1 = null;
          }
          // Registering on field 0 routes this flow's emissions to onFieldChange, which then sets
          // bit 1.
          ViewDataBindingKtx.updateStateFlowRegistration(this, 0, mutableStateFlow1);
          Boolean bool;
          if (mutableStateFlow1 != null) {
            bool = mutableStateFlow1.getValue();
          } else {
            bool = null;
          }
          if (bool != null) {
            boolValue = bool;
          } else {
            boolValue = false;
          }
        } else {
          boolValue = false;
        }
        // Mask 0x1A is bit 2, 8 or 16. It rereads the weight data for the date string and the
        // weight value.
        if ((j & 0x1AL) != 0L) {
          if (dashboardViewModel != null) {
            stateFlow1 = dashboardViewModel.getWeightDataState();
          } else {
            stateFlow1 = null;
          }
          ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow1);
          if (stateFlow1 != null) {
            dashboardBodyWeightState = (DashboardBodyWeightState) stateFlow1.getValue();
          } else {
            dashboardBodyWeightState = null;
          }
          if (dashboardBodyWeightState != null) {
            str5 = dashboardBodyWeightState.formatLatestDate();
            DataPointViewDataModel dataPointViewDataModel = dashboardBodyWeightState.getLatestWeight();
            // If the weight field is missing, f1 keeps 0, so the weight text shows 0 in the
            // one-decimal format.
            if (dataPointViewDataModel != null && dataPointViewDataModel.hasField("FIELD_WEIGHT")) {
              f1 = DataPointViewDataModel.Companion.getFloatField(dataPointViewDataModel, "FIELD_WEIGHT");
            }
          } else {
            str5 = null;
          }
        } else {
          stateFlow1 = null;
          dashboardBodyWeightState = null;
          str5 = null;
        }
        // Mask 0x1E includes bit 2 as well as 4, 8 and 16, because visibility also depends on
        // weight data.
        long dirtySteps = j & 0x1EL;
        if (dirtySteps != 0L) {
          StateFlow stateFlow;
          if (dashboardViewModel != null) {
            stateFlow = dashboardViewModel.getWeightGraphState();
          } else {
            stateFlow = null;
          }
          ViewDataBindingKtx.updateStateFlowRegistration(this, 2, stateFlow);
          DashboardStepsState dashboardStepsState;
          if (stateFlow != null) {
            dashboardStepsState = (DashboardStepsState) stateFlow.getValue();
          } else {
            dashboardStepsState = null;
          }
          if (dashboardStepsState != null) {
            // Steps count as present only for a non-empty list. A null state counts as absent.
            stepsPresent = !dashboardStepsState.getSteps().isEmpty();
          } else {
            stepsPresent = false;
          }
          // 0x80 marks that steps are absent. It triggers the weight-data check after the block.
          if (dirtySteps != 0L) {
            if (stepsPresent) {
              j |= 0x100L;
            } else {
              j |= 0x80L;
            }
          }
          // Mask 0x1C leaves out bit 2, so a weight-data change alone does not recompute the step
          // deltas.
          long dirtyDeltas = j & 0x1CL;
          if (dirtyDeltas != 0L) {
            if (dashboardStepsState != null) {
              weekDelta = dashboardStepsState.stepDelta(7);
              dayDelta = dashboardStepsState.stepDelta(1);
            } else {
              dayDelta = 0;
              weekDelta = 0;
            }
            // Only a strictly positive delta gets the plus format. For example, weekDelta 250 uses
            // the plus-comma string, while 0 or -30 uses the plain comma string.
            boolean weekIncreased = weekDelta > 0;
            boolean dayIncreased = dayDelta > 0;
            if (dirtyDeltas != 0L) {
              if (weekIncreased) {
                j |= 0x1000L;
              } else {
                j |= 0x800L;
              }
            }
            if ((j & 0x1CL) != 0L) {
              if (dayIncreased) {
                j |= 0x40L;
              } else {
                j |= 0x20L;
              }
            }
            if (weekIncreased) {
              str8 = this.textStepsComparedToLastWeek.getResources().getString(R.string.int_format_to_string_plus_comma);
            } else {
              str8 = this.textStepsComparedToLastWeek.getResources().getString(R.string.int_format_to_string_comma);
            }
            if (dayIncreased) {
              str7 = this.textStepsComparedToYesterday.getResources().getString(R.string.int_format_to_string_plus_comma);
            } else {
              str7 = this.textStepsComparedToYesterday.getResources().getString(R.string.int_format_to_string_comma);
            }
            // The break skips the reset below and keeps the strings and deltas just computed.
            break stepsBlock;
          }
        } else {
          stepsPresent = false;
        }
        // This is reached when only bit 1 or only bit 2 is dirty. The delta write further down is
        // then skipped, because mask 0x1C is clear.
        str7 = null;
        dayDelta = 0;
        weekDelta = 0;
        str8 = null;
      } else {
        boolValue = false;
        stateFlow1 = null;
        str7 = null;
        dayDelta = 0;
        stepsPresent = false;
        weekDelta = 0;
        str5 = null;
        str8 = null;
        dashboardBodyWeightState = null;
      }
    }
    // Weight data only matters for the visibility when there are no steps.
    boolean hasWeightData;
    // 0x80 can only be set when steps are absent. If bit 2 was not dirty, stateFlow1 is null here
    // and is fetched and registered again on field 1.
    if ((j & 0x80L) != 0L) {
      if (dashboardViewModel != null) {
        stateFlow1 = dashboardViewModel.getWeightDataState();
      }
      ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow1);
      if (stateFlow1 != null) {
        dashboardBodyWeightState = (DashboardBodyWeightState) stateFlow1.getValue();
      }
      if (dashboardBodyWeightState != null) {
        hasWeightData = dashboardBodyWeightState.getHasData();
      } else {
        hasWeightData = false;
      }
    } else {
      hasWeightData = false;
    }
    long dirtyVisibility = j & 0x1EL;
    int contentVisibility;
    int emptyVisibility;
    // Content shows when steps exist, or else when weight data exists. For example, empty steps
    // with weight data give content 0 (VISIBLE) and empty 8 (GONE), and with neither the values
    // swap.
    if (dirtyVisibility != 0L) {
      if (!stepsPresent) {
        hasContent = hasWeightData;
      }
      if (dirtyVisibility != 0L) {
        if (hasContent) {
          j |= 0x400L;
          j |= 0x4000L;
        } else {
          j |= 0x200L;
          j |= 0x2000L;
        }
      }
      emptyVisibility = 8;
      contentVisibility = hasContent ? 0 : 8;
      if (!hasContent) {
        emptyVisibility = 0;
      }
    } else {
      // These zeros go unused, because the visibility writes below share mask 0x1E.
      emptyVisibility = 0;
      contentVisibility = 0;
    }
    if ((j & 0x1EL) != 0L) {
      this.mboundView6.setVisibility(contentVisibility);
      this.mboundView7.setVisibility(emptyVisibility);
    }
    if ((j & 0x19L) != 0L) {
      MaterialSwitch materialSwitch = this.toggleSwitch;
      // Comparing first skips setChecked when the switch already holds the value.
      if (materialSwitch.isChecked() != boolValue) {
        materialSwitch.setChecked(boolValue);
      }
    }
    // Bit 16 comes only from invalidateAll, so setViewModel does not reattach the listener.
    if ((j & 0x10L) != 0L) {
      CompoundButton materialSwitch1 = this.toggleSwitch;
      InverseBindingListener listener = this.toggleSwitchandroidCheckedAttrChanged;
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(materialSwitch1, null, listener);
    }
    // The weight is formatted with one decimal, and the date text is str5 from formatLatestDate.
    if ((j & 0x1AL) != 0L) {
      MaterialTextView textView = this.textWeightValue;
      adapters.BindingAdapters.setFormattedText(textView,
          textView.getResources().getString(R.string.float_format_to_string_dot_one), f1);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, str5);
    }
    // Each delta is drawn with the string picked by its sign in the steps block.
    if ((j & 0x1CL) != 0L) {
      adapters.BindingAdapters.setFormattedText(this.textStepsComparedToLastWeek, str8, weekDelta);
      adapters.BindingAdapters.setFormattedText(this.textStepsComparedToYesterday, str7, dayDelta);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning 16 replaces any pending bits. Bit 16 alone hits every input mask.
      this.mDirtyFlags = 16L;
    } 
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local fields 0, 1 and 2 are the toggle, weight data and steps flows. fieldId 0 sets bit 1, 2
    // or 4 respectively.
    switch (localFieldId) {
      default:
        return false;
      case 2:
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x4L;
          }
          return true;
        }
        return false;
      case 1:
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
      case 0:
        break;
    } 
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(DashboardViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 8 falls within every input mask, so a new view model refreshes all values except the
      // listener attachment.
      this.mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
    requestRebind();
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.layout_dashboard_steps, 8);
    sparseIntArray.put(R.id.text_steps_header, 9);
    sparseIntArray.put(R.id.text_steps_compared_to_last_week_header, 10);
    sparseIntArray.put(R.id.text_steps_compared_to_yesterday_header, 11);
    sparseIntArray.put(R.id.bar_chart_steps, 12);
    sparseIntArray.put(R.id.text_body_weight_header, 13);
    sparseIntArray.put(R.id.text_body_weight_unit, 14);
    sparseIntArray.put(R.id.group_body_weight_data, 15);
    sparseIntArray.put(R.id.text_no_record, 16);
    sparseIntArray.put(R.id.line_chart_body_weight, 17);
    sparseIntArray.put(R.id.button_help_add_data, 18);
    sparseIntArray.put(R.id.recycler_banner, 19);
    sparseIntArray.put(R.id.button_help_display_data, 20);
    sparseIntArray.put(R.id.button_help_display_data_top, 21);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel is rejected with false.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
