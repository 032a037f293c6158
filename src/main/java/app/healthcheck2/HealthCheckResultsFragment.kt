/*
 * Shows the results of a health check and the status of each test category. On setup it reads a
 * segment assessment id from its arguments, marks the results state as loading and asks the view
 * model to fetch results for that id. Two coroutines collect view model flows: one drives the
 * loading overlay and error handling, and the other sets status icons for the current and previous
 * assessments. Tapping a category row opens a detail fragment for that id and type in a child
 * container. A 404 error posts a fragment result and leaves the screen.
 */
package app.healthcheck2

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.callbacks.ResultListener
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.dialog.Event
import app.databinding.FragmentHealthCheckResultsBinding
import app.healthcheck.disclaimer.HealthCheckDisclaimerFragment
import app.healthcheck.typedetail.HealthCheckTypeDetailFragment
import app.media.replaceFragment
import app.ui.weight.DialogClickListener
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.results.HealthCheckResultsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HealthCheckResultsFragment :
    BaseFragment<HealthCheckResultsViewModel, FragmentHealthCheckResultsBinding>(),
    ViewBindListener {

    /**
     * Set only in initViews from the arguments and stays null when there are none; showTypeDetail
     * passes it on unchanged, even when null.
     */
    private var segmentAssessmentId: String? = null

    /**
     * Lazy holder whose value is read through getViewModel, so the view model is created on first
     * access.
     */
    private val healthCheckViewModelLazy = viewModels<HealthCheckResultsViewModel>()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Enabled from the start and never disabled here, so it always takes the back press; when the
     * parent back stack is empty the press has no effect.
     */
    override val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (parentFragmentManager.backStackEntryCount > 0) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_health_check_results

    override fun initViews() {
        this.setClickListeners(binding.layoutResultBodyMeasurement,
            binding.layoutResultBloodPressure,
            binding.layoutResultBloodLipidTest,
            binding.layoutResultLiverFunctionTest,
            binding.layoutResultBloodSugarTest,
            binding.layoutResultUrinalysis,
            binding.layoutResultAnemiaTest,
            binding.layoutResultOptionalInspection,
            binding.buttonShowDisclaimer
        )

        // Registered against the view lifecycle, so the callback is removed when the view is
        // destroyed and is not added twice if the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // The toolbar's navigation button goes through the dispatcher, so it takes the same path
        // as the system back press.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // The fetch only happens when arguments exist. The loading flag is set before the request
        // so the first state collected already shows the overlay.
        arguments?.let {
            segmentAssessmentId = it.getString("KEY_SEGMENT_ASSESSMENT_ID")
            getViewModel().resultsState.update { state ->
                state.copy(isLoading = true)
            }
            getViewModel().getHealthCheckResults(segmentAssessmentId)
        }

        // Results sent by the child detail fragment under this key are passed to ResultListener
        // while the view is alive.
        childFragmentManager.setFragmentResultListener(
            "HealthCheckTypeDetailFragment",
            viewLifecycleOwner,
            ResultListener(this)
        )
    }

    override fun setupObservers() {
        binding.setViewModel(getViewModel())
    }

    override suspend fun collectData(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            getViewModel().resultsState.collect {

                // A 404 code goes to handleDataNotFound; any other code shows a dialog that cannot
                // be dismissed except through its OK button.
                it.exception?.let { exception ->
                    if (exception.code == 404) {
                        handleDataNotFound()
                    } else {
                        AlertDialogBuilder(requireContext(), 0)
                            .setCancelable(false)
                            .setMessage(exception.message)
                            .setPositiveButton(R.string.ok, DialogClickListener(1))
                            .show()
                    }

                    // The exception is cleared after it is handled, so a later emission of the
                    // same state does not show the error again.
                    getViewModel().setException(null)
                }

                /**
                 * ローディング表示を消す前に少しだけ delay
                 */
                if (!it.isLoading) delay(300)

                // Because collect handles emissions one at a time, the 300 ms delay above also
                // holds back the next state until the overlay is hidden.
                binding.viewLoading.visibility = when(it.isLoading) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }

        coroutineScope.launch {
            getViewModel().recentDataState.collect {

                // Each icon is set only when that category's value is non-null; a null category
                // keeps whatever image the view already had.
                it.healthCheckResults?.currentAssessment?.apply {
                    bodyMeasurement?.let { adapters.BindingAdapters.setImageResource(binding.imageBodyMeasurementStatus, bodyMeasurementIcon) }
                    bloodPressure?.let { adapters.BindingAdapters.setImageResource(binding.imageBloodPressureStatus, bloodPressureIcon) }
                    bloodLipid?.let { adapters.BindingAdapters.setImageResource(binding.imageBloodLipidTestStatus, bloodLipidIcon) }
                    liver?.let { adapters.BindingAdapters.setImageResource(binding.imageLiverFunctionTestStatus, liverIcon) }
                    bloodSugar?.let { adapters.BindingAdapters.setImageResource(binding.imageBloodSugarTestStatus, bloodSugarIcon) }
                    urinalysis?.let { adapters.BindingAdapters.setImageResource(binding.imageUrinalysisStatus, urinalysisIcon) }
                    anemia?.let { adapters.BindingAdapters.setImageResource(binding.imageAnemiaTestStatus, anemiaIcon) }
                    optionalInspection?.let { adapters.BindingAdapters.setImageResource(binding.imageOptionalInspectionStatus, optionalInspectionIcon) }
                }

                // Same mapping as above, but written to the image views of the previous-assessment
                // row.
                it.healthCheckResults?.previousAssessment?.apply {
                    bodyMeasurement?.let { adapters.BindingAdapters.setImageResource(binding.imageBodyMeasurementPreviousStatus, bodyMeasurementIcon) }
                    bloodPressure?.let { adapters.BindingAdapters.setImageResource(binding.imageBloodPressurePreviousStatus, bloodPressureIcon) }
                    bloodLipid?.let { adapters.BindingAdapters.setImageResource(binding.imageBloodLipidTestPreviousStatus, bloodLipidIcon) }
                    liver?.let { adapters.BindingAdapters.setImageResource(binding.imageLiverFunctionTestPreviousStatus, liverIcon) }
                    bloodSugar?.let { adapters.BindingAdapters.setImageResource(binding.imageBloodSugarTestPreviousStatus, bloodSugarIcon) }
                    urinalysis?.let { adapters.BindingAdapters.setImageResource(binding.imageUrinalysisPreviousStatus, urinalysisIcon) }
                    anemia?.let { adapters.BindingAdapters.setImageResource(binding.imageAnemiaTestPreviousStatus, anemiaIcon) }
                    optionalInspection?.let { adapters.BindingAdapters.setImageResource(binding.imageOptionalInspectionPreviousStatus, optionalInspectionIcon) }
                }
            }
        }
    }

    /**
     * Required by ViewBindListener; it has no effect here.
     */
    override fun bind(view: View, param: Any?) {}

    override fun getViewModel(): HealthCheckResultsViewModel = healthCheckViewModelLazy.value

    /**
     * Each row id maps to the type key that the detail fragment receives. For example, the blood
     * sugar row sends "blood_sugar".
     */
    override fun onSafeClick(v: View) {
        when (v.id) {
            R.id.layout_result_body_measurement -> showTypeDetail("body_measurement")
            R.id.layout_result_blood_pressure -> showTypeDetail("blood_pressure")
            R.id.layout_result_blood_sugar_test -> showTypeDetail("blood_sugar")
            R.id.layout_result_blood_lipid_test -> showTypeDetail("blood_lipid")
            R.id.layout_result_liver_function_test -> showTypeDetail("liver")
            R.id.layout_result_urinalysis -> showTypeDetail("urinalysis")
            R.id.layout_result_anemia_test -> showTypeDetail("anemia")
            R.id.layout_result_optional_inspection -> showTypeDetail("optional_inspection")
            // The flag passed here tells the disclaimer fragment that it is being shown on its
            // own.
            R.id.button_show_disclaimer -> childFragmentManager.replaceFragment(
                R.id.container_health_check_results,
                HealthCheckDisclaimerFragment().apply {
                    arguments = bundleOf("KEY_SHOW_ONLY_DISCLAIMER" to true)
                },
                "HealthCheckDisclaimerFragment"
            )
        }
    }

    /**
     * The detail fragment gets the stored assessment id and the type key, then replaces whatever
     * is in the child container under a fixed tag.
     */
    private fun showTypeDetail(type: String?) {
        val detailFragment = HealthCheckTypeDetailFragment()
        detailFragment.arguments = Bundle().apply {
            putString("KEY_SEGMENT_ASSESSMENT_ID", segmentAssessmentId)
            putString("KEY_DATA_DETAIL_TYPE", type)
        }

        childFragmentManager.replaceFragment(
            R.id.container_health_check_results,
            detailFragment,
            "HealthCheckTypeDetailFragment"
        )
    }

    /**
     * Clears the disclaimer flag on the shared activity view model and posts a not-found result
     * under this fragment's key for whichever listener is registered with the parent manager. It
     * then pops the parent back stack if it has entries.
     */
    fun handleDataNotFound() {
        mainViewModel.displayDisclaimer.value = Event(false)

        setFragmentResult(
            "HealthCheckResultsFragment",
            bundleOf(
                "KEY_DATA_NOT_FOUND_ERROR" to true
            )
        )

        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }
}
