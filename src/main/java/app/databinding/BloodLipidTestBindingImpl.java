/*
 * Binds a blood lipid test input form that has no bound variables, so its only work is mapping
 * views and keeping the dirty flag protocol of ViewDataBinding. The constructor has mapBindings
 * fill a 28-slot array, with slot 0 for the root and slots 1 to 27 from VIEW_IDS. It then passes
 * fourteen of those views up to TextInputGroupBinding and schedules a first pass with
 * invalidateAll. executeBindings only clears the flags, since nothing is read from a model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.valvilio.health.android.R;

public final class BloodLipidTestBindingImpl extends TextInputGroupBinding {
  /**
   * Maps each layout view id to its slot in the bindings array; the 28 passed to mapBindings is
   * one more than the highest slot, 27, leaving slot 0 for the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.text_health_check_blood_lipid_test_title, 1);
    VIEW_IDS.put(R.id.text_enter_data_notice, 2);
    VIEW_IDS.put(R.id.input_layout_neutral_fat, 3);
    VIEW_IDS.put(R.id.input_health_check_neutral_fat, 4);
    VIEW_IDS.put(R.id.group_neutral_fat_error, 5);
    VIEW_IDS.put(R.id.image_neutral_fat_error, 6);
    VIEW_IDS.put(R.id.text_neutral_fat_error, 7);
    VIEW_IDS.put(R.id.input_layout_hdl_cholesterol, 8);
    VIEW_IDS.put(R.id.input_health_check_hdl_cholesterol, 9);
    VIEW_IDS.put(R.id.group_hdl_cholesterol_error, 10);
    VIEW_IDS.put(R.id.image_hdl_cholesterol_error, 11);
    VIEW_IDS.put(R.id.text_hdl_cholesterol_error, 12);
    VIEW_IDS.put(R.id.input_layout_ldl_cholesterol, 13);
    VIEW_IDS.put(R.id.input_health_check_ldl_cholesterol, 14);
    VIEW_IDS.put(R.id.group_ldl_cholesterol_error, 15);
    VIEW_IDS.put(R.id.image_ldl_cholesterol_error, 16);
    VIEW_IDS.put(R.id.text_ldl_cholesterol_error, 17);
    VIEW_IDS.put(R.id.input_layout_non_hdl_cholesterol, 18);
    VIEW_IDS.put(R.id.input_health_check_non_hdl_cholesterol, 19);
    VIEW_IDS.put(R.id.group_non_hdl_cholesterol_error, 20);
    VIEW_IDS.put(R.id.image_non_hdl_cholesterol_error, 21);
    VIEW_IDS.put(R.id.text_non_hdl_cholesterol_error, 22);
    VIEW_IDS.put(R.id.text_enter_blood_lipid_test_notice_symbol, 23);
    VIEW_IDS.put(R.id.text_enter_blood_lipid_test_notice, 24);
    VIEW_IDS.put(com.valvilio.android.ads.runa.R.id.barrier, 25);
    VIEW_IDS.put(R.id.button_return, 26);
    VIEW_IDS.put(R.id.button_proceed_to_input_liver_function_test, 27);
  }

  public long dirtyFlags = -1L;

  public BloodLipidTestBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, VIEW_IDS));
  }

  private BloodLipidTestBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views go up in the parent's parameter order, not slot order: the proceed button at slot 27
    // comes before the return button at 26, followed by the four error groups, the edit texts and
    // the input layouts. Slots such as the title, the notices, the error images and the barrier
    // are mapped but not passed on.
    super(bindingComponent, root, (com.google.android.material.button.MaterialButton) bindings[27], (com.google.android.material.button.MaterialButton) bindings[26], (Group) bindings[10], (Group) bindings[15], (Group) bindings[5], (Group) bindings[20], (TextInputEditText) bindings[9], (TextInputEditText) bindings[14], (TextInputEditText) bindings[4], (TextInputEditText) bindings[19], (TextInputLayout) bindings[8], (TextInputLayout) bindings[13], (TextInputLayout) bindings[3], (TextInputLayout) bindings[18]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root under the dataBinding tag key so
    // DataBindingUtil.getBinding can later find it from the view.
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This is the only bit the class ever sets; any non-zero value makes hasPendingBindings
      // report true until executeBindings runs.
      dirtyFlags = 2L;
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
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      return variableSet;
  }
}
