/*
 * Binds a dish detail screen. The public constructor maps thirty-one slots, including five nested
 * nutrition-row bindings, and the private one hands them to the base class and makes this binding
 * their container. Setting the view model sets a dirty bit and requests a rebind. executeBindings
 * then reads the selected-dish StateFlow and registers it so each emission sets bit 0x2 through
 * onFieldChange. It pushes the dish's five nutrition entries, menu name, store name and
 * description into the views. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to the five nested bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.detail.DetailDishViewModel;

import app.dish.detail.DetailDishDataState;
import app.viewdata.DishViewDataModel;
import app.viewdata.NutritionViewDataModel;

import kotlinx.coroutines.flow.StateFlow;


public final class DetailDishBinding extends DetailDishBindingBase {
    
    /**
     * Sized for 31 slots. Only entry 1 is filled below: it names the parent slot whose children
     * are nested layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(31);
    public static final SparseIntArray dishViewIdIndices;

    /**
     * Bits: 0x1 calorie row, 0x2 selected-dish flow, 0x4 fat row, 0x8 carbohydrate row, 0x10
     * protein row, 0x20 salt row, 0x40 view model, 0x80 full invalidation. The initial -1 keeps
     * the binding pending until its first pass.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 1 holds five includes of the same nutrition-row layout, and their bindings land in
        // slots 6 to 10. The three arrays must therefore keep the same length and order.
        includedLayouts.layouts[1] = new String[] {"item_detail_nutrition","item_detail_nutrition","item_detail_nutrition","item_detail_nutrition","item_detail_nutrition"};
        includedLayouts.indexes[1] = new int[] {6,7,8,9,10};
        includedLayouts.layoutIds[1] = new int[] {R.layout.item_detail_nutrition,
                        R.layout.item_detail_nutrition,
                        R.layout.item_detail_nutrition,
                        R.layout.item_detail_nutrition,
                        R.layout.item_detail_nutrition};
        // Slots 11 to 30 are found by view id; slots 0 to 10 are not in this table.
        dishViewIdIndices = new SparseIntArray();
        dishViewIdIndices.put(R.id.toolbar_detail_dish, 11);
        dishViewIdIndices.put(R.id.scroll_view_detail_dish, 12);
        dishViewIdIndices.put(R.id.image_detail_dish, 13);
        dishViewIdIndices.put(com.valvilio.android.ads.runa.R.id.barrier, 14);
        dishViewIdIndices.put(R.id.view_divider_detail_dish_calorie, 15);
        dishViewIdIndices.put(R.id.view_divider_detail_dish_protein, 16);
        dishViewIdIndices.put(R.id.view_divider_detail_dish_lipid, 17);
        dishViewIdIndices.put(R.id.view_divider_detail_dish_carbohydrate, 18);
        dishViewIdIndices.put(R.id.view_divider_detail_dish_salt_amount, 19);
        dishViewIdIndices.put(R.id.text_detail_dish_ratio, 20);
        dishViewIdIndices.put(R.id.radio_group_detail_dish_ratio, 21);
        dishViewIdIndices.put(R.id.button_detail_dish_first_ratio, 22);
        dishViewIdIndices.put(R.id.button_detail_dish_second_ratio, 23);
        dishViewIdIndices.put(R.id.button_detail_dish_third_ratio, 24);
        dishViewIdIndices.put(R.id.button_detail_dish_fourth_ratio, 25);
        dishViewIdIndices.put(R.id.button_detail_dish_custom_ratio, 26);
        dishViewIdIndices.put(R.id.text_detail_dish_description_title, 27);
        dishViewIdIndices.put(R.id.layout_button_detail_dish_edit, 28);
        dishViewIdIndices.put(R.id.button_detail_dish_edit, 29);
        dishViewIdIndices.put(R.id.container_detail_dish, 30);
    }

    public DetailDishBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 31 matches the IncludedLayouts size and exceeds the highest slot, 30.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, includedLayouts, dishViewIdIndices));
    }

    private DetailDishBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[26],
                (MaterialButton) bindings[29],
                (MaterialRadioButton) bindings[22],
                (MaterialRadioButton) bindings[25],
                (MaterialButton) bindings[4],
                (MaterialRadioButton) bindings[23],
                (MaterialRadioButton) bindings[24],
                (ShapeableImageView) bindings[13],
                (ItemBinding) bindings[6],
                (ItemBinding) bindings[9],
                (ItemBinding) bindings[8],
                (ConstraintLayout) bindings[1],
                (ItemBinding) bindings[7],
                (ItemBinding) bindings[10],
                (RadioGroup) bindings[21],
                (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[2],
                (MaterialToolbar) bindings[11]
        );
        // Views the base binding keeps no field for; cast only to check their types.
        Barrier barrier = (Barrier) bindings[14];
        FragmentContainerView containerDetailDish = (FragmentContainerView) bindings[30];
        FrameLayout layoutButtonEdit = (FrameLayout) bindings[28];
        NestedScrollView scrollViewDetailDish = (NestedScrollView) bindings[12];
        MaterialTextView textDescriptionTitle = (MaterialTextView) bindings[27];
        MaterialTextView textRatio = (MaterialTextView) bindings[20];
        View dividerCalorie = (View) bindings[15];
        View dividerCarbohydrate = (View) bindings[18];
        View dividerLipid = (View) bindings[17];
        View dividerProtein = (View) bindings[16];
        View dividerSaltAmount = (View) bindings[19];
        // These bound views sit in slots outside the id table; their tags are cleared once the
        // fields hold them.
        buttonDetailDishNutrition.setTag(null);
        // setContainedBinding makes this binding the container of each include, so a rebind
        // request from a row is run through this binding's pass.
        if (includeCalorie != null) {
            setContainedBinding(includeCalorie);
        }
        if (includeCarbohydrate != null) {
            setContainedBinding(includeCarbohydrate);
        }
        if (includeLipid != null) {
            setContainedBinding(includeLipid);
        }
        layoutNutrition.setTag(null);
        if (includeProtein != null) {
            setContainedBinding(includeProtein);
        }
        if (includeSaltAmount != null) {
            setContainedBinding(includeSaltAmount);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        textDescription.setTag(null);
        textMenuName.setTag(null);
        textDetailDishStoreName.setTag(null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Sets 0x80 and invalidates the five rows, so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested row counts as pending here, even when this binding's own
        // flags are clear.
        if (includeCalorie.hasPendingBindings()) {
            return true;
        }
        if (includeProtein.hasPendingBindings()) {
            return true;
        }
        if (includeLipid.hasPendingBindings()) {
            return true;
        }
        if (includeCarbohydrate.hasPendingBindings()) {
            return true;
        }
        if (includeSaltAmount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x80 instead of OR-ing it. That bit alone satisfies both the 0xc2 and the
            // 0x80 tests in executeBindings, so no earlier bit is needed.
            dirtyFlags = 0x80L;
        }
        // Each row is invalidated too, so executeBindingsOn rebinds it even when its model object
        // is unchanged.
        includeCalorie.invalidateAll();
        includeProtein.invalidateAll();
        includeLipid.invalidateAll();
        includeCarbohydrate.invalidateAll();
        includeSaltAmount.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id the change was registered under; executeBindings
        // registers the selected-dish flow under id 1, which is case 1. An id outside 0 to 5
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeBCalorie((ItemBinding) object, fieldId);
            case 1 :
                return onChangeBSelectedDishState((StateFlow) object, fieldId);
            case 2 :
                return onChangeBFat((ItemBinding) object, fieldId);
            case 3 :
                return onChangeBCarbohydrate((ItemBinding) object, fieldId);
            case 4 :
                return onChangeBProtein((ItemBinding) object, fieldId);
            case 5 :
                return onChangeBSalt((ItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the bit; any other field id returns false. Bit 0x1 lies outside both
     * masks tested in executeBindings, so the pass skips both blocks and only runs the nested
     * rows. The same holds for 0x4, 0x8, 0x10 and 0x20 below.
     */
    private boolean onChangeBCalorie(ItemBinding ItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which falls inside the 0xc2 mask, so an emission from the flow makes the next pass
     * read the dish again.
     */
    private boolean onChangeBSelectedDishState(StateFlow StateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBFat(ItemBinding ItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBCarbohydrate(ItemBinding ItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBProtein(ItemBinding ItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBSalt(ItemBinding ItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The flow registered in executeBindings is collected using the lifecycle owner, and the
        // nested rows are given the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeCalorie.setLifecycleOwner(lifecycleOwner);
        includeProtein.setLifecycleOwner(lifecycleOwner);
        includeLipid.setLifecycleOwner(lifecycleOwner);
        includeCarbohydrate.setLifecycleOwner(lifecycleOwner);
        includeSaltAmount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        DetailDishViewModel bViewModel = mViewModel;
        DishViewDataModel bViewModelSelectedDishStateDish = null;
        String bViewModelSelectedDishStateDishDescription = null;
        NutritionViewDataModel bCalorie = null;
        NutritionViewDataModel bSalt = null;
        String bViewModelSelectedDishStateDishMenuName = null;
        String bViewModelSelectedDishStateDishStoreName = null;
        NutritionViewDataModel bProtein = null;
        StateFlow bViewModelSelectedDishState = null;
        NutritionViewDataModel bCarbohydrate = null;
        DetailDishDataState bViewModelSelectedDishStateValue = null;
        NutritionViewDataModel bFat = null;

        // 0xc2 is 0x80 | 0x40 | 0x02: a full invalidation, a new view model, or a flow emission.
        // For example, after setViewModel alone the flags are 0x40, and 0x40 & 0xc2 is nonzero, so
        // the dish is read again. With only 0x1 set the result is 0 and this block is skipped.
        if ((dirtyFlags & 0xc2L) != 0) {
                // A null view model leaves every derived value null, so the rows receive null
                // models and the three text views are set to null.
                bViewModelSelectedDishState = (bViewModel != null) ? bViewModel.getSelectedDishState() : null;

                // Registers the flow under local field id 1 on each recompute, so a new view model
                // moves the subscription to its flow; a null flow drops the earlier registration.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, bViewModelSelectedDishState);

                if (bViewModelSelectedDishState != null) {
                    // Reads the flow's current state at bind time; later emissions arrive through
                    // onFieldChange case 1.
                    bViewModelSelectedDishStateValue = (DetailDishDataState) bViewModelSelectedDishState.getValue();
                }

                if (bViewModelSelectedDishStateValue != null) {
                    bViewModelSelectedDishStateDish = bViewModelSelectedDishStateValue.getDish();
                }

                if (bViewModelSelectedDishStateDish != null) {
                    // Each row's model is looked up by a key string; the lipid entry goes to bFat
                    // and from there to includeLipid.
                    bCalorie = bViewModelSelectedDishStateDish.findNutrition("calorie");
                    bSalt = bViewModelSelectedDishStateDish.findNutrition("salt_amount");
                    bCarbohydrate = bViewModelSelectedDishStateDish.findNutrition("carbohydrate");
                    bProtein = bViewModelSelectedDishStateDish.findNutrition("protein");
                    bFat = bViewModelSelectedDishStateDish.findNutrition("lipid");
                    bViewModelSelectedDishStateDishMenuName = bViewModelSelectedDishStateDish.menuName;
                    bViewModelSelectedDishStateDishStoreName = bViewModelSelectedDishStateDish.storeName;
                    bViewModelSelectedDishStateDishDescription = bViewModelSelectedDishStateDish.description;
                }
        }
        // Runs only on full invalidation, because this text depends on nothing but a string
        // resource; setViewModel does not set 0x80.
        if ((dirtyFlags & 0x80L) != 0) {
                adapters.BindingAdapters.setUnderlinedText(buttonDetailDishNutrition,
                        buttonDetailDishNutrition.getResources().getString(R.string.show_all_nutrition));
        }
        // Uses the same mask as the read above, so the views are written only when the values were
        // just recomputed. Without this test the still-null locals would blank the views.
        if ((dirtyFlags & 0xc2L) != 0) {
                includeCalorie.setItemModel(bCalorie);
                includeCarbohydrate.setItemModel(bCarbohydrate);
                includeLipid.setItemModel(bFat);
                includeProtein.setItemModel(bProtein);
                includeSaltAmount.setItemModel(bSalt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescription, bViewModelSelectedDishStateDishDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMenuName, bViewModelSelectedDishStateDishMenuName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetailDishStoreName, bViewModelSelectedDishStateDishStoreName);
        }
        // Runs each row's pending bindings after its model is set, so the rows show the new values
        // within this same pass.
        executeBindingsOn(includeCalorie);
        executeBindingsOn(includeProtein);
        executeBindingsOn(includeLipid);
        executeBindingsOn(includeCarbohydrate);
        executeBindingsOn(includeSaltAmount);
    }

    @Override
    public final void setViewModel(DetailDishViewModel ViewModel) {
        this.mViewModel = ViewModel;

        synchronized (this) {
                // 0x40 is inside the 0xc2 mask, so the next pass reads the selected-dish state
                // from this view model.
                this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is handled; any other id returns false and changes
        // nothing.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((DetailDishViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
