/*
 * Edits a user profile's nickname, daily exercise pattern and purpose of use. A baseline copy of
 * the profile and an edited copy are both held in ProfileEditViewModel, and the edited copy is
 * read back through profileSaveState. Radio group changes replace the edited copy through
 * setEditState, and the save menu item checks that copy and submits it only when all three fields
 * pass. Two flow collectors drive the screen: one handles loading, errors and a redirect that
 * hands the saved profile to MainViewModel and pops the screen, and the other hides field errors
 * once a value is present. On back, the user is asked to confirm before leaving if the edited copy
 * differs from the baseline.
 */
package app.fragments2

import android.content.ContextWrapper
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.dialog.EventObserver
import app.databinding.ProfileEditBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.edit.ProfileEditViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.dialog.ButtonClickListener
import app.viewdata.UserInfoViewDataModel
import app.main.state.MainUserInfoState
import app.media.graphemeCount
import app.media.showToast

class ProfileEditFragment : HiltSecondaryFragment<ProfileEditViewModel, ProfileEditBinding>(),
    RadioGroup.OnCheckedChangeListener, Toolbar.OnMenuItemClickListener {

    companion object {
        /**
         * Lower bound on the back stack size: the screen pops only when the parent manager holds
         * more than zero entries.
         */
        const val DEFAULT_INDEX = 0
    }

    private val mainViewModel by activityViewModels<MainViewModel>()
    private val profileEditViewModel by viewModels<ProfileEditViewModel>()

    /**
     * Enabled from construction, and registered in initViews against viewLifecycleOwner, so it is
     * removed along with the view.
     */
    override val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val customProfile = profileEditViewModel.profileSaveState.value.userInfo
            // The prompt shows only when the edited copy differs from the baseline in
            // profileEditViewModel.userInfoViewDataModel. With no edit state, or no change, back
            // just pops.
            if (customProfile != null && customProfile != profileEditViewModel.userInfoViewDataModel) {
                // The dialog is not cancelable, so it can only be dismissed through one of its
                // buttons; the positive "abort" button gets a listener bound to this fragment.
                AlertDialogBuilder(requireContext(), 0)
                    .apply {
                        setCancelable(false)
                        setTitle(R.string.confirmation)
                        setMessage(R.string.confirmation_leaving_profile_edit_screen_message)
                        setPositiveButton(
                            R.string.abort,
                            ProfileEditDialogListener(this@ProfileEditFragment)
                        )
                        setNegativeButton(
                            R.string.cancel,
                            ButtonClickListener(1)
                        )
                        show()
                    }
            } else {
                // isAdded is checked first because parentFragmentManager throws when the fragment
                // is not attached.
                if (isAdded) {
                    if (parentFragmentManager.backStackEntryCount > DEFAULT_INDEX) {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    override fun getViewModel(): ProfileEditViewModel {
        return profileEditViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile_edit
    }

    override fun initViews() {
        // Reads the profile under "KEY_USER_INFO", using the typed getParcelable on API 33 and
        // later and the deprecated untyped one below that.
        arguments?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                it.getParcelable<UserInfoViewDataModel>("KEY_USER_INFO")
            } else {
                it.getParcelable("KEY_USER_INFO", UserInfoViewDataModel::class.java)
            }
        }?.let { userInfo ->
            bindUserInfo(userInfo)
            // The baseline is set first and the edit state second, to a copy that starts equal to
            // it, so back press shows no prompt until something changes.
            profileEditViewModel.setUserInfo(userInfo)
            profileEditViewModel.setEditState(userInfo.copy())
        } ?: run {
            // With no profile in the arguments, or none that parses, the profile is requested from
            // the view model instead.
            profileEditViewModel.submitProfile()
        }
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        binding.apply {
            toolbar.setNavigationOnClickListener(ProfileEditBackClickListener(this@ProfileEditFragment))
            toolbar.setOnMenuItemClickListener(this@ProfileEditFragment)
            // Only onTextChanged does any work: as soon as the user types after a failed save, the
            // nickname error is replaced by the helper text and the error group is hidden.
            editTextNickname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (inputLayoutNickname.isErrorEnabled) {
                        inputLayoutNickname.helperText = getString(R.string.nickname_description)
                        inputLayoutNickname.isErrorEnabled = false
                        groupNicknameError.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            editTextNickname.setOnEditorActionListener(ProfileEditorActionListener(this))
            adapters.BindingAdapters.clearError(inputLayoutNickname)
        }
    }

    /**
     * Each collector gets its own launch because collect suspends for as long as the flow is
     * active, so with a single launch the second collect would never start.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            profileEditViewModel.profileEditState.collect(ProfileEditStateCollector(this@ProfileEditFragment))
        }
        scope.launch {
            profileEditViewModel.profileSaveState.collect(ProfileEditInputCollector(this@ProfileEditFragment))
        }
    }

    override fun setupObservers() {
        binding.setViewModel(profileEditViewModel)
    }

    override fun observeLogout() {
        super.observeLogout()
        // Whenever profileSaveEvent delivers a profile, the view, the baseline and the edit state
        // are all reset to it, the same way initViews does for the arguments.
        profileEditViewModel.profileSaveEvent.observe(this, EventObserver { userInfo ->
            bindUserInfo(userInfo)
            profileEditViewModel.setUserInfo(userInfo)
            profileEditViewModel.setEditState(userInfo.copy())
        })
    }

    /**
     * Values that match no case leave every button unchanged. Both group listeners are attached
     * only after the buttons are checked, so checking them here does not call onCheckedChanged for
     * a group that has no listener yet.
     */
    fun bindUserInfo(userInfo: UserInfoViewDataModel) {
        binding.apply {
            when (userInfo.dailyPattern) {
                "less" -> buttonDailyExerciseLess.isChecked = true
                "moderate" -> buttonDailyExerciseModerate.isChecked = true
                "often" -> buttonDailyExerciseOften.isChecked = true
            }
            when (userInfo.purposeOfUse) {
                "intestinal_condition" -> buttonPurposeOfUseIntestinalCondition.isChecked =
                    true

                "disease_prevention" -> buttonPurposeOfUseDiseasePrevention.isChecked =
                    true

                "exercise_habit" -> buttonPurposeOfUseExerciseHabit.isChecked = true
                "reduce_stress" -> buttonPurposeOfUseReduceStress.isChecked = true
                "mental_performance" -> buttonPurposeOfUseMentalPerformance.isChecked = true
                "keep_fit" -> buttonPurposeOfUseKeepFit.isChecked = true
                "physical_performance" -> buttonPurposeOfUsePhysicalPerformance.isChecked =
                    true

                "sleep_quality" -> buttonPurposeOfUseSleepQuality.isChecked = true
                "healthcheck_result" -> buttonPurposeOfUseHealthcheckResult.isChecked = true
                "skin_care" -> buttonPurposeOfUseSkinCare.isChecked = true
                "weight_loss" -> buttonPurposeOfUseWeightLoss.isChecked = true
            }
            radioGroup.setOnCheckedChangeListener(this@ProfileEditFragment)
            secondRadioGroup.setOnCheckedChangeListener(this@ProfileEditFragment)
        }
    }

    /**
     * The listeners removed here are set again in onResume.
     */
    override fun onPause() {
        // These listeners are detached before super.onPause and attached again in onResume.
        binding.apply {
            toolbar.setNavigationOnClickListener(null)
            toolbar.setOnMenuItemClickListener(null)
            radioGroup.setOnCheckedChangeListener(null)
            secondRadioGroup.setOnCheckedChangeListener(null)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            toolbar.setNavigationOnClickListener(ProfileEditBackClickListener(this@ProfileEditFragment))
            toolbar.setOnMenuItemClickListener(this@ProfileEditFragment)
            radioGroup.setOnCheckedChangeListener(this@ProfileEditFragment)
            secondRadioGroup.setOnCheckedChangeListener(this@ProfileEditFragment)
        }
    }

    /**
     * Both radio groups share this handler. Example: checking button_daily_exercise_less gives a
     * copy with dailyPattern "less" and purposeOfUse unchanged. It returns early when there is no
     * edit state yet.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val customProfile = profileEditViewModel.profileSaveState.value.userInfo ?: return
        // A daily exercise id is tried first; only when it gives null is the id matched against
        // the purpose buttons.
        val dailyExercise = when (checkedId) {
            R.id.button_daily_exercise_often -> "often"
            R.id.button_daily_exercise_moderate -> "moderate"
            R.id.button_daily_exercise_less -> "less"
            else -> null
        }
        val profile = dailyExercise?.let {
            customProfile.copy(
                dailyPattern = dailyExercise,
            )
        } ?: customProfile.copy(
            purposeOfUse = when (checkedId) {
                R.id.button_purpose_of_use_intestinal_condition -> {
                    "intestinal_condition"
                }

                R.id.button_purpose_of_use_disease_prevention -> {
                    "disease_prevention"
                }

                R.id.button_purpose_of_use_exercise_habit -> {
                    "exercise_habit"
                }

                R.id.button_purpose_of_use_reduce_stress -> {
                    "reduce_stress"
                }

                R.id.button_purpose_of_use_mental_performance -> {
                    "mental_performance"
                }

                R.id.button_purpose_of_use_keep_fit -> {
                    "keep_fit"
                }

                R.id.button_purpose_of_use_physical_performance -> {
                    "physical_performance"
                }

                R.id.button_purpose_of_use_sleep_quality -> {
                    "sleep_quality"
                }

                R.id.button_purpose_of_use_healthcheck_result -> {
                    "healthcheck_result"
                }

                R.id.button_purpose_of_use_skin_care -> {
                    "skin_care"
                }

                R.id.button_purpose_of_use_weight_loss -> {
                    "weight_loss"
                }

                else -> return
            }
        )
        profileEditViewModel.setEditState(profile)
    }

    /**
     * The edited copy is read once at the start, and every check below uses that snapshot.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val customProfile = profileEditViewModel.profileSaveState.value.userInfo
        return when (item?.itemId) {
            R.id.menu_item_save -> {
                customProfile?.let { userInfo ->
                    binding.apply {
                        // Each failing check overwrites scrollDy, so the last failure in the order
                        // purpose, daily exercise, nickname decides where the view scrolls.
                        // Example: with purposeOfUse empty and the name blank, it scrolls to
                        // inputLayoutNickname.y.
                        var scrollDy = 0F
                        if (userInfo.purposeOfUse.isEmpty()) {
                            scrollDy = view5.y
                            textPurposeOfUseError.visibility = View.VISIBLE
                        } else {
                            textPurposeOfUseError.visibility = View.GONE
                        }
                        if (userInfo.dailyPattern.isEmpty()) {
                            scrollDy = view7.y
                            textDailyExerciseError.visibility = View.VISIBLE
                        } else {
                            textDailyExerciseError.visibility = View.GONE
                        }
                        // Because the name is trimmed, a name of only spaces becomes empty and
                        // fails isNotBlank.
                        val name = userInfo.name.trim()
                        // Graphemes are only counted when the plain length is over the limit
                        val nameCount = if (name.length > 10) {
                            // Example: a 12-char name that graphemeCount reports as 9 passes,
                            // while 11 plain ASCII letters are counted as 11 and fail.
                            name.graphemeCount()
                        } else {
                            name.length
                        }
                        if (name.isNotBlank() && nameCount <= 10) {
                            inputLayoutNickname.helperText = getString(R.string.nickname_description)
                            inputLayoutNickname.isErrorEnabled = false
                            groupNicknameError.visibility = View.GONE
                        } else {
                            scrollDy = inputLayoutNickname.y
                            inputLayoutNickname.apply {
                                // The helper text is turned off so the error text takes its place;
                                // onTextChanged and the success branch switch it back.
                                isHelperTextEnabled = false
                                error = getString(R.string.nickname_error)
                            }
                            groupNicknameError.visibility = View.VISIBLE
                        }
                        if (scrollDy > 0F) {
                            scrollView.smoothScrollTo(0, scrollDy.toInt())
                        }
                        // The profile is submitted only when no check set scrollDy, and the name
                        // is trimmed again for the request.
                        if (scrollDy == 0F) {
                            profileEditViewModel.submitData(
                                userInfo.name.trim(),
                                userInfo.purposeOfUse,
                                userInfo.dailyPattern,
                            )
                        }
                    }
                }
                // The save item is consumed even when a check fails, so the click goes no further.
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Collects ProfileEditViewState: it forwards isLoading to showLoading, then handles any
     * exception and any redirect, calling handleEvent(null) after each one.
     */
    class ProfileEditStateCollector constructor(private val fragment: ProfileEditFragment) :
        FlowCollector<ProfileEditViewState> {
        override suspend fun emit(value: ProfileEditViewState) {
            fragment.showLoading(value.isLoading)
            value.exception?.let { exception ->
                if (exception.code == 602) {
                    // An exception with code 602 shows a fixed toast, which needs the context cast
                    // to ContextWrapper for showToast; any other code shows its own message in a
                    // dialog.
                    fragment.context?.let { context ->
                        (context as ContextWrapper).showToast(fragment.getString(R.string.profile_edit_error_message))
                    }
                } else {
                    try {
                        // No dialog is built while the activity is finishing or destroyed. Any
                        // exception thrown while showing it is caught and dropped.
                        if (fragment.activity?.isFinishing != true && fragment.activity?.isDestroyed != true) {
                            AlertDialogBuilder(fragment.requireActivity(), 0)
                                .apply {
                                    setCancelable(false)
                                    setMessage(exception.message)
                                    setPositiveButton(
                                        R.string.ok,
                                        ProfileEditErrorDialogListener(exception, fragment)
                                    )
                                    show()
                                }
                        }
                    } catch (_: Exception) {
                    }
                }
                fragment.profileEditViewModel.handleEvent(null)
            }
            value.redirect?.let { redirect ->
                if (redirect.redirect == 7) {
                    // A redirect value of 7 puts the saved profile into the shared
                    // MainUserInfoState, or null if redirectObject is not a UserInfoViewDataModel,
                    // and then pops the screen under the same guards as back press.
                    fragment.mainViewModel.userInfoState.update {
                        MainUserInfoState(redirect.redirectObject as? UserInfoViewDataModel)
                    }
                    if (fragment.isAdded) {
                        if (fragment.parentFragmentManager.backStackEntryCount > DEFAULT_INDEX) {
                            fragment.parentFragmentManager.popBackStack()
                        }
                    }
                }
                fragment.profileEditViewModel.handleEvent(null)
            }
        }
    }

    /**
     * Only hides the daily exercise and purpose errors once their values are non-blank; the errors
     * are shown only by the save check in onMenuItemClick.
     */
    class ProfileEditInputCollector constructor(private val fragment: ProfileEditFragment) :
        FlowCollector<ProfileEditState> {
        override suspend fun emit(value: ProfileEditState) {
            value.userInfo?.let {
                if (it.dailyPattern.isNotBlank()) {
                    fragment.binding.textDailyExerciseError.visibility = View.GONE
                }
                if (it.purposeOfUse.isNotBlank()) {
                    fragment.binding.textPurposeOfUseError.visibility = View.GONE
                }
            }
        }
    }
}
