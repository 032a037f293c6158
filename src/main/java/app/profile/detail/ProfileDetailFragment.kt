/*
 * Shows a user's profile details and opens an editor for them. User info from the activity-scoped
 * MainViewModel is copied into this fragment's ProfileDetailViewModel state, and a second
 * collector renders that state by mapping stored codes to string resources. Toolbar navigation
 * goes through the activity's back handling, and the edit menu item swaps in ProfileEditFragment
 * with the current user info. Listeners set in initViews are removed in onDestroyView.
 */
package app.profile.detail

import app.dialog.BaseFragment2
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.ProfileDetailBinding
import app.fragments2.ProfileEditFragment
import app.media.replaceFragment
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.detail.ProfileDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileDetailFragment : BaseFragment2<ProfileDetailViewModel, ProfileDetailBinding>(),
    Toolbar.OnMenuItemClickListener {
    override fun getLayoutId() = R.layout.fragment_profile_detail

    /**
     * Fragment-scoped, unlike mainViewModel below, which the host activity shares with its other
     * fragments.
     */
    private val profileViewModel by viewModels<ProfileDetailViewModel>()

    override fun getViewModel(): ProfileDetailViewModel = profileViewModel
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun setupObservers() {
        binding.setViewModel(profileViewModel)
    }

    override fun initViews() {
        // Register the back-pressed callback for the view lifecycle
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // The navigation icon reuses the activity's back handling, so it acts like the system back
        // button.
        binding.toolbar.setNavigationOnClickListener(BackNavigationListener(this))
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    override suspend fun collectData(scope: CoroutineScope) {
        // Copies user info from the shared view model into this fragment's state; emissions with
        // null userInfo are skipped, so the last known profile stays shown.
        scope.launch {
            mainViewModel.userInfoState.collect { userInfoState ->
                if (userInfoState.userInfo != null) {
                    profileViewModel.profileDetailState.update {
                        ProfileDetailUserInfoState(
                            userInfoState.userInfo
                        )
                    }
                }
            }
        }

        scope.launch {
            // A state with null userInfo changes no view, so the texts keep what was shown before.
            profileViewModel.profileDetailState.collect { state ->
                state.userInfo?.let {
                    with(binding) {
                        // Only the exact codes "male" and "female" are mapped; any other value,
                        // including null, blanks the text.
                        when (it.sex) {
                            "male" -> genderText.setText(R.string.male)
                            "female" -> genderText.setText(R.string.female)
                            else -> genderText.text = ""
                        }

                        // Each known pattern sets label, description and colour, e.g. "moderate"
                        // gives green text with the moderate description; the else branch blanks
                        // both texts but keeps the last colour applied.
                        when (it.dailyPattern) {
                            "less" -> {
                                exerciseLevelText.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
                                exerciseLevelText.text = getString(R.string.less)
                                exerciseDescriptionText.text = getString(R.string.daily_exercise_less_description)
                            }

                            "moderate" -> {
                                exerciseLevelText.setTextColor(ContextCompat.getColor(requireContext(), R.color.green))
                                exerciseLevelText.text = getString(R.string.moderate)
                                exerciseDescriptionText.text = getString(R.string.daily_exercise_moderate_description)
                            }

                            "often" -> {
                                exerciseLevelText.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
                                exerciseLevelText.text = getString(R.string.often)
                                exerciseDescriptionText.text = getString(R.string.daily_exercise_often_description)
                            }

                            else -> {
                                exerciseLevelText.text = ""
                                exerciseDescriptionText.text = ""
                            }
                        }

                        // An unrecognised or missing purpose code yields an empty goal text.
                        goalText.text = when (it.purposeOfUse) {
                            "disease_prevention" -> getString(R.string.purpose_of_use_disease_prevention)
                            "exercise_habit" -> getString(R.string.purpose_of_use_exercise_habit)
                            "healthcheck_result" -> getString(R.string.purpose_of_use_healthcheck_result)
                            "intestinal_condition" -> getString(R.string.purpose_of_use_intestinal_condition)
                            "keep_fit" -> getString(R.string.purpose_of_use_keep_fit)
                            "mental_performance" -> getString(R.string.purpose_of_use_mental_performance)
                            "physical_performance" -> getString(R.string.purpose_of_use_physical_performance)
                            "reduce_stress" -> getString(R.string.purpose_of_use_reduce_stress)
                            "skin_care" -> getString(R.string.purpose_of_use_skin_care)
                            "sleep_quality" -> getString(R.string.purpose_of_use_sleep_quality)
                            "weight_loss" -> getString(R.string.purpose_of_use_weight_loss)
                            else -> ""
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        with(binding) {
            // Drops the toolbar's references to this fragment: BackNavigationListener holds it and
            // the menu listener is the fragment itself.
            toolbar.setNavigationOnClickListener(null)
            toolbar.setOnMenuItemClickListener(null)
        }
        super.onDestroyView()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only the edit item is consumed by returning true; any other or null item returns false.
        when (item?.itemId) {
            R.id.menu_item_edit -> {
                val fragmentManager = childFragmentManager
                // Read at click time, so the editor gets the profile last copied from the main
                // view model, possibly null.
                val userInfo = profileViewModel.profileDetailState.value.userInfo
                fragmentManager.replaceFragment(
                    R.id.container_profile_detail,
                    ProfileEditFragment().apply { arguments = bundleOf("KEY_USER_INFO" to userInfo) },
                    "ProfileEditFragment"
                ) {
                    // Enter, exit, pop-enter and pop-exit: the editor slides in from the right and
                    // back out to the right when popped.
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                }
                return true
            }
        }
        return false
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
