/*
 * Holds the add-meal screen's views as final, non-null fields: its buttons, the skip-meal
 * checkbox, the dish search field and its layout, the dish list and the toolbar, plus a public
 * viewModel slot. The views are handed in once through the constructor and never reassigned.
 * AddMealBindingImpl supplies them from the inflated layout and implements setViewModel. Its
 * executeBindings reads viewModel to enable or hide these views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.valvilio.health.android.presentation.ui.main.meal.add.AddMealViewModel;

public abstract class AddMealBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton buttonAddMealSelectPhoto;

    @NonNull
    public final MaterialButton buttonAddMealDate;

    @NonNull
    public final MaterialButton buttonAddMealNextDate;

    @NonNull
    public final MaterialButton buttonAddMealPreviousDate;

    @NonNull
    public final MaterialButton buttonAddMealClearText;

    @NonNull
    public final MaterialButton buttonAddMealType;

    @NonNull
    public final MaterialCheckBox checkBoxSkipMeal;

    @NonNull
    public final TextInputEditText editTextAddMealSearchDish;

    @NonNull
    public final TextInputLayout editTextLayoutAddMealSearchDish;

    @NonNull
    public final RecyclerView recyclerAddMealDishList;

    @NonNull
    public final MaterialToolbar toolbarAddMeal;

    /**
     * Written by setViewModel in AddMealBindingImpl and read there on each binding pass. Null is
     * allowed; the views then get the not-skipped states, with the select-photo button disabled.
     */
    public AddMealViewModel viewModel;

    /**
     * The parameter order differs from the field declaration order: clear-text comes first and
     * select-photo fifth. A subclass must pass views in this parameter order, as
     * AddMealBindingImpl does.
     */
    public AddMealBinding(final Object bindingComponent, @NonNull final View view,
            @NonNull final MaterialButton buttonAddMealClearText,
            @NonNull final MaterialButton buttonAddMealDate,
            @NonNull final MaterialButton buttonAddMealNextDate,
            @NonNull final MaterialButton buttonAddMealPreviousDate,
            @NonNull final MaterialButton buttonAddMealSelectPhoto,
            @NonNull final MaterialButton buttonAddMealType,
            @NonNull final MaterialCheckBox checkBoxSkipMeal,
            @NonNull final TextInputEditText editTextAddMealSearchDish,
            @NonNull final TextInputLayout editTextLayoutAddMealSearchDish,
            @NonNull final RecyclerView recyclerAddMealDishList,
            @NonNull final MaterialToolbar toolbarAddMeal) {
        // Reserves two observable local fields. AddMealBindingImpl registers the selected-dishes
        // state at id 0 and the register-time state at id 1, so adding another observed flow means
        // raising this count too.
        super(bindingComponent, view, 2);
        this.buttonAddMealClearText = buttonAddMealClearText;
        this.buttonAddMealDate = buttonAddMealDate;
        this.buttonAddMealNextDate = buttonAddMealNextDate;
        this.buttonAddMealPreviousDate = buttonAddMealPreviousDate;
        this.buttonAddMealSelectPhoto = buttonAddMealSelectPhoto;
        this.buttonAddMealType = buttonAddMealType;
        this.checkBoxSkipMeal = checkBoxSkipMeal;
        this.editTextAddMealSearchDish = editTextAddMealSearchDish;
        this.editTextLayoutAddMealSearchDish = editTextLayoutAddMealSearchDish;
        this.recyclerAddMealDishList = recyclerAddMealDishList;
        this.toolbarAddMeal = toolbarAddMeal;
    }

    /**
     * The implementation stores the model, marks it dirty and schedules a rebind rather than
     * touching views right away.
     */
    public abstract void setViewModel(@Nullable final AddMealViewModel viewModel);
}
