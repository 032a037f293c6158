/*
 * Binds a dish detail layout and keeps its toolbar title in step with the dish name from the view
 * model's state flow. Three dirty bits drive a rebind: 1 when the flow emits, 2 when a new view
 * model is set, and 4 after invalidateAll. executeBindings takes a snapshot of the flags and
 * clears them. If any of the three bits is set, it registers the current flow in observer slot 0,
 * walks state, view data and menu name (stopping at the first null), and writes the result as the
 * title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import dishdetail.DishDetailState;
import app.viewdata.DishDetailViewDataModel;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class DishDetailBindingImpl extends DishDetailBinding
{
    public DishDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The four slots are root 0, toolbar 1, nutrition recycler 2 and shadow 3; the toolbar has
        // no entry in the id map and is placed by the mapping step's own tagging.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private DishDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (RecyclerView) views[2], (MaterialToolbar) views[1]);
        dirtyFlags = -1L;
        View shadowView = (View) views[3];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        // Clears the toolbar's tag once mapping has read it, because the toolbar is found that way
        // rather than by id.
        this.toolbar.setTag(null);
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 forces a full rebind; together with bits 1 and 2 it forms the mask 7 used in
            // executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object view, int fieldId) {
        // Slot 0 is the state flow registered in executeBindings; changes in any other slot are
        // ignored.
        switch (index) {
            case 0:
                return onChangeViewModel_dishDetailState((StateFlow<DishDetailState>) view, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel_dishDetailState(StateFlow<DishDetailState> dishDetailState, int fieldId) {
        // Field id 0 means the whole value changed; setting bit 1 lets the next pass reread the
        // state.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during the pass
        // set fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        DishDetailViewModel viewModel = this.viewModel;
        String dishName = null;

        // For example, after setDishDetailViewModel the flags are 2, 2 & 7 is nonzero, and the
        // state is read again.
        if ((dirtyFlags & 7L) != 0) {
            StateFlow<DishDetailState> dishDetailState = null;
            if (viewModel != null) {
                dishDetailState = viewModel.getDishDetailState();
            }
            // Swaps the observer in slot 0 to the current flow, or removes it when the flow is
            // null, so emissions from the new model mark bit 1.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, dishDetailState);
            DishDetailState dishDetailViewState = null;
            if (dishDetailState != null) {
                dishDetailViewState = dishDetailState.getValue();
            }
            DishDetailViewDataModel dishDetailViewModel = null;
            if (dishDetailViewState != null) {
                dishDetailViewModel = dishDetailViewState.getDishDetailViewDataModel();
            }
            if (dishDetailViewModel != null) {
                dishName = dishDetailViewModel.getMenuName();
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            // A null name at any step leaves the title null, which clears the toolbar title.
            toolbar.setTitle(dishName);
        }
    }

    @Override
    public final void setDishDetailViewModel(DishDetailViewModel dishDetailViewModel) {
        // The model is stored before the flag is raised, so the rebind that follows reads the new
        // one.
        this.viewModel = dishDetailViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Tells listeners of this binding that the property with id 11 changed.
        notifyPropertyChanged(11);
        requestRebind();
    }

    public long dirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar (slot 1) has no entry in this id map.
        sViewsWithIds.put(R.id.recycle_all_nutrition, 2);
        sViewsWithIds.put(R.id.view_shadow, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setDishDetailViewModel((DishDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
