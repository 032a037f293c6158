/*
 * Concrete binding for a list screen. mapBindings collects four views, and the toolbar and
 * recycler go to ListToolbarBinding. The root container's tag is cleared, and the root view is
 * registered under the dataBinding tag. The flag word only records whether a rebind is pending,
 * and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import jp.co.valvilio.health.android.R;

public final class DailyDetailWeightBinding extends ListToolbarBinding {
   /**
    * Ids fill slots 1 to 3 and slot 0 is the root container, hence the count of 4 passed to
    * mapBindings.
    */
   public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   public long pendingDirtyFlags = (long) -1;

   // view id -> index in the bindings array
   static {
      VIEWS_WITH_IDS.put(R.id.toolbar_daily_detail_weight, 1);
      VIEWS_WITH_IDS.put(R.id.recycler_daily_detail_weight, 2);
      VIEWS_WITH_IDS.put(R.id.container_daily_detail_weight, 3);
   }

   public DailyDetailWeightBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
   }

   private DailyDetailWeightBinding(DataBindingComponent bindingComponent, View root,
         Object[] bindings) {
      // Slot 2 (the recycler) is passed before slot 1 (the toolbar), matching the parent
      // constructor's parameter order.
      super(bindingComponent, root, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1]);
      FragmentContainerView containerDailyDetailWeight = (FragmentContainerView) bindings[3];
      ConstraintLayout layoutContainer = (ConstraintLayout) bindings[0];
      layoutContainer.setTag(null);
      root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
      // Leaves the flags at 2 and queues a rebind, so hasPendingBindings reports true until the
      // first executeBindings.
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
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
       boolean variableSet = true;
       return variableSet;
   }
}
