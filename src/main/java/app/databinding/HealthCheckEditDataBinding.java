/*
 * Wires a health-check data entry form to its views without binding any data. The static id table
 * and mapBindings place 49 views into an array. The constructor hands 29 of them to the superclass
 * and tags the root, and executeBindings only clears the dirty flags. The form has a registration
 * date, height, weight, waist circumference, BMI, and systolic and diastolic blood pressure. Each
 * of these has an input layout, an edit text and an error group with an image and a text, and the
 * form adds a toolbar, a shadow, a loading view, a scroll view, a fragment container and a button.
 * Because there are no variables or observed fields, invalidateAll, setVariable and onFieldChange
 * carry no per-field logic.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class HealthCheckEditDataBinding extends EditProfileBinding {
   /**
    * Maps each view's resource id to its slot in the bindings array. Slot 0 is the root, so the
    * entries run from 1 to 48, each used exactly once; a duplicate slot would make two ids compete
    * for one array cell.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * Starts with every bit set; the constructor's invalidateAll call replaces it with 2 before any
    * pass runs.
    */
   public long dirtyFlags = -1L;

   static {
      // Slots follow the order the ids are listed: toolbar, shadow, loading view and scroll view
      // first, then the date, body-measurement and blood-pressure entries, with the container and
      // button at 47 and 48.
      viewIds.put(R.id.toolbar_health_check_edit_data, 1);
      viewIds.put(R.id.view_shadow, 2);
      viewIds.put(R.id.view_loading, 3);
      viewIds.put(R.id.scroll_view, 4);
      viewIds.put(R.id.text_check_data_notice, 5);
      viewIds.put(R.id.image_register_date, 6);
      viewIds.put(R.id.text_register_date, 7);
      viewIds.put(R.id.input_layout_register_date, 8);
      viewIds.put(R.id.edit_health_check_register_date, 9);
      viewIds.put(R.id.group_register_date_error, 10);
      viewIds.put(R.id.image_register_date_error, 11);
      viewIds.put(R.id.text_register_date_error, 12);
      viewIds.put(R.id.image_body_measurement, 13);
      viewIds.put(R.id.text_body_measurement, 14);
      viewIds.put(R.id.input_layout_height, 15);
      viewIds.put(R.id.edit_health_check_height, 16);
      viewIds.put(R.id.input_layout_weight, 17);
      viewIds.put(R.id.edit_health_check_weight, 18);
      viewIds.put(R.id.group_height_error, 19);
      viewIds.put(R.id.image_height_error, 20);
      viewIds.put(R.id.text_height_error, 21);
      viewIds.put(R.id.group_weight_error, 22);
      viewIds.put(R.id.image_weight_error, 23);
      viewIds.put(R.id.text_weight_error, 24);
      viewIds.put(R.id.input_layout_waist_circumference, 25);
      viewIds.put(R.id.edit_health_check_waist_circumference, 26);
      viewIds.put(R.id.input_layout_bmi, 27);
      viewIds.put(R.id.edit_health_check_bmi, 28);
      viewIds.put(R.id.group_waist_circumference_error, 29);
      viewIds.put(R.id.image_waist_circumference_error, 30);
      viewIds.put(R.id.text_waist_circumference_error, 31);
      viewIds.put(R.id.group_bmi_error, 32);
      viewIds.put(R.id.image_bmi_error, 33);
      viewIds.put(R.id.text_bmi_error, 34);
      viewIds.put(R.id.image_blood_pressure, 35);
      viewIds.put(R.id.text_blood_pressure, 36);
      viewIds.put(R.id.input_layout_systolic_blood_pressure, 37);
      viewIds.put(R.id.edit_health_check_systolic_blood_pressure, 38);
      viewIds.put(R.id.input_layout_diastolic_blood_pressure, 39);
      viewIds.put(R.id.edit_health_check_diastolic_blood_pressure, 40);
      viewIds.put(R.id.group_systolic_blood_pressure_error, 41);
      viewIds.put(R.id.image_systolic_blood_pressure_error, 42);
      viewIds.put(R.id.text_systolic_blood_pressure_error, 43);
      viewIds.put(R.id.group_diastolic_blood_pressure_error, 44);
      viewIds.put(R.id.image_diastolic_blood_pressure_error, 45);
      viewIds.put(R.id.text_diastolic_blood_pressure_error, 46);
      viewIds.put(R.id.container_health_check_edit_data, 47);
      viewIds.put(R.id.button_health_check_edit_data, 48);
   }

   public HealthCheckEditDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // 49 is the array size: the root at 0 plus the 48 ids from viewIds. A view whose id is not
      // in the table and that has no binding tag is left out, and its slot stays null.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 49, null, viewIds));
   }

   private HealthCheckEditDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The superclass takes its views in its own parameter order, which differs from slot order.
      // For example, the button at slot 48 comes first and the loading view at slot 3 comes last.
      // Swapping two of these casts would put views in the wrong fields, or throw
      // ClassCastException when the types differ.
      super(bindingComponent, view, (MaterialButton) bindings[48], (FragmentContainerView) bindings[47], (TextInputEditText) bindings[28], (TextInputEditText) bindings[40], (TextInputEditText) bindings[16],
            (TextInputEditText) bindings[9], (TextInputEditText) bindings[38], (TextInputEditText) bindings[26], (TextInputEditText) bindings[18], (Group) bindings[32],
            (Group) bindings[44], (Group) bindings[19], (Group) bindings[10], (Group) bindings[41],
            (Group) bindings[29], (Group) bindings[22], (TextInputLayout) bindings[27], (TextInputLayout) bindings[39],
            (TextInputLayout) bindings[15], (TextInputLayout) bindings[8], (TextInputLayout) bindings[37], (TextInputLayout) bindings[25],
            (TextInputLayout) bindings[17], (NestedScrollView) bindings[4], (MaterialTextView) bindings[5], (MaterialTextView) bindings[46], (MaterialTextView) bindings[12],
            (MaterialToolbar) bindings[1], (LinearLayoutCompat) bindings[3]);
      // Each slot is cast to its expected view type here, so a layout change that puts another
      // view type at a slot fails with ClassCastException while the binding is being built.
      MaterialButton buttonEditData = (MaterialButton) bindings[48];
      FragmentContainerView containerEditData = (FragmentContainerView) bindings[47];
      TextInputEditText editBmi = (TextInputEditText) bindings[28];
      TextInputEditText editDiastolicBloodPressure = (TextInputEditText) bindings[40];
      TextInputEditText editHeight = (TextInputEditText) bindings[16];
      TextInputEditText editRegisterDate = (TextInputEditText) bindings[9];
      TextInputEditText editSystolicBloodPressure = (TextInputEditText) bindings[38];
      TextInputEditText editWaistCircumference = (TextInputEditText) bindings[26];
      TextInputEditText editWeight = (TextInputEditText) bindings[18];
      Group groupBmiError = (Group) bindings[32];
      Group groupDiastolicBloodPressureError = (Group) bindings[44];
      Group groupHeightError = (Group) bindings[19];
      Group groupRegisterDateError = (Group) bindings[10];
      Group groupSystolicBloodPressureError = (Group) bindings[41];
      Group groupWaistCircumferenceError = (Group) bindings[29];
      Group groupWeightError = (Group) bindings[22];
      AppCompatImageView imageBloodPressure = (AppCompatImageView) bindings[35];
      AppCompatImageView imageBmiError = (AppCompatImageView) bindings[33];
      AppCompatImageView imageBodyMeasurement = (AppCompatImageView) bindings[13];
      AppCompatImageView imageDiastolicBloodPressureError = (AppCompatImageView) bindings[45];
      AppCompatImageView imageHeightError = (AppCompatImageView) bindings[20];
      AppCompatImageView imageRegisterDate = (AppCompatImageView) bindings[6];
      AppCompatImageView imageRegisterDateError = (AppCompatImageView) bindings[11];
      AppCompatImageView imageSystolicBloodPressureError = (AppCompatImageView) bindings[42];
      AppCompatImageView imageWaistCircumferenceError = (AppCompatImageView) bindings[30];
      AppCompatImageView imageWeightError = (AppCompatImageView) bindings[23];
      TextInputLayout inputLayoutBmi = (TextInputLayout) bindings[27];
      TextInputLayout inputLayoutDiastolicBloodPressure = (TextInputLayout) bindings[39];
      TextInputLayout inputLayoutHeight = (TextInputLayout) bindings[15];
      TextInputLayout inputLayoutRegisterDate = (TextInputLayout) bindings[8];
      TextInputLayout inputLayoutSystolicBloodPressure = (TextInputLayout) bindings[37];
      TextInputLayout inputLayoutWaistCircumference = (TextInputLayout) bindings[25];
      TextInputLayout inputLayoutWeight = (TextInputLayout) bindings[17];
      NestedScrollView scrollView = (NestedScrollView) bindings[4];
      MaterialTextView textBloodPressure = (MaterialTextView) bindings[36];
      MaterialTextView textBmiError = (MaterialTextView) bindings[34];
      MaterialTextView textBodyMeasurement = (MaterialTextView) bindings[14];
      MaterialTextView textCheckDataNotice = (MaterialTextView) bindings[5];
      MaterialTextView textDiastolicBloodPressureError = (MaterialTextView) bindings[46];
      MaterialTextView textHeightError = (MaterialTextView) bindings[21];
      MaterialTextView textRegisterDate = (MaterialTextView) bindings[7];
      MaterialTextView textRegisterDateError = (MaterialTextView) bindings[12];
      MaterialTextView textSystolicBloodPressureError = (MaterialTextView) bindings[43];
      MaterialTextView textWaistCircumferenceError = (MaterialTextView) bindings[31];
      MaterialTextView textWeightError = (MaterialTextView) bindings[24];
      MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
      LinearLayoutCompat viewLoading = (LinearLayoutCompat) bindings[3];
      View viewShadow = (View) bindings[2];
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Tagging the root with this binding lets the data binding library return it for this view
      // later.
      view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      // Sets the full-rebind bit and schedules a pass, which here only clears that bit.
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // With no variables to apply, a pass only resets the flags under the lock, which makes
      // hasPendingBindings return false afterwards.
      synchronized (this) {
         dirtyFlags = 0L;
         return;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // True from construction until the first pass runs, and again after each invalidateAll;
      // nothing else sets flags in this binding.
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 1 marks a full rebind. It is written over the old value instead of ORed in, because
         // a full rebind covers every other pending bit.
         dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
       // Returns true for any variable id; this binding keeps no variables, so nothing is stored
       // and no rebind is requested.
       boolean variableSet = true;
       return variableSet;
   }
}
