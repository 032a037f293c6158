/*
 * Binds the nutrition detail screen so its toolbar title shows the menu name of the dish in the
 * view model's nutrition state flow. The constructor maps three slots, passes the recycler and
 * toolbar to the superclass and calls invalidateAll. setViewModel and flow changes set dirtyFlags
 * bits and request a rebind, and executeBindings takes and clears those bits under the binding's
 * lock, re-registers the flow and sets the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.meal.nutrition.DetailNutritionViewModel;

import kotlinx.coroutines.flow.StateFlow;

import nutrition.detail.DetailNutritionDataState;

import app.viewdata.DishViewDataModel;

public final class DetailNutritionBinding2 extends DetailNutritionBinding {
    public static final SparseIntArray viewIds;
    // 0x1: nutrition state changed, 0x2: view model set, 0x4: everything invalidated
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Only the recycler is listed; slots 0 and 1, the root and the toolbar, are still read
        // from the array, so mapBindings is asked for three slots.
        sparseIntArray.put(R.id.recycler_detail_nutrition, 2);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags together keeps a change flagged during the pass for
            // the next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DetailNutritionViewModel viewModel = this.viewModel;
        // Any of the three bits triggers the full pass; a view model set alone gives 0x2 & 0x7 =
        // 2, which is non-zero.
        long viewModel2 = (flags & 0x7L);
        String menuName = null;
        if (viewModel2 != 0) {
            StateFlow stateFlow = viewModel != null
                    ? viewModel.getDetailNutritionState() : null;
            // Observes the current flow in slot 0, or clears the slot when the view model is null,
            // so later changes reach onFieldChange.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
            DetailNutritionDataState dataState = stateFlow != null ? (DetailNutritionDataState) stateFlow.getValue() : null;
            // menuName stays null if the view model, flow, state or dish is null, and the toolbar
            // title is then set to null.
            DishViewDataModel dish = dataState != null ? dataState.getDish() : null;
            if (dish != null) {
                menuName = dish.menuName;
            }
        }
        if (viewModel2 != 0) {
            ((DetailNutritionBinding) this).toolbar.setTitle(menuName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which the 0x7 mask still catches.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelDetailNutritionState((StateFlow) obj, fieldId);
    }

    private boolean onChangeViewModelDetailNutritionState(StateFlow<DetailNutritionDataState> stateFlow, int fieldId) {
        // Only field ID 0 marks the binding dirty; true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(DetailNutritionViewModel detailNutritionViewModel) {
        ((DetailNutritionBinding) this).viewModel = detailNutritionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    public DetailNutritionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, (android.util.SparseIntArray) viewIds));
    }

    private DetailNutritionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((DetailNutritionBinding) this).toolbar.setTag(null);
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((DetailNutritionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
