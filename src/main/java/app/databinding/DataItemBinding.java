/*
 * Binds one step-detail row from a StepDetailViewDataModel item: the goal count with its badge,
 * the date, the step total and a flag icon. setItem (or setVariable) stores the item and sets
 * dirty bit 1, and invalidateAll sets bit 2. executeBindings reads the item whenever either bit is
 * set and pushes the values into the views. onFieldChange always returns false, so later changes
 * inside the item appear only after another setItem or invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;

import app.viewdata.StepDetailViewDataModel;

public final class DataItemBinding extends ShapedImageBinding {
   /**
    * Bit 1 marks a new item and bit 2 a full refresh. The starting value of -1 keeps the binding
    * pending until its first pass.
    */
   public long dirtyFlags = -1L;
   public final AppCompatImageView imageView;

   public DataItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // No id map is passed, so all six slots come from layout tags. Slot 0 is the root and slot 2
      // is the flag image kept here; the others go to the superclass.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
   }

   private DataItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ShapeableImageView)bindings[4], (MaterialTextView)bindings[3], (MaterialTextView)bindings[1], (MaterialTextView)bindings[5]);
      this.image.setTag((Object)null);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.imageView = (AppCompatImageView)bindings[2];
      this.imageView.setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.valueText.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      StepDetailViewDataModel item = this.mItem;
      long itemFlags = flags & 3L;
      Drawable flagDrawable = null;
      int visibility = 0;
      String stepDate;
      int numberOfSteps;
      String reachCountText;
      if (itemFlags != 0L) {
         boolean isReachTheGoal;
         int numberOfReachTheGoal;
         // A null item binds as empty: no date, 0 steps, goal not reached and a count of 0, so the
         // badge views end up hidden.
         if (item != null) {
            isReachTheGoal = item.isReachTheGoal();
            numberOfReachTheGoal = item.getNumberOfReachTheGoal();
            stepDate = item.getStepDate();
            numberOfSteps = item.getNumberOfSteps();
         } else {
            stepDate = null;
            numberOfSteps = 0;
            isReachTheGoal = false;
            numberOfReachTheGoal = 0;
         }

         if (itemFlags != 0L) {
            flags |= isReachTheGoal ? 32L : 16L;
         }

         if (isReachTheGoal) {
            // The drawable is loaded only when the goal was reached. Otherwise flagDrawable stays
            // null and the image is cleared, so a reused row does not keep an earlier item's flag.
            flagDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), jp.co.valvilio.health.android.R.drawable.ic_flag_small);
         }

         reachCountText = String.valueOf(numberOfReachTheGoal);
         // Example: a count of 3 gives the title "3" with the title and badge visible. A count of
         // 0 still gives "0", but both views get visibility 8 (View.GONE); a negative count is
         // hidden the same way.
         boolean hasReachCount = numberOfReachTheGoal > 0;
         if ((flags & 3L) != 0L) {
            flags |= hasReachCount ? 8L : 4L;
         }

         // The goal count and its badge are hidden when the goal was never reached.
         if (!hasReachCount) {
            visibility = 8;
         }
      } else {
         reachCountText = null;
         stepDate = null;
         numberOfSteps = 0;
      }

      if ((flags & 3L) != 0L) {
         this.image.setVisibility(visibility);
         this.imageView.setImageDrawable(flagDrawable);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, reachCountText);
         this.titleText.setVisibility(visibility);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, stepDate);
         MaterialTextView valueText = this.valueText;
         // The step total is formatted through the shared setFormattedText adapter with a string
         // resource, not with String.valueOf like the goal count.
         adapters.BindingAdapters.setFormattedText(valueText, valueText.getResources().getString(jp.co.valvilio.health.android.R.string.int_format_to_string_comma), numberOfSteps);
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setItem(StepDetailViewDataModel item) {
      // The item is stored before the flag is set, so the pass queued by requestRebind reads the
      // new item.
      this.mItem = item;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(7);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted and every other id returns false. The value is cast to
        // StepDetailViewDataModel, so an object of another type throws ClassCastException.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((StepDetailViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
