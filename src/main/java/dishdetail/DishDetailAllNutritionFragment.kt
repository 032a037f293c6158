/*
 * Shows the full nutrition list of a dish, read once from a view model owned by the parent
 * fragment. initViews sets up back handling, the adapter and the row divider, then submits the
 * current nutrition list. setupObservers hands the view model to the layout binding.
 */
package dishdetail

import app.databinding.DishDetailBinding
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.dialog.BaseFragment2
import decoration.DividerDecoration
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel

/**
 * Shows all nutrition values of a dish
 */
class DishDetailAllNutritionFragment : BaseFragment2<DishDetailViewModel, DishDetailBinding>(), ViewBindListener {

    override fun getLayoutId(): Int = R.layout.fragment_dish_detail_all_nutrition

    // Shared with the parent fragment
    // The getter takes another JVM name so that it does not clash with getViewModel() below.
    @get:JvmName("getDishDetailViewModel")
    val viewModel: DishDetailViewModel by viewModels({ requireParentFragment() })
    override fun getViewModel(): DishDetailViewModel = viewModel
    lateinit var dishDetailAllNutritionAdapter: DishDetailNutritionAdapter

    override fun initViews() {
        // The callback is tied to the view lifecycle, so it is removed when this fragment's view
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        (binding as DishDetailBinding).run {
            toolbar.setNavigationOnClickListener(DishDetailBackListener(this@DishDetailAllNutritionFragment))
        }
        // The fragment passes itself as the bind listener, so item callbacks arrive in bind(),
        // which ignores them.
        dishDetailAllNutritionAdapter = DishDetailNutritionAdapter(this)
        val decoration = DividerDecoration(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_recycle_divider
            )
        )
        (binding as DishDetailBinding).nutritionList.run {
            adapter = dishDetailAllNutritionAdapter
            addItemDecoration(decoration)
        }
        // The state's current value is read only once and dishDetailState is not observed here, so
        // the list shows only what was loaded before this screen opened.
        val dish = viewModel.dishDetailState.value.dishDetailViewDataModel
        // When no dish is loaded, dish is null and a null list is submitted, which leaves the list
        // empty.
        dishDetailAllNutritionAdapter.submitList(dish?.nutritions)
    }

    override fun setupObservers() {
        (binding as DishDetailBinding).setDishDetailViewModel(viewModel)
    }

    override fun bind(view: View, item: Any?) {
        // nothing to do.
    }
}
