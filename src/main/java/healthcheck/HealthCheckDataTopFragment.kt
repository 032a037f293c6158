/*
 * Drives the health-check top screen: status icons for the latest and previous assessment in each
 * test category, a list of assessment dates, two banners and entry points to register, restore,
 * edit, delete or view data. State flows from the fragment-scoped view model and the
 * activity-scoped MainViewModel are collected in collectData, which updates the views directly.
 * Clicks arrive through onSafeClick and, for list rows, through bind; both open screens with
 * showFragment, and fragment results posted under those same tags make initViews' listeners call
 * reloadData. The three dialog fields let dismissDialogs close every stored dialog at once, which
 * runs before each new delete or restore dialog and on pause.
 */
package healthcheck

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel
import app.databinding.HealthCheckDataTopBinding
import app.databinding.IconTextBinding2
import androidx.databinding.DataBindingUtil
import app.dialog.BaseFragment2
import app.dialog.EventObserver
import app.click.ViewBindListener
import app.healthcheck.HealthCheckEditDataFragment
import app.healthcheck.disclaimer.HealthCheckDisclaimerFragment
import app.healthcheck.typedetail.HealthCheckTypeDetailFragment
import app.healthcheck2.HealthCheckResultsFragment
import healthcheck2.HealthCheckRegisterDataFragment
import app.viewdata.HealthCheckAssessmentDateViewDataModel
import app.viewdata.HealthCheckEditData
import app.media.openUrl
import app.media.replaceFragment
import app.error.ApiError
import decoration.DividerDecoration
import app.widget.SnackbarBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the ViewBindListener for the assessment list, so taps on row views come back into bind
 * with the row's item.
 */
class HealthCheckDataTopFragment : BaseFragment2<HealthCheckDataTopViewModel, HealthCheckDataTopBinding>(), ViewBindListener {

    /**
     * Activity-scoped, so its state (temporary data, banner, tab events) is the same instance
     * other screens under MainActivity see; internal visibility lets classes in this module
     * outside this class reach it.
     */
    internal val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Fragment-scoped; getViewModel hands this same instance to BaseFragment2.
     */
    private val healthCheckViewModel: HealthCheckDataTopViewModel by viewModels()
    override fun getViewModel(): HealthCheckDataTopViewModel = healthCheckViewModel

    /**
     * Assigned in initViews; the dataListState collector calls submitList on it, so collection
     * must not start before initViews or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var assessmentDataAdapter: HealthCheckAssessmentAdapter
    /**
     * Each dialog that must be closable later is kept in one of these three fields; dismissDialogs
     * clears all of them.
     */
    private var deleteDialog: AlertDialog? = null
    private var restoreDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null

    /**
     * Launched in viewModelScope rather than a view scope, so a refresh started just before the
     * view goes away still runs to completion; a new RefreshDataLambda is built and invoked on
     * every call.
     */
    private fun reloadData() {
        healthCheckViewModel.apply {
            viewModelScope.launch {
                RefreshDataLambda(healthCheckViewModel)()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_health_check_data_top

    /**
     * Gives the layout's data-binding expressions access to the view model.
     */
    override fun setupObservers() {
        binding.setViewModel(healthCheckViewModel)
    }

    override fun initViews() {

        // The when in onSafeClick has a branch for each of these view ids; a view missing here
        // gets no click handling.
        setClickListeners(
            binding.imageEvnerenBanner,
            binding.cardHealthCheckHaveTemporarilySavedData,
            binding.cardHealthCheckRemindAddData,
            binding.layoutBodyMeasurement,
            binding.layoutBloodPressure,
            binding.layoutBloodLipidTest,
            binding.layoutLiverFunctionTest,
            binding.layoutBloodSugarTest,
            binding.layoutUrinalysis,
            binding.layoutAnemiaTest,
            binding.layoutOptionalInspection,
            binding.buttonShowDisclaimer,
            binding.buttonHealthCheckAddData,
            binding.imageHealthCheckTopBanner,
        )

        // Passing this makes bind the callback for row actions (open result, edit, delete).
        assessmentDataAdapter = HealthCheckAssessmentAdapter(this)
        binding.recordList.adapter = assessmentDataAdapter

        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_item_detail_data_divider)
        val dividerDecoration = DividerDecoration(dividerDrawable)
        binding.recordList.addItemDecoration(dividerDecoration)

        // Each key matches the tag given to showFragment for the screen that posts it; tying the
        // listener to viewLifecycleOwner removes it when the view is destroyed, and results are
        // only delivered while that lifecycle is at least started.
        parentFragmentManager.setFragmentResultListener("HealthCheckDisclaimerFragment", viewLifecycleOwner) { _, _ ->
            reloadData()
            // The tabs, hidden while the forced disclaimer covered the screen, show again.
            mainViewModel.disableTab(true)
        }
        // These keys only trigger a data refresh; the disclaimer key above also restores the tabs.
        parentFragmentManager.setFragmentResultListener("HealthCheckEnterDataFragment", viewLifecycleOwner) { _, _ ->
            reloadData()
        }
        parentFragmentManager.setFragmentResultListener("HealthCheckRegisterFragment", viewLifecycleOwner) { _, _ ->
            reloadData()
        }
        parentFragmentManager.setFragmentResultListener("HealthCheckEditDataFragment", viewLifecycleOwner) { _, _ ->
            reloadData()
        }
        parentFragmentManager.setFragmentResultListener("HealthCheckResultsFragment", viewLifecycleOwner) { _, _ ->
            reloadData()
        }
        parentFragmentManager.setFragmentResultListener("HealthCheckTypeDetailFragment", viewLifecycleOwner) { _, _ ->
            reloadData()
        }
    }

    /**
     * Every flow gets its own launch because collecting a state flow never completes; with one
     * coroutine the first collect would block every later one.
     */
    override suspend fun collectData(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            healthCheckViewModel.summaryState.collect { summaryState ->
                if ((activity as MainActivity).getSelectedTabId() == R.id.tab_health_check) {
                    // registerUseHealthCheckup is a nullable Boolean: true reveals the content and
                    // add button, false forces the disclaimer, and null leaves the views
                    // untouched.
                    if (summaryState.registerUseHealthCheckup == true) {
                        binding.layoutHealthCheckDataTop.visibility = View.VISIBLE
                        binding.buttonHealthCheckAddData.visibility = View.VISIBLE
                    } else if (summaryState.registerUseHealthCheckup == false) {
                        // The tabs are hidden while the disclaimer covers the screen; the
                        // disclaimer result listener in initViews turns them back on. Here
                        // KEY_SHOW_ONLY_DISCLAIMER is null, whereas the disclaimer button passes
                        // true.
                        mainViewModel.disableTab(false)
                        val showFragment = HealthCheckDisclaimerFragment().apply {
                            arguments = bundleOf("KEY_SHOW_ONLY_DISCLAIMER" to null)
                        }
                        showFragment(showFragment, "HealthCheckDisclaimerFragment")
                    }
                }
            }
        }
        lifecycleScope.launch {
            healthCheckViewModel.uiState.collect { state ->
                if (state.exception != null) {
                    // Code 1 shows a fixed network message wrapped with code -1; 404 refreshes the
                    // data and shows the not-found snackbar; 2 shows the server message in a
                    // dialog kept in errorDialog so dismissDialogs and onPause can close it; any
                    // other code gets a generic dialog that is not stored.
                    when (state.exception.code) {
                        1 -> {
                            val errorMessage = getString(R.string.delete_data_network_error_message)
                            showError(ApiError.ErrorResult(errorMessage, -1))
                        }
                        404 -> {
                            reloadData()
                            showDataNotFoundError()
                        }
                        2 -> {
                            errorDialog = MaterialAlertDialogBuilder(requireContext()).apply {
                                setCancelable(false)
                                setMessage(state.exception.message)
                                setPositiveButton(R.string.ok) { _, _ -> dismissDialogs() }
                            }.show()
                        }
                        else -> showError(state.exception)
                    }
                    // Runs after whichever branch handled the error, passing null to the view
                    // model.
                    healthCheckViewModel.handleEvent(null)
                }
                // Keep the loading indicator for a short moment before hiding it
                if (!state.isLoading) {
                    // The delay suspends this collector, and a state flow keeps only its latest
                    // value, so states emitted during the 300 ms are skipped. If isLoading goes
                    // false and then true within that window, the indicator is hidden once and
                    // then shown again by the next collected value.
                    delay(300)
                }
                binding.viewLoading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            }
        }
        lifecycleScope.launch {
            healthCheckViewModel.dataListState.collect { dataListState ->
                val recentAssessmentData = dataListState.healthCheckDataTop?.healthCheckRecentData?.currentAssessment
                // Icons change only for categories whose data is non-null; a null category keeps
                // whatever icon it showed before. The remind card's visibility is only updated
                // when a current assessment exists.
                recentAssessmentData?.let {
                    binding.cardHealthCheckRemindAddData.visibility = if (dataListState.isDateWithinOneYear()) View.VISIBLE else View.GONE
                    if (it.bodyMeasurement != null) adapters.BindingAdapters.setImageResource(binding.imageBodyMeasurementStatus, it.bodyMeasurementIcon)
                    if (it.bloodPressure != null) adapters.BindingAdapters.setImageResource(binding.imageBloodPressureStatus, it.bloodPressureIcon)
                    if (it.bloodLipid != null) adapters.BindingAdapters.setImageResource(binding.imageBloodLipidTestStatus, it.bloodLipidIcon)
                    if (it.liver != null) adapters.BindingAdapters.setImageResource(binding.imageLiverFunctionTestStatus, it.liverIcon)
                    if (it.bloodSugar != null) adapters.BindingAdapters.setImageResource(binding.imageBloodSugarTestStatus, it.bloodSugarIcon)
                    if (it.urinalysis != null) adapters.BindingAdapters.setImageResource(binding.imageUrinalysisStatus, it.urinalysisIcon)
                    if (it.anemia != null) adapters.BindingAdapters.setImageResource(binding.imageAnemiaTestStatus, it.anemiaIcon)
                    if (it.optionalInspection != null) adapters.BindingAdapters.setImageResource(binding.imageOptionalInspectionStatus, it.optionalInspectionIcon)
                }
                val previousAssessmentData = dataListState.healthCheckDataTop?.healthCheckRecentData?.previousAssessment
                // Same per-category rule as above, applied to the previous-assessment icons.
                previousAssessmentData?.let {
                    if (it.bodyMeasurement != null) adapters.BindingAdapters.setImageResource(binding.imageBodyMeasurementPreviousStatus, it.bodyMeasurementIcon)
                    if (it.bloodPressure != null) adapters.BindingAdapters.setImageResource(binding.imageBloodPressurePreviousStatus, it.bloodPressureIcon)
                    if (it.bloodLipid != null) adapters.BindingAdapters.setImageResource(binding.imageBloodLipidTestPreviousStatus, it.bloodLipidIcon)
                    if (it.liver != null) adapters.BindingAdapters.setImageResource(binding.imageLiverFunctionTestPreviousStatus, it.liverIcon)
                    if (it.bloodSugar != null) adapters.BindingAdapters.setImageResource(binding.imageBloodSugarTestPreviousStatus, it.bloodSugarIcon)
                    if (it.urinalysis != null) adapters.BindingAdapters.setImageResource(binding.imageUrinalysisPreviousStatus, it.urinalysisIcon)
                    if (it.anemia != null) adapters.BindingAdapters.setImageResource(binding.imageAnemiaTestPreviousStatus, it.anemiaIcon)
                    if (it.optionalInspection != null) adapters.BindingAdapters.setImageResource(binding.imageOptionalInspectionPreviousStatus, it.optionalInspectionIcon)
                }
                val listAssessmentData = dataListState.healthCheckDataTop?.listAssessmentDate
                // The list is submitted even when null, so an empty data state is passed on to the
                // adapter too.
                assessmentDataAdapter.submitList(listAssessmentData)
            }
        }
        lifecycleScope.launch {
            mainViewModel.healthCheckTemporaryDataState.collect { data ->
                binding.cardHealthCheckHaveTemporarilySavedData.visibility = if (data?.healthCheckTemporaryData != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        lifecycleScope.launch {
            healthCheckViewModel.bannerState.collect { state ->
                binding.imageHealthCheckTopBanner.isVisible = state.banner != null

                val safeBanner = state.banner ?: return@collect
                adapters.BindingAdapters.loadImage(binding.imageHealthCheckTopBanner, safeBanner.imageUrl)
            }
        }
        lifecycleScope.launch {
            mainViewModel.evnerenBannerState.collect { state ->
                if (state.evnerenBanner != null && state.evnerenBanner.imageUrl.isNotEmpty()) {
                    adapters.BindingAdapters.loadImage(binding.imageEvnerenBanner as ImageView, state.evnerenBanner.imageUrl)
                    binding.imageEvnerenBanner.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun observeLogout() {
        super.observeLogout()
        // Observed with the fragment as owner, not the view lifecycle. reloadData runs for both
        // true and false; true additionally starts LoadStatusLambda in its own coroutine, so
        // neither launch waits for the other.
        mainViewModel.reloadEvent.observe(this, EventObserver<Boolean> { isReload ->
            if (isReload) {
                healthCheckViewModel.apply {
                    viewModelScope.launch {
                        LoadStatusLambda(healthCheckViewModel)()
                    }
                }
            }
            reloadData()
        })
        // Each Unit event refreshes the data and shows the green delete-success snackbar.
        healthCheckViewModel.events.observe(this,
            EventObserver<Unit> {
                reloadData()
                showSnackbar(
                    drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_ok),
                    message = getString(R.string.health_check_delete_successful),
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.green)
                )
            }
        )
        // Loads data only when registration is not confirmed as true, i.e. when it is false or
        // still null.
        mainViewModel.healthCheckTabEvent.observe(
            viewLifecycleOwner,
            EventObserver<Unit> { _ ->

                if (healthCheckViewModel.summaryState.value.registerUseHealthCheckup != true) {
                    healthCheckViewModel.apply {
                        viewModelScope.launch {
                            HealthCheckDataLoader(healthCheckViewModel).load()
                        }
                    }
                }
            }
        )
    }

    /**
     * A row whose id is null is ignored in every branch.
     */
    override fun bind(view: View, item: Any?) {
        when (view.id) {
            R.id.layout_item_health_check_result -> {
                if (item is HealthCheckAssessmentDateViewDataModel) {
                    val dataListId = item.id ?: return
                    // Uses the same KEY_SEGMENT_ASSESSMENT_ID key that openTypeDetail uses for the
                    // type-detail screen.
                    val bundle = Bundle().apply {
                        putString("KEY_SEGMENT_ASSESSMENT_ID", dataListId)
                    }
                    val showFragment = HealthCheckResultsFragment().apply {
                        arguments = bundle
                    }
                    showFragment(showFragment, "HealthCheckResultsFragment")
                }
            }
            R.id.button_health_check_edit -> {
                if (item is HealthCheckAssessmentDateViewDataModel) {
                    val dataListId = item.id ?: return
                    val bundle = Bundle().apply {
                        putString("KEY_RECORD_ID", dataListId)
                        // The edit view-data model is explicitly passed as null, so the edit
                        // screen gets only the record id.
                        putParcelable("KEY_EDIT_VIEW_DATA_MODEL", null)
                    }
                    val showFragment = HealthCheckEditDataFragment().apply {
                        arguments = bundle
                    }
                    showFragment(showFragment, "HealthCheckEditDataFragment")
                }
            }
            R.id.button_health_check_delete -> {
                if (item is HealthCheckAssessmentDateViewDataModel) {
                    val dataListId = item.id ?: return
                    // Closing other dialogs first means at most one of the stored dialogs is open
                    // at a time.
                    dismissDialogs()
                    deleteDialog = MaterialAlertDialogBuilder(requireContext()).apply {
                        setCancelable(false)
                        setTitle(R.string.delete_data_confirmation)
                        setMessage(R.string.delete_data_confirmation_message)
                        // The listener gets this fragment and the row id; the dialog cannot be
                        // cancelled by tapping outside, so the user must choose a button.
                        setPositiveButton(R.string.delete, DeleteDialogClickListener(this@HealthCheckDataTopFragment, dataListId))
                        setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    }.show()
                }
            }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_show_disclaimer -> {
                val showFragment = HealthCheckDisclaimerFragment()
                showFragment.arguments = bundleOf("KEY_SHOW_ONLY_DISCLAIMER" to true)
                showFragment(showFragment, "HealthCheckDisclaimerFragment")
            }

            R.id.layout_body_measurement -> {
                // Each category tile opens its detail only when the current data holds an
                // assessment; otherwise the tap does nothing. The string passed to openTypeDetail
                // names the category for the detail screen.
                if (healthCheckViewModel.dataListState.value.hasAssessment()) {
                    val listId = "body_measurement"
                    openTypeDetail(listId)
                }
            }
            R.id.layout_blood_pressure -> {
                if (healthCheckViewModel.dataListState.value.hasAssessment()) {
                    val listId = "blood_pressure"
                    openTypeDetail(listId)
                }
            }
            R.id.layout_blood_lipid_test -> {
                if (healthCheckViewModel.dataListState.value.hasAssessment()) {
                    val listId = "blood_lipid"
                    openTypeDetail(listId)
                }
            }
            R.id.layout_liver_function_test -> {
                if (healthCheckViewModel.dataListState.value.hasAssessment()) {
                    val listId = "liver"
                    openTypeDetail(listId)
                }
            }
            R.id.layout_blood_sugar_test -> {
                if (healthCheckViewModel.dataListState.value.hasAssessment()) {
                    val listId = "blood_sugar"
                    openTypeDetail(listId)
                }
            }
            R.id.layout_urinalysis -> {
                if (healthCheckViewModel.dataListState.value.hasAssessment()) {
                    val listId = "urinalysis"
                    openTypeDetail(listId)
                }
            }
            R.id.layout_anemia_test -> {
                if (healthCheckViewModel.dataListState.value.hasAssessment()) {
                    val listId = "anemia"
                    openTypeDetail(listId)
                }
            }
            R.id.layout_optional_inspection -> {
                if (healthCheckViewModel.dataListState.value.hasAssessment()) {
                    val listId = "optional_inspection"
                    openTypeDetail(listId)
                }
            }
            // With temporary data saved, the user first chooses between restoring it and starting
            // over; without it, registration opens directly. The remind card below follows the
            // same rule.
            R.id.button_health_check_add_data -> {
                val localTemporarySaveData = mainViewModel.healthCheckTemporaryDataState.value?.healthCheckTemporaryData
                if (localTemporarySaveData != null) {
                    showRestoreDialog(localTemporarySaveData)
                } else {
                    showFragment(HealthCheckRegisterDataFragment(), "HealthCheckRegisterFragment")
                }
            }
            R.id.image_health_check_top_banner -> {
                // The banner is read from the state at tap time; with no banner the tap does
                // nothing.
                val banner = healthCheckViewModel.bannerState.value.banner ?: return
                context?.openUrl(banner.externalUrl)
            }
            // This card only responds when temporary data exists.
            R.id.card_health_check_have_temporarily_saved_data -> {
                val localTemporarySaveData = mainViewModel.healthCheckTemporaryDataState.value?.healthCheckTemporaryData
                if (localTemporarySaveData != null) {
                    showRestoreDialog(localTemporarySaveData)
                }
            }
            R.id.card_health_check_remind_add_data -> {
                val localTemporarySaveData = mainViewModel.healthCheckTemporaryDataState.value?.healthCheckTemporaryData
                if (localTemporarySaveData != null) {
                    showRestoreDialog(localTemporarySaveData)
                } else {
                    showFragment(HealthCheckRegisterDataFragment(), "HealthCheckRegisterFragment")
                }
            }
            R.id.image_evneren_banner -> {
                // A refresh is requested, then the current state's URL is opened; a null banner or
                // URL does nothing.
                mainViewModel.refreshEvnerenBanner()
                val url = mainViewModel.evnerenBannerState.value.evnerenBanner?.url ?: return
                context?.openUrl(url)
            }
        }
    }

    /**
     * Each field is nulled after dismissal so later calls are no-ops and no closed dialog stays
     * referenced.
     */
    internal fun dismissDialogs() {
        deleteDialog?.dismiss()
        deleteDialog = null
        restoreDialog?.dismiss()
        restoreDialog = null
        errorDialog?.dismiss()
        errorDialog = null
    }

    /**
     * Not stored in a field, so dismissDialogs and onPause do not close this dialog.
     */
    private fun showError(error: ApiError) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setCancelable(false)
            setMessage(error.message)
            setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        }.show()
    }

    internal fun showDataNotFoundError() {
        showSnackbar(
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_heath_check_delete_error),
            message = getString(R.string.health_check_data_not_found_error),
            backgroundColor = ContextCompat.getColor(requireContext(), R.color.error)
        )
    }

    private fun openTypeDetail(listId: String) {
        // The id comes from the recent data and may be null, in which case a null string is put in
        // the bundle.
        val dataListId = healthCheckViewModel.dataListState.value.healthCheckDataTop?.healthCheckRecentData?.id
        val bundle = Bundle().apply {
            putString("KEY_SEGMENT_ASSESSMENT_ID", dataListId)
            putString("KEY_DATA_DETAIL_TYPE", listId)
        }
        val showFragment = HealthCheckTypeDetailFragment().apply {
            arguments = bundle
        }
        showFragment(showFragment, "HealthCheckTypeDetailFragment")
    }

    /**
     * The tag doubles as the fragment-result key the listeners in initViews wait for.
     */
    internal fun showFragment(f: BaseFragment2<*, *>, tag: String) {
        parentFragmentManager.replaceFragment(R.id.container_main, f, tag)
    }

    internal fun showSnackbar(drawable: Drawable?, message: String, backgroundColor: Int) {
        // Inflated with no parent, so the custom icon-and-text layout is added only by setView
        // below.
        val snackBarBinding = DataBindingUtil.inflate<IconTextBinding2>(layoutInflater, R.layout.layout_health_check_snackbar, null, false)
        snackBarBinding.imageIconText.setImageDrawable(drawable)
        snackBarBinding.textIconText.text = message
        snackBarBinding.layoutIconText.setBackgroundColor(backgroundColor)

        // The default snackbar content is removed so only the custom view is shown; its action
        // button dismisses the snackbar.
        SnackbarBuilder(requireContext(), binding.toolbarHealthCheckDataTop).apply {
            snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
            removeDefaultViews()
            setView(snackBarBinding.root)
            setAction(R.id.button_snackbar_action, SnackbarDismissAction)
            show()
        }
    }

    /**
     * A single stateless object serves every snackbar instead of a new lambda per call.
     */
    private object SnackbarDismissAction : (Snackbar) -> Unit {
        override fun invoke(snackbar: Snackbar) {
            snackbar.dismiss()
        }
    }

    /**
     * The positive button restores the saved data; the negative button starts a new registration.
     * The dialog cannot be cancelled without choosing one.
     */
    private fun showRestoreDialog(localTemporarySaveData: HealthCheckEditData) {
        dismissDialogs()
        restoreDialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setCancelable(false)
            setTitle(R.string.restore_temporary_health_check_data_title)
            setMessage(this@HealthCheckDataTopFragment.context?.getString(R.string.restore_temporary_health_check_data_message))
            setPositiveButton(
                R.string.restore_temporary_health_check_data,
                EnterDataDialogClickListener(localTemporarySaveData, this@HealthCheckDataTopFragment)
            )
            setNegativeButton(R.string.register_new_health_check_data, RegisterDialogClickListener(this@HealthCheckDataTopFragment))
        }.show()
    }

    override fun onPause() {
        super.onPause()
        // Closes every stored dialog so none stays open while the fragment is paused.
        dismissDialogs()
    }

    override fun onResume() {
        super.onResume()
        if ((activity as MainActivity).getSelectedTabId() == R.id.tab_health_check) {
            // Mirrors the summary collector, except that a state other than true starts a load
            // here instead of opening the disclaimer directly.
            if (healthCheckViewModel.summaryState.value.registerUseHealthCheckup != true) {
                healthCheckViewModel.apply {
                    viewModelScope.launch {
                        HealthCheckDataLoader(healthCheckViewModel).load()
                    }
                }
            } else {
                binding.layoutHealthCheckDataTop.visibility = View.VISIBLE
                binding.buttonHealthCheckAddData.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
