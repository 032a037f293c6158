/*
 * Runs a health check data entry flow in steps: it puts a child input fragment into a container
 * for the view model's selected step index and redraws nine step-bar icons as done, current or not
 * yet reached. collectData starts two coroutines that pass the entry state (errors, redirects,
 * loading) to observeUiState and the selected index to observeSelectedIndex. A registration event
 * logs its tracking entries and then writes redirect code 12 into the entry state. The state
 * collector then sets dataSaved, posts a fragment result and pops the back stack. Until dataSaved
 * is set, back press and toolbar navigation open a save-draft dialog, and onResume clears the flag
 * again.
 */
package renlarex

import app.click.SafeClickListener
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.error.ApiError
import app.bundle.BundleUtils
import app.click.ViewBindListener
import app.databinding.ImageToolbarBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.dialog.BaseFragment2
import app.dialog.Box
import app.dialog.EventObserver
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.LogHub
import app.media.replaceFragment
import org.json.JSONObject
import net.dorveza.Redirect
import app.analytics.AnalyticsTracker

class HealthCheckEnterDataFragment : BaseFragment2<HealthCheckEnterDataViewModel, ImageToolbarBinding>(), ViewBindListener {

    /**
     * Scoped to this fragment and also returned by getViewModel, so the base class and this code
     * use the same instance.
     */
    private val enterDataViewModel: HealthCheckEnterDataViewModel by viewModels()

    /**
     * Scoped to the activity, so it is shared with other fragments; after a successful save its
     * redirect is cleared and refreshState is set to Box(false).
     */
    internal val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Kept so dismissDialogs can close the draft dialog before another dialog opens or when the
     * view is destroyed.
     */
    private var temporarySaveDialog: AlertDialog? = null

    /**
     * Set to true only when redirect 12 is handled, and cleared in onResume; it decides whether
     * leaving prompts for a draft.
     */
    private var dataSaved = false

    /**
     * Holds the duplicate-date dialog for the same dismissal as temporarySaveDialog.
     */
    private var dateDialog: AlertDialog? = null

    /**
     * The callback is enabled from construction and is never disabled here. Once dataSaved is
     * true, a back press runs this method, which does nothing, so the screen stays open.
     */
    override val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!dataSaved) {
                showSaveDraftDialog()
            }
        }
    }

    override fun getViewModel(): HealthCheckEnterDataViewModel = enterDataViewModel

    override fun getLayoutId(): Int = R.layout.fragment_health_check_enter_data

    /**
     * Calls super first, then also observes the registration event on the view lifecycle.
     */
    override fun observeLogout() {
        super.observeLogout()

        enterDataViewModel.registerDateEvent.observe(viewLifecycleOwner, EventObserver { userTrackingLogs ->
            userTrackingLogs.forEach { tracking ->
                tracking.eventName?.let { eventName ->
                    if (eventName.isNotEmpty()) {
                        try {
                            // For a null result, JSONObject("") throws JSONException. Any parse or
                            // logging failure is caught for that one entry, and the loop goes on
                            // with the rest.
                            AnalyticsTracker.logEvent(eventName, JSONObject(tracking.result ?: ""))
                        } catch (e: Exception) {
                            LogHub.instance.logException(e)
                        }
                    }
                }
            }

            // Redirect code 12 makes the state collector close this screen
            enterDataViewModel.enterDataState.update { it.copy(redirect = Redirect(12, null)) }
        })
    }

    /**
     * Handles the state in order: error, then redirect, then the loading view. It suspends because
     * of the delay at the end.
     */
    private suspend fun observeUiState(state: HealthCheckEnterDataViewState) {
        state.exception?.let {
            // Code 1 shows a network error text with code -1, 1005 shows the duplicate-date
            // dialog, and any other code shows the error as given.
            when (it.code) {
                1 -> {
                    showErrorDialog(
                        ApiError.ErrorResult(
                            getString(R.string.add_data_network_error_message),
                            -1
                        )
                    )
                }
                1005 -> {
                    // Closes any tracked dialog first, so the duplicate-date dialog never stacks
                    // on the draft dialog.
                    dismissDialogs()
                    AlertDialogBuilder(requireContext()).apply {
                        setCancelable(false)
                        setTitle(R.string.confirmation)
                        setMessage(R.string.duplicated_date_dialog_error_message)
                        // Pops back to and including the entry named
                        // "HealthCheckEnterDataFragment", so the user returns to the screen before
                        // this one to pick another date.
                        setNegativeButton(R.string.change_register_date) { _, _ ->
                            parentFragmentManager.popBackStack(
                                "HealthCheckEnterDataFragment",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                        }
                        // show() returns the dialog, which is stored so it can be dismissed later.
                        dateDialog = show()
                    }
                }
                else -> {
                    showErrorDialog(it)
                }
            }

            enterDataViewModel.handleEvent(null)
        }

        state.redirect?.let {
            // Only code 12 acts here. It sets dataSaved first, so the back callback stops
            // prompting, before the result is posted under the name "HealthCheckEnterDataFragment"
            // with KEY_ENTER_DATA_SUCCESSFUL = true.
            if (it.redirect == 12) {
                dataSaved = true
                mainViewModel.setRedirect(null)
                mainViewModel.refreshState.value = Box(false)
                parentFragmentManager.setFragmentResult(
                    "HealthCheckEnterDataFragment",
                    BundleUtils.toBundle("KEY_ENTER_DATA_SUCCESSFUL" to true)
                )
                // Pops the activity's support back stack, not parentFragmentManager.
                popBackStackIfNeeded()
            }

            enterDataViewModel.handleEvent(null)
        }

        // Keep the loading view a further 300 ms before hiding it
        if (!state.isLoading) {
            // Only hiding waits; showing is immediate. While this suspends, the collector takes no
            // new state, and because enterDataState is a MutableStateFlow, states emitted
            // meanwhile are conflated to the latest.
            delay(300)
        }
        binding.linearLayout.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The index drawn last. Null means nothing has been drawn on this view yet, so the next index
     * is always drawn.
     */
    private var lastStep: Int? = null

    /**
     * Negative indices are ignored and leave lastStep unchanged. An index above 8 replaces no
     * fragment but marks every icon as checked. For example, index 9 fails 8 == 9 and 8 >= 9 for
     * image7, so image7 falls to checked too.
     */
    private suspend fun observeSelectedIndex(newState: SelectedIndexState) {
        val newIndex = newState.index
        if (lastStep == null || newIndex != lastStep) {
            if (newIndex >= INITIAL_STEP) {
                // Read once from this fragment's arguments and passed on only to steps 1, 7 and 8,
                // and only when it is non-empty.
                val sexType = arguments?.getString("KEY_SEX_TYPE")
                when (newIndex) {
                    INITIAL_STEP -> {
                        // Passed on under a different key, KEY_BIRTH_DAY_OF_USER, even when it is
                        // null.
                        val birthDay = arguments?.getString("KEY_BIRTHDAY")
                        val inputFragment = RegisterDateFragment().apply {
                            arguments = Bundle().apply {
                                putString("KEY_BIRTH_DAY_OF_USER", birthDay)
                            }
                        }

                        inputFragment to "HealthCheckInputRegisterDateFragment"
                    }
                    1 -> {
                        val inputFragment = HealthCheckBodyMeasurementFragment().apply {
                            arguments = Bundle().apply {
                                if (!sexType.isNullOrEmpty()) {
                                    putString("KEY_SEX_TYPE", sexType)
                                }
                            }
                        }
                        inputFragment to "HealthCheckInputBodyMeasurementFragment"
                    }
                    2 -> {
                        val inputFragment = BloodPressureInputFragment()
                        inputFragment to "HealthCheckInputBloodPressureFragment"
                    }
                    3 -> {
                        val inputFragment = BloodLipidInputFragment()
                        inputFragment to "HealthCheckInputBloodLipidTestFragment"
                    }
                    4 -> {
                        val inputFragment = LiverFunctionTestFragment()
                        inputFragment to "HealthCheckInputLiverFunctionTestFragment"
                    }
                    5 -> {
                        val inputFragment = BloodSugarTestFragment()
                        inputFragment to "HealthCheckInputBloodSugarTestFragment"
                    }
                    6 -> {
                        val inputFragment = UrinalysisInputFragment()
                        inputFragment to "HealthCheckInputUrinalysisFragment"
                    }
                    7 -> {
                        val inputFragment = AnemiaTestInputFragment().apply {
                            arguments = Bundle().apply {
                                if (!sexType.isNullOrEmpty()) {
                                    putString("KEY_SEX_TYPE", sexType)
                                }
                            }
                        }
                        inputFragment to "HealthCheckInputAnemiaTestFragment"
                    }
                    8 -> {
                        val inputFragment = OptionalInspectionFragment().apply {
                            arguments = Bundle().apply {
                                if (!sexType.isNullOrEmpty()) {
                                    putString("KEY_SEX_TYPE", sexType)
                                }
                            }
                        }
                        inputFragment to "HealthCheckInputOptionalInspectionFragment"
                    }
                    else -> {
                        // No fragment for this index, so the container keeps its current child.
                        null
                    }
                }?.let {
                    // Uses childFragmentManager, so the step fragments are nested in this fragment
                    // and go away with it.
                    childFragmentManager.replaceFragment(
                        R.id.container_health_check_enter_data_content,
                        it.first,
                        it.second
                    )
                }

                // Each icon uses the same rule against its step number: equal means current, lower
                // means checked, higher means unavailable. For index 3, image8, image5 and image3
                // are checked, image2 shows blood lipid, and image6, image4, image9, image1 and
                // image7 are unavailable.
                binding.image8.setImageResource(
                    if (newIndex == 0)
                        R.drawable.ic_health_check_step_bar_register_date
                    else if (newIndex > 0)
                        R.drawable.ic_health_check_step_bar_checked
                    else R.drawable.ic_health_check_step_bar_register_date_unavailable
                )
                binding.image5.setImageResource(
                    if (1 == newIndex)
                        R.drawable.ic_health_check_step_bar_body_measurement
                    else if (1 < newIndex)
                        R.drawable.ic_health_check_step_bar_checked
                    else R.drawable.ic_health_check_step_bar_body_measurement_unavailable
                )
                binding.image3.setImageResource(
                    if (2 == newIndex)
                        R.drawable.ic_health_check_step_bar_blood_pressure
                    else if (2 < newIndex)
                        R.drawable.ic_health_check_step_bar_checked
                    else R.drawable.ic_health_check_step_bar_blood_pressure_unavailable
                )
                binding.image2.setImageResource(
                    if (3 == newIndex)
                        R.drawable.ic_health_check_step_bar_blood_lipid_test
                    else if (3 < newIndex)
                        R.drawable.ic_health_check_step_bar_checked
                    else R.drawable.ic_health_check_step_bar_blood_lipid_test_unavailable
                )
                binding.image6.setImageResource(
                    if (4 == newIndex)
                        R.drawable.ic_health_check_step_bar_liver_function_test
                    else if (4 < newIndex)
                        R.drawable.ic_health_check_step_bar_checked
                    else R.drawable.ic_health_check_step_bar_liver_function_test_unavailable
                )
                binding.image4.setImageResource(
                    if (5 == newIndex)
                        R.drawable.ic_health_check_step_bar_blood_sugar_test
                    else if (5 < newIndex)
                        R.drawable.ic_health_check_step_bar_checked
                    else R.drawable.ic_health_check_step_bar_blood_sugar_test_unavailable
                )
                binding.image9.setImageResource(
                    if (6 == newIndex)
                        R.drawable.ic_health_check_step_bar_urinalysis
                    else if (6 < newIndex)
                        R.drawable.ic_health_check_step_bar_checked
                    else R.drawable.ic_health_check_step_bar_urinalysis_unavailable
                )
                binding.image1.setImageResource(
                    if (7 == newIndex)
                        R.drawable.ic_health_check_step_bar_anemia_test
                    else if (7 < newIndex)
                        R.drawable.ic_health_check_step_bar_checked
                    else R.drawable.ic_health_check_step_bar_anemia_test_unavailable
                )

                // Same rule written as a when. Because 8 == newIndex is tested first, 8 >=
                // newIndex only matches indices below 8.
                binding.image7.setImageResource(
                    when {
                        8 == newIndex -> R.drawable.ic_health_check_step_bar_optional_inspection
                        8 >= newIndex -> R.drawable.ic_health_check_step_bar_optional_inspection_unavailable

                        else -> R.drawable.ic_health_check_step_bar_checked
                    }
                )

                // Stored only after the icons are drawn, so a repeat of the same index skips all
                // of this.
                lastStep = newIndex
            }
        }
    }

    /**
     * If the activity is null, the count falls back to 0 and nothing is popped.
     */
    internal fun popBackStackIfNeeded() {
        val entryCount = activity?.supportFragmentManager?.backStackEntryCount ?: 0
        if (entryCount > 0) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * The two flows are collected in separate coroutines, so the 300 ms delay in observeUiState
     * never holds back step changes.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            enterDataViewModel.enterDataState.collect { newState ->
                observeUiState(newState)
            }
        }

        scope.launch {
            enterDataViewModel
                .selectedIndexState
                .collect { newState ->
                    observeSelectedIndex(newState)
                }
        }
    }

    override fun setupObservers() {
        val enterDataBinding = binding
        // Creates the view model before the bindings run
        enterDataViewModel
        enterDataBinding.executePendingBindings()
    }

    /**
     * The dialog is not stored, so dismissDialogs does not close it. OK has an empty handler and
     * only closes the dialog.
     */
    private fun showErrorDialog(error: ApiError) {
        AlertDialogBuilder(requireContext()).apply {
            setCancelable(false)
            setMessage(error.message)
            setPositiveButton(R.string.ok) { _, _ ->

            }
            show()
        }
    }

    /**
     * Clearing each reference after dismissing means a later call skips dialogs that are already
     * closed.
     */
    private fun dismissDialogs() {
        temporarySaveDialog?.dismiss()
        temporarySaveDialog = null

        dateDialog?.dismiss()
        dateDialog = null
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose one of its two buttons.
     */
    internal fun showSaveDraftDialog() {
        dismissDialogs()
        AlertDialogBuilder(requireContext()).apply {
            setCancelable(false)
            setTitle(R.string.save_temporary_health_check_data_confirm)
            setMessage(R.string.save_temporary_health_check_data_message)
            // Keeps the entered data as a draft, tagged with the current step, and leaves.
            setPositiveButton(R.string.save_temporarily, SaveDialogClickListener(this@HealthCheckEnterDataFragment))
            // Drops the draft and leaves the flow.
            setNegativeButton(R.string.destroy, DialogDismissClickListener(this@HealthCheckEnterDataFragment))
            // Stored so a later dismissDialogs or onDestroyView closes it.
            temporarySaveDialog = show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the tracked dialogs along with the view; the toolbar listener is also removed
        // because its lambda captures this fragment.
        dismissDialogs()
        binding.toolbar.setNavigationOnClickListener(null)
        // The next view starts with default step icons, so the current step is drawn again.
        lastStep = null
    }

    override fun onResume() {
        // Cleared before super.onResume, so coming back to this screen prompts for a draft again.
        dataSaved = false
        super.onResume()
    }

    /**
     * Required by ViewBindListener; does nothing here.
     */
    override fun bind(view: View, data: Any?) {

    }

    /**
     * Required by ViewBindListener; no click here does anything through this method.
     */
    override fun onSafeClick(view: View) {

    }

    override fun initViews() {
        setClickListeners(binding.toolbar)
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and added again with the next view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.setNavigationOnClickListener {
            // After a save, the toolbar pops the activity back stack directly. Otherwise it goes
            // through the same path as a back press.
            if (dataSaved) {
                activity?.supportFragmentManager?.popBackStack()
            } else {
                backPressedCallback.handleOnBackPressed()
            }
        }
        // Launched in viewModelScope, so loading goes on through view recreation and stops only
        // when the view model is cleared.
        enterDataViewModel.viewModelScope.launch {
            enterDataViewModel.loadRecords()
        }
    }

    companion object {
        /**
         * The register-date step. Indices below it are ignored by observeSelectedIndex.
         */
        private const val INITIAL_STEP = 0
    }
}
