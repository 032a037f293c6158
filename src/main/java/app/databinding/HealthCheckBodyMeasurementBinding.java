/*
 * Concrete binding for a body-measurement input form with height, weight, waist circumference and
 * BMI fields. mapBindings resolves 26 slots. The constructor passes the proceed and return
 * buttons, four error groups, four edit texts and four input layouts to HealthCheckInputBinding2.
 * It then tags the root and requests a first rebind. Its only state is a flag word, set and
 * cleared under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class HealthCheckBodyMeasurementBinding extends HealthCheckInputBinding2 {
   /**
    * The barrier entry is keyed by an id from a different R class than the others. That id must
    * match the one set in the layout, or slot 23 stays null.
    */
   public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   public long pendingDirtyFlags = (long) -1;

   // view id -> index in the bindings array
   static {
      VIEWS_WITH_IDS.put(R.id.text_health_check_body_measurement_title, 1);
      VIEWS_WITH_IDS.put(R.id.text_enter_data_notice, 2);
      VIEWS_WITH_IDS.put(R.id.input_layout_height, 3);
      VIEWS_WITH_IDS.put(R.id.input_health_check_height, 4);
      VIEWS_WITH_IDS.put(R.id.input_layout_weight, 5);
      VIEWS_WITH_IDS.put(R.id.input_health_check_weight, 6);
      VIEWS_WITH_IDS.put(R.id.group_height_error, 7);
      VIEWS_WITH_IDS.put(R.id.image_height_error, 8);
      VIEWS_WITH_IDS.put(R.id.text_height_error, 9);
      VIEWS_WITH_IDS.put(R.id.group_weight_error, 10);
      VIEWS_WITH_IDS.put(R.id.image_weight_error, 11);
      VIEWS_WITH_IDS.put(R.id.text_weight_error, 12);
      VIEWS_WITH_IDS.put(R.id.input_layout_waist_circumference, 13);
      VIEWS_WITH_IDS.put(R.id.input_health_check_waist_circumference, 14);
      VIEWS_WITH_IDS.put(R.id.input_layout_bmi, 15);
      VIEWS_WITH_IDS.put(R.id.input_health_check_bmi, 16);
      VIEWS_WITH_IDS.put(R.id.group_waist_circumference_error, 17);
      VIEWS_WITH_IDS.put(R.id.image_waist_circumference_error, 18);
      VIEWS_WITH_IDS.put(R.id.text_waist_circumference_error, 19);
      VIEWS_WITH_IDS.put(R.id.group_bmi_error, 20);
      VIEWS_WITH_IDS.put(R.id.image_bmi_error, 21);
      VIEWS_WITH_IDS.put(R.id.text_bmi_error, 22);
      VIEWS_WITH_IDS.put(com.valvilio.android.ads.runa.R.id.barrier, 23);
      VIEWS_WITH_IDS.put(R.id.button_return, 24);
      VIEWS_WITH_IDS.put(R.id.button_proceed_to_input_blood_pressure, 25);
   }

   public HealthCheckBodyMeasurementBinding(DataBindingComponent bindingComponent, View root) {
      // The count of 26 covers slots 0 through 25.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, VIEWS_WITH_IDS));
   }

   private HealthCheckBodyMeasurementBinding(DataBindingComponent bindingComponent, View root,
         Object[] bindings) {
      // The proceed button (25) and the return button (24) come first. Each group of four then
      // arrives in BMI, height, waist, weight order: slots 20, 7, 17, 10 for the error groups, 16,
      // 4, 14, 6 for the edit texts and 15, 3, 13, 5 for the input layouts.
      super(bindingComponent, root, (MaterialButton) bindings[25], (MaterialButton) bindings[24], (Group) bindings[20], (Group) bindings[7], (Group) bindings[17], (Group) bindings[10], (TextInputEditText) bindings[16], (TextInputEditText) bindings[4], (TextInputEditText) bindings[14], (TextInputEditText) bindings[6], (TextInputLayout) bindings[15], (TextInputLayout) bindings[3], (TextInputLayout) bindings[13], (TextInputLayout) bindings[5]);
      Barrier barrierWhenNotice = (Barrier) bindings[23];
      AppCompatImageView imageBMIError = (AppCompatImageView) bindings[21];
      AppCompatImageView imageHeightError = (AppCompatImageView) bindings[8];
      AppCompatImageView imageWaistCircumferenceError = (AppCompatImageView) bindings[18];
      AppCompatImageView imageWeightError = (AppCompatImageView) bindings[11];
      MaterialTextView textBMIError = (MaterialTextView) bindings[22];
      MaterialTextView textEnterDataNotice = (MaterialTextView) bindings[2];
      MaterialTextView textHealthCheckBodyMeasurementTitle = (MaterialTextView) bindings[1];
      MaterialTextView textHeightError = (MaterialTextView) bindings[9];
      MaterialTextView textWaistCircumferenceError = (MaterialTextView) bindings[19];
      MaterialTextView textWeightError = (MaterialTextView) bindings[12];
      ConstraintLayout layoutWrapper = (ConstraintLayout) bindings[0];
      // Clears the tag on the root wrapper that mapBindings used to find it.
      layoutWrapper.setTag(null);
      root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      // Sets the flags to 2 and schedules executeBindings.
      invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         // Resetting the flags is the whole rebind; error groups and inputs keep whatever state
         // other code gave them.
         pendingDirtyFlags = 0;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return pendingDirtyFlags != 0;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         pendingDirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object obj,
      int binderLocalFieldId) {
      // Returns false for every field id, so no observable change marks this binding dirty.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
       // Returns true for any variableId and keeps no reference to the value.
       boolean variableSet = true;
       return variableSet;
   }
}
