/*
 * Runs the profile registration form: it fills nickname, height, weight, daily exercise and
 * purpose-of-use fields from intent extras, the ViewModel and ID token claims, checks them on
 * submit, and passes valid values to the ViewModel's updateUserProfile. Height and weight cannot
 * be typed; focusing either field opens a number-picker dialog whose binding is kept in a public
 * field for the dialog listeners. Two flow collectors apply ViewModel state back to the screen:
 * one clears field errors once values become valid, and the other shows loading, error dialogs and
 * redirects. Radio-group changes are written straight into the ViewModel's user info, and
 * restoreSelections maps the stored strings back onto the buttons.
 */
package jp.co.valvilio.health.android.presentation.ui.registration

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioGroup

import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.valvilio.tech.mobile.analytics.Event

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.analytics.AnalyticsTracker
import app.click.SafeClickListener
import app.databinding.NumberPickerBinding
import app.databinding.ProfileRegistrationBinding
import app.databinding.WeightPickerBinding
import addheight.DialogClickListener
import app.dialog.EventObserver
import app.dailydetail.height.HeightDialogClickListener
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.R.id as ViewIds
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitActivity
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import registration.BaseRegistrationActivity
import app.dialog.ButtonClickListener
import app.registration.profile.HeightDecimalChangeListener
import app.registration.profile.HeightIntegerChangeListener
import app.registration.profile.HeightPickerCancelListener
import app.registration.profile.LeaveConfirmAbortListener
import app.registration.profile.ProfileRegistrationState
import app.registration.profile.ProfileRegistrationViewState
import app.registration.profile.RetryOnErrorClickListener
import app.registration.profile.WeightPickerCancelListener
import app.registration.profile.WeightPickerConfirmListener
import app.session.AuthHelper
import token.ClaimName
import app.media.graphemeCount
import app.media.showToast
import app.viewdata.EmailPermissionViewDataModel
import app.viewdata.UserInfoViewDataModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements the focus and radio-group listener interfaces itself, so the same instance is
 * registered on both text fields and both radio groups and unregistered in onDestroy.
 */
class ProfileRegistrationActivity :
    BaseRegistrationActivity<ProfileRegistrationViewModel, ProfileRegistrationBinding>(),
    View.OnFocusChangeListener,
    RadioGroup.OnCheckedChangeListener {

    override val layoutId: Int
        get() = R.layout.activity_profile_registration

    /**
     * Replaced with a fresh binding each time the height field gains focus, so it points at the
     * pickers of the most recent height dialog, or is null before the first one.
     */
    var heightPickerBinding: NumberPickerBinding? = null
    /**
     * Same role as heightPickerBinding, for the weight dialog's integer and decimal pickers.
     */
    var weightPickerBinding: WeightPickerBinding? = null
    /**
     * Read in initViews and not assigned anywhere in this class; reading it before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var authHelper: AuthHelper

    private val vm: ProfileRegistrationViewModel by viewModels()

    override val viewModel: ProfileRegistrationViewModel
        get() = vm

    /**
     * Sets up views in a fixed order: the register click, then restoring or submitting user info
     * from the intent, then the name extra, then field listeners, and last the nickname from the
     * session token.
     */
    override fun initViews() {
        val views = arrayOf<View>(binding.buttonRegister)
        this.setClickListeners(*views)

        val intent = intent
        // On API 33 and above the class-typed getParcelableExtra overload is used; older releases
        // only have the deprecated untyped one.
        val userInfo = if (intent.hasExtra("KEY_USER_INFO")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("KEY_USER_INFO", UserInfoViewDataModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<UserInfoViewDataModel>("KEY_USER_INFO")
            }
        } else {
            null
        }

        if (userInfo != null) {
            restoreSelections(userInfo)
            vm.updateUserInfo(userInfo)
        } else {
            // With no user info in the intent, submitProfile is called instead of restoring
            // selections, so the form starts from whatever the ViewModel provides.
            vm.submitProfile()
        }

        // The INTENT_KEY name is only taken when KEY_USER_INFO is also present, even if user info
        // itself failed to parse.
        if (intent.hasExtra("KEY_USER_INFO")) {
            intent.getStringExtra("INTENT_KEY")?.let {
                vm.name = it
            }
        }

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        val nickname = binding.editTextNickname
        nickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Only clears the nickname error once it has been shown, restoring the helper text and
            // hiding the error group that onSafeClick made visible.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                with(binding.inputLayoutNickname) {
                    if (isErrorEnabled) {
                        helperText = getString(R.string.nickname_description)
                        isErrorEnabled = false
                        binding.groupNicknameError.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        with(binding.inputLayoutNickname) { adapters.BindingAdapters.clearError(this) }
        with(binding.inputLayoutHeight) { adapters.BindingAdapters.clearError(this) }
        with(binding.inputLayoutWeight) { adapters.BindingAdapters.clearError(this) }
        // With no key listener the keyboard cannot edit height or weight, so their values only
        // change through the picker dialogs opened in onFocusChange.
        binding.editTextHeight.keyListener = null
        binding.editTextWeight.keyListener = null
        binding.editTextHeight.onFocusChangeListener = this
        binding.editTextWeight.onFocusChangeListener = this

        val session = authHelper.getSession()
        if (session != null) {
            // A missing claim, or a claim that is not a String, gives null, which orEmpty turns
            // into an empty name passed to updateName.
            val nickName = session.idToken.claims[ClaimName.NICKNAME.toString()] as? String
            vm.updateName(nickName.orEmpty())
        }
    }

    override fun bindViewModel() {
        binding.setViewModel(vm)
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // collect suspends for as long as the flow keeps emitting, so each flow needs its own
        // coroutine; collecting both in one launch would block the second.
        scope.launch { vm.uiState.collect(ViewStateCollector()) }
        scope.launch { vm.formState.collect(UserInfoCollector()) }
    }

    override fun observeUserInfo() {
        super.observeUserInfo()
        vm.userInfoResult.observe(this, EventObserver { userInfo: UserInfoViewDataModel ->
            restoreSelections(userInfo)
            vm.updateUserInfo(userInfo)
        })
    }

    /**
     * Only checks buttons whose string matches one of the listed values; any other value leaves
     * that group unchanged. The listeners are attached after the checks, so on the first call
     * these programmatic checks do not reach onCheckedChanged, while later calls do, because the
     * listeners are already attached.
     */
    fun restoreSelections(userInfo: UserInfoViewDataModel) {
        when (userInfo.dailyPattern) {
            "less" -> binding.buttonDailyExerciseLess.isChecked = true
            "moderate" -> binding.buttonDailyExerciseModerate.isChecked = true
            "often" -> binding.buttonDailyExerciseOften.isChecked = true
        }
        when (userInfo.purposeOfUse) {
            "disease_prevention" -> binding.buttonPurposeOfUseDiseasePrevention.isChecked = true
            "exercise_habit" -> binding.buttonPurposeOfUseExerciseHabit.isChecked = true
            "healthcheck_result" -> binding.buttonPurposeOfUseHealthcheckResult.isChecked = true
            "intestinal_condition" -> binding.buttonPurposeOfUseIntestinalCondition.isChecked = true
            "keep_fit" -> binding.buttonPurposeOfUseKeepFit.isChecked = true
            "mental_performance" -> binding.buttonPurposeOfUseMentalPerformance.isChecked = true
            "physical_performance" -> binding.buttonPurposeOfUsePhysicalPerformance.isChecked = true
            "reduce_stress" -> binding.buttonPurposeOfUseReduceStress.isChecked = true
            "skin_care" -> binding.buttonPurposeOfUseSkinCare.isChecked = true
            "sleep_quality" -> binding.buttonPurposeOfUseSleepQuality.isChecked = true
            "weight_loss" -> binding.buttonPurposeOfUseWeightLoss.isChecked = true
        }

        binding.radioGroupDailyExercise.setOnCheckedChangeListener(this)
        binding.radioGroupPurposeOfUse.setOnCheckedChangeListener(this)
    }

    /**
     * Only clears errors once a value is valid and never shows them; showing errors happens in
     * onSafeClick. A state with null userInfo is skipped entirely.
     */
    private inner class UserInfoCollector : FlowCollector<ProfileRegistrationState> {
        override suspend fun emit(value: ProfileRegistrationState) {
            val userInfo = value.userInfo ?: return

            val height = userInfo.height
            // A height of 0 or less counts as not set, so the field keeps its current text and any
            // error stays visible.
            if (height > 0f) {
                binding.inputLayoutHeight.isErrorEnabled = false
                binding.groupHeightError.visibility = View.GONE
                adapters.BindingAdapters.setFormattedText(
                    binding.editTextHeight,
                    getString(R.string.height_format),
                    height,
                )
            }

            val weight = userInfo.weight
            if (weight > 0f) {
                binding.inputLayoutWeight.isErrorEnabled = false
                binding.groupWeightError.visibility = View.GONE
                adapters.BindingAdapters.setFormattedText(
                    binding.editTextWeight,
                    getString(R.string.weight_format),
                    weight,
                )
            }

            if (userInfo.dailyPattern.isNotBlank()) {
                binding.textDailyExerciseError.visibility = View.GONE
            }

            if (userInfo.purposeOfUse.isNotBlank()) {
                binding.textPurposeOfUseError.visibility = View.GONE
            }
        }
    }

    /**
     * Applies loading, errors and redirects for each view state; both the error and redirect
     * branches end with handleEvent(null), whichever case ran.
     */
    private inner class ViewStateCollector : FlowCollector<ProfileRegistrationViewState> {
        override suspend fun emit(value: ProfileRegistrationViewState) {
            val activity = this@ProfileRegistrationActivity
            setLoading(value.isLoading)

            value.exception?.also { error ->
                when (error.code) {
                    // Error code 603 only shows a toast; the form stays as it is.
                    603 -> {
                        activity.showToast(getString(R.string.register_error_message))
                    }
                    // Code 602 logs a logout_failed event to three trackers (AnalyticsTracker,
                    // Adjust and a click Event) before showing a non-cancelable dialog with a
                    // single button.
                    602 -> {
                        AnalyticsTracker.logEvent("logout_failed")
                        Adjust.trackEvent(AdjustEvent(getString(R.string.adjust_logout_failed)))
                        val additionalInfo = HashMap<String, Any>()
                        additionalInfo["target"] = "logout_failed"
                        Event("rat.click", additionalInfo).track()

                        val dialog = AlertDialogBuilder(activity, 0).apply {
                            setCancelable(false)
                            setMessage(R.string.logout_failure_message)
                            setPositiveButton(
                                R.string.got_it,
                                ButtonClickListener(0),
                            )
                        }
                        dialog.show()
                    }
                    else -> try {
                        // Showing a dialog on a finishing or destroyed activity fails, so it is
                        // skipped then, and any exception thrown while building or showing it is
                        // swallowed.
                        if (!isFinishing && !isDestroyed) {
                            val dialog = AlertDialogBuilder(activity, 0).apply {
                                setCancelable(false)
                                setMessage(error.message)
                                setPositiveButton(R.string.ok, RetryOnErrorClickListener(error, activity))
                            }
                            dialog.show()
                        }
                    } catch (_: Exception) {
                    }
                }
                // Runs after whichever error branch was taken, including when the dialog code
                // threw.
                vm.handleEvent(null)
            }

            value.redirect?.also {
                when (it.redirect) {
                    // Redirect 3 logs the logout events, then replaces this screen with the login
                    // activity, handing over vm.name under the same INTENT_KEY that initViews and
                    // onNewIntent read.
                    3 -> {
                        AnalyticsTracker.logEvent("logout")
                        AnalyticsTracker.logEvent("logout_ok")
                        Adjust.trackEvent(AdjustEvent(getString(R.string.adjust_logout_ok)))
                        val additionalInfo = HashMap<String, Any>()
                        additionalInfo["target"] = "logout_ok"
                        Event("rat.click", additionalInfo).track()

                        startActivity(
                            Intent(
                                activity,
                                LoginRakutenActivity::class.java,
                            ).apply {
                                putExtra("INTENT_KEY", vm.name)
                            },
                        )
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        finish()
                    }
                    // Redirect 5 replaces this screen with ConnectGoogleFitActivity, handing over
                    // the name the same way; any other redirect value only reaches
                    // handleEvent(null).
                    5 -> {
                        val intent = Intent(activity, ConnectGoogleFitActivity::class.java)
                        intent.putExtra("INTENT_KEY", vm.name)
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        finish()
                    }
                }
                vm.handleEvent(null)
            }
        }
    }

    /**
     * Back presses and the toolbar's navigation button both end here, so leaving always needs an
     * explicit choice in this non-cancelable dialog.
     */
    fun showLeaveConfirmDialog() {
        AlertDialogBuilder(this, 0).apply {
            setCancelable(false)
            setTitle(R.string.confirmation)
            setMessage(R.string.confirmation_leaving_profile_registration_screen_message)
            setPositiveButton(R.string.abort, LeaveConfirmAbortListener(this@ProfileRegistrationActivity))
            setNegativeButton(R.string.cancel, DialogClickListener(2))
        }.show()
    }

    /**
     * Checks fields from purpose of use up to nickname, showing or hiding each error, and submits
     * only when no check set a scroll target.
     */
    override fun onSafeClick(view: View) {
        if (view.id == ViewIds.button_register) {
            // The form's name replaces the name in the user info, so a nickname the user typed
            // overrides any earlier value; with no user info nothing is checked.
            val userInfo = vm.formState.value.userInfo?.copy(name = vm.formState.value.name)
            if (userInfo != null) {
                // The last invalid field decides where the form scrolls to.
                var scrollTarget: Float

                if (userInfo.purposeOfUse.isEmpty()) {
                    scrollTarget = binding.textPurposeOfUseTitle.y
                    binding.textPurposeOfUseError.visibility = View.VISIBLE
                } else {
                    binding.textPurposeOfUseError.visibility = View.GONE
                    // Gives the var its first value on the valid path; the later checks can only
                    // overwrite it with a field's y position.
                    scrollTarget = 0f
                }

                if (userInfo.dailyPattern.isEmpty()) {
                    scrollTarget = binding.textDailyExerciseTitle.y
                    binding.textDailyExerciseError.visibility = View.VISIBLE
                } else {
                    binding.textDailyExerciseError.visibility = View.GONE
                }

                val weight = userInfo.weight
                if (weight <= 0f) {
                    scrollTarget = binding.inputLayoutWeight.y
                    binding.inputLayoutWeight.error = getString(R.string.weight_error)
                    binding.groupWeightError.visibility = View.VISIBLE
                } else {
                    binding.inputLayoutWeight.isErrorEnabled = false
                    binding.groupWeightError.visibility = View.GONE
                }

                val height = userInfo.height
                if (height <= 0f) {
                    scrollTarget = binding.inputLayoutHeight.y
                    binding.inputLayoutHeight.error = getString(R.string.height_error)
                    binding.groupHeightError.visibility = View.VISIBLE
                } else {
                    binding.inputLayoutHeight.isErrorEnabled = false
                    binding.groupHeightError.visibility = View.GONE
                }

                val nickname = userInfo.name.trim()
                // A name is rejected when it is blank after trimming, or when both its length and
                // its graphemeCount exceed 10, so a name longer than 10 still passes when
                // graphemeCount reports 10 or fewer.
                if (nickname.isBlank() || nickname.length > 10 && nickname.graphemeCount() > 10) {
                    scrollTarget = binding.inputLayoutNickname.y
                    with(binding.inputLayoutNickname) {
                        isHelperTextEnabled = false
                        error = getString(R.string.nickname_error)
                    }
                    binding.groupNicknameError.visibility = View.VISIBLE
                } else {
                    with(binding.inputLayoutNickname) {
                        helperText = getString(R.string.nickname_description)
                        isErrorEnabled = false
                    }
                    binding.groupNicknameError.visibility = View.GONE
                }

                if (scrollTarget > 0f) {
                    with(binding.scrollView) {
                        // smoothScrollBy takes offsets, so the current scroll is subtracted to
                        // reach an absolute position: with scrollY 400 and a target of 120 it
                        // scrolls by -280, and the x offset brings scrollX back to 0.
                        smoothScrollBy(0 - this.scrollX, scrollTarget.toInt() - this.scrollY)
                    }
                }

                // Submits only when no check set a target; the profile request is never sent while
                // any error is visible.
                if (scrollTarget == 0f) {
                    val authSession = vm.authHelper.getSession()
                    val notificationPermissionGranted = vm.formState.value.insurance
                    val model = vm
                    // A blank sex in the form falls back to the gender claim of the ID token; with
                    // no session, or a non-String claim, the value passed on is the blank sex or
                    // null.
                    val gender = if (userInfo.sex.isBlank() && authSession != null) {
                        authSession.idToken.claims[ClaimName.GENDER.toString()] as? String
                    } else {
                        userInfo.sex
                    }
                    // Birthday uses the same fallback, to the birth-date claim.
                    val birthday = if (userInfo.birthday.isBlank() && authSession != null) {
                        authSession.idToken.claims[ClaimName.BIRTH_DATE.toString()] as? String
                    } else {
                        userInfo.birthday
                    }
                    val purposeOfUse = userInfo.purposeOfUse
                    val dailyPattern = userInfo.dailyPattern
                    // The formState insurance flag is what fills this
                    // EmailPermissionViewDataModel.
                    val emailPermission = EmailPermissionViewDataModel(notificationPermissionGranted)
                    // Launched in viewModelScope, so the update keeps running if the activity
                    // finishes, until the ViewModel is cleared.
                    model.viewModelScope.launch {
                        model.updateUserProfile(
                            nickname,
                            gender,
                            height,
                            weight,
                            birthday,
                            purposeOfUse,
                            dailyPattern,
                            emailPermission,
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens a picker dialog only when a field gains focus; losing focus, or a view with no other
     * id, does nothing.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val viewId = view?.id ?: return
        when (viewId) {
            ViewIds.edit_text_height -> {
                if (hasFocus) {
                    heightPickerBinding = null
                    val pickerBinding = NumberPickerBinding.inflate(layoutInflater, null, false)

                    val height = vm.formState.value.userInfo?.height ?: 0f
                    val defaultIntegerValue = height.toInt()
                    // Splits the stored height into whole and tenth parts: 172.5 gives 172 and
                    // 1725 - 1720 = 5.
                    val defaultDecimalValue = ((10f * height).toInt() - defaultIntegerValue * 10)

                    with(pickerBinding.pickerSecond) {
                        wrapSelectorWheel = true
                        minValue = 1
                        maxValue = 300
                        // With no height yet the integer wheel starts at 170 and the tenth wheel
                        // at 0; the wheel only allows 1 to 300.
                        value = if (height > 0f) defaultIntegerValue else 170
                        setOnValueChangedListener(HeightIntegerChangeListener(pickerBinding))
                    }

                    with(pickerBinding.pickerFirst) {
                        wrapSelectorWheel = true
                        minValue = 0
                        maxValue = 9
                        value = if (height > 0f) defaultDecimalValue else 0
                        setOnValueChangedListener(HeightDecimalChangeListener(pickerBinding))
                    }

                    // Published before the dialog is built, so the listeners given this activity
                    // can reach the current pickers.
                    heightPickerBinding = pickerBinding

                    val dialog = AlertDialogBuilder(
                        this,
                        R.style.ThemeOverlay_MyApp_MaterialAlertDialog_NumberPicker,
                    ).apply {
                        setCancelable(false)
                        setTitle(R.string.height)
                        setView(heightPickerBinding?.root)
                        // The positive button passes 1 and this activity to
                        // HeightDialogClickListener; cancel goes to HeightPickerCancelListener.
                        setPositiveButton(R.string.setup, HeightDialogClickListener(1, this@ProfileRegistrationActivity))
                        setNegativeButton(R.string.cancel, HeightPickerCancelListener(this@ProfileRegistrationActivity))
                    }
                    dialog.show()
                }
            }
            ViewIds.edit_text_weight -> {
                if (hasFocus) {
                    weightPickerBinding = null
                    val pickerBinding = WeightPickerBinding.inflate(layoutInflater, null, false)

                    val weight = vm.formState.value.userInfo?.weight ?: 0f
                    val defaultIntegerValue = weight.toInt()
                    // Same split as height: a weight of 64.3 gives 64 and a tenth part from (10 ×
                    // 64.3).toInt() minus 640.
                    val defaultDecimalValue = ((10f * weight).toInt() - defaultIntegerValue * 10)

                    with(pickerBinding.integerPicker) {
                        wrapSelectorWheel = true
                        minValue = 1
                        maxValue = 450
                        // Without a stored weight the wheels start at 64.0, within the range 1 to
                        // 450. Unlike height, no change listeners are set on these wheels.
                        value = if (weight > 0f) defaultIntegerValue else 64
                    }

                    with(pickerBinding.decimalPicker) {
                        wrapSelectorWheel = true
                        minValue = 0
                        maxValue = 9
                        value = if (weight > 0f) defaultDecimalValue else 0
                    }

                    weightPickerBinding = pickerBinding

                    val dialog = AlertDialogBuilder(
                        this,
                        R.style.ThemeOverlay_MyApp_MaterialAlertDialog_NumberPicker,
                    ).apply {
                        setCancelable(false)
                        setTitle(R.string.weight)
                        setView(weightPickerBinding?.root)
                        // Confirm and cancel both receive this activity, so they can read
                        // weightPickerBinding.
                        setPositiveButton(R.string.setup, WeightPickerConfirmListener(this@ProfileRegistrationActivity))
                        setNegativeButton(R.string.cancel, WeightPickerCancelListener(this@ProfileRegistrationActivity))
                    }
                    dialog.show()
                }
            }
        }
    }

    /**
     * Maps each checked button id to the same strings that restoreSelections matches, so the two
     * lists must change together. Any other id keeps the old info, and with no user info the
     * change is ignored.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val oldUserInfo = vm.formState.value.userInfo ?: return

        val newUserInfo = when (checkedId) {
            ViewIds.button_daily_exercise_less -> oldUserInfo.copy(dailyPattern = "less")
            ViewIds.button_daily_exercise_moderate -> oldUserInfo.copy(dailyPattern = "moderate")
            ViewIds.button_daily_exercise_often -> oldUserInfo.copy(dailyPattern = "often")

            ViewIds.button_purpose_of_use_disease_prevention -> oldUserInfo.copy(purposeOfUse = "disease_prevention")
            ViewIds.button_purpose_of_use_exercise_habit -> oldUserInfo.copy(purposeOfUse = "exercise_habit")
            ViewIds.button_purpose_of_use_healthcheck_result -> oldUserInfo.copy(purposeOfUse = "healthcheck_result")
            ViewIds.button_purpose_of_use_intestinal_condition -> oldUserInfo.copy(purposeOfUse = "intestinal_condition")
            ViewIds.button_purpose_of_use_keep_fit -> oldUserInfo.copy(purposeOfUse = "keep_fit")
            ViewIds.button_purpose_of_use_mental_performance -> oldUserInfo.copy(purposeOfUse = "mental_performance")
            ViewIds.button_purpose_of_use_physical_performance -> oldUserInfo.copy(purposeOfUse = "physical_performance")
            ViewIds.button_purpose_of_use_reduce_stress -> oldUserInfo.copy(purposeOfUse = "reduce_stress")
            ViewIds.button_purpose_of_use_skin_care -> oldUserInfo.copy(purposeOfUse = "skin_care")
            ViewIds.button_purpose_of_use_sleep_quality -> oldUserInfo.copy(purposeOfUse = "sleep_quality")
            ViewIds.button_purpose_of_use_weight_loss -> oldUserInfo.copy(purposeOfUse = "weight_loss")

            else -> oldUserInfo
        }

        // Each change writes the whole copied user info back, changing only the field for the
        // group that was clicked.
        vm.updateUserInfo(newUserInfo)
    }

    /**
     * Unregisters every listener this class set before the base teardown, so no callback reaches
     * the activity while it is being destroyed.
     */
    override fun onDestroy() {
        binding.toolbar.setNavigationOnClickListener(null)
        binding.radioGroupDailyExercise.setOnCheckedChangeListener(null)
        binding.radioGroupPurposeOfUse.setOnCheckedChangeListener(null)
        binding.editTextHeight.onFocusChangeListener = null
        binding.editTextWeight.onFocusChangeListener = null
        super.onDestroy()
    }

    /**
     * A relaunch that carries INTENT_KEY replaces vm.name; without the extra the current name is
     * kept.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.getStringExtra("INTENT_KEY")?.also {
            vm.name = it
        }
    }

    override fun onBackPressed() {
        showLeaveConfirmDialog()
    }

    // Hides the keyboard when a touch ends or moves outside the focused text field.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus is EditText && ev != null) {
            with(currentFocus) {
                // Only lifts and drags are checked; a press inside the field never hides the
                // keyboard.
                if (this != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE)) {
                    val location = IntArray(2)
                    getLocationOnScreen(location)
                    // getLocationOnScreen gives the view's screen position, so rawX minus it is
                    // the offset inside the view, and adding left puts it in the parent's
                    // coordinates used by left and right. For example, with left 32, right 332 and
                    // screen x 40, a touch at rawX 400 gives 392, which is past right, so the
                    // keyboard is hidden.
                    val x: Float = ev.rawX + left - location[0].toFloat()
                    val y: Float = ev.rawY + top - location[1].toFloat()
                    if (x < left || x > right || y < top || y > bottom) {
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
                    }
                }
            }
            // The event is always passed on to the base dispatch, whether or not the keyboard was
            // hidden.
            return super.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }
}
