/*
 * Binds the add-meal layout to AddMealViewModel through a dirty-flag bitmask. The public
 * constructor maps the inflated views into a 15-slot array, hands them to AddMealBinding and calls
 * invalidateAll. setViewModel and StateFlow changes routed through onFieldChange only set bits,
 * and setViewModel and invalidateAll also request a rebind. executeBindings later takes and clears
 * the bits under the lock, re-registers the two StateFlows and reads the skip-meal flag and the
 * selected dishes. From these it sets the enabled state and visibility of the clear-text button,
 * search layout, dish list and select-photo button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.meal.add.AddMealViewModel;

import app.meal.add.AddMealDishState;
import app.meal.add.AddMealState;
import app.viewdata.DishViewDataModel;

import kotlinx.coroutines.flow.StateFlow;

public final class AddMealBindingImpl extends AddMealBinding {

    public AddMealBindingImpl(@Nullable final DataBindingComponent rootBindingComponent,
            @NonNull final View view) {
        // The slot count 15 covers indices 0 to 14. sViewsWithIds places id-mapped views at 5 to
        // 14, while 0 to 4 are the root and the tag-located views whose tags the private
        // constructor clears.
        this(rootBindingComponent, view, ViewDataBinding.mapBindings(rootBindingComponent, view, 15, null,
                AddMealBindingImpl.sViewsWithIds));
    }

    private AddMealBindingImpl(@Nullable final DataBindingComponent rootBindingComponent,
            @NonNull final View view, @NonNull final Object[] bindings) {
        // These casts pair array indices with the parameter order of AddMealBinding. For example,
        // 2 is clear-text, 3 is select-photo, 1 is the search layout and 4 is the list.
        super(rootBindingComponent, view, ((MaterialButton) bindings[2]),
                ((MaterialButton) bindings[9]), ((MaterialButton) bindings[10]),
                ((MaterialButton) bindings[8]), ((MaterialButton) bindings[3]),
                ((MaterialButton) bindings[11]), ((MaterialCheckBox) bindings[13]),
                ((TextInputEditText) bindings[12]), ((TextInputLayout) bindings[1]),
                ((RecyclerView) bindings[4]), ((MaterialToolbar) bindings[5]));
        // Slots 0 to 4 were found through their layout tags; those tags are cleared once the views
        // are mapped.
        this.buttonAddMealClearText.setTag(null);
        this.buttonAddMealSelectPhoto.setTag(null);
        this.editTextLayoutAddMealSearchDish.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerAddMealDishList.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // looked up from the view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Sets the all-dirty bit so the first executeBindings pass applies every view state.
        invalidateAll();
    }

    /**
     * Maps layout ids to slots in the bindings array. Slots 6, 7 and 14 are mapped, but no field
     * receives them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_add_meal, 5);
        sViewsWithIds.put(R.id.view_divider, 6);
        sViewsWithIds.put(R.id.layout_add_meal_date_type, 7);
        sViewsWithIds.put(R.id.button_add_meal_previous_date, 8);
        sViewsWithIds.put(R.id.button_add_meal_date, 9);
        sViewsWithIds.put(R.id.button_add_meal_next_date, 10);
        sViewsWithIds.put(R.id.button_add_meal_type, 11);
        sViewsWithIds.put(R.id.edit_text_add_meal_search_dish, 12);
        sViewsWithIds.put(R.id.check_box_skip_meal, 13);
        sViewsWithIds.put(R.id.container_add_meal, 14);
    }

    // 0x1: selected dishes state, 0x2: register time state, 0x4: view model, 0x8: invalidate all
    public long mDirtyFlags = -1L;

    /**
     * True until executeBindings zeroes the flags. mDirtyFlags starts at -1, with every bit set,
     * so a fresh binding reports pending work.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them. Bit 0x8 alone makes executeBindings
            // redo every update, so earlier bits add nothing.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object,
            final int bindingComponentLayoutId) {
        // Local field id 0 is the selected-dishes StateFlow and 1 is the register-time StateFlow,
        // matching the ids given to updateStateFlowRegistration in executeBindings. Returning true
        // reports that a rebind is needed.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelSelectedDishesState((StateFlow<AddMealDishState>) object,
                        bindingComponentLayoutId);
            }
            case 1: {
                return this.onChangeViewModelRegisterTimeState((StateFlow<AddMealState>) object,
                        bindingComponentLayoutId);
            }
        }
        // Any other local field id reports no change.
        return false;
    }

    @Override
    public final void setViewModel(@Nullable final AddMealViewModel viewModel) {
        // Assigned before the flag and the rebind request, so the pass that follows reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // Notifies property-change listeners before the rebind is scheduled.
        this.notifyPropertyChanged(11);
        this.requestRebind();
    }

    private boolean onChangeViewModelRegisterTimeState(
            final StateFlow<AddMealState> viewModelRegisterTimeState, final int bindingComponentLayoutId) {
        // Only a change reported with id 0 sets bit 0x2; any other id returns false and leaves the
        // flags alone.
        if (bindingComponentLayoutId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        return true;
    }

    private boolean onChangeViewModelSelectedDishesState(
            final StateFlow<AddMealDishState> viewModelSelectedDishesState,
            final int bindingComponentLayoutId) {
        // Same rule as for the register-time state, but the bit set is 0x1.
        if (bindingComponentLayoutId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step. Changes that arrive during this
            // pass set fresh bits and lead to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AddMealViewModel viewModel = this.viewModel;
        List<DishViewDataModel> selectDishList = null;
        boolean addBtnEnable = false;
        boolean unSkip;
        int isShow;
        // Any dirty bit re-reads the register-time state. With no view model, no flow or no value,
        // skipMeal defaults to false.
        if ((dirtyFlags & 0xFL) != 0x0L) {
            final StateFlow<AddMealState> registerTime = (viewModel != null) ? viewModel.getRegisterTimeState() : null;
            // Re-registering on every pass keeps local field 1 observing the flow of the model
            // that is current now.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, registerTime);
            final AddMealState addMealState = (registerTime != null) ? (AddMealState) registerTime.getValue() : null;
            final boolean skipMeal = (addMealState != null) ? addMealState.getSkipMeal() : false;
            if ((dirtyFlags & 0xEL) != 0x0L) {
                dirtyFlags |= skipMeal ? 0x20L : 0x10L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. The dish list is hidden only when skipMeal is
            // true and a bit other than the dishes bit 0x1 is set.
            isShow = ((dirtyFlags & 0xEL) != 0x0L && skipMeal) ? 8 : 0;
            unSkip = !skipMeal;
            if ((dirtyFlags & 0xFL) != 0x0L) {
                // Bit 0x80 gates the selected-dishes read below, so dishes are read and observed
                // only when the meal is not skipped.
                if (unSkip) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            unSkip = false;
            isShow = 0;
        }

        boolean empty;
        // Reached only with bit 0x80 set; for a skipped meal, empty stays false.
        if ((dirtyFlags & 0x80L) != 0x0L) {
            final StateFlow<AddMealDishState> selectDish = (viewModel != null) ? viewModel.getSelectedDishesState() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectDish);
            final AddMealDishState addMealDishState = (selectDish != null) ? (AddMealDishState) selectDish.getValue() : null;
            if (addMealDishState != null) {
                selectDishList = addMealDishState.getCurrentSelectedDishes();
            }
            // A null dish state or a null list counts as not empty, which leaves the select-photo
            // button disabled.
            if (selectDishList != null) {
                empty = selectDishList.isEmpty();
            } else {
                empty = false;
            }
        } else {
            empty = false;
        }
        final long changedFlags = dirtyFlags & 0xFL;
        // Select-photo is enabled only when the meal is not skipped and the selected list is
        // empty. For example, skipMeal false with an empty list enables it, while two selected
        // dishes, or skipMeal true, disable it.
        if (changedFlags != 0L && unSkip) {
            addBtnEnable = empty;
        }
        // A change to the dishes alone (0x1) skips these three updates, since they depend only on
        // skipMeal.
        if ((dirtyFlags & 0xEL) != 0L) {
            this.buttonAddMealClearText.setEnabled(unSkip);
            this.editTextLayoutAddMealSearchDish.setEnabled(unSkip);
            this.recyclerAddMealDishList.setVisibility(isShow);
        }
        if (changedFlags != 0L) {
            this.buttonAddMealSelectPhoto.setEnabled(addBtnEnable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
