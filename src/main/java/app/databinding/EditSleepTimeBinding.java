/*
 * Concrete binding for a sleep-time editing screen. mapBindings resolves 16 slots. The toolbar,
 * the error group and text, four date and time rows and their four value texts go to
 * HealthCheckSummaryBinding in one positional call. After tagging the root it requests a first
 * rebind. The remaining methods only maintain the pending-flag word under this object's lock and
 * accept no variables or field changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class EditSleepTimeBinding extends HealthCheckSummaryBinding {
   /**
    * Fifteen ids fill slots 1 to 15; slot 0 is the root ConstraintLayout.
    */
   public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   public long pendingDirtyFlags = (long) -1;

   // view id -> index in the bindings array
   static {
      VIEWS_WITH_IDS.put(R.id.toolbar_edit_sleep_time, 1);
      VIEWS_WITH_IDS.put(R.id.layout_edit_sleep_time_data_start_asleep_date, 2);
      VIEWS_WITH_IDS.put(R.id.text_start_a_sleep_date, 3);
      VIEWS_WITH_IDS.put(R.id.view_divider_start_a_sleep_date, 4);
      VIEWS_WITH_IDS.put(R.id.layout_edit_sleep_time_data_start_asleep_time, 5);
      VIEWS_WITH_IDS.put(R.id.text_start_a_sleep_time, 6);
      VIEWS_WITH_IDS.put(R.id.view_divider_edit_sleep_time_time, 7);
      VIEWS_WITH_IDS.put(R.id.layout_edit_sleep_time_data_wake_up_date, 8);
      VIEWS_WITH_IDS.put(R.id.text_wake_up_date, 9);
      VIEWS_WITH_IDS.put(R.id.view_divider_wake_up_date, 10);
      VIEWS_WITH_IDS.put(R.id.layout_edit_sleep_time_data_wake_up_time, 11);
      VIEWS_WITH_IDS.put(R.id.text_wake_up_time, 12);
      VIEWS_WITH_IDS.put(R.id.group_sleep_time_error, 13);
      VIEWS_WITH_IDS.put(R.id.image_sleep_time_error, 14);
      VIEWS_WITH_IDS.put(R.id.text_sleep_time_error, 15);
   }

   public EditSleepTimeBinding(DataBindingComponent bindingComponent, View root) {
      // The count of 16 must stay one above the highest mapped slot, 15.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEWS_WITH_IDS));
   }

   private EditSleepTimeBinding(DataBindingComponent bindingComponent, View root,
         Object[] bindings) {
      // The order is positional. The error Group (slot 13) comes first, then the four row layouts
      // from slots 2, 5, 8 and 11. Next come the error text 15 and the value texts 3, 6, 9 and 12,
      // with the toolbar (slot 1) last.
      super(bindingComponent, root, (Group) bindings[13], (LinearLayoutCompat) bindings[2], (LinearLayoutCompat) bindings[5], (LinearLayoutCompat) bindings[8], (LinearLayoutCompat) bindings[11], (MaterialTextView) bindings[15], (MaterialTextView) bindings[3], (MaterialTextView) bindings[6], (MaterialTextView) bindings[9], (MaterialTextView) bindings[12], (MaterialToolbar) bindings[1]);
      AppCompatImageView imageSleepTimeError = (AppCompatImageView) bindings[14];
      View viewDividerStartASleepDate = (View) bindings[4];
      View viewDividerEditSleepTimeTime = (View) bindings[7];
      View viewDividerWakeUpDate = (View) bindings[10];
      ConstraintLayout layoutContainer = (ConstraintLayout) bindings[0];
      layoutContainer.setTag(null);
      // Through this tag, getBinding(root) returns this instance.
      root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         pendingDirtyFlags = 0;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // True from construction until the first executeBindings, and again after each
         // invalidateAll.
         return pendingDirtyFlags != 0;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Any nonzero value means pending; 2 is the value written on every invalidation.
         pendingDirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object obj,
      int binderLocalFieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
       boolean variableSet = true;
       return variableSet;
   }
}
