/*
 * Binds the weight-edit form to the weight-form flow of EditWeightViewModel and to a default
 * weight Float. The slot-2 text shows the kilogram unit in the primary color when the form state
 * holds a weight. Otherwise it shows a hint built from the default weight, in the placeholder
 * color. textThirdTitle shows the form weight in a one-decimal format. The dirty bits are 1 for
 * the flow, 2 for setWeight, 4 for setViewModel and 8 for invalidateAll, and executeBindings
 * snapshots and clears them. A change to the default weight alone refreshes only the text, because
 * the color and the weight label use mask 0xD, which leaves out bit 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.weight.edit.EditWeightDataState;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.edit.EditWeightViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class EditWeightBinding2 extends EditWeightBinding {
  public static final SparseIntArray sViewsWithIds;

  /**
   * The superclass does not store slot 2, so it is kept here for the unit or hint text.
   */
  public final MaterialTextView mboundView2;

  public long mDirtyFlags;

  public EditWeightBinding2(DataBindingComponent bindingComponent, View root) {
    // The count of 14 is one past index 13, the highest slot in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private EditWeightBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 3, 4, 5, 7, 8, 10 and 11 go to the superclass, and slot 2 is kept here.
    super(bindingComponent, root,
        (Group) bindings[11],
        (LinearLayoutCompat) bindings[4],
        (LinearLayoutCompat) bindings[7],
        (LinearLayoutCompat) bindings[10],
        (MaterialTextView) bindings[5],
        (MaterialTextView) bindings[8],
        (MaterialTextView) bindings[1],
        (MaterialToolbar) bindings[3]);
    // Every bit is set until invalidateAll replaces them with 8.
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView2 = (MaterialTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.textThirdTitle.setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long i;
    synchronized (this) {
      // The flags are snapshotted and zeroed under the lock, so changes made during the pass wait
      // for the next one.
      i = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // mWeight is used only as the argument of the hint string.
    Float float_ = this.mWeight;
    EditWeightViewModel editWeightViewModel = this.mViewModel;
    boolean hasWeight;
    int j;
    Float weight;
    // Mask 0xF is any input bit. The flow is reread even when only the default weight changed,
    // because the text depends on hasWeight.
    if ((i & 0xFL) != 0L) {
      StateFlow stateFlow;
      if (editWeightViewModel != null) {
        stateFlow = editWeightViewModel.getWeightForm();
      } else {
        stateFlow = null;
      } 
      // Registering on field 0 routes the flow's emissions to onFieldChange, which then sets bit
      // 1.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
      EditWeightDataState editWeightDataState;
      if (stateFlow != null) {
        editWeightDataState = (EditWeightDataState) stateFlow.getValue();
      } else {
        editWeightDataState = null;
      } 
      // A weight counts only when both the state and its weight are non-null.
      hasWeight = editWeightDataState != null && editWeightDataState.getWeight() != null;
      if ((i & 0xDL) != 0L) {
        if (hasWeight) {
          i |= 0x20L;
        } else {
          i |= 0x10L;
        } 
      }
      // 0x40 marks that there is no weight. It decides whether the hint string is built below.
      if ((i & 0xFL) != 0L) {
        if (hasWeight) {
          i |= 0x80L;
        } else {
          i |= 0x40L;
        } 
      }
      long j1 = i & 0xDL;
      if (j1 != 0L) {
        // The color is resolved only under mask 0xD: primary with a weight, placeholder without
        // one.
        j = ViewDataBinding.getColorFromResource(this.mboundView2, hasWeight ? R.color.primary : R.color.place_holder);
      } else {
        j = 0;
      } 
      // Outside mask 0xD the weight stays null, but the label that uses it is then not written.
      if (j1 != 0L && editWeightDataState != null) {
        weight = editWeightDataState.getWeight();
      } else {
        weight = null;
      } 
    } else {
      hasWeight = false;
      j = 0;
      weight = null;
    } 
    // Without a stored weight the hint is shown instead of the unit.
    String hint = (i & 0x40L) != 0L
        ? this.mboundView2.getResources().getString(R.string.add_weight_hint, float_) : null;
    // For example, a state weight of 62.5 gives the kilogram string, while a null weight gives the
    // hint formatted with mWeight.
    long j1 = i & 0xFL;
    String text;
    if (j1 != 0L) {
      text = hasWeight ? this.mboundView2.getResources().getString(R.string.kilogram) : hint;
    } else {
      text = null;
    } 
    if (j1 != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text);
    }
    // Mask 0xD leaves out bit 2, so setWeight alone never touches the color or the weight label.
    if ((i & 0xDL) != 0L) {
      this.mboundView2.setTextColor(j);
      MaterialTextView labelThree = this.textThirdTitle;
      adapters.BindingAdapters.setFormattedText(labelThree,
          labelThree.getResources().getString(R.string.float_format_to_string_dot_one), weight);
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
      // Assigning 8 drops pending bits. Bit 8 alone hits masks 0xF and 0xD.
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the weight-form flow, is handled. fieldId 0 sets bit 1.
    if (localFieldId != 0)
      return false; 
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    } 
    return false;
  }

  @Override
  public final void setWeight(Float weightValue) {
    this.mWeight = weightValue;
    synchronized (this) {
      // Bit 2 reaches only mask 0xF, which covers the text, not the color.
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void setViewModel(EditWeightViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 4 lies within both 0xF and 0xD, so a new view model refreshes every view.
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(11);
    requestRebind();
  }

  static {
    // Slots 3 to 13 hold views that have ids but no expressions.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.toolbar_edit_weight, 3);
    sparseIntArray.put(R.id.layout_edit_weight_date, 4);
    sparseIntArray.put(R.id.text_edit_weight_date, 5);
    sparseIntArray.put(R.id.view_divider_edit_weight_date, 6);
    sparseIntArray.put(R.id.layout_edit_weight_time, 7);
    sparseIntArray.put(R.id.text_edit_weight_time, 8);
    sparseIntArray.put(R.id.view_divider_edit_weight_time, 9);
    sparseIntArray.put(R.id.layout_edit_weight_value, 10);
    sparseIntArray.put(R.id.group_weight_error, 11);
    sparseIntArray.put(R.id.image_weight_error, 12);
    sparseIntArray.put(R.id.text_weight_error, 13);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // defaultWeight goes to setWeight and viewModel to setViewModel. Any other id returns
        // false.
        if (jp.co.valvilio.health.android.BR.defaultWeight == variableId) {
            setWeight((Float) variable);
        }
        else if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((EditWeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
