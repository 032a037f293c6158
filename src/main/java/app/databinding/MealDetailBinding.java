/*
 * Holds the views of a meal detail screen: a toolbar and a tab row, period navigation buttons with
 * the period text, nutrition lists, per-meal lists with their headings, a no-meal message, a
 * scroll area and a loading view. No variables are bound, so executeBindings only clears the dirty
 * bits, and all content is set through the fields the base class keeps. The constructor finds each
 * view by id into a 32-slot array and passes nineteen of them to the base class in that class's
 * parameter order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.valvilio.health.android.R;

public final class MealDetailBinding extends ListScreenBinding {

  /**
   * Maps ids to slots 1 to 31; slot 0 is the root. Some views get slots but are not passed on: the
   * tab items (3 to 7), the nutrition headings and cards (13, 14, 16, 17), the eaten-dish heading
   * (19), the shadow (29) and the container (31).
   */
  public static final SparseIntArray viewIndices;

  static {
    viewIndices = new SparseIntArray();
    viewIndices.put(R.id.toolbar_meal_detail, 1);
    viewIndices.put(R.id.tab_layout, 2);
    viewIndices.put(R.id.tab_all, 3);
    viewIndices.put(R.id.tab_breakfast, 4);
    viewIndices.put(R.id.tab_lunch, 5);
    viewIndices.put(R.id.tab_dinner, 6);
    viewIndices.put(R.id.tab_snack, 7);
    viewIndices.put(R.id.view_scroll, 8);
    viewIndices.put(R.id.view_detail, 9);
    viewIndices.put(R.id.button_before_time_period, 10);
    viewIndices.put(R.id.text_selected_period_time, 11);
    viewIndices.put(R.id.button_next_time_period, 12);
    viewIndices.put(R.id.text_macronutrient, 13);
    viewIndices.put(R.id.card_macronutrient, 14);
    viewIndices.put(R.id.recycle_main_nutrition, 15);
    viewIndices.put(R.id.text_other_nutrition, 16);
    viewIndices.put(R.id.card_other_nutrition, 17);
    viewIndices.put(R.id.recycle_other_nutrition, 18);
    viewIndices.put(R.id.text_dish_ate, 19);
    viewIndices.put(R.id.text_no_meal, 20);
    viewIndices.put(R.id.text_meal_breakfast, 21);
    viewIndices.put(R.id.recycler_meal_breakfast, 22);
    viewIndices.put(R.id.text_meal_lunch, 23);
    viewIndices.put(R.id.recycler_meal_lunch, 24);
    viewIndices.put(R.id.text_meal_dinner, 25);
    viewIndices.put(R.id.recycler_meal_dinner, 26);
    viewIndices.put(R.id.text_meal_snack, 27);
    viewIndices.put(R.id.recycler_meal_snack, 28);
    viewIndices.put(R.id.view_shadow, 29);
    viewIndices.put(R.id.view_loading, 30);
    viewIndices.put(R.id.container_meal_detail, 31);
  }

  public long mDirtyFlags = -1L;

  public MealDetailBinding(DataBindingComponent bindingComponent,
      View root) {
    // There are 32 slots: the root plus the 31 mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, viewIndices));
  }

  private MealDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameters. The dinner list (26) comes before the
    // lunch list (24), and the dinner heading (25) before the lunch heading (23). Since these
    // share types, reordering them would compile and silently swap the lists.
    super(bindingComponent, root,

        (com.google.android.material.button.MaterialButton) bindings[10]

        ,

        (com.google.android.material.button.MaterialButton) bindings[12]

        ,

        (androidx.recyclerview.widget.RecyclerView) bindings[15]

        ,

        (androidx.recyclerview.widget.RecyclerView) bindings[18]

        ,

        (androidx.recyclerview.widget.RecyclerView) bindings[22]

        ,

        (androidx.recyclerview.widget.RecyclerView) bindings[26]

        ,

        (androidx.recyclerview.widget.RecyclerView) bindings[24]

        ,

        (androidx.recyclerview.widget.RecyclerView) bindings[28]

        ,

        (com.google.android.material.tabs.TabLayout) bindings[2]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[21]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[25]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[23]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[27]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[20]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[11]

        ,

        (com.google.android.material.appbar.MaterialToolbar) bindings[1]

        ,

        (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]

        ,

        (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]

        ,

        (androidx.core.widget.NestedScrollView) bindings[8]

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
      // 0x2 is the only bit set here; with no variables, no other bit is used.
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
    // Clearing the bits is the whole pass; nothing on this screen is bound from variables.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
