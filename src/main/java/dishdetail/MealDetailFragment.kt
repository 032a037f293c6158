/*
 * Shows one dish's details and lets the user pick a serving ratio from preset radio buttons or a
 * custom percent dialog, then save or delete the dish. initViews reads the dish id from the
 * arguments and asks the view model to load it. collectData runs two collectors: one turns
 * loadState into error dialogs and the loading indicator, the other draws dishDetailState and
 * keeps the radio selection in step with its ratio. Save and delete completions arrive as one-shot
 * events and end the screen by posting a fragment result under "MealDetailFragment" and then going
 * back.
 */
package dishdetail

import app.dialog.BaseFragment2
import android.text.InputType
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.click.SafeClickListener
import app.dialog.EventObserver
import app.dialog.picker.DataInputDialog
import app.dialog.picker.DialogShowListener
import app.media.linkifyTextWithClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.DishDetailBinding2
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MealDetailFragment : BaseFragment2<DishDetailViewModel, DishDetailBinding2>() {

    /**
     * Filled from the "KEY_DISH_ID" argument in initViews; while null, nothing is loaded, save
     * does nothing and delete sends an empty string.
     */
    var dishId: String? = null
    // The getter takes another JVM name so that it does not clash with getViewModel() below.
    @get:JvmName("getDishDetailViewModel")
    val viewModel: DishDetailViewModel by viewModels()
    override fun getViewModel(): DishDetailViewModel = viewModel
    override fun getLayoutId(): Int = R.layout.fragment_dish_detail

    /**
     * The result is set before going back, so a listener registered for "MealDetailFragment"
     * receives the refresh flag and the snackbar message, color and icon once it is started.
     */
    private fun showSnackBarAndExit(message: String, colorResId: Int, iconResId: Int) {
        setFragmentResult(
            "MealDetailFragment",
            bundleOf(
                "KEY_NEED_REFRESH_DATA" to true,
                "KEY_SNACK_BAR_MESSAGE" to message,
                "KEY_SNACK_BAR_COLOR" to colorResId,
                "KEY_SNACK_BAR_ICON" to iconResId
            )
        )
        activity?.onBackPressed()
    }

    /**
     * Same exit path as showSnackBarAndExit, but the bundle carries only the refresh flag, so no
     * snackbar data is sent.
     */
    fun navigateBackWithRefresh() {
        setFragmentResult(
            "MealDetailFragment",
            bundleOf("KEY_NEED_REFRESH_DATA" to true)
        )
        activity?.onBackPressed()
    }

    /**
     * Only 25, 50, 100 and 200 have preset buttons. Any other ratio, for example 75, checks
     * radioFirst and writes 75 into its label through the custom format string. A missing model
     * also falls to this branch.
     */
    fun selectDivideOption() {
        when (viewModel.dishDetailState.value.dishDetailViewDataModel?.ratio) {
            25 -> binding.radioFifth.isChecked = true
            50 -> binding.radioFourth.isChecked = true
            100 -> binding.radioThird.isChecked = true
            200 -> binding.radioSecond.isChecked = true
            else -> {
                binding.radioFirst.isChecked = true
                binding.radioFirst.text = String.format(
                    getString(R.string.meal_divide_custom_selected_format),
                    viewModel.dishDetailState.value.dishDetailViewDataModel?.ratio
                )
            }
        }
    }

    /**
     * Builder or show failures, such as requireContext throwing when the fragment is detached, are
     * caught and ignored, so no dialog appears.
     */
    private fun showErrorDialog(message: String) {
        try {
            MaterialAlertDialogBuilder(requireContext()).apply {
                setCancelable(false)
                setMessage(message)
                setPositiveButton(R.string.ok) { _, _ -> }
                show()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The two launched collectors run independently, so error handling does not wait for the
     * detail state.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            viewModel.loadState.collect {
                it.exception?.let { error ->
                    when (error.code) {
                        // A 404 is not shown as a dialog; the screen closes and sends the error
                        // snackbar data to the previous screen.
                        404 -> {
                            showSnackBarAndExit(
                                getString(R.string.meal_snack_bar_message_delete_error),
                                R.color.error,
                                R.drawable.ic_meal_error
                            )
                        }

                        // saving without a connection
                        1001 -> {
                            showErrorDialog(getString(R.string.meal_detail_save_no_internet_error))
                        }

                        // deleting without a connection
                        1002 -> {
                            showErrorDialog(getString(R.string.meal_detail_delete_no_internet_error))
                        }

                        else -> {
                            // Unlisted codes show the server message, and the OK button is handled
                            // by ErrorDialogClickListener, which gets the error and this fragment.
                            try {
                                MaterialAlertDialogBuilder(requireContext()).apply {
                                    setCancelable(false)
                                    setMessage(error.message)
                                    setPositiveButton(
                                        R.string.ok,
                                        ErrorDialogClickListener(error, this@MealDetailFragment)
                                    )
                                    show()
                                }
                            } catch (_: Exception) {
                            }
                        }
                    }
                    // Runs once for each non-null exception, after whichever branch handled it.
                    viewModel.handleEvent(null)
                }

                // Only hiding is delayed: the indicator goes away 300 ms after loading ends, while
                // showing it is immediate.
                if (!it.isLoading) {
                    delay(300)
                }
                showLoading(it.isLoading)
            }
        }

        scope.launch {
            viewModel.dishDetailState.collect {
                // The root layout is only made visible once a model exists; nothing here hides it
                // again.
                it.dishDetailViewDataModel?.let {
                    binding.layoutRoot.visibility = View.VISIBLE
                }
                // A missing model passes a null URL to Glide.
                Glide.with(this@MealDetailFragment).load(it.dishDetailViewDataModel?.imageUrl).apply(RequestOptions().centerCrop()).into(binding.imageDish)
                // Falls back to 0 servings when there is no ratio; selectDivideOption then reads
                // the same state value to pick the radio.
                viewModel.setServings(it.dishDetailViewDataModel?.ratio ?: 0)
                selectDivideOption()
            }
        }
    }

    override fun setupObservers() {
        bindBinding()
        // Both observers are bound to the fragment's own lifecycle, not to viewLifecycleOwner.
        viewModel.deleteEvent.observe(this, EventObserver {
            navigateBackWithRefresh()
        })
        // A finished save exits with the green OK snackbar and asks the previous screen to
        // refresh.
        viewModel.saveEvent.observe(this, EventObserver {
            showSnackBarAndExit(
                getString(R.string.meal_snack_bar_message_delete_success),
                R.color.green,
                R.drawable.ic_ok
            )
        })
    }

    override fun onPause() {
        super.onPause()
        // Hides the indicator so it does not stay up while the fragment is paused, even if loading
        // has not reported that it ended.
        showLoading(false)
    }

    private fun bindBinding() {
        binding.setViewModel(viewModel)
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            // Delete needs a second confirmation, and only the positive button calls deleteDish.
            R.id.button_delete_meal -> {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setCancelable(false)
                    setTitle(R.string.meal_delete_dish_dialog_header)
                    setMessage(R.string.meal_delete_dish_dialog_message)
                    setPositiveButton(R.string.meal_delete_dish_dialog_positive_button) { _, _ ->
                        viewModel.deleteDish(dishId.orEmpty())
                    }
                    setNegativeButton(R.string.cancel) { _, _ -> }
                    show()
                }
            }

            R.id.button_save_meal -> {
                // Saves the ratio currently held in the detail state, or 0 if there is none.
                dishId?.let { dishId ->
                    viewModel.saveDish(dishId, viewModel.dishDetailState.value.dishDetailViewDataModel?.ratio ?: 0)
                }
            }

            R.id.radio_custom_percent -> {
                DataInputDialog(this).apply {
                    dialogBuilder.setCancelable(false)
                    dialogBuilder.setTitle(getString(R.string.meal_percent_picker_header))
                    binding.titleText.text = getString(R.string.meal_percent_picker_description)
                    binding.errorText.text = getString(R.string.meal_percent_picker_error_message)
                    binding.inputLayoutData.hint = getString(R.string.meal_percent_picker_input_hint)
                    binding.inputField.inputType = InputType.TYPE_CLASS_NUMBER
                    // Accepts whole numbers from 1 to 9999.
                    minValue = 1.0
                    maxValue = 9999.0

                    // the positive button is handled by onConfirm, not by the builder
                    dialogBuilder.setPositiveButton(
                        getString(R.string.meal_percent_picker_positive_button),
                        null
                    )
                    onConfirm = ServingChangeLambda(this@MealDetailFragment)

                    // Cancelling the dialog runs RefreshLambda for this fragment.
                    val onCancel = RefreshLambda(this@MealDetailFragment)
                    dialogBuilder.setNegativeButton(getString(R.string.cancel)) { _, _ -> onCancel() }

                    // The show listener is attached before show() so that DialogShowListener
                    // receives the dialog as soon as it appears.
                    dialogBuilder.create().also { dialog ->
                        dialog.setOnShowListener(DialogShowListener(dialog, this))
                        dialog.show()
                    }
                }
            }
        }
    }

    override fun initViews() {
        this.setClickListeners(binding.radioFirst,
            binding.buttonRegister,
            binding.buttonCancel
        )
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        binding.toolbarDishDetail.setNavigationOnClickListener(MealDivideBackListener(this))
        binding.radioGroup.setOnCheckedChangeListener(MealDivideCheckedListener(this))
        binding.textDishName.linkifyTextWithClick(
            getString(R.string.meal_all_nutrition) to NavigationClickListener(this, 0)
        )
        // Read after the listeners are attached. A load is only requested when the argument is
        // present.
        dishId = arguments?.getString("KEY_DISH_ID")
        dishId?.let {
            viewModel.getDishDetail(it)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
