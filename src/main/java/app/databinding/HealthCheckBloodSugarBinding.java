/*
 * Holds one step of a health check entry form: fasting_blood_sugar and hba1c input fields with
 * their layouts and error groups, notice and title texts, and return and proceed buttons. No
 * expression reads the view model, so executeBindings only clears dirty bits. The views are found
 * once in the constructor; the superclass keeps the buttons, groups, inputs and input layouts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class HealthCheckBloodSugarBinding extends HealthCheckBloodSugarBindingBase {
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      // Slots 1 to 15 come from resource ids, including a barrier id taken from a second R class.
      // Slot 0, the root, is the only view found by its tag.
      ids.put(R.id.text_health_check_blood_sugar_test_title, 1);
      ids.put(R.id.text_enter_data_notice, 2);
      ids.put(R.id.input_layout_fasting_blood_sugar, 3);
      ids.put(R.id.input_health_check_fasting_blood_sugar, 4);
      ids.put(R.id.group_fasting_blood_sugar_error, 5);
      ids.put(R.id.image_fasting_blood_sugar_error, 6);
      ids.put(R.id.text_fasting_blood_sugar_error, 7);
      ids.put(R.id.input_layout_hba1c, 8);
      ids.put(R.id.input_health_check_hba1c, 9);
      ids.put(R.id.group_hba1c_error, 10);
      ids.put(R.id.image_hba1c_error, 11);
      ids.put(R.id.text_hba1c_error, 12);
      ids.put(com.valvilio.android.ads.runa.R.id.barrier, 13);
      ids.put(R.id.button_return, 14);
      ids.put(R.id.button_proceed_to_input_urinalysis, 15);
   }

   public HealthCheckBloodSugarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
   }

   private HealthCheckBloodSugarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass gets the proceed button (slot 15) before the return button (slot 14). The
      // groups, inputs and input layouts then follow, each pair in fasting_blood_sugar, hba1c
      // order.
      super(bindingComponent, root, (MaterialButton)bindings[15], (MaterialButton)bindings[14], (Group)bindings[5], (Group)bindings[10], (TextInputEditText)bindings[4], (TextInputEditText)bindings[9], (TextInputLayout)bindings[3], (TextInputLayout)bindings[8]);
      Barrier barrier = (Barrier)bindings[13];
      AppCompatImageView fastingBloodSugarErrorImage = (AppCompatImageView)bindings[6];
      AppCompatImageView hba1cErrorImage = (AppCompatImageView)bindings[11];
      MaterialTextView enterDataNoticeText = (MaterialTextView)bindings[2];
      MaterialTextView fastingBloodSugarErrorText = (MaterialTextView)bindings[7];
      MaterialTextView hba1cErrorText = (MaterialTextView)bindings[12];
      MaterialTextView titleText = (MaterialTextView)bindings[1];
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
       boolean variableSet = true;
       // Only BR.viewModel is accepted and every other id returns false. The value is cast to
       // HealthCheckEnterDataViewModel, so a wrong type throws ClassCastException.
       if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
           setViewModel((jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel) variable);
       }
       else {
           variableSet = false;
       }
       return variableSet;
   }

   /**
    * The layout declares the variable but no expression reads it, so it is only stored.
    */
   @Override
   public final void setViewModel(jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel viewModel) {
       this.mViewModel = viewModel;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 marks a full refresh; because no expression exists, the pass it triggers only
         // clears the bit.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
