/*
 * Shows a dish's nutrition entries in a list. initViews wires the back callback, toolbar listener,
 * adapter and divider, then hands the dish from the arguments to the view model. collectData
 * mirrors each emitted state into the adapter, stamping every nutrition entry with the dish's
 * ratio. initViews must run before the first state is collected, because the collector reads the
 * lateinit adapter.
 */
package nutrition.detail

import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.DetailNutritionBinding
import app.dialog.BaseViewModel
import app.dish.detail.SyvaRexBaseFragment
import decoration.DividerDecoration
import app.viewdata.DishViewDataModel
import app.viewdata.NutritionViewDataModel
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.meal.nutrition.DetailNutritionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DetailNutritionFragment : SyvaRexBaseFragment<BaseViewModel, DetailNutritionBinding>(), ViewBindListener {

    /**
     * JvmName renames the getter so it doesn't clash on the JVM with getViewModel, which returns
     * this same instance typed as BaseViewModel.
     */
    @get:JvmName("viewModelInstance") private val viewModel: DetailNutritionViewModel by viewModels()
    private lateinit var detailNutritionAdapter: NutritionAdapter
    override fun getLayoutId(): Int =
        R.layout.fragment_detail_nutrition

    override fun getViewModel(): BaseViewModel = viewModel

    override fun initViews() {
        activity?.run {
            val backPressedDispatcher = this.onBackPressedDispatcher
            // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
            backPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        }
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        detailNutritionAdapter = NutritionAdapter(this)
        binding.recyclerView.run {
            adapter = detailNutritionAdapter
            addItemDecoration(
                DividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.bg_item_detail_nutrition_divider))
            )
        }
        // Typed getParcelable is only available from API 33
        val dish = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("KEY_SELECTED_DISH", DishViewDataModel::class.java)
        } else {
            arguments?.getParcelable<DishViewDataModel>("KEY_SELECTED_DISH")
        }
        // The dish is null when there are no arguments or no dish under the key, and it is passed
        // on as is.
        viewModel.setNutritionDetail(dish)
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            viewModel.detailNutritionState.collect {
                // Each nutrition entry is copied with the dish-level ratio, replacing its own; a
                // null dish yields a null list.
                val data = it.dish?.let { dish ->
                    dish.nutritions.map { nutrition ->
                        nutrition.copy(ratio = dish.getRatio())
                    }
                }
                with(binding) {
                    // A null list and an empty list both hide the recycler view.
                    recyclerView.visibility = if (!data.isNullOrEmpty()) View.VISIBLE else View.GONE
                    detailNutritionAdapter.submitList(data)
                }
            }
        }
    }

    override fun setupObservers() {
        binding.setViewModel(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the listener, which holds a reference to this fragment, together with the
        // destroyed view.
        binding.toolbar.setNavigationOnClickListener(null)
    }

    override fun bind(view: View, data: Any?) {

    }
}
