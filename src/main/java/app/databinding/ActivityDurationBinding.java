/*
 * Binds a layout with title, subtitle and value texts plus a duration time view; each binding pass
 * shows the title and hides the subtitle and value. The constructor finds the views, registers
 * itself on the root view and calls invalidateAll to schedule the first pass. executeBindings then
 * reads and clears the dirty bits under the lock before touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class ActivityDurationBinding extends ThreeTextBinding2 {
   /**
    * Only the duration time view is found by resource id, at slot 4; slots 0 to 3 are found
    * through layout tags, which is why their tags are cleared below.
    */
   public static final SparseIntArray VIEW_IDS;
   /**
    * Starts with every bit set, so the binding stays pending until the first executeBindings
    * clears it.
    */
   public long dirtyFlags = -1L;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      ids.put(R.id.text_activity_duration_time, 4);
   }

   public ActivityDurationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
   }

   private ActivityDurationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (MaterialTextView)bindings[3], (MaterialTextView)bindings[2], (MaterialTextView)bindings[1]);
      MaterialTextView durationTimeText = (MaterialTextView)bindings[4];
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.valueText.setTag((Object)null);
      // Storing the binding under the dataBinding key lets it be looked up later from its root
      // view.
      root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         // Reading and clearing under the lock means bits set by another thread during this pass
         // are kept for the next pass.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      long changedFlags = flags & 3L;
      int visibility;
      if (changedFlags != 0L) {
         if (changedFlags != 0L) {
            flags = flags | 4L | 0x10L;
         }

         // 8 is View.GONE and 0 is View.VISIBLE. Example: the first pass sees -1 & 3 = 3, and a
         // pass after invalidateAll sees 2 & 3 = 2; both give GONE for the subtitle and value.
         visibility = 8;
      } else {
         visibility = 0;
      }

      if ((flags & 3L) != 0L) {
         this.titleText.setVisibility(0);
         this.subtitleText.setVisibility(visibility);
         this.valueText.setVisibility(visibility);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
