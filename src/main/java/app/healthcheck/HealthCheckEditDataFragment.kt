/*
 * Drives a screen for registering a new health check record or editing an existing one, where
 * every value comes from a date or number picker rather than typing. initViews reads the arguments
 * to choose a mode: a record id submits a load for that record, otherwise a passed
 * HealthCheckEditData is shown for registration, and a sub screen is mounted in a child container.
 * Tapping save posts saveEvent; when updateEvent later fires, the field checks here run, and once
 * all pass a loader is launched whose createEvent logs analytics and sets redirect 12. Two
 * collectors map editDataState to errors, navigation and the loading view, and selectedModelState
 * to field text.
 */
package app.healthcheck

import app.dialog.BaseFragment2
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.editdata.HealthCheckEditDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONObject
import app.click.ViewBindListener
import app.databinding.EditProfileBinding
import app.analytics.AnalyticsTracker
import app.dialog.Event
import app.dialog.EventObserver
import app.dialog.picker.DatePickerHelper
import app.dialog.picker.NumberPickerDialog
import app.util.postUnitValue
import app.logging.LogHub
import net.dorveza.Redirect
import app.error.ApiError
import app.viewdata.HealthCheckEditData

class HealthCheckEditDataFragment :
    HiltBaseFragmentA<HealthCheckEditDataViewModel, EditProfileBinding>(),
    View.OnFocusChangeListener,
    ViewBindListener {

    /**
     * Scoped to this fragment, so its state lasts only as long as this screen; getViewModel
     * returns it to the base class and to every method here.
     */
    private val editViewModel: HealthCheckEditDataViewModel by viewModels()
    /**
     * Scoped to the activity and shared with other screens; read here for the user's sex and
     * birthday, and used to refresh the health check list and hide navigation.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Non-null means an existing record is being edited; null means new data is being registered.
     * It decides the back dialog and which loader submits the data.
     */
    var recordId: String? = null

    /**
     * Each dialog field holds the dialog currently shown of its kind, so dismissDialogs can close
     * it on pause or before another dialog opens.
     */
    var stopEditDialog: AlertDialog? = null
    var saveDraftDialog: AlertDialog? = null
    var pickerDialog: AlertDialog? = null

    public override fun getViewModel(): HealthCheckEditDataViewModel = editViewModel

    override fun getLayoutId(): Int = R.layout.fragment_health_check_edit_data

    override fun initViews() {
        // Routes taps through onSafeClick.
        setClickListeners(binding.saveButton)
        with(binding) {
            // Without a key listener the inputs accept no typing, so gaining focus (handled in
            // onFocusChange) is the only way to change a value, through a picker.
            birthdayInput.keyListener = null
            passwordInput.keyListener = null
            goalInput.keyListener = null
            weightInput.keyListener = null
            nameInput.keyListener = null
            heightInput.keyListener = null
            emailInput.keyListener = null

            setFocusListeners()
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with a new view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        // The toolbar's navigation icon runs the same confirm dialog as the system back action.
        binding.toolbar.setNavigationOnClickListener {
            backPressedCallback.handleOnBackPressed()
        }

        // newInstance always puts a bundle, so a registration start takes this branch with
        // recordId null.
        arguments?.let { bundle ->
            recordId = bundle.getString("KEY_RECORD_ID")
            getViewModel().setHasChanges(true)
            // Run 200 ms later on the main looper; it clears focus from the six number inputs (not
            // the date input), so the next tap on one gains focus again and opens its picker.
            Handler(Looper.getMainLooper()).postDelayed({ clearAllFocus() }, 200)
            if (recordId != null) {
                // Edit mode: the record is fetched by id in the view model's scope, so the work
                // outlives this view.
                getViewModel().viewModelScope.launch { SubmitDataCoroutine(getViewModel(), recordId!!).submit() }
            } else {
                binding.toolbar.title = getString(R.string.health_check_check_the_data)
                binding.titleText.visibility = View.VISIBLE
                binding.saveButton.text =
                    getString(R.string.health_check_register_data)

                // API 33 and later use the typed getParcelable; older versions need the deprecated
                // untyped overload.
                val editData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("KEY_EDIT_VIEW_DATA_MODEL", HealthCheckEditData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<HealthCheckEditData>("KEY_EDIT_VIEW_DATA_MODEL")
                }
                // When the bundle holds no data model, nothing is selected and the fields stay
                // empty.
                editData?.let { getViewModel().selectModel(it) }
            }
        }
        // The sub screen holds the other fields and answers this screen's save check (saveEvent -> updateEvent).
        if (childFragmentManager.findFragmentById(R.id.container_health_check_edit_data) == null) {
            childFragmentManager.beginTransaction().replace(R.id.container_health_check_edit_data, HealthCheckEditDataSubFragment().apply {
                // The sex is read once, at creation; a later change in mainViewModel does not
                // reach the sub screen.
                arguments = bundleOf("KEY_SEX_TYPE" to mainViewModel.userInfo.value.userInfo?.sex)
            }).commit()
        }
    }

    override fun setupObservers() {
        with(binding) {
            getViewModel()
            executePendingBindings()
        }
    }

    /**
     * Both collectors run in the passed scope, so each stops when that scope is cancelled.
     */
    override suspend fun collectData(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // States are handled one at a time, so a 300 ms delay below also holds back the next
            // state.
            getViewModel().editDataState.collect { state ->
                state.exception?.let { error ->
                    when (error.code) {
                        // Codes 1 and 2 show add and edit network messages; any code not matched
                        // here goes to showErrorDialog with the error's own message.
                        1 -> showErrorMessage(getString(R.string.add_data_network_error_message))
                        2 -> showErrorMessage(getString(R.string.edit_data_network_error_message))
                        // Not found: the caller gets a not-found result, navigation is hidden and
                        // redirectToTop sets its own result under the same key before popping.
                        404 -> {
                            setFragmentResult(
                                "HealthCheckEditDataFragment",
                                bundleOf("KEY_DATA_NOT_FOUND_ERROR" to true)
                            )
                            mainViewModel.navigationVisibilityEvent.value = Event(false)
                            redirectToTop()
                        }
                        // Duplicate register date: the blank error string turns on the layout's
                        // error styling, while the readable text goes into errorText; the scroll
                        // brings the date field into view.
                        1005 -> {
                            binding.birthdayGroup.visibility = View.VISIBLE
                            binding.birthdayLayout.error = " "
                            binding.errorText.text =
                                getString(R.string.health_check_input_duplicated_register_date_error)
                            binding.scrollView.smoothScrollTo(
                                0,
                                binding.birthdayLayout.y.toInt()
                            )
                        }
                        else -> showErrorDialog(error)
                    }
                    // Called after any handled error, so handleEvent(null) always follows one
                    // error.
                    getViewModel().handleEvent(null)
                }
                state.redirect?.let { redirect ->
                    if (redirect.redirect == 12) {
                        // A selected model with an id counts as an update; without one it is a new
                        // entry, and only that case refreshes the shared health check list.
                        val bundle = if (getViewModel().selectedModelState.value.healthCheckEditData?.id != null) {
                            bundleOf("KEY_UPDATE_DATA_SUCCESSFUL" to true)
                        } else {
                            mainViewModel.refreshHealthCheck(null)
                            bundleOf("KEY_ENTER_DATA_SUCCESSFUL" to true)
                        }
                        setFragmentResult("HealthCheckEditDataFragment", bundle)
                        mainViewModel.navigationVisibilityEvent.value = Event(false)
                        // Popping only when the activity's back stack has entries means a screen
                        // added without a back stack entry stays put.
                        if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0)
                            activity?.supportFragmentManager?.popBackStack()
                    }
                    getViewModel().handleEvent(null)
                }
                // When loading ends, the loading view stays 300 ms longer before hiding; while
                // loading it appears at once.
                if (!state.isLoading) {
                    delay(300)
                }
                binding.buttonContainer.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            }
        }
        coroutineScope.launch {
            getViewModel().selectedModelState.collect { state ->
                val date = state.healthCheckEditData?.registerDate
                // An empty or null date clears the field text, so a cleared date in the model also
                // empties the input.
                if (!date.isNullOrEmpty()) {
                    binding.birthdayLayout.isErrorEnabled = false
                    binding.birthdayGroup.visibility = View.GONE
                    binding.birthdayInput.setText(date)
                } else {
                    binding.birthdayInput.setText("")
                }
                val data = state.healthCheckEditData
                // Each value below is written only when non-null; a null value leaves the previous
                // text, error and group visibility as they were.
                data?.height?.let { height ->
                    binding.passwordLayout.isErrorEnabled = false
                    binding.passwordGroup.visibility = View.GONE
                    // Height goes into passwordInput, formatted with height_format; likewise
                    // weight into goalInput, waist into weightInput, BMI into nameInput, systolic
                    // into heightInput and diastolic into emailInput.
                    adapters.BindingAdapters.setFormattedText(binding.passwordInput, getString(R.string.height_format), height)
                }
                data?.weight?.let { weight ->
                    binding.goalLayout.isErrorEnabled = false
                    binding.goalGroup.visibility = View.GONE
                    adapters.BindingAdapters.setFormattedText(binding.goalInput, getString(R.string.weight_format), weight)
                }
                data?.waistCircumference?.let { waist ->
                    binding.weightLayout.isErrorEnabled = false
                    binding.weightGroup.visibility = View.GONE
                    adapters.BindingAdapters.setFormattedText(binding.weightInput, getString(R.string.centimeter_format), waist)
                }
                data?.bmi?.let { bmi ->
                    binding.nameLayout.isErrorEnabled = false
                    binding.nameGroup.visibility = View.GONE
                    // BMI is shown with Float.toString, not through a format string, so a value of
                    // 22.0 reads "22.0".
                    binding.nameInput.setText(bmi.toString())
                }
                data?.systolicBloodPressure?.let { systolic ->
                    binding.heightInput.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.primary)
                    )
                    binding.heightLayout.isErrorEnabled = false
                    binding.heightGroup.visibility = View.GONE
                    adapters.BindingAdapters.setFormattedText(
                        binding.heightInput,
                        getString(R.string.millimetres_of_mercury_format),
                        systolic
                    )
                }
                data?.diastolicBloodPressure?.let { diastolic ->
                    binding.emailInput.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.primary)
                    )
                    binding.emailLayout.isErrorEnabled = false
                    binding.emailGroup.visibility = View.GONE
                    adapters.BindingAdapters.setFormattedText(
                        binding.emailInput,
                        getString(R.string.millimetres_of_mercury_format),
                        diastolic
                    )
                }
            }
        }
    }

    override fun bind(view: View, data: Any?) {}

    override fun onSafeClick(view: View) {
        when (view.id) {
            // Posting saveEvent only starts the save; the check and the submit run when
            // updateEvent fires.
            R.id.button_health_check_edit_data -> getViewModel().saveEvent.postUnitValue()
        }
    }

    override fun onResume() {
        super.onResume()
        // Added again on every resume because onPause removes them.
        setFocusListeners()
    }

    /** Sets the inputs' focus listeners: in initViews, and again on resume, since onPause removes them. */
    private fun setFocusListeners() {
        with(binding) {
            birthdayInput.setOnFocusChangeListener(this@HealthCheckEditDataFragment)
            passwordInput.setOnFocusChangeListener(this@HealthCheckEditDataFragment)
            goalInput.setOnFocusChangeListener(this@HealthCheckEditDataFragment)
            weightInput.setOnFocusChangeListener(this@HealthCheckEditDataFragment)
            nameInput.setOnFocusChangeListener(this@HealthCheckEditDataFragment)
            heightInput.setOnFocusChangeListener(this@HealthCheckEditDataFragment)
            emailInput.setOnFocusChangeListener(this@HealthCheckEditDataFragment)
        }
    }

    override fun onPause() {
        super.onPause()
        with(binding) {
            // Listeners come off while paused so focus changes during that time open no picker.
            birthdayInput.onFocusChangeListener = null
            passwordInput.onFocusChangeListener = null
            goalInput.onFocusChangeListener = null
            weightInput.onFocusChangeListener = null
            nameInput.onFocusChangeListener = null
            heightInput.onFocusChangeListener = null
            emailInput.onFocusChangeListener = null
        }
        // Hides any loading view and closes open dialogs so none outlive the paused screen.
        showLoading(false)
        dismissDialogs()
    }

    override fun observeLogout() {
        // Scrolls to the first invalid field, or submits the data when every field is valid
        getViewModel().updateEvent.observe(viewLifecycleOwner, EventObserver { offset ->
            val data = getViewModel().selectedModelState.value.healthCheckEditData
            if (data != null) {
                with(binding) {
                    // Holds the y of the first invalid field in the order date, height, weight,
                    // waist, BMI, systolic, diastolic; 0 means none found yet. Example: with the
                    // date set and height and weight missing, height's check sets scrollY to
                    // passwordLayout.y and weight's check, seeing it non-zero, keeps it.
                    var scrollY: Float
                    if (data.registerDate.isNullOrEmpty()) {
                        scrollY = birthdayLayout.y
                        // A blank message turns on the error styling, while an empty string (as on
                        // the next branch) clears it; the same pair is used for every field below.
                        birthdayLayout.error = " "
                    } else {
                        scrollY = 0f
                        birthdayLayout.error = ""
                    }
                    birthdayGroup.visibility =
                        if (data.registerDate.isNullOrEmpty()) View.VISIBLE else View.GONE

                    if (data.height == null && scrollY == 0f) scrollY = passwordLayout.y
                    passwordLayout.error = if (data.height == null) " " else ""
                    passwordGroup.visibility = if (data.height == null) View.VISIBLE else View.GONE

                    if (data.weight == null && scrollY == 0f) scrollY = goalLayout.y
                    goalLayout.error = if (data.weight == null) " " else ""
                    goalGroup.visibility = if (data.weight == null) View.VISIBLE else View.GONE

                    if (data.waistCircumference == null && scrollY == 0f) scrollY = weightLayout.y
                    weightLayout.error = if (data.waistCircumference == null) " " else ""
                    weightGroup.visibility = if (data.waistCircumference == null) View.VISIBLE else View.GONE

                    if (data.bmi == null && scrollY == 0f) scrollY = nameLayout.y
                    nameLayout.error = if (data.bmi == null) " " else ""
                    nameGroup.visibility = if (data.bmi == null) View.VISIBLE else View.GONE

                    val systolic = data.systolicBloodPressure
                    if (systolic == null && scrollY == 0f) scrollY = heightLayout.y
                    heightLayout.error = if (systolic == null) " " else ""
                    heightGroup.visibility = if (systolic == null) View.VISIBLE else View.GONE

                    val diastolic = data.diastolicBloodPressure
                    if (diastolic == null && scrollY == 0f) scrollY = emailLayout.y
                    emailLayout.error = if (diastolic == null) " " else ""
                    emailGroup.visibility = if (diastolic == null) View.VISIBLE else View.GONE

                    // Systolic must be greater than diastolic. Example: 80 and 90 fails, so both
                    // inputs turn red, both layouts show an error and scrollY goes to the
                    // diastolic field if nothing earlier failed; 120 and 80 passes.
                    if (systolic != null && diastolic != null && systolic <= diastolic) {
                        emailInput.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.error)
                        )
                        heightInput.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.error)
                        )
                        if (scrollY == 0f) scrollY = emailLayout.y
                        heightLayout.error = " "
                        emailLayout.error = " "
                        emailGroup.visibility = View.VISIBLE
                        descriptionText.text =
                            getString(R.string.health_check_systolic_blood_pressure_value_less_or_equal_than_diastolic_blood_pressure_value_error)
                    }

                    // If no field here failed, the event's offset, taken as a position within the
                    // scroll view's first child, decides: a positive offset of 150 with the child
                    // at y 0 scrolls to 150; a zero or negative offset leaves 0.
                    if (!(scrollY > 0f)) {
                        scrollY = if (offset > 0f) scrollView.getChildAt(0).y + offset else 0f
                    }
                    // Any position above 0 means something is invalid, so the view scrolls and
                    // nothing is submitted; only 0 leads to a submit.
                    if (scrollY > 0f) {
                        scrollView.smoothScrollTo(0, scrollY.toInt())
                    } else if (recordId != null) {
                        // Edit mode uses EditDataLoader and registration uses EditDataLoader2,
                        // both given the view model and the checked data and run in the view
                        // model's scope.
                        getViewModel().viewModelScope.launch { EditDataLoader(getViewModel(), data).load() }
                    } else {
                        getViewModel().viewModelScope.launch { EditDataLoader2(getViewModel(), data).load() }
                    }
                }
            }
        })

        getViewModel().createEvent.observe(viewLifecycleOwner, EventObserver { logHubData ->
            logHubData.forEach { logData ->
                val eventName = logData.eventName
                if (!eventName.isNullOrEmpty()) {
                    try {
                        AnalyticsTracker.logEvent(
                            eventName,
                            JSONObject(logData.result ?: "")
                        )
                    } catch (e: Exception) {
                        LogHub.instance.logException(e)
                    }
                }
            }
            // Setting redirect 12 hands off to the editDataState collector, which sends the
            // success result and pops this screen.
            getViewModel().editDataState.update {
                it.copy(redirect = Redirect(12, null))
            }
        })
    }

    override val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Registration offers to save the current data as a draft through refreshHealthCheck
            // or to discard it; both choices go back to the top.
            if (recordId == null) {
                dismissDialogs()
                // Both dialogs are non-cancelable, so only their buttons close them;
                // dismissDialogs first closes any earlier dialog.
                saveDraftDialog = MaterialAlertDialogBuilder(requireContext(), 0).apply {
                    setCancelable(false)
                    setTitle(R.string.save_temporary_health_check_data_confirm)
                    setMessage(R.string.save_temporary_health_check_data_message)
                    setPositiveButton(R.string.save_temporarily) { _, _ ->
                        mainViewModel.refreshHealthCheck(getViewModel().selectedModelState.value.healthCheckEditData)
                        redirectToTop()
                    }
                    setNegativeButton(R.string.destroy) { _, _ -> redirectToTop() }
                }.show()
            } else {
                dismissDialogs()
                stopEditDialog = MaterialAlertDialogBuilder(requireContext(), 0).apply {
                    setCancelable(false)
                    setTitle(R.string.stop_edit_health_check_data_confirm_title)
                    setMessage(R.string.stop_edit_health_check_data_confirm_message)
                    setPositiveButton(R.string.stop_editing) { _, _ -> redirectToTop() }
                    // Continue editing just closes the dialog and leaves the screen as it was.
                    setNegativeButton(R.string.continue_editing) { _, _ -> }
                }.show()
            }
        }
    }

    fun dismissDialogs() {
        // Each reference is set to null after dismiss so a later call does not dismiss the same
        // dialog again.
        pickerDialog?.dismiss(); pickerDialog = null
        stopEditDialog?.dismiss(); stopEditDialog = null
        saveDraftDialog?.dismiss(); saveDraftDialog = null
    }

    /**
     * Sends the back-to-top result to the listener registered under this fragment's key, then pops
     * this screen if the back stack has entries.
     */
    fun redirectToTop() {
        setFragmentResult(
            "HealthCheckEditDataFragment",
            bundleOf("KEY_BACK_TO_HEALTH_CHECK_TOP" to true)
        )
        if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0)
            activity?.supportFragmentManager?.popBackStack()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Only focus gains open a picker; losing focus does nothing.
        when (view?.id) {
            R.id.edit_health_check_register_date -> {
                if (hasFocus) {
                    // Parsed as year/month/day with single-digit month and day allowed; a value
                    // that does not parse yields null and the picker starts at today.
                    val currentDate: LocalDate? = getViewModel().selectedModelState.value.healthCheckEditData?.registerDate?.let {
                        try {
                            LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy/M/d", Locale.JAPAN))
                        } catch (e: Exception) { null }
                    }
                    val birthdayStr = mainViewModel.userInfo.value.userInfo?.birthday
                    var minDate: LocalDate? = null
                    // The user's birthday is the earliest selectable date and today the latest; a
                    // parse failure leaves minDate null.
                    birthdayStr?.let {
                        try {
                            minDate = LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy/M/d", Locale.getDefault()))
                        } catch (e: Exception) { }
                    }

                    // With no usable birthday, no date picker is shown at all.
                    minDate?.let {
                        pickerDialog = DatePickerHelper(this).apply {
                            disableCancel()
                            setTitle(getString(R.string.select_date))
                            setDate(currentDate ?: LocalDate.now())
                            setDateRange(it, LocalDate.now())
                            setPositiveButton(getString(R.string.setup), DatePickedAction(this@HealthCheckEditDataFragment))
                            setNegativeButton(getString(R.string.cancel), ClearFocusAction(this@HealthCheckEditDataFragment))
                        }.show()
                    }
                }
            }
            R.id.edit_health_check_height, R.id.edit_health_check_weight,
            R.id.edit_health_check_waist_circumference, R.id.edit_health_check_bmi,
            R.id.edit_health_check_systolic_blood_pressure, R.id.edit_health_check_diastolic_blood_pressure -> {
                if (hasFocus) {
                    // Maps the input id to the data type key that createFieldModel and the
                    // positive button both switch on.
                    val dataType = when (view?.id) {
                        R.id.edit_health_check_height -> "height"
                        R.id.edit_health_check_weight -> "weight"
                        R.id.edit_health_check_waist_circumference -> "waist_circumference"
                        R.id.edit_health_check_bmi -> "bmi"
                        R.id.edit_health_check_systolic_blood_pressure -> "blood_pressure_systolic"
                        R.id.edit_health_check_diastolic_blood_pressure -> "blood_pressure_diastolic"
                        else -> return
                    }
                    showNumberPicker(createFieldModel(dataType))
                }
            }
        }
    }

    private fun createFieldModel(dataType: String): DataPickerModel? {
        val data = getViewModel().selectedModelState.value.healthCheckEditData
        // Any sex other than "male", including null, gets the second set of default values below.
        val isMale = mainViewModel.userInfo.value.userInfo?.sex == "male"

        // Each default is the current value when set, otherwise a fixed start value; for example,
        // a male user with no weight starts at 70 kg and a female at 58 kg, in a range of 1 to
        // 450.
        return when (dataType) {
            "bmi" -> DataPickerModel(
                title = getString(R.string.bmi), unit = "",
                hasDecimalPart = true, includeDecimalPart = false, minValue = 0, maxValue = 100,
                defaultValue = data?.bmi ?: 21.7f, dataType = dataType
            )
            "weight" -> DataPickerModel(
                title = getString(R.string.weight), unit = getString(R.string.kilogram),
                hasDecimalPart = true, includeDecimalPart = true, minValue = 1, maxValue = 450,
                defaultValue = data?.weight ?: if (isMale) 70f else 58f, dataType = dataType
            )
            "waist_circumference" -> DataPickerModel(
                title = getString(R.string.waist_circumference), unit = getString(R.string.centimeter),
                hasDecimalPart = true, includeDecimalPart = false, minValue = 30, maxValue = 300,
                defaultValue = data?.waistCircumference ?: if (isMale) 67.9f else 71.9f, dataType = dataType
            )
            "height" -> DataPickerModel(
                title = getString(R.string.height), unit = getString(R.string.centimeter),
                hasDecimalPart = true, includeDecimalPart = false, minValue = 1, maxValue = 300,
                defaultValue = data?.height ?: if (isMale) 170f else 158f, dataType = dataType
            )
            "blood_pressure_systolic" -> DataPickerModel(
                title = getString(R.string.systolic_blood_pressure), unit = getString(R.string.blood_pressure_unit),
                hasDecimalPart = false, includeDecimalPart = false, minValue = 60, maxValue = 300,
                defaultValue = data?.systolicBloodPressure?.toFloat() ?: 104f, dataType = dataType
            )
            "blood_pressure_diastolic" -> DataPickerModel(
                title = getString(R.string.diastolic_blood_pressure), unit = getString(R.string.blood_pressure_unit),
                hasDecimalPart = false, includeDecimalPart = false, minValue = 30, maxValue = 299,
                defaultValue = data?.diastolicBloodPressure?.toFloat() ?: 68f, dataType = dataType
            )
            else -> null
        }
    }

    private fun showNumberPicker(model: DataPickerModel?) {
        // A null model, from an unknown data type, opens nothing.
        if (model == null) return
        // Closes any open dialog first so only one picker shows at a time.
        dismissDialogs()
        pickerDialog = NumberPickerDialog(this).apply {
            disableCancel()
            setTitle(model.title)
            setUnit(model.unit)
            setDecimalVisible(9, model.hasDecimalPart)
            configureRange(min = model.minValue, max = model.maxValue, pickerLimited = model.includeDecimalPart)
            setValue(model.defaultValue)
            setPositiveButton(getString(R.string.setup)) { whole, decimal ->
                clearAllFocus()
                // With a decimal part the digit adds tenths: whole 65 and decimal 3 gives 65.3.
                // Blood pressure has none, so whole 120 gives 120.0, stored as Int 120.
                val newValue = if (model.hasDecimalPart) whole + (decimal / 10f) else whole.toFloat()
                // A null model means no data to copy into, so the picked value is dropped.
                getViewModel().selectedModelState.value.healthCheckEditData?.let { data ->
                    val updated = when (model.dataType) {
                        "height" -> data.copy(height = newValue)
                        "weight" -> data.copy(weight = newValue)
                        "waist_circumference" -> data.copy(waistCircumference = newValue)
                        "bmi" -> data.copy(bmi = newValue)
                        "blood_pressure_systolic" -> data.copy(systolicBloodPressure = newValue.toInt())
                        "blood_pressure_diastolic" -> data.copy(diastolicBloodPressure = newValue.toInt())
                        else -> data
                    }
                    // Hands the copy to selectModel as the new selected data.
                    getViewModel().selectModel(updated)
                }
            }
            setNegativeButton(getString(R.string.cancel)) { clearAllFocus() }
        }.show()
    }

    /**
     * Non-cancelable with an OK button that only closes it; the dialog is not stored in any field,
     * so dismissDialogs does not close it.
     */
    fun showErrorDialog(error: ApiError) {
        MaterialAlertDialogBuilder(requireContext(), 0).apply {
            setCancelable(false)
            setMessage(error.message)
            setPositiveButton(R.string.ok) { _, _ -> }
        }.show()
    }

    private fun clearAllFocus() {
        with(binding) {
            passwordInput.clearFocus()
            goalInput.clearFocus()
            weightInput.clearFocus()
            nameInput.clearFocus()
            heightInput.clearFocus()
            emailInput.clearFocus()
        }
    }

    private fun showErrorMessage(message: String) {
        // Wraps a local message in ApiError.ErrorResult so it uses the same dialog as server
        // errors.
        showErrorDialog(ApiError.ErrorResult(message, -1))
    }

    companion object {

        const val UNSET_INT = 0
        /**
         * The record id is put as null, so this factory always starts registration mode with the
         * given data.
         */
        fun newInstance(editDataViewModel: HealthCheckEditData?): HealthCheckEditDataFragment {
            return HealthCheckEditDataFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_RECORD_ID", null)
                    putParcelable("KEY_EDIT_VIEW_DATA_MODEL", editDataViewModel)
                }
            }
        }
    }
}
