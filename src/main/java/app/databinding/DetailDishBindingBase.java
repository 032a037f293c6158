package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the dish detail screen binding (fragment_detail_dish): ratio buttons, dish image, the five
 * included nutrition rows, texts and toolbar.
 */
public abstract class DetailDishBindingBase extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton radioCustomRatio;
    public final com.google.android.material.button.MaterialButton buttonDetailDishEdit;
    public final com.google.android.material.radiobutton.MaterialRadioButton buttonDetailDishFirstRatio;
    public final com.google.android.material.radiobutton.MaterialRadioButton buttonDetailDishFourthRatio;
    public final com.google.android.material.button.MaterialButton buttonDetailDishNutrition;
    public final com.google.android.material.radiobutton.MaterialRadioButton buttonDetailDishSecondRatio;
    public final com.google.android.material.radiobutton.MaterialRadioButton buttonDetailDishThirdRatio;
    public final com.google.android.material.imageview.ShapeableImageView imageDetailDish;
    public final ItemBinding includeCalorie;
    public final ItemBinding includeCarbohydrate;
    public final ItemBinding includeLipid;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutNutrition;
    public final ItemBinding includeProtein;
    public final ItemBinding includeSaltAmount;
    public final android.widget.RadioGroup ratioRadioGroup;
    public final com.google.android.material.textview.MaterialTextView textDescription;
    public final com.google.android.material.textview.MaterialTextView textMenuName;
    public final com.google.android.material.textview.MaterialTextView textDetailDishStoreName;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    protected jp.co.valvilio.health.android.presentation.ui.main.meal.dish.detail.DetailDishViewModel mViewModel;

    public DetailDishBindingBase(Object bindingComponent, View root, com.google.android.material.button.MaterialButton radioCustomRatio, com.google.android.material.button.MaterialButton buttonDetailDishEdit, com.google.android.material.radiobutton.MaterialRadioButton buttonDetailDishFirstRatio, com.google.android.material.radiobutton.MaterialRadioButton buttonDetailDishFourthRatio, com.google.android.material.button.MaterialButton buttonDetailDishNutrition, com.google.android.material.radiobutton.MaterialRadioButton buttonDetailDishSecondRatio, com.google.android.material.radiobutton.MaterialRadioButton buttonDetailDishThirdRatio, com.google.android.material.imageview.ShapeableImageView imageDetailDish, ItemBinding includeCalorie, ItemBinding includeCarbohydrate, ItemBinding includeLipid, androidx.constraintlayout.widget.ConstraintLayout layoutNutrition, ItemBinding includeProtein, ItemBinding includeSaltAmount, android.widget.RadioGroup ratioRadioGroup, com.google.android.material.textview.MaterialTextView textDescription, com.google.android.material.textview.MaterialTextView textMenuName, com.google.android.material.textview.MaterialTextView textDetailDishStoreName, com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(bindingComponent, root, 6);
        this.radioCustomRatio = radioCustomRatio;
        this.buttonDetailDishEdit = buttonDetailDishEdit;
        this.buttonDetailDishFirstRatio = buttonDetailDishFirstRatio;
        this.buttonDetailDishFourthRatio = buttonDetailDishFourthRatio;
        this.buttonDetailDishNutrition = buttonDetailDishNutrition;
        this.buttonDetailDishSecondRatio = buttonDetailDishSecondRatio;
        this.buttonDetailDishThirdRatio = buttonDetailDishThirdRatio;
        this.imageDetailDish = imageDetailDish;
        this.includeCalorie = includeCalorie;
        this.includeCarbohydrate = includeCarbohydrate;
        this.includeLipid = includeLipid;
        this.layoutNutrition = layoutNutrition;
        this.includeProtein = includeProtein;
        this.includeSaltAmount = includeSaltAmount;
        this.ratioRadioGroup = ratioRadioGroup;
        this.textDescription = textDescription;
        this.textMenuName = textMenuName;
        this.textDetailDishStoreName = textDetailDishStoreName;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(jp.co.valvilio.health.android.presentation.ui.main.meal.dish.detail.DetailDishViewModel viewModel);

    public jp.co.valvilio.health.android.presentation.ui.main.meal.dish.detail.DetailDishViewModel getViewModel() {
        return mViewModel;
    }
}
