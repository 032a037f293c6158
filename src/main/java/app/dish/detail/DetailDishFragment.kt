/*
 * Shows one dish and lets the user pick a serving ratio, open its nutrition details or send the
 * dish back to the screen that opened it. initViews reads the dish from the arguments, checks the
 * matching preset button and passes the dish to the view model. collectData then re-renders the
 * store name, image and ratio buttons each time selectedDishState emits. Preset button taps reach
 * the view model through onCheckedChanged. The checked-change and toolbar listeners are attached
 * in onResume and removed in onPause, so taps made while the screen is paused do not reach the
 * fragment.
 */
package app.dish.detail

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.click.SafeClickListener
import app.databinding.DetailDishBindingBase
import app.media.replaceFragment
import app.viewdata.DishViewDataModel
import coil.Coil
import coil.request.ImageRequest
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.detail.DetailDishViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nutrition.detail.DetailNutritionFragment

class DetailDishFragment : SyvaRexBaseFragment<DetailDishViewModel, DetailDishBindingBase>(),
    RadioGroup.OnCheckedChangeListener {

    /**
     * Every exit path (onPause, returnSelectedDish and the nutrition button) dismisses this dialog
     * and sets it to null.
     */
    var dialog: AlertDialog? = null

    // The getter takes another JVM name so that it does not clash with getViewModel() below.
    @get:JvmName("getDetailDishViewModel")
    val viewModel: DetailDishViewModel by viewModels()
    override fun getViewModel(): DetailDishViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_detail_dish

    /**
     * A null dish still closes any dialog and pops the back stack, but no result is delivered. The
     * isAdded check keeps parentFragmentManager from being read after the fragment is detached,
     * where it would throw.
     */
    fun returnSelectedDish(dish: DishViewDataModel?) {
        dialog?.dismiss()
        dialog = null
        if (dish != null) {
            val result = Bundle().apply {
                putParcelable(KEY_SELECTED_DISH, dish)
            }
            setFragmentResult(TAG, result)
        }
        if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Uses the default locale, with grouping and no decimals. For example, 1234.6 becomes "1,235"
     * followed by the percent symbol.
     */
    fun formatPercent(value: Double): String {
        val formattedString =
            String.format("%,.0f", value) + getString(R.string.percentage_symbol)
        return formattedString
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // Runs once per emitted state. The store name can only be visible for dishes whose
            // sourceType is "search_keyword", and every other dish, including a null one, gets the
            // placeholder image through Coil.
            viewModel.selectedDishState.collect { uiState ->
                val dish = uiState.dish

                // 🔹 Update store name and image
                if (dish?.sourceType == "search_keyword") {
                    binding.textDetailDishStoreName.apply {
                        visibility =
                            if (dish.storeName.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                    adapters.BindingAdapters.loadImage(binding.imageDetailDish, dish.imageUrl, R.drawable.img_dish_no_image)
                } else {
                    binding.textDetailDishStoreName.apply {
                        visibility = View.GONE
                    }
                    // Show the placeholder image
                    val imageView = binding.imageDetailDish
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequest.Builder(imageView.context).apply {
                        data(R.drawable.img_dish_no_image)
                        target(imageView)
                    }.build()
                    imageLoader.enqueue(request)
                }

                if (dish != null) {
                    // Apply regular font to Dish Ratio RadioButtons
                    val radioButtons = listOf(
                        binding.buttonDetailDishFirstRatio,
                        binding.buttonDetailDishSecondRatio,
                        binding.buttonDetailDishThirdRatio,
                        binding.buttonDetailDishFourthRatio,
                        binding.radioCustomRatio
                    )
                    // Every button is reset to the regular font first, so only the newly selected
                    // one stays bold after an update.
                    radioButtons.forEach {
                        it.typeface =
                            resources.getFont(R.font.notosansjp_regular)
                    } // Default Regular

                    // Set font for the selected RadioButton
                    val selectedFont = when (dish.getRatio()) {
                        // The match on Double is exact. A ratio of 25.0000001 falls to the else
                        // branch and is shown as a custom value.
                        25.0 -> {
                            binding.radioCustomRatio.isChecked = false
                            binding.radioCustomRatio.text = getString(R.string.custom)
                            binding.buttonDetailDishFirstRatio
                        }

                        50.0 -> {
                            binding.radioCustomRatio.isChecked = false
                            binding.radioCustomRatio.text = getString(R.string.custom)
                            binding.buttonDetailDishSecondRatio
                        }

                        100.0 -> {
                            binding.radioCustomRatio.isChecked = false
                            binding.radioCustomRatio.text = getString(R.string.custom)
                            binding.buttonDetailDishThirdRatio
                        }

                        200.0 -> {
                            binding.radioCustomRatio.isChecked = false
                            binding.radioCustomRatio.text = getString(R.string.custom)
                            binding.buttonDetailDishFourthRatio
                        }

                        else -> {
                            // onCheckedChanged has no branch for the cleared id (-1) or for the
                            // custom button's id. Clearing the group and checking the custom
                            // button therefore never calls updateServingSize.
                            binding.ratioRadioGroup.clearCheck()
                            binding.radioCustomRatio.isChecked = true
                            // For example, a ratio of 150.0 labels the custom button "150"
                            // followed by the percent symbol.
                            binding.radioCustomRatio.text = formatPercent(dish.getRatio())
                            binding.radioCustomRatio
                        }
                    }
                    selectedFont.typeface =
                        resources.getFont(R.font.notosansjp_bold) // Bold for selection
                }
            }
        }
    }

    /**
     * These are attached again here because onPause removes them.
     */
    override fun onResume() {
        super.onResume()
        binding.toolbar.setNavigationOnClickListener(DismissOnClickListener(this))
        binding.ratioRadioGroup.setOnCheckedChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
        dialog = null
        binding.toolbar.setNavigationOnClickListener(null)
        binding.ratioRadioGroup.setOnCheckedChangeListener(null)
    }

    /**
     * Only the four preset ratios are handled here. Custom ratios go through
     * DishRatioTouchListener instead, and each branch also requires its button to be checked
     * before it updates the serving size.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.button_detail_dish_first_ratio -> { if(binding.buttonDetailDishFirstRatio.isChecked) viewModel.updateServingSize(25.0) }
            R.id.button_detail_dish_second_ratio -> { if(binding.buttonDetailDishSecondRatio.isChecked) viewModel.updateServingSize(50.0) }
            R.id.button_detail_dish_third_ratio -> { if(binding.buttonDetailDishThirdRatio.isChecked) viewModel.updateServingSize(100.0) }
            R.id.button_detail_dish_fourth_ratio -> { if(binding.buttonDetailDishFourthRatio.isChecked) viewModel.updateServingSize(200.0) }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {

            R.id.button_detail_dish_nutrition -> {
                // Uses the latest state, so the nutrition screen receives the dish with its
                // current serving size, or nothing happens if no dish is selected yet.
                val dish = viewModel.selectedDishState.value.dish ?: return
                dialog?.dismiss()
                dialog = null

                childFragmentManager.replaceFragment(
                    R.id.container_detail_dish,
                    DetailNutritionFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(KEY_SELECTED_DISH, dish)
                        }
                    },
                    "DishDetailNutritionFragment",
                    transactionBuilder = FadeAnimationConfig
                )

            }

            R.id.button_detail_dish_edit -> {
                // Sends back the dish as it currently stands in the view model, including any
                // ratio change, rather than the dish from the arguments.
                returnSelectedDish(viewModel.selectedDishState.value.dish)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        this.setClickListeners(binding.buttonDetailDishNutrition, binding.buttonDetailDishEdit)

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.setNavigationOnClickListener(DismissOnClickListener(this))

        // Retrieve selected dish from arguments
        val selectedDish = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_SELECTED_DISH, DishViewDataModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(KEY_SELECTED_DISH)
        }

        selectedDish?.let {
            // These checks run before this method registers the checked-change listener, so they
            // do not trigger updateServingSize.
            when (it.getRatio()) {
                25.0 -> binding.buttonDetailDishFirstRatio.isChecked = true
                50.0 -> binding.buttonDetailDishSecondRatio.isChecked = true
                100.0 -> binding.buttonDetailDishThirdRatio.isChecked = true
                200.0 -> binding.buttonDetailDishFourthRatio.isChecked = true
                else -> {
                }
            }
            // Seeds selectedDishState, which collectData then renders.
            viewModel.selectDish(it)
        }

        // The order has to match the index branches below and the values used in onCheckedChanged
        // and collectData.
        val possibleRatio = listOf(25.0, 50.0, 100.0, 200.0)
        possibleRatio.forEachIndexed { index, value ->
            when (index) {
                0 -> binding.buttonDetailDishFirstRatio.text = formatPercent(value)
                1 -> binding.buttonDetailDishSecondRatio.text = formatPercent(value)
                2 -> binding.buttonDetailDishThirdRatio.text = formatPercent(value)
                3 -> binding.buttonDetailDishFourthRatio.text = formatPercent(value)
            }
        }

        binding.radioCustomRatio.setOnTouchListener(
            DishRatioTouchListener(this)
        )

        binding.ratioRadioGroup.setOnCheckedChangeListener(this)
    }

    override fun setupObservers() {
        binding.viewModel = viewModel
    }


    companion object {
        /**
         * Also used as the fragment-result request key in returnSelectedDish, so the receiving
         * listener must use this same string.
         */
        const val TAG = "DetailDishFragment"
        /**
         * Used for the incoming arguments, the returned result bundle and the nutrition fragment's
         * arguments alike.
         */
        const val KEY_SELECTED_DISH = "KEY_SELECTED_DISH"

        const val INITIAL_STATE = 0
    }
}
