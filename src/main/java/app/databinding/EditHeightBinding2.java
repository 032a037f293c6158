/*
 * Binds the unit text of a height edit screen to the height held in the view model's edit-input
 * StateFlow. setViewModel sets bit 2, a flow emission reported through onFieldChange sets bit 1,
 * and invalidateAll sets bit 4; executeBindings acts when any of them is set. Each pass reads the
 * flow from the current view model again, registers it as observed field 0 and formats the latest
 * EditHeightState height into the text. The other views are found and passed to the superclass but
 * carry no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.height.edit.EditHeightState;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.data.height.edit.EditHeightViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class EditHeightBinding2 extends EditHeightBinding {
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      // Slots 2 to 12 come from resource ids. Slot 0 (the root) and slot 1 (the unit text) come
      // from layout tags, which is why only those two have their tags cleared.
      ids.put(R.id.toolbar_edit_height, 2);
      ids.put(R.id.layout_edit_height_date, 3);
      ids.put(R.id.text_edit_height_date, 4);
      ids.put(R.id.view_divider_edit_height_date, 5);
      ids.put(R.id.layout_edit_height_time, 6);
      ids.put(R.id.text_edit_height_time, 7);
      ids.put(R.id.view_divider_edit_height_time, 8);
      ids.put(R.id.layout_edit_height_value, 9);
      ids.put(R.id.group_height_error, 10);
      ids.put(R.id.image_height_error, 11);
      ids.put(R.id.text_height_error, 12);
   }

   public EditHeightBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
   }

   private EditHeightBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (Group)bindings[10], (LinearLayoutCompat)bindings[3], (LinearLayoutCompat)bindings[6], (LinearLayoutCompat)bindings[9], (MaterialTextView)bindings[4], (MaterialTextView)bindings[7], (MaterialTextView)bindings[1], (MaterialToolbar)bindings[2]);
      AppCompatImageView errorImage = (AppCompatImageView)bindings[11];
      MaterialTextView errorText = (MaterialTextView)bindings[12];
      View dateDivider = (View)bindings[5];
      View timeDivider = (View)bindings[8];
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.unitText.setTag((Object)null);
      root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      EditHeightViewModel viewModel = this.viewModel;
      // Mask 7 covers all three bits, so a new view model, a flow emission and a full refresh all
      // lead to the same read of the flow.
      long viewModelFlags = flags & 7L;
      Float height = null;
      if (viewModelFlags != 0L) {
         StateFlow editInput;
         // With no view model, the registration call receives a null flow and height stays null.
         if (viewModel != null) {
            editInput = viewModel.getEditInput();
         } else {
            editInput = null;
         }

         // Keeps the state flow observed while the view model is bound.
         androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, editInput);
         EditHeightState state;
         if (editInput != null) {
            // getValue returns the flow's current state without suspending, so each pass sees the
            // latest emission.
            state = (EditHeightState)editInput.getValue();
         } else {
            state = null;
         }

         if (state != null) {
            height = state.getHeight();
         }
      }

      if (viewModelFlags != 0L) {
         MaterialTextView unitText = this.unitText;
         // height can still be null here when the view model, flow or state is missing, and that
         // null is passed to setFormattedText.
         adapters.BindingAdapters.setFormattedText(unitText, unitText.getResources().getString(R.string.float_format_to_string_dot_one), height);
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
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only local field 0, the edit-input flow, is observed; any other id returns false.
      if (localFieldId != 0) {
         return false;
      }

      StateFlow flow = (StateFlow)object;
      // Example: when the flow emits a new state, this method is called with localFieldId 0 and
      // fieldId 0. It sets bit 1 and returns true, which leads to a pass that formats the new
      // height.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final void setViewModel(EditHeightViewModel viewModel) {
      // The view model is assigned before the flag is set, so the pass queued by requestRebind
      // reads and registers the new view model's flow.
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(11);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((EditHeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
