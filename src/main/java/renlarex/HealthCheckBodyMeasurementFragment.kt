/*
 * Collects four body measurements for a health check step (height, weight, waist circumference and
 * BMI) through number picker dialogs, and moves between the steps of a parent screen. The fields
 * refuse typed input, so a field that gains focus opens a picker. The picker's confirm listener
 * receives the fragment and the entry data read at that moment. Values live in the view model
 * scoped to the parent fragment. collectData mirrors those values into the fields and clears their
 * errors, while the proceed button validates them and advances the parent's page index only when
 * all four are set. The sex argument read in initViews chooses the pickers' starting values.
 */
package renlarex

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.HealthCheckInputBinding2
import app.dialog.BaseFragment2
import app.dialog.picker.NumberPickerDialog
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Acts as the focus listener for its own four input fields and receives button taps through
 * onSafeClick.
 */
class HealthCheckBodyMeasurementFragment :
    BaseFragment2<HealthCheckEnterDataViewModel, HealthCheckInputBinding2>(),
    View.OnFocusChangeListener,
    ViewBindListener {

    companion object {
        const val INITIAL_STEP = 0
    }

    /**
     * Stays false unless the arguments carry "male" under KEY_SEX_TYPE. It only changes the
     * starting value of the height, weight and waist pickers.
     */
    private var isMale: Boolean = false

    /**
     * Scoped to this fragment, so it is a separate instance from parentViewModel. It is returned
     * from getViewModel, but measurements are read and written only through parentViewModel.
     */
    @get:JvmName("viewModelInstance") private val viewModel by viewModels<HealthCheckEnterDataViewModel>()

    /**
     * Owned by the parent fragment via requireParentFragment(), so the step index and entered data
     * are shared across steps. Reading it while the fragment has no parent throws.
     */
    internal val parentViewModel by viewModels<HealthCheckEnterDataViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    /**
     * Holds the most recently shown picker so onDestroyView can dismiss it. Each focus gain
     * overwrites this reference with the new dialog.
     */
    private var dialog: AlertDialog? = null

    override fun getViewModel(): HealthCheckEnterDataViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_health_check_input_body_measurement
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_proceed_to_input_blood_pressure -> {
                // Nothing happens while there is no entry data. Each missing field gets its own
                // error and visible group independently, so several errors can show at once.
                parentViewModel.selectedModelState.value.healthCheckEnterData?.let {

                    it.height ?: run {
                        binding.secondInputLayout.error =
                            getString(R.string.health_check_input_height_error)
                        binding.secondGroup.isVisible = true
                    }

                    it.weight ?: run {
                        binding.fourthInputLayout.error =
                            getString(R.string.health_check_input_weight_error)
                        binding.fourthGroup.isVisible = true
                    }

                    it.waistCircumference ?: run {
                        binding.thirdInputLayout.error =
                            getString(R.string.health_check_input_waist_circumference_error)
                        binding.thirdGroup.isVisible = true
                    }

                    // The page advances only when all four values are present. For example, with
                    // BMI set but weight null, the weight error shows and the index stays
                    // unchanged.
                    if (it.bmi == null) {
                        binding.firstInputLayout.error =
                            getString(R.string.health_check_input_bmi_error)
                        binding.firstGroup.isVisible = true
                    } else if (it.height != null && it.weight != null && it.waistCircumference != null) {
                        val page = parentViewModel.selectedIndexState.value.index
                        parentViewModel.setSelectedIndex(page + 1)
                    }
                }
            }
            R.id.button_return -> {
                // Steps back one index on the shared parent view model without checking any
                // entered data.
                val page = parentViewModel.selectedIndexState.value.index
                parentViewModel.setSelectedIndex(page - 1)
            }
        }
    }

    override fun bind(view: View, item: Any?) {
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // Runs for every emitted state while the launched job lives. A present value hides its
            // error group and writes formatted text, while a null value leaves the field and any
            // shown error untouched.
            parentViewModel.selectedModelState.collect { state ->
                state.healthCheckEnterData?.height?.let {
                    binding.secondInputLayout.isErrorEnabled = false
                    binding.secondGroup.isVisible = false
                    adapters.BindingAdapters.setFormattedText(
                        binding.secondInput,
                        getString(R.string.height_format),
                        it
                    )
                }

                state.healthCheckEnterData?.weight?.let {
                    binding.fourthInputLayout.isErrorEnabled = false
                    binding.fourthGroup.isVisible = false
                    adapters.BindingAdapters.setFormattedText(
                        binding.fourthInput,
                        getString(R.string.weight_format),
                        it
                    )
                }

                state.healthCheckEnterData?.waistCircumference?.let {
                    binding.thirdInputLayout.isErrorEnabled = false
                    binding.thirdGroup.isVisible = false
                    adapters.BindingAdapters.setFormattedText(
                        binding.thirdInput,
                        getString(R.string.centimeter_format),
                        it
                    )
                }


                state.healthCheckEnterData?.bmi?.let {
                    binding.firstInputLayout.isErrorEnabled = false
                    binding.firstGroup.isVisible = false
                    // BMI is written with plain toString() rather than a format string, so 21.7f
                    // shows as 21.7.
                    binding.firstInput.setText(it.toString())
                }

            }
        }
    }

    override fun initViews() {
        // Registers the four inputs and the two buttons for click handling, which is dispatched to
        // onSafeClick.
        setClickListeners(binding.secondInput,
            binding.fourthInput,
            binding.thirdInput,
            binding.firstInput,
            binding.secondButton,
            binding.firstButton
        )

        // Values are entered through the picker dialogs opened on focus
        binding.secondInput.keyListener = null
        binding.fourthInput.keyListener = null
        binding.thirdInput.keyListener = null
        binding.firstInput.keyListener = null

        // Focus changes on all four fields are routed to onFocusChange, which opens the matching
        // picker.
        binding.secondInput.onFocusChangeListener = this
        binding.fourthInput.onFocusChangeListener = this
        binding.thirdInput.onFocusChangeListener = this
        binding.firstInput.onFocusChangeListener = this

        // A missing bundle, a missing key or any value other than "male" falls back to false. For
        // example, no arguments gives the 158 cm height default.
        isMale = arguments
            ?.getString("KEY_SEX_TYPE")
            ?.let {
                it == "male"
            }
            ?: false
    }

    /**
     * Acts only when a field gains focus; losing focus does nothing. Each branch reads the current
     * entry data once and hands that snapshot to its confirm listener.
     */
    override fun onFocusChange(view: View?, focus: Boolean) {
        when (view?.id) {
            R.id.input_health_check_height -> {
                if (focus) {
                    // Holds the whole entry data object, not just the height, and may be null.
                    // When it is null, the picker starts from the default.
                    val height =
                        parentViewModel.selectedModelState.value.healthCheckEnterData

                    dialog = NumberPickerDialog(this@HealthCheckBodyMeasurementFragment)
                        .apply {
                            disableCancel()
                            setTitle(getString(R.string.height))
                            setUnit(getString(R.string.centimeter))
                            setDecimalVisible(9, true)
                            configureRange(1, 300)
                            // Starts from the stored height if there is one, otherwise 170 for
                            // male and 158 in every other case.
                            setValue(
                                height?.height ?: if (isMale) 170f else 158f
                            )
                            setPositiveButton(
                                getString(R.string.setup),
                                SecondaryYFieldAdjuster(
                                    this@HealthCheckBodyMeasurementFragment,
                                    height
                                )
                            )
                            setNegativeButton(
                                getString(R.string.cancel),
                                SecondaryYFieldFocusClearer(this@HealthCheckBodyMeasurementFragment)
                            )
                        }.show()
                }
            }
            R.id.input_health_check_weight -> {
                if (focus) {
                    val weight =
                        parentViewModel.selectedModelState.value.healthCheckEnterData

                    dialog = NumberPickerDialog(this@HealthCheckBodyMeasurementFragment)
                        .apply {
                            disableCancel()
                            setTitle(getString(R.string.weight))
                            setUnit(getString(R.string.kilogram))
                            setDecimalVisible(9, true)
                            configureRange(1, 450, true)
                            // Starts from the stored weight, otherwise 70 for male and 58 in every
                            // other case.
                            setValue(
                                weight?.weight ?: if (isMale) 70f else 58f
                            )
                            setPositiveButton(
                                getString(R.string.setup),
                                DecimalSetLambda(
                                    this@HealthCheckBodyMeasurementFragment,
                                    weight
                                )
                            )
                            setNegativeButton(
                                getString(R.string.cancel),
                                DecimalFocusClearLambda(this@HealthCheckBodyMeasurementFragment)
                            )
                        }.show()
                }
            }
            R.id.input_health_check_waist_circumference -> {
                if (focus) {
                    val waistCircumference =
                        parentViewModel.selectedModelState.value.healthCheckEnterData

                    dialog = NumberPickerDialog(this@HealthCheckBodyMeasurementFragment)
                        .apply {
                            disableCancel()
                            setTitle(getString(R.string.waist_circumference))
                            setUnit(getString(R.string.centimeter))
                            setDecimalVisible(9, true)
                            // The waist range begins at 30, unlike the other pickers. Without a
                            // stored value, the picker starts at 67.9 for male and 71.9 otherwise.
                            configureRange(30, 300)
                            setValue(
                                waistCircumference?.waistCircumference ?: if (isMale) 67.9f else 71.9f
                            )
                            setPositiveButton(
                                getString(R.string.setup),
                                SecondaryZFieldAdjuster(
                                    this@HealthCheckBodyMeasurementFragment,
                                    waistCircumference
                                )
                            )
                            setNegativeButton(
                                getString(R.string.cancel),
                                ClearFocusAction(this@HealthCheckBodyMeasurementFragment)
                            )
                        }.show()
                }
            }
            R.id.input_health_check_bmi -> {
                if (focus) {
                    val bmi =
                        parentViewModel.selectedModelState.value.healthCheckEnterData

                    // The BMI picker sets no unit, and its fallback of 21.7 does not depend on
                    // isMale.
                    dialog = NumberPickerDialog(this@HealthCheckBodyMeasurementFragment)
                        .apply {
                            disableCancel()
                            setTitle(getString(R.string.bmi))
                            setDecimalVisible(9, true)
                            configureRange(0, 100)
                            setValue(
                                bmi?.bmi ?: 21.7f
                            )
                            setPositiveButton(
                                getString(R.string.setup),
                                DecimalValueUpdater(
                                    this@HealthCheckBodyMeasurementFragment,
                                    bmi
                                )
                            )
                            setNegativeButton(
                                getString(R.string.cancel),
                                SiblingProteinFocusClearAction(this@HealthCheckBodyMeasurementFragment)
                            )
                        }.show()
                }
            }
        }
    }

    fun clearBindings() {
        val binding = binding
        // Creates the lazily provided view model before the binding call
        viewModel
        // Unbinds the local copy of the binding, which was captured before the view model access
        // above.
        binding.unbind()
    }

    override fun onDestroyView() {
        // The listeners are detached before super.onDestroyView, so focus changes during teardown
        // no longer reach onFocusChange.
        binding.secondInput.onFocusChangeListener = null
        binding.fourthInput.onFocusChangeListener = null
        binding.thirdInput.onFocusChangeListener = null
        binding.firstInput.onFocusChangeListener = null

        super.onDestroyView()

        // Dismissing any open picker and then dropping the reference keeps the dialog from
        // outliving the view. A null dialog is simply skipped.
        dialog?.dismiss()

        dialog = null
    }
}
