/*
 * Declares the binding for a dish detail screen with a nutrition list and a toolbar. A dish detail
 * view model set on it drives the toolbar title.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel;

public abstract class DishDetailBinding extends ViewDataBinding
{
    public DishDetailBinding(Object obj, View view, RecyclerView recycleAllNutrition, MaterialToolbar toolbar) {
        // One observed field slot is reserved, which the subclass uses to watch the model's state
        // flow.
        super(obj, view, 1);
        this.nutritionList = recycleAllNutrition;
        this.toolbar = toolbar;
    }

    public abstract void setDishDetailViewModel(DishDetailViewModel dishDetailViewModel);

    /**
     * The last model passed to setDishDetailViewModel, read during each binding pass.
     */
    public DishDetailViewModel viewModel;
    public final RecyclerView nutritionList;
    public final MaterialToolbar toolbar;
}
