package analysis

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.click.ViewBindListener
import app.databinding.AnalyzeDishBinding
import app.dish.detail.DetailDishFragment
import app.dish.search.SearchDishFragment
import app.healthcheck2.ClickListener
import app.logging.LogHub
import app.media.replaceFragment
import app.ui.weight.RefreshResultListener
import app.viewdata.DishImageViewDataModel
import app.viewdata.DishListItem
import app.viewdata.DishNoDataViewDataModel
import app.viewdata.DishSearchViewDataModel
import app.viewdata.DishViewDataModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.analyze.AnalyzeDishViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the dishes found on a meal photo (KEY_IMAGE_URI). The user checks them in the dish detail
 * screen or adds more through the dish search; the chosen dishes go back to the add-meal screen
 * under "AnalyzeDishFragment", one KEY_SELECTED_DISH result each.
 */
class AnalyzeDishFragment : BaseHiltFragment<AnalyzeDishViewModel, AnalyzeDishBinding>(), ViewBindListener {

    @get:JvmName("getAnalyzeDishViewModel")
    val viewModel: AnalyzeDishViewModel by viewModels()

    override fun getViewModel(): AnalyzeDishViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_analyze_dish

    lateinit var analyzeDishAdapter: AnalyzeDishAdapter
    var alertDialog: AlertDialog? = null

    override fun setupObservers() {
        binding.setViewModel(viewModel)
    }

    override fun initViews() {
        analyzeDishAdapter = AnalyzeDishAdapter(this)
        binding.recyclerView.adapter = analyzeDishAdapter
        binding.toolbar.setNavigationOnClickListener(ClickListener(this, 1))
        setClickListeners(binding.firstButton, binding.secondButton)

        childFragmentManager.setFragmentResultListener("DetailDishFragment", viewLifecycleOwner, RefreshResultListener(this, 1))
        childFragmentManager.setFragmentResultListener("SearchDishFragment", viewLifecycleOwner, ResultListener(this))

        // The photo is analysed once, on the first view; a recreated view keeps the results.
        val imageUri = imageUriArgument()
        if (imageUri != null && viewModel.mealState.value.imageUri == null) {
            viewModel.setImageUri(imageUri)
            analyzeImage(imageUri)
        }
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            viewModel.uiState.collect {
                showLoading(it.isLoading)
                it.exception?.run {
                    showErrorDialog(message)
                    viewModel.handleEvent(null)
                }
            }
        }

        scope.launch {
            viewModel.mealState.collect { state ->
                val items = mutableListOf<DishListItem>()
                if (state.isShowImage) {
                    items += DishImageViewDataModel(state.imageUri)
                }
                state.searchDishes?.let { dishes ->
                    // A dish chosen in the detail screen shows with its chosen amount.
                    items += dishes.map { dish ->
                        state.currentSelectedDishes.firstOrNull { it.calomealId == dish.calomealId } ?: dish
                    }
                    if (dishes.isEmpty()) {
                        items += DishNoDataViewDataModel(getString(R.string.search_dish_no_data_message))
                    }
                }
                items += DishSearchViewDataModel(getString(R.string.search_dish_title))
                analyzeDishAdapter.submitList(items)
                binding.firstButton.isEnabled = state.currentSelectedDishes.isNotEmpty()
            }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            // Sends every chosen dish to the add-meal screen, then closes.
            R.id.button_analyze_dish -> {
                viewModel.mealState.value.currentSelectedDishes.forEach {
                    setFragmentResult("AnalyzeDishFragment", bundleOf("KEY_SELECTED_DISH" to it))
                }
                closeScreen(null)
            }
            // Takes another photo from the same source (camera 10, gallery 11).
            R.id.button_analyze_dish_undo -> {
                closeScreen(bundleOf("KEY_SELECT_IMAGE_REDIRECT" to arguments?.getInt("KEY_SELECT_IMAGE_REDIRECT")))
            }
        }
    }

    override fun bind(view: View, item: Any?) {
        when (item) {
            is DishViewDataModel -> {
                childFragmentManager.replaceFragment(
                    R.id.container_analyze_dish_result,
                    DetailDishFragment().apply { arguments = bundleOf("KEY_SELECTED_DISH" to item) },
                    "DetailDishFragment",
                    transactionBuilder = ReplaceFragmentFadeCustomSpeed,
                )
            }

            is DishSearchViewDataModel -> {
                val fragment = SearchDishFragment().apply {
                    arguments = bundleOf(
                        "KEY_CURRENT_SELECTED_DISHES" to ArrayList(this@AnalyzeDishFragment.viewModel.mealState.value.currentSelectedDishes)
                    )
                }
                childFragmentManager.beginTransaction()
                    .apply(ReplaceFragmentFadeCustomSpeedAlt)
                    .addToBackStack("SearchDishFragment")
                    .replace(R.id.container_analyze_dish_result, fragment, "SearchDishFragment")
                    .commit()
            }
        }
    }

    /**
     * The dish detail screen returns one dish under KEY_SELECTED_DISH.
     */
    fun onSelectedDishResult(requestKey: String, bundle: Bundle) {
        val dish: DishViewDataModel? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("KEY_SELECTED_DISH", DishViewDataModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("KEY_SELECTED_DISH")
        }
        dish?.let { viewModel.addOrUpdateDish(it) }
    }

    /**
     * A result is posted under "AnalyzeDishFragment" only when a bundle is given. The pop happens
     * only while attached and when the parent has a back stack entry.
     */
    fun closeScreen(bundle: Bundle?) {
        alertDialog?.dismiss()
        alertDialog = null
        if (bundle != null) {
            setFragmentResult("AnalyzeDishFragment", bundle)
        }
        if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }

    private fun imageUriArgument(): Uri? = if (Build.VERSION.SDK_INT >= 33) {
        arguments?.getParcelable("KEY_IMAGE_URI", Uri::class.java)
    } else {
        @Suppress("DEPRECATION")
        arguments?.getParcelable("KEY_IMAGE_URI")
    }

    /**
     * Reads the photo and sends it for analysis; an unreadable photo is logged and shown as an
     * error that closes the screen.
     */
    private fun analyzeImage(uri: Uri) {
        val resolver = requireContext().contentResolver
        val bytes = try {
            resolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            LogHub.instance.logException(e)
            null
        }
        if (bytes == null) {
            showErrorDialog(getString(R.string.error_unknown))
            return
        }
        val mimeType = resolver.getType(uri) ?: "image/jpeg"
        val fileName = uri.lastPathSegment?.substringAfterLast('/') ?: "image.jpg"
        viewModel.viewModelScope.launch { AnalyzeDishCoroutine(viewModel, fileName, mimeType, bytes)() }
    }

    private fun showErrorDialog(message: String?) {
        alertDialog?.dismiss()
        alertDialog = MaterialAlertDialogBuilder(requireContext(), 0).apply {
            setCancelable(false)
            setMessage(message)
            setPositiveButton(R.string.ok, ClickListenerWrapper(0, this@AnalyzeDishFragment))
        }.show()
    }

    override fun onDestroyView() {
        alertDialog?.dismiss()
        alertDialog = null
        binding.toolbar.setNavigationOnClickListener(null)
        super.onDestroyView()
    }

    companion object {
        /**
         * The dish search returns the whole selection under KEY_CURRENT_SELECTED_DISHES;
         * KEY_HAS_USER_ACTION tells whether the user changed it there.
         */
        @JvmStatic
        fun onCurrentDishesResult(fragment: AnalyzeDishFragment, key: String, bundle: Bundle) {
            val dishes: ArrayList<DishViewDataModel>? = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelableArrayList("KEY_CURRENT_SELECTED_DISHES", DishViewDataModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList("KEY_CURRENT_SELECTED_DISHES")
            }
            if (dishes != null) {
                fragment.viewModel.saveMeal(dishes, bundle.getBoolean("KEY_HAS_USER_ACTION"))
            }
        }
    }
}
