/*
 * Holds the views of a health-check entry form for three liver test values, plus a barrier and two
 * buttons. Each value has an input layout, an edit text and an error group. The layout has no
 * bound variables. The constructor locates the views and hands them to the base class, and
 * executeBindings only clears the dirty bits, so any change to these views is made by code that
 * holds the fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.valvilio.health.android.R;

public final class HealthCheckInputBinding3 extends TextInputFormBinding {

  /**
   * Every view slot from 1 to 20 is found by id through this map; slot 0 is the root layout.
   */
  public static final SparseIntArray viewIndices;

  static {
    viewIndices = new SparseIntArray();
    viewIndices.put(R.id.text_health_check_liver_function_test, 1);
    viewIndices.put(R.id.text_enter_data_notice, 2);
    viewIndices.put(R.id.input_layout_ast, 3);
    viewIndices.put(R.id.input_health_check_ast, 4);
    viewIndices.put(R.id.group_ast_error, 5);
    viewIndices.put(R.id.image_ast_error, 6);
    viewIndices.put(R.id.text_ast_error, 7);
    viewIndices.put(R.id.input_layout_alt, 8);
    viewIndices.put(R.id.input_health_check_alt, 9);
    viewIndices.put(R.id.group_alt_error, 10);
    viewIndices.put(R.id.image_alt_error, 11);
    viewIndices.put(R.id.text_alt_error, 12);
    viewIndices.put(R.id.input_layout_gamma_gtp, 13);
    viewIndices.put(R.id.input_health_check_gamma_gtp, 14);
    viewIndices.put(R.id.group_gamma_gtp_error, 15);
    viewIndices.put(R.id.image_gamma_gtp_error, 16);
    viewIndices.put(R.id.text_gamma_gtp_error, 17);
    viewIndices.put(com.valvilio.android.ads.runa.R.id.barrier, 18);
    viewIndices.put(R.id.button_return, 19);
    viewIndices.put(R.id.button_proceed_to_input_blood_sugar_test, 20);
  }

  /**
   * All bits stay set until the constructor's invalidateAll leaves only 0x2.
   */
  public long mDirtyFlags = -1L;

  public HealthCheckInputBinding3(DataBindingComponent bindingComponent,
      View root) {
    // There are 21 slots: the root plus the twenty mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIndices));
  }

  private HealthCheckInputBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order, not the slot numbers. For example,
    // the proceed button (20) comes before the return button (19), so reordering them would hand
    // the wrong view to each field.
    super(bindingComponent, root,

        (com.google.android.material.button.MaterialButton) bindings[20]

        ,

        (com.google.android.material.button.MaterialButton) bindings[19]

        ,

        (androidx.constraintlayout.widget.Group) bindings[10]

        ,

        (androidx.constraintlayout.widget.Group) bindings[5]

        ,

        (androidx.constraintlayout.widget.Group) bindings[15]

        ,

        (com.google.android.material.textfield.TextInputEditText) bindings[9],

        (com.google.android.material.textfield.TextInputEditText) bindings[4],

        (com.google.android.material.textfield.TextInputEditText) bindings[14],

        (com.google.android.material.textfield.TextInputLayout) bindings[8],

        (com.google.android.material.textfield.TextInputLayout) bindings[3],

        (com.google.android.material.textfield.TextInputLayout) bindings[13]

    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this object on the root under the dataBinding id, so the binding can be found from
    // the view.
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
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
  public final boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    // Clearing the bits is the whole pass; afterwards hasPendingBindings returns false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
