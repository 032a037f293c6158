/*
 * Binds the dish analysis screen so its icon view shows the image URI from the view model's meal
 * state flow, with a no-image drawable resource passed alongside. The constructor maps the
 * inflated tree into a nine-slot array through viewIds, gives the typed views to the superclass
 * and calls invalidateAll so the first pass runs. setViewModel and changes on the observed flow
 * set bits in dirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the binding's own lock, re-registers the flow and loads the image.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import analysis.AnalyzeDishDishState;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.analyze.AnalyzeDishViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class AnalyzeDishBinding2 extends AnalyzeDishBinding {
    /**
     * Maps layout view IDs to their slots in the array that mapBindings fills; slots 0 and 1 are
     * not listed, but the constructor still reads them.
     */
    public static final SparseIntArray viewIds;
    // 0x1: meal state changed, 0x2: view model set, 0x4: everything invalidated
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.view_divider, 2);
        sparseIntArray.put(R.id.button_analyze_dish_undo, 3);
        sparseIntArray.put(R.id.button_analyze_dish, 4);
        sparseIntArray.put(R.id.layout_analyze_dish_result, 5);
        sparseIntArray.put(R.id.toolbar_analyze_dish_result, 6);
        sparseIntArray.put(R.id.recycler_analyze_dish, 7);
        // Slot 8 is the highest index, so the constructor asks mapBindings for nine slots.
        sparseIntArray.put(R.id.container_analyze_dish_result, 8);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taking and clearing the flags in one locked step means a change flagged while bindings
        // run is kept for the next pass instead of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AnalyzeDishViewModel viewModel = this.viewModel;
        // Non-zero when any of the three bits is set; a state change alone gives 0x1 & 0x7 = 1, so
        // the URI is re-read and the image reloaded.
        long viewModel2 = (flags & 0x7L);
        Uri uri = null;
        if (viewModel2 != 0) {
            StateFlow stateFlow = viewModel != null
                    ? viewModel.getMealState() : null;
            // Observes the current flow in slot 0, or clears that slot when the view model is
            // null; later changes come back through onFieldChange with localFieldId 0.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
            // A null flow or null state leaves uri null, and loadImage is still called with it.
            AnalyzeDishDishState dishState = stateFlow != null ? (AnalyzeDishDishState) stateFlow.getValue() : null;
            if (dishState != null) {
                uri = dishState.getImageUri();
            }
        }
        if (viewModel2 != 0) {
            adapters.BindingAdapters.loadImage(((AnalyzeDishBinding) this).iconView, uri, R.drawable.img_dish_no_image);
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
            // Assigns rather than ORs, so any pending bits are replaced by 0x4, which the 0x7 mask
            // in executeBindings still catches.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelMealState((StateFlow) obj, fieldId);
    }

    private boolean onChangeViewModelMealState(StateFlow<AnalyzeDishDishState> stateFlow, int fieldId) {
        // Only field ID 0 marks the binding dirty; returning true lets the base class schedule a
        // rebind, while other IDs set nothing and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(AnalyzeDishViewModel analyzeDishViewModel) {
        ((AnalyzeDishBinding) this).viewModel = analyzeDishViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    public AnalyzeDishBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, (android.util.SparseIntArray) viewIds));
    }

    private AnalyzeDishBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[4], (MaterialButton) bindings[3], (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[5], (RecyclerView) bindings[7], (MaterialToolbar) bindings[6], (View) bindings[2]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 0x4.
        this.dirtyFlags = -1L;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[8];
        ((AnalyzeDishBinding) this).iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel ID is accepted; any other ID returns false and changes nothing.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((AnalyzeDishViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
